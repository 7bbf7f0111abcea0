package com.veldatro.bbaj.entity;

/**
 * Answer of the bank card list; the screens read only its flag and message.
 */
public class BankCardListEntity {
    private boolean flag;
    private String message;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
