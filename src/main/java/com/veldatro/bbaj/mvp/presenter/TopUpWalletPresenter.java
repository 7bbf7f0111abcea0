/*
 * Sends three wallet requests to the model: a top-up on a data string, the money list for a uid,
 * and one money detail for a wid. All three replies go to view.success, told apart only by the
 * cast type, and all failures go to view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;
import com.veldatro.bbaj.mvp.contract.TopUpWalletContract;
import com.veldatro.bbaj.uitls.Callback;

public class TopUpWalletPresenter extends TopUpWalletContract.TopUpWalletPresenter {

    @Override
    public void getTopUpWallet(String data) {
        model.getTopUpWallet(data, new Callback() {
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
    public void getUserMoneyList(String uid) {
        // Mirrors getUserMoneyList in SeleteServicePresenter, with the reply cast to
        // WalletMoneyBean.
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

    @Override
    public void userMoneyDetail(String wid) {
        // The detail reply must be a WalletMoneyDetailBean, or the cast throws.
        model.userMoneyDetail(wid, new Callback() {
            @Override
            public void success(Object o) {
                view.success((WalletMoneyDetailBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }
}
