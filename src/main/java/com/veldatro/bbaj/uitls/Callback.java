package com.veldatro.bbaj.uitls;

/**
 * Result of one model request.
 */
public interface Callback<T> {
    void success(T obj);

    void fail(String error);
}
