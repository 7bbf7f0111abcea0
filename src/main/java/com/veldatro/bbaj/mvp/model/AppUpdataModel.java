/*
 * Fetches app version-update information over the network and hands the resulting AppUpdataBean,
 * or the error's message, to a Callback. The request runs on an RxJava io thread and both outcomes
 * are delivered on the Android main thread.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.mvp.contract.AppUpdataContract;
import com.veldatro.bbaj.net.RetrofitUtilsPublic;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc : AppUpdataModel
 */

public class AppUpdataModel implements AppUpdataContract.IAppUpdataModel {

    @Override
    public void appVersionUpdata(final Callback callback) {
        // Subscribing here starts the request at once; the method returns before any result
        // arrives, so callers must wait for the Callback rather than read anything back.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .appVersionUpdata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppUpdataBean>() {
                    @Override
                    public void accept(AppUpdataBean appUpdataBean) throws Exception {
                        callback.success(appUpdataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
