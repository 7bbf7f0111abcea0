/*
 * Handles the login network calls: requesting a code for a telephone number, logging in by phone
 * or by name and password, and initToken. Each method runs its request on an RxJava io thread,
 * delivers on the Android main thread, and passes the entity or the error message to the Callback.
 * The code and login calls go through RetrofitUtilsPublic; initToken calls the same loginIphone
 * endpoint as getIphoneLogin but through RetrofitUtils instead.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.contract.LoginContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.net.RetrofitUtilsPublic;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Desc : LoginModel
 */

public class LoginModel implements LoginContract.ILoginModel {


    @Override
    public void getLoginCode(String telephone, final Callback callback) {
        // telephone is forwarded unchanged, with no format check in this model, and the reply is a
        // LoginCodeEntity.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .loginCode(telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginCodeEntity>() {
                    @Override
                    public void accept(LoginCodeEntity loginCodeEntity) throws Exception {
                        // callback is dereferenced in both handlers, so it must be non-null.
                        callback.success(loginCodeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
    @Override
    public void getIphoneLogin(HashMap<String, String> hashMap,final Callback callback) {
        // The map is passed to loginIphone exactly as the caller built it, so its keys must match
        // what the service expects; this model adds none.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .loginIphone(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginSuccessEntity>() {
                    @Override
                    public void accept(LoginSuccessEntity loginCodeEntity) throws Exception {
                        callback.success(loginCodeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message text reaches fail, and it can be null for exceptions
                        // created without one.
                        callback.fail(throwable.getMessage());
                    }
                });

    }

    @Override
    public void getNamePwdLogin(HashMap<String, String> hashMap,final Callback callback) {
        // Same chain as getIphoneLogin but hitting loginNamePass; both produce a
        // LoginSuccessEntity.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .loginNamePass(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginSuccessEntity>() {
                    @Override
                    public void accept(LoginSuccessEntity loginCodeEntity) throws Exception {
                        callback.success(loginCodeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void initToken(HashMap<String, String> hashMap, final Callback callback) {
        // Differs from getIphoneLogin only in the client singleton, RetrofitUtils instead of
        // RetrofitUtilsPublic; the endpoint, map and result type are the same.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .loginIphone(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginSuccessEntity>() {
                    @Override
                    public void accept(LoginSuccessEntity loginCodeEntity) throws Exception {
                        callback.success(loginCodeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
