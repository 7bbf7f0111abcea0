/*
 * Handles order-list actions by forwarding each string argument to the matching model method,
 * along with one or several multipart parts for stop and confirm. The accompanying Callback relays
 * the outcome to the inherited view. Successes are cast to OrderEntity, BaseBean, BaseEntity or
 * WalletMoneyBean and reach a handler chosen per call, and every failure message reaches failer
 * unchanged. The okhttp3 multipart parts are passed along without being read here.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public class OrderPresenter extends OrderContract.OrderPresenter {
    /**
     * getOrder, getCancelOrder and getUserMoneyList all deliver through view.success. The cast's
     * static type, OrderEntity, BaseBean or WalletMoneyBean, decides which success the compiler
     * binds, so these casts must match the view's declarations.
     */
    @Override
    public void getOrder(String data) {
        model.getOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((OrderEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getCancelOrder(String data) {
        model.getCancelOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getUpdataOrderPrice(String data) {
        model.getUpdataOrderPrice(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successUpdata((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * The single-part and list overloads of stopOrder call same-named model overloads but report
     * to different handlers, successStopOrder and successStopOrderTwo. This lets the view know
     * which upload form completed.
     */
    @Override
    public void stopOrder(String data, MultipartBody.Part body) {
        model.stopOrder(data, body, new Callback() {
            @Override
            public void success(Object obj) {
                view.successStopOrder((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * Overload selection depends on the argument's declared type, so a List holding one part still
     * takes this path, not the single-part one.
     */
    @Override
    public void stopOrder(String data, List<MultipartBody.Part> body) {
        model.stopOrder(data, body, new Callback() {
            @Override
            public void success(Object obj) {
                view.successStopOrderTwo((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * sureOrder follows the same split: one part reports through successSurePrice, a list through
     * successSurePriceTwo.
     */
    @Override
    public void sureOrder(String data, MultipartBody.Part body) {
        model.sureOrder(data, body, new Callback() {
            @Override
            public void success(Object obj) {
                view.successSurePrice((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void sureOrder(String data, List<MultipartBody.Part> body) {
        model.sureOrder(data, body, new Callback() {
            @Override
            public void success(Object obj) {
                view.successSurePriceTwo((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * serviceUpdataPrice and cancleBJia both cast to BaseBean and reach successServiceUpdataPrice
     * and successCancleBJ respectively.
     */
    @Override
    public void serviceUpdataPrice(String data) {
        model.serviceUpdataPrice(data, new Callback() {
            @Override
            public void success(Object o) {
                view.successServiceUpdataPrice((BaseBean) o);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void cancleBJia(String data) {
        model.cancleBJia(data, new Callback() {
            @Override
            public void success(Object o) {
                view.successCancleBJ((BaseBean) o);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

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
