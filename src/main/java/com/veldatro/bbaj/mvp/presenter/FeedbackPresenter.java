/*
 * Forwards a feedback submission from the view to the inherited model and routes the model's
 * callback back to the inherited view.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.FeedbackContract;
import com.veldatro.bbaj.uitls.Callback;

public class FeedbackPresenter extends FeedbackContract.FeedbackPresenter {
    @Override
    public void addFeedback(String data) {
        model.addFeedback(data, new Callback() {
            @Override
            public void success(Object obj) {
                // A result that is not a BaseBean throws ClassCastException here instead of
                // reaching failer; a null result passes the cast.
                view.success((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
