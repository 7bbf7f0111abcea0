/*
 * Loads appraisal lists in two variants, one through userAppraisalsList and one through
 * serviceAppraisalsList, each taking a caller-built data string. Both methods build the same
 * RxJava chain: the request runs on an io thread, the result comes back on the Android main
 * thread, and an AppraisalsEntity or the error message is passed to the Callback.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.mvp.contract.AppraisalsContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc : AppraisalsModel
 */

public class AppraisalsModel implements AppraisalsContract.IAppraisalsModel{

    @Override
    public void userAppraisalsList(String data, final Callback callback) {
        // The data string is forwarded unchanged to the API service; this model does no validation
        // or encoding of it.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userAppraisalsList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppraisalsEntity>() {
                    @Override
                    public void accept(AppraisalsEntity appraisalsEntity) throws Exception {
                        callback.success(appraisalsEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage may be null for exceptions built without a message, so fail
                        // can receive null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void serviceAppraisalsList(String data, final Callback callback) {
        // Identical pipeline to userAppraisalsList except for the endpoint method called on the
        // service.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .serviceAppraisalsList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppraisalsEntity>() {
                    @Override
                    public void accept(AppraisalsEntity appraisalsEntity) throws Exception {
                        callback.success(appraisalsEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
