/*
 * Passes a query string to the model's getSeleteNewCode and relays the outcome to the inherited
 * view. On success the result is cast to SeleteNewCodeEntity; on failure the model's message goes
 * to failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.SeleteNewCodeEntity;
import com.veldatro.bbaj.mvp.contract.SeleteNewCodeContract;
import com.veldatro.bbaj.uitls.Callback;

public class SeleteNewCodePresenter extends SeleteNewCodeContract.SeleteNewPresenter {
    @Override
    public void getSeleteNewCode(String s) {
        model.getSeleteNewCode(s, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((SeleteNewCodeEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
