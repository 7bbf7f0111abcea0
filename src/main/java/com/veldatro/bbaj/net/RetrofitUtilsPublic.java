package com.veldatro.bbaj.net;

import retrofit2.Retrofit;

/**
 * Client for the requests made before a login (codes, login, register, banner, categories,
 * version): no session token is sent.
 */
public class RetrofitUtilsPublic {
    private static RetrofitUtilsPublic instance;
    private final Retrofit retrofit = RetrofitUtils.build(null);

    public static synchronized RetrofitUtilsPublic getInstance() {
        if (instance == null) {
            instance = new RetrofitUtilsPublic();
        }
        return instance;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
