/*
 * Posts the user's suggestion through ApiService.addProposal and reports back through a Callback.
 * The request runs on the io scheduler, the answer comes back on the main thread and goes
 * unchanged to success, and a failure's message goes to fail.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.FeedbackContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the user's suggestion.
 */
public class FeedbackModel implements FeedbackContract.IFeedbackModel {
    /**
     * Sends the suggestion.
     */
    @Override
    public void addFeedback(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .addProposal(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The BaseBean is passed on without checking its flag, so a refused
                        // suggestion still lands in success.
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
