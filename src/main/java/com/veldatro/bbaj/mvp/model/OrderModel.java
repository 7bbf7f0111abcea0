/*
 * Backs the order tabs with one ApiService request per action. Every method gets the service from
 * the RetrofitUtils singleton and sends the caller's data string, plus one or several multipart
 * photo parts when finishing or stopping service. It runs the request on the io scheduler and
 * answers on the Android main thread through the caller's Callback. The value given to success
 * depends on the call: OrderEntity for the order page, WalletMoneyBean for the wallet, BaseEntity
 * for the customer's price change, and BaseBean for the rest. No fields are kept, so the class
 * itself imposes no order of calls, and errors reach fail only as a message.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The order tabs: lists, cancelling, price changes, stopping and finishing service, and the wallet balance.
 */
public class OrderModel implements OrderContract.IOrderModel {
    /**
     * Loads a page of the user's orders in one state.
     */
    @Override
    public void getOrder(String data, final Callback callback) {
        // The data string alone selects the page and state; paging is tracked by the caller, since
        // no page state is held here.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderEntity>() {
                    @Override
                    public void accept(OrderEntity orderEntity) throws Exception {
                        // The OrderEntity arrives whole, so an empty page, if the server sends
                        // one, still comes through success rather than fail.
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
     * Loads the wallet, as TopUpWalletModel.getUserMoneyList does.
     */
    @Override
    public void getUserMoneyList(String data, final Callback callback) {
        // Same endpoint and WalletMoneyBean type as OrderDetailModel.getUserMoneyList.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getUserMoneyList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WalletMoneyBean>() {
                    @Override
                    public void accept(WalletMoneyBean walletMoneyBean) throws Exception {
                        callback.success(walletMoneyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Finishes the service with one photo.
     */
    @Override
    public void sureOrder(String data, MultipartBody.Part file, final Callback callback) {
        // sureOrder calls the surePrice endpoint; its one-photo and several-photo forms pick the
        // matching ApiService overload, so the caller chooses by how many photos there are.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .surePrice(data, file)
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

    /**
     * Finishes the service with several photos.
     */
    @Override
    public void sureOrder(String data, List<MultipartBody.Part> files, final Callback callback) {
        // The photo list is passed as given; this method neither checks its size nor adds parts.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .surePrice(data, files)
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

    /**
     * Withdraws the provider's quote.
     */
    @Override
    public void cancleBJia(String data, final Callback callback) {
        // Withdrawing the quote sends only the data string and answers a BaseBean.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .cancleBJia(data)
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
                        // Like every failure path in this class, only getMessage() is passed on,
                        // and it may be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks to stop the service, with one photo.
     */
    @Override
    public void stopOrder(String data, MultipartBody.Part file, final Callback callback) {
        // Stopping service mirrors sureOrder: the same data-plus-photo form, with one part or a
        // list, on the stopOrder endpoint.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .stopOrder(data, file)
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

    /**
     * Asks to stop the service, with several photos.
     */
    @Override
    public void stopOrder(String data, List<MultipartBody.Part> files, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .stopOrder(data, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // A BaseBean with a false flag still reaches success here, so a refused
                        // stop request must be detected by the presenter.
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the provider's new price for an order.
     */
    @Override
    public void serviceUpdataPrice(String data, final Callback callback) {
        // The provider's price change answers a plain BaseBean, while the customer's change below
        // answers a BaseEntity.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .serviceUpdataPrice(data)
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

    /**
     * Changes the customer's price; the answer carries the payment data.
     */
    @Override
    public void getUpdataOrderPrice(String data, final Callback callback) {
        // The endpoint is updataOrderPrice although the method is getUpdataOrderPrice; it is typed
        // BaseEntity so the payment data reaches the caller.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataOrderPrice(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // The presenter must cast to BaseEntity here, unlike the BaseBean calls
                        // around it.
                        callback.success(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Cancels an order.
     */
    @Override
    public void getCancelOrder(String data, final Callback callback) {
        // Unlike CancelOrderModel.getCancelOrder, which copies flag and message into a BaseEntity,
        // this version passes the BaseBean straight through, so the two contracts deliver
        // different types for the same endpoint.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .cancelOrder(data)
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
                        // An exception from callback.success is routed by RxJava to this consumer
                        // too, so fail can follow success for one request.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
