/*
 * Forwards a left-side category request, keyed by pid_left, to the model and returns its outcome
 * to the view.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.contract.ServiceFenLeiContract;
import com.veldatro.bbaj.uitls.Callback;

public class ServiceFenLeiPresenter extends ServiceFenLeiContract.ServiceFenLeiPresenter {

    @Override
    public void getServiceFenLeiLeft(String pid_left) {
        // On success the payload is cast to HomeFenLeiEntity before view.success, and a failure
        // message goes unchanged to view.failer.
        model.getServiceFenLeiLft(pid_left, new Callback() {
            @Override
            public void success(Object o) {
                view.success((HomeFenLeiEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }
}
