/*
 * Sends two requests to the model, updataGetCode and updataUserPass, each with a data string, and
 * passes each reply or error message to the view.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.mvp.contract.UpdataUserPassContract;
import com.veldatro.bbaj.uitls.Callback;

public class UpdataUserPassPresenter extends UpdataUserPassContract.UpdataUserPassPresenter {

    @Override
    public void updataGetCode(String data) {
        // Code replies are cast to LoginCodeEntity and password replies to BaseBean. Nothing here
        // requires updataGetCode to be called before updataUserPass.
        model.updataGetCode(data, new Callback() {
            @Override
            public void success(Object o) {
                view.success((LoginCodeEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void updataUserPass(String data) {
        model.updataUserPass(data, new Callback() {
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
