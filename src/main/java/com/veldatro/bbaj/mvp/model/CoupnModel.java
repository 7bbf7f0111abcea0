/*
 * Fetches coupon data for a caller-built data string and passes the resulting CoupnEntity, or the
 * error's message, to a Callback on the Android main thread, after running the request on an
 * RxJava io thread.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.CoupnEntity;
import com.veldatro.bbaj.mvp.contract.CoupnContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc : CoupnModel
 */

public class CoupnModel implements CoupnContract.ICoupnModel {

    @Override
    public void getCoupn(String data, final Callback callback) {
        // Nothing is returned to the caller; success or fail is the only signal that the request
        // has finished.
        RetrofitUtils.getInstance().createService(ApiService.class).getCoupn(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CoupnEntity>() {
                    @Override
                    public void accept(CoupnEntity coupnEntity) throws Exception {
                        callback.success(coupnEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
