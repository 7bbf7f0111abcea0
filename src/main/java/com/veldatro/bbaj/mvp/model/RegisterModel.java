/*
 * Drives registration: requesting a code for a telephone number, submitting the registration map,
 * and logging the user in by name and password. All three calls go through RetrofitUtilsPublic,
 * run on an RxJava io thread and report on the Android main thread, passing the entity or the
 * error message to the Callback. The model holds no state, so the caller decides the order of the
 * calls.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.contract.RegisterContract;
import com.veldatro.bbaj.net.RetrofitUtilsPublic;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Desc : RegisterModel
 */

public class RegisterModel implements RegisterContract.IRegisterModel {

    @Override
    public void getRegisterCode(String telephone, final Callback callback) {
        // Uses the registerCode endpoint rather than the login-code one, though the reply has the
        // same LoginCodeEntity type.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .registerCode(telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginCodeEntity>() {
                    @Override
                    public void accept(LoginCodeEntity loginCodeEntity) throws Exception {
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
    public void getRegister(HashMap<String, Object> hashMap, final Callback callback) {
        // The map has Object values, unlike the String-valued login maps, and its reply is typed
        // as LoginCodeEntity rather than LoginSuccessEntity.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .register(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginCodeEntity>() {
                    @Override
                    public void accept(LoginCodeEntity loginCodeEntity) throws Exception {
                        // success runs on the main thread, so the Callback may touch views
                        // directly.
                        callback.success(loginCodeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message text reaches fail, and it can be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loginUser(HashMap<String, String> hashMap, final Callback callback) {
        // Same loginNamePass call as LoginModel.getNamePwdLogin, returning a LoginSuccessEntity.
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
}
