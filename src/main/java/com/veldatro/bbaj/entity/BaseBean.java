package com.veldatro.bbaj.entity;

/**
 * Common answer of the plain server actions: success flag, message, and a data text
 * (for some actions a token, an order string or a state word).
 */
public class BaseBean {
    private boolean flag;
    private String message;
    private String data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
