/*
 * Forwards a single getYQM request with its data string to the model, then delivers the BaseBean
 * reply to view.success or the error message to view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.YHQContract;
import com.veldatro.bbaj.uitls.Callback;

public class YHQPresenter extends YHQContract.YHQPresenter {

    @Override
    public void getYQM(String data) {
        model.getYQM(data, new Callback() {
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
