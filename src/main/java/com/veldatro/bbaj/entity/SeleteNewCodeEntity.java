/*
 * Wraps the newest order code in a flag plus a nested DataBean. Check data for null before reading
 * code.
 */
package com.veldatro.bbaj.entity;

/**
 * The code of the user's newest order.
 */
public class SeleteNewCodeEntity {
    private boolean flag;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
