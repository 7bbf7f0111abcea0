/*
 * Sends the three pay password requests through the RetrofitUtils client and hands each answer
 * back through the caller's Callback. Each method builds its ApiService proxy, runs the call on an
 * io thread and delivers success or failure on the Android main thread, so callers can touch views
 * in either branch. The methods share no state and can be called in any order. The data string
 * goes to ApiService unchanged, so any encoding of it is the caller's job.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.PayPassContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The wallet's pay password: set it, change it, and ask to change it.
 */
public class PayPassModel implements PayPassContract.IPayPasModel {
    /**
     * Sets the first pay password.
     */
    @Override
    public void setPayPass(String data, final Callback callback) {
        // The Authorization header is read from SPUtils when the request is sent, not when the
        // client was built, so a token saved after login is used here.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .setPayPass(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Callback is used raw, so the presenter receives an Object and must cast
                        // it back to BaseBean.
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage can be null, for example for an exception built without a
                        // message, so fail may get null; a non-2xx answer arrives here as
                        // Retrofit's HttpException.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Changes the pay password.
     */
    @Override
    public void updataPayPass(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataPayPass(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks to change the pay password (checks the old one).
     */
    @Override
    public void applyPayPass(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .applyUpdataPayPass(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
