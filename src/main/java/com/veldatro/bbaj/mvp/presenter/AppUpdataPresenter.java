/*
 * Asks the model for update data with no arguments and forwards the AppUpdataBean to view.success,
 * or the error text to view.failer. The model and view fields come from the AppUpdataContract base
 * class.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.mvp.contract.AppUpdataContract;
import com.veldatro.bbaj.uitls.Callback;

public class AppUpdataPresenter extends AppUpdataContract.AppUpdataPresenter {
    @Override
    public void appVersionUpdata() {
        model.appVersionUpdata(new Callback<AppUpdataBean>() {
            @Override
            public void success(AppUpdataBean bean) {
                view.success(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);

            }
        });
    }
}
