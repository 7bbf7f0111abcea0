/*
 * Forwards two order requests, each built from a data string, to the model and hands each reply to
 * the view.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.mvp.contract.ServiceTagContract;
import com.veldatro.bbaj.uitls.Callback;

public class ServiceTagPresenter extends ServiceTagContract.ServiceTagPresenter {

    @Override
    public void serviceTag(String data) {
        // Success is cast to OrderEntity here, while serviceAaswerOrder below casts its reply to
        // BaseBean. Both replies reach view.success, and both failures reach view.failer.
        model.serviceTag(data, new Callback() {
            @Override
            public void success(Object o) {
                view.success((OrderEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void serviceAaswerOrder(String data) {
        model.serviceAaswerOrder(data, new Callback() {
            @Override
            public void success(Object o) {
                view.success((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }
}
