/*
 * Sends the typed invite code as one request on the RetrofitUtils client, so it carries the saved
 * Authorization token, and answers on the main thread through a raw Callback.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.YHQContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the invite code the user types.
 */
public class YHQModel implements YHQContract.IYHQModel {
    /**
     * Sends the invite code; the answer is a BaseBean.
     */
    @Override
    public void getYQM(String data, final Callback callback) {
        // data goes to ApiService.getYQM unchanged, so any check of the code's form is left to the
        // caller.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getYQM(data)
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
                        // A network or HTTP failure arrives here only as the throwable's message,
                        // which may be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
