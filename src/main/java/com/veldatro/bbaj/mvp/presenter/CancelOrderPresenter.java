/*
 * Sends the params string to model.getCancelOrder and passes the BaseEntity reply to view.success,
 * or the error message to view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.mvp.contract.CancelOrderContract;
import com.veldatro.bbaj.uitls.Callback;

public class CancelOrderPresenter extends CancelOrderContract.CancelOrderPresenter {
    @Override
    public void getCancelOrder(String params) {
        model.getCancelOrder(params, new Callback<BaseEntity>() {
            @Override
            public void success(BaseEntity bean) {
                view.success(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
