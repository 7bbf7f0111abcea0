/*
 * Wraps a single wallet entry in a flag plus a nested DataBean. getData returns null until data is
 * set, so check it first.
 */
package com.veldatro.bbaj.entity;

import java.util.Date;

/**
 * One wallet log entry in full.
 */
public class WalletMoneyDetailBean {
    private boolean flag;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The entry: kind (type), amount, fee, text, payment number and completion time.
     */
    public static class DataBean {
        private int type;
        private double price;
        /**
         * Nothing in this class ties exFee to price, so read both rather than deriving one from
         * the other.
         */
        private double exFee;
        private String info;
        private String tro_orderno;
        /**
         * A Date; getTime() gives milliseconds that can be compared with the long times of the
         * order beans.
         */
        private Date complete_time;

        public int getType() {
            return type;
        }

        public double getPrice() {
            return price;
        }

        public double getExFee() {
            return exFee;
        }

        public String getInfo() {
            return info;
        }

        public String getTro_orderno() {
            return tro_orderno;
        }

        public Date getComplete_time() {
            return complete_time;
        }
    }
}
