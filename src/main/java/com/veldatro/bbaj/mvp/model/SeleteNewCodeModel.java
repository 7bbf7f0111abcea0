/*
 * Asks the backend for the SeleteNewCodeEntity of one user id through the shared Retrofit client
 * and hands the result to the caller's Callback. The request is an RxJava Observable that is
 * subscribed at once, so the method returns before any answer arrives. The entity or the error
 * message reaches the callback later, on the Android main thread.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.SeleteNewCodeEntity;
import com.veldatro.bbaj.mvp.contract.SeleteNewCodeContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SeleteNewCodeModel implements SeleteNewCodeContract.ISeleteNewModel {
    @Override
    public void getSeleteNewCode(String userId,final Callback callback) {
        Observable<SeleteNewCodeEntity> codeEntityObservable = RetrofitUtils.getInstance().createService(ApiService.class).seleteNewCode(userId);
        // Subscribing on the io scheduler keeps the network call off the calling thread, and
        // observeOn moves both consumers to the main thread so they may touch views.
        codeEntityObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SeleteNewCodeEntity>() {
                    @Override
                    public void accept(SeleteNewCodeEntity loginCodeEntity) throws Exception {
                        callback.success(loginCodeEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message is passed on, and Java allows it to be null, so fail
                        // may receive null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
