/*
 * Loads a product's detail and its specification as two separate requests on the RetrofitUtils
 * client, which adds the saved Authorization token. Each runs on an io thread and reports on the
 * main thread through a raw Callback. The detail arrives as ProductDetailBntity and the
 * specification as a plain BaseBean, so the presenter casts each to its own type. The two calls
 * share no state and may finish in either order.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.ProductDetailBntity;
import com.veldatro.bbaj.mvp.contract.ShoppingDetailContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Product detail and its specification.
 */
public class ShoppingDetailModel implements ShoppingDetailContract.IShoppingDetailModel {
    /**
     * Loads a product's detail.
     */
    @Override
    public void seleteProduct(String data, final Callback callback) {
        // Both requests may be started together; since each answers on its own, a screen that
        // needs both must wait for two success calls.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .seleteProduct(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductDetailBntity>() {
                    @Override
                    public void accept(ProductDetailBntity productDetailBntity) throws Exception {
                        callback.success(productDetailBntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads a product's specification.
     */
    @Override
    public void seleteSpecificateProduct(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .seleteSpecificateProduct(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The specification stays inside the BaseBean as the server sent it;
                        // nothing here parses it.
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
