/*
 * Fetches an OrderDetailBean for the given params string through model.getBJOrderDetail and hands
 * it to view.success, or the error text to view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.mvp.contract.BJOrderDetailContract;
import com.veldatro.bbaj.uitls.Callback;

public class BJOrderDetailPresenter extends BJOrderDetailContract.BJOrderDetailPresenter {


    @Override
    public void getBJOrderDetail(String params) {
        model.getBJOrderDetail(params, new Callback<OrderDetailBean>() {
            @Override
            public void success(OrderDetailBean bean) {
                view.success(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
