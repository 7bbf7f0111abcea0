/*
 * Routes a single detail request through MVP. getBJOrderDetail takes one String on the presenter,
 * and the model's version adds a Callback. The outcome reaches the view as an OrderDetailBean
 * through success, or as a message through failer.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.mvp.model.BJOrderDetailModel;
import com.veldatro.bbaj.uitls.Callback;

public interface BJOrderDetailContract {
    interface IBJOrderDetailView extends IBaseView {//报价订单详情
        void success(OrderDetailBean orderDetailBean);
        void failer(String msg);
    }

    interface IBJOrderDetailModel extends IBaseModel {//报价订单详情
        void getBJOrderDetail(String header, Callback callback);
    }

    abstract class BJOrderDetailPresenter extends BasePresenter<IBJOrderDetailModel, IBJOrderDetailView> {//报价订单详情

        public abstract void getBJOrderDetail(String header);

        /**
         * Each call constructs a new BJOrderDetailModel.
         */
        @Override
        public IBJOrderDetailModel getModel() {
            return new BJOrderDetailModel();
        }
    }
}
