package com.veldatro.bbaj.entity;

/**
 * Answer of the SMS code and registration requests.
 */
public class LoginCodeEntity {
    private boolean flag;
    private String message;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
