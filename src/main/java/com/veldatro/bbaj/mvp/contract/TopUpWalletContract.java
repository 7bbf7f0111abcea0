/*
 * Covers wallet detail, top-up and money list requests. The model's three operations each take a
 * String and Callback, and the abstract presenter declares the same three without the Callback and
 * supplies TopUpWalletModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;
import com.veldatro.bbaj.mvp.model.TopUpWalletModel;
import com.veldatro.bbaj.uitls.Callback;

public interface TopUpWalletContract {

    interface ITopUpWalletModel extends IBaseModel {
        void userMoneyDetail(String string, Callback callback);
        void getTopUpWallet(String string, Callback callback);
        void getUserMoneyList(String string, Callback callback);
    }

    interface ITopUpWalletView extends IBaseView {
        /**
         * success has three overloads, for WalletMoneyDetailBean, BaseEntity and WalletMoneyBean.
         * An implementation must provide each, and the static type of the argument picks which one
         * runs.
         */
        void success(WalletMoneyDetailBean string);
        void failer(String str);

        void success(BaseEntity string);
        void success(WalletMoneyBean entity);
    }


    abstract class TopUpWalletPresenter extends BasePresenter<ITopUpWalletModel, ITopUpWalletView> {

        @Override
        public ITopUpWalletModel getModel() {
            return new TopUpWalletModel();
        }

        public abstract void userMoneyDetail(String weatherUrl);
        public abstract void getTopUpWallet(String weatherUrl);
        public abstract void getUserMoneyList(String weatherUrl);

    }
}
