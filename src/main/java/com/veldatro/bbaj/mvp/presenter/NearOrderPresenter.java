/*
 * Fetches user information and nearby orders through the model and hands each result to the
 * inherited view. Both successes call view.success, with the cast's static type choosing which
 * success the compiler binds, and failures go to failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.NearOrderContract;
import com.veldatro.bbaj.uitls.Callback;

public class NearOrderPresenter extends NearOrderContract.NearOrderPresenter {
    @Override
    public void getUserInfo(String s) {
        model.getUserInfo(s, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((UserInfoBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getNearOrder(String s) {
        model.getNearOrder(s, new Callback() {
            @Override
            public void success(Object obj) {
                // A null result passes the cast and reaches the view as null.
                view.success((NearOrderEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
