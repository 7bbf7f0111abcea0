/*
 * Loads a page of one category's orders and takes an order, each as one request on the
 * RetrofitUtils client, so both carry the saved Authorization token. Calls run on an io thread and
 * answer on the main thread through a raw Callback. The order list arrives as OrderEntity and the
 * take result as BaseBean, so the presenter must cast each to its own type.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.mvp.contract.ServiceTagContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Orders of one service category, and taking one of them.
 */
public class ServiceTagModel implements ServiceTagContract.IServiceTagModel {
    /**
     * Loads a page of the category's open orders near the provider.
     */
    @Override
    public void serviceTag(String data, final Callback callback) {
        // Paging and category filters, if any, are inside data; nothing here adds or checks them,
        // so each page needs its own call.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .serviceTag(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderEntity>() {
                    @Override
                    public void accept(OrderEntity orderEntity) throws Exception {
                        callback.success(orderEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Takes a fixed-price order, as HomeModel.serviceAaswerOrder does.
     */
    @Override
    public void serviceAaswerOrder(String data, final Callback callback) {
        // Taking an order and loading the list are independent requests; nothing here refreshes
        // the list after a take.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .serviceAaswerOrder(data)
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
