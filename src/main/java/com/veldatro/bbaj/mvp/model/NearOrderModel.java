/*
 * Runs two independent requests: a user's info looked up by uid, and the nearby order list for a
 * data string. Both go through RetrofitUtils on an RxJava io thread and report a UserInfoBean or
 * NearOrderEntity, or the error message, to the Callback on the Android main thread.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.NearOrderContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc : NearOrderModel
 */

public class NearOrderModel implements NearOrderContract.INearOrderModel {

    @Override
    public void getUserInfo(String uid, final Callback callback) {
        // uid is passed unchanged to getUserInfo, and the model keeps no copy of the result.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        callback.success(userInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // fail gets only getMessage, which may be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getNearOrder(String data, final Callback callback) {
        // Same endpoint and client as HomeModel.getNearOrder; the two methods are separate copies
        // of the chain.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getNearOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NearOrderEntity>() {
                    @Override
                    public void accept(NearOrderEntity nearOrderEntity) throws Exception {
                        callback.success(nearOrderEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
