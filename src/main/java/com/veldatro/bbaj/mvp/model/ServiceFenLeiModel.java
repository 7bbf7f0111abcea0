/*
 * Requests the HomeFenLeiEntity for the id pidLeft and passes it, or the error message, to the
 * caller's Callback. Unlike the other models here, it builds its service from RetrofitUtilsPublic
 * rather than RetrofitUtils, so the request goes through that other client. The work runs on the
 * io scheduler, and results arrive on the Android main thread.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.contract.ServiceFenLeiContract;
import com.veldatro.bbaj.net.RetrofitUtilsPublic;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ServiceFenLeiModel implements ServiceFenLeiContract.IServiceFenLeiModel {
    @Override
    public void getServiceFenLeiLft(String pidLeft, final Callback callback) {
        // Swapping RetrofitUtilsPublic for RetrofitUtils would send this request through the other
        // client's setup.
        Observable<HomeFenLeiEntity> homeFenLeiEntityObservable = RetrofitUtilsPublic.getInstance().createService(ApiService.class).serviceFenLei(pidLeft);
        homeFenLeiEntityObservable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeFenLeiEntity>() {
                    @Override
                    public void accept(HomeFenLeiEntity homeFenLeiEntity) throws Exception {
                        callback.success(homeFenLeiEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the Throwable's message, possibly null, reaches the caller.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

}
