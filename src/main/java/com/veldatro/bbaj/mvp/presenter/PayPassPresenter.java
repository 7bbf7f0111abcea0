/*
 * Forwards three payment-password operations, set, apply and update, by passing the caller's
 * string to the model. Each success is cast to BaseBean and reported through its own view method,
 * and every failure goes to failer unchanged.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.PayPassContract;
import com.veldatro.bbaj.uitls.Callback;

/**
 * The base class is PayPassContract.PayPasPresenter, spelled with a single s, and the model and
 * view used below are inherited from it.
 */
public class PayPassPresenter extends PayPassContract.PayPasPresenter {
    @Override
    public void setPayPass(String data) {
        model.setPayPass(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successPayPass((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void applyPayPass(String data) {
        model.applyPayPass(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successApplyPayPass((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void updataPayPass(String data) {
        model.updataPayPass(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successUpdataPayPass((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }


}
