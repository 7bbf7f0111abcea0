/*
 * Handles the order-detail screen by forwarding each string argument to a model operation on an
 * order and routing the callback to the inherited view. Results are cast to OrderDetailBean,
 * BaseBean, BaseEntity or WalletMoneyBean according to the call and reach a handler named after
 * the operation. Every failure message reaches failer unchanged. The presenter holds no state and
 * checks nothing, so any sequencing between confirming, pricing, cancelling and paying is left to
 * the caller and the model.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderDetailContract;
import com.veldatro.bbaj.uitls.Callback;

public class OrderDetailPresenter extends OrderDetailContract.OrderDetailPresenter {
    /**
     * orderDetail and getUserMoneyList both deliver through view.success. The static type of the
     * cast, OrderDetailBean or WalletMoneyBean, selects which success the compiler binds.
     */
    @Override
    public void orderDetail(String data) {
        model.orderDetail(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((OrderDetailBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * serviceYiJiaOrder and serviceAaswerOrder mirror the same pair in HomePresenter, reaching
     * successYiJia and successJD with a BaseBean.
     */
    @Override
    public void serviceYiJiaOrder(String data) {
        model.serviceYiJiaOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successYiJia((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void serviceAaswerOrder(String data) {
        model.serviceAaswerOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successJD((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * userSure differs from the other confirmations in casting its result to OrderDetailBean, the
     * same type orderDetail delivers.
     */
    @Override
    public void userSure(String data) {
        model.userSure(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successUserSure((OrderDetailBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void userSureStopService(String data) {
        model.userSureStopService(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successUserSureStopService((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void userSurePrice(String data) {
        model.userSurePrice(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successUserSurePrice((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * The view-facing name userSureUpdata maps to the model's userSureUpdataPrice, so a search for
     * the model call finds it under the longer name. Its result is cast to BaseEntity, not
     * BaseBean.
     */
    @Override
    public void userSureUpdata(String data) {
        model.userSureUpdataPrice(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successUserSureUpdata((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void userAppraisals(String data) {
        model.userAppraisals(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successAppraisals((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void cancleOrder(String data) {
        model.cancleOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successCancleOrder((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * waitPay also casts to BaseEntity. A model that reports a BaseBean here would throw
     * ClassCastException inside success rather than reach failer.
     */
    @Override
    public void waitPay(String data) {
        model.waitPay(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successwaitPay((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * This is the same wallet-list call as in OrderPresenter and ReleaseOrderPresenter, cast to
     * WalletMoneyBean.
     */
    @Override
    public void getUserMoneyList(String data) {
        model.getUserMoneyList(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((WalletMoneyBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
