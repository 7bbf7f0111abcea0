/*
 * Backs the order detail screens with one ApiService request per action, each run on the io
 * scheduler and answered on the Android main thread through the caller's Callback. Results come in
 * four types: OrderDetailBean for orderDetail and userSure, BaseEntity for userSureUpdataPrice and
 * waitPay, WalletMoneyBean for the wallet, and BaseBean for the rest. The presenter therefore has
 * to know which type each call delivers before casting in success. The class holds no fields, and
 * every method passes errors to fail only as the Throwable's message, while any answer the server
 * returns and that parses, accepted or refused, arrives through success.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderDetailContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The order detail screens: load, pay, cancel, quote or take, and the customer's confirmations.
 */
public class OrderDetailModel implements OrderDetailContract.IOrderDetailModel {
    /**
     * Accepts the provider's price change; the answer carries the payment data.
     */
    @Override
    public void userSureUpdataPrice(String data, final Callback callback) {
        // The confirmation goes to the userSureUpdata endpoint and is typed BaseEntity rather than
        // BaseBean, the type that carries the payment data.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userSureUpdata(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // The BaseEntity is handed on whole, so the payment data reaches the
                        // presenter; nothing here acts on it.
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
     * Loads an order's detail.
     */
    @Override
    public void orderDetail(String data, final Callback callback) {
        // Loading the detail uses the same io-to-main-thread chain; the data string alone selects
        // the order.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .orderDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean orderDetailBean) throws Exception {
                        // The parsed OrderDetailBean is passed whole; how the screen reacts to the
                        // order's state is left to the presenter.
                        callback.success(orderDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure ends here with only its message, which
                        // Throwable.getMessage() may leave null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Pays an order that waits for payment; the answer carries the payment data.
     */
    @Override
    public void waitPay(String data, final Callback callback) {
        // waitPay is the second call typed BaseEntity, so its success value must be cast like
        // userSureUpdataPrice's, not like the BaseBean calls.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .waitPay(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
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
    public void cancleOrder(String data, final Callback callback) {
        // Unlike CancelOrderModel.getCancelOrder, which copies flag and message into a new
        // BaseEntity, this method hands the BaseBean on unchanged, so this contract's presenter
        // must treat the value as a BaseBean.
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
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the provider's quote, as HomeModel.serviceYiJiaOrder does.
     */
    @Override
    public void serviceYiJiaOrder(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .serviceYiJiaOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Success here only means the server answered and the answer parsed;
                        // whether the quote went through shows in the BaseBean's flag.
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
     * Takes a fixed-price order, as HomeModel.serviceAaswerOrder does.
     */
    @Override
    public void serviceAaswerOrder(String data, final Callback callback) {
        // Taking an order sends only the data string; there is no separate price argument.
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
                    // If callback.success throws, RxJava routes that exception here as well, so
                    // fail can be called after success for one request.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads an order in service, with its process.
     */
    @Override
    public void userSure(String data, final Callback callback) {
        // Though named like the confirmations, userSure loads data: it is typed OrderDetailBean,
        // the same as orderDetail.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userSure(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDetailBean>() {
                    @Override
                    public void accept(OrderDetailBean orderDetailBean) throws Exception {
                        callback.success(orderDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Accepts the finished service.
     */
    @Override
    public void userSurePrice(String data, final Callback callback) {
        // userSurePrice answers a plain BaseBean, so no figures from the acceptance come back to
        // the caller here beyond that bean.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userSurePrice(data)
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
     * Sends the appraisal of an order.
     */
    @Override
    public void userAppraisals(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userAppraisals(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The appraisal's result is a BaseBean passed on whatever its flag.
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
     * Agrees to stop the service.
     */
    @Override
    public void userSureStopService(String data, final Callback callback) {
        // Agreeing to stop has its own endpoint; asking to stop, with photos, is sent by
        // OrderModel.stopOrder.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userSureStopService(data)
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
     * Loads the wallet, as TopUpWalletModel.getUserMoneyList does.
     */
    @Override
    public void getUserMoneyList(String data, final Callback callback) {
        // The wallet call repeats OrderModel.getUserMoneyList exactly, endpoint and
        // WalletMoneyBean type included.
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
                        // Failure reaches fail as text only, so the caller cannot tell a network
                        // error from a parsing error here.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
