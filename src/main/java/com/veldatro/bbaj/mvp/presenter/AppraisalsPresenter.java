/*
 * Loads two AppraisalsEntity results by user id, one through userAppraisalsList and one through
 * serviceAppraisalsList. Each goes to its own view success method, so the view can tell them
 * apart, and both failures go to view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.mvp.contract.AppraisalsContract;
import com.veldatro.bbaj.uitls.Callback;

public class AppraisalsPresenter extends AppraisalsContract.AppraisalsPresenter {
    @Override
    public void userAppraisalsList(String user_id) {
        model.userAppraisalsList(user_id, new Callback<AppraisalsEntity>() {
            @Override
            public void success(AppraisalsEntity bean) {
                view.successUserAppraisalsList(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void serviceAppraisalsList(String user_id) {
        // The entity type matches the user list; only the model call and the view method differ.
        model.serviceAppraisalsList(user_id, new Callback<AppraisalsEntity>() {
            @Override
            public void success(AppraisalsEntity bean) {
                view.successServiceAppraisalsList(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
