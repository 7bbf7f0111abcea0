/*
 * Loads a CoupnEntity for a user id through model.getCoupn and passes it to view.success, or the
 * error message to view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.CoupnEntity;
import com.veldatro.bbaj.mvp.contract.CoupnContract;
import com.veldatro.bbaj.uitls.Callback;

public class CoupnPresenter extends CoupnContract.CoupnPresenter {
    @Override
    public void getCoupn(String user_id) {
        model.getCoupn(user_id, new Callback<CoupnEntity>() {
            @Override
            public void success(CoupnEntity bean) {
                view.success(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
