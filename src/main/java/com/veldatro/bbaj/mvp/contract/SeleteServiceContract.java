/*
 * Pairs service selection with a wallet lookup. The model exposes seleteService, showSeleteService
 * and getUserMoneyList, each taking a String and Callback, and the abstract presenter declares the
 * same three without the Callback and supplies SeleteServiceModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.SeleteServiceEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.model.SeleteServiceModel;
import com.veldatro.bbaj.uitls.Callback;

public interface SeleteServiceContract {

    interface ISeleteServiceModel extends IBaseModel {
        void seleteService(String string, Callback callback);
        void showSeleteService(String string, Callback callback);
        void getUserMoneyList(String string, Callback callback);
    }

    interface ISeleteServiceView extends IBaseView {
        /**
         * The three success overloads take SeleteServiceEntity, BaseEntity and WalletMoneyBean, so
         * the handler that runs depends on the argument's static type, not on which request
         * produced it.
         */
        void success(SeleteServiceEntity string);
        void failer(String str);
        void success(BaseEntity string);
       void success(WalletMoneyBean string);
    }


    abstract class SeleteServicePresenter extends BasePresenter<ISeleteServiceModel, ISeleteServiceView> {

        @Override
        public ISeleteServiceModel getModel() {
            return new SeleteServiceModel();
        }

        public abstract void seleteService(String weatherUrl);
        public abstract void showSeleteService(String weatherUrl);
        public abstract void getUserMoneyList(String weatherUrl);

    }
}
