/*
 * Requests the detail of one order, selected by a caller-built data string, and reports an
 * OrderDetailBean or the failure message through a Callback; the network call runs on an io thread
 * and the Callback runs on the Android main thread.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.mvp.contract.BJOrderDetailContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Desc : BJOrderDetailModel
 */

public class BJOrderDetailModel implements BJOrderDetailContract.IBJOrderDetailModel {


    @Override
    public void getBJOrderDetail(String data, final Callback callback) {
        // Because observeOn switches to the main thread before either handler runs, the Callback
        // can update views directly.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .bjOrderDeatil(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean bjOrderDetailBean) throws Exception {
                        callback.success(bjOrderDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // callback is dereferenced in both handlers, so it must be non-null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
