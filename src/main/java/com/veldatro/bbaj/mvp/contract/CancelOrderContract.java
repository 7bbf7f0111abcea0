/*
 * Declares MVP roles for cancelling an order. The presenter's getCancelOrder takes one String, and
 * the model's adds a Callback. The view gets a BaseEntity through success or a message through
 * failer.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.mvp.model.CancelOrderModel;
import com.veldatro.bbaj.uitls.Callback;

public interface CancelOrderContract {
    interface ICancelOrderView extends IBaseView {//取消订单
        void success(BaseEntity baseEntity);
        void failer(String msg);
    }

    interface ICancelOrderModel extends IBaseModel {//取消订单
        void getCancelOrder(String header, Callback callback);
    }

    abstract class CancelOrderPresenter extends BasePresenter<ICancelOrderModel, ICancelOrderView> {//取消订单

        public abstract void getCancelOrder(String header);

        /**
         * A new CancelOrderModel is built on each call.
         */
        @Override
        public ICancelOrderModel getModel() {
            return new CancelOrderModel();
        }
    }
}
