/*
 * Relays three requests to the model and returns each reply to the view. Each method hands the
 * model an anonymous Callback. On success it casts the payload to that request's entity type and
 * passes it to view.success; on failure it passes the message to view.failer. The inherited model
 * field must be non-null when any method is called, or the call throws NullPointerException.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.SeleteServiceEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.SeleteServiceContract;
import com.veldatro.bbaj.uitls.Callback;

public class SeleteServicePresenter extends SeleteServiceContract.SeleteServicePresenter {

    @Override
    public void seleteService(String promotion_pro_id) {
        // The model must deliver a BaseEntity here, because any other type makes the cast throw
        // ClassCastException inside the callback.
        model.seleteService(promotion_pro_id, new Callback() {
            @Override
            public void success(Object o) {
                view.success((BaseEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void showSeleteService(String uid) {
        model.showSeleteService(uid, new Callback() {
            @Override
            public void success(Object o) {
                view.success((SeleteServiceEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void getUserMoneyList(String uid) {
        model.getUserMoneyList(uid, new Callback() {
            @Override
            public void success(Object o) {
                view.success((WalletMoneyBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }
}
