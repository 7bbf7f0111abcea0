/*
 * Runs two requests named for a password change, updataGetCode and updataUserPass. Each takes a
 * single string named telphone and forwards it unchanged to ApiService. Both run on the io
 * scheduler and report on the Android main thread through the caller's Callback. The class does
 * not make updataGetCode run before updataUserPass; any order is up to the caller.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.mvp.contract.UpdataUserPassContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UpdataUserPassModel implements UpdataUserPassContract.IUpdataUserPassModel {
    @Override
    public void updataGetCode(String telphone, final Callback callback) {
        // The code response is parsed as LoginCodeEntity and passed to success as is.
        Observable<LoginCodeEntity> getCodeObservable = RetrofitUtils.getInstance().createService(ApiService.class).updataPassCode(telphone);
        getCodeObservable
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
    public void updataUserPass(String telphone, final Callback callback) {
        // The result is a BaseBean, while the code request yields a LoginCodeEntity, so a shared
        // success handler sees different types from the two methods.
        Observable<BaseBean> registerEntityObservable = RetrofitUtils.getInstance().createService(ApiService.class).updataUserPass(telphone);
        registerEntityObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        callback.success(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the possibly null error message reaches the caller.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
