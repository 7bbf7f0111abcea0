/*
 * Wraps the wallet answer in a flag plus a nested DataBean. The DataBean holds the balance and a
 * list of BaBanlanceLogsBean entries, each read through getters only.
 */
package com.veldatro.bbaj.entity;

import java.util.Date;
import java.util.List;

/**
 * The wallet: balance and log.
 */
public class WalletMoneyBean {
    private boolean flag;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A double, so amounts such as 0.1 are not held exactly. Format with a fixed number of
         * decimals before showing.
         */
        private double balance;
        private List<BaBanlanceLogsBean> baBanlanceLogs;

        public double getBalance() {
            return balance;
        }

        public List<BaBanlanceLogsBean> getBaBanlanceLogs() {
            return baBanlanceLogs;
        }

        /**
         * One log entry: its id (tid), kind (type, negative or positive), amount and time.
         */
        public static class BaBanlanceLogsBean {
            private String tid;
            private int type;
            private double price;
            /**
             * A Date, unlike the long create_time of the order beans.
             */
            private Date create_time;

            public String getTid() {
                return tid;
            }

            public int getType() {
                return type;
            }

            public double getPrice() {
                return price;
            }

            public Date getCreate_time() {
                return create_time;
            }
        }
    }
}
