package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * Answer of the bank card list: the user's cards.
 */
public class BankCardListEntity {
    private boolean flag;
    private String message;
    private List<DataBean> data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One card, with the keys the add screen sends.
     */
    public static class DataBean {
        private String bankName;
        private String cardType;
        private String cardNumber;

        public String getBankName() {
            return bankName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardNumber() {
            return cardNumber;
        }
    }
}
