/*
 * Declares the order-detail request set in three parts: a model interface, a view interface of
 * result and failure handlers, and an abstract presenter typed over both. Each of the model's
 * eleven operations takes one String plus a Callback. The presenter's getModel supplies
 * OrderDetailModel as the concrete model, and its eleven abstract methods take one String each,
 * leaving the Callback to the implementation.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.model.OrderDetailModel;
import com.veldatro.bbaj.uitls.Callback;

public interface OrderDetailContract {

    interface IOrderDetailModel extends IBaseModel {
        void userSureUpdataPrice(String string, Callback callback);
        void orderDetail(String string, Callback callback);
        void waitPay(String string, Callback callback);
        void cancleOrder(String string, Callback callback);
        void serviceYiJiaOrder(String string, Callback callback);
        void serviceAaswerOrder(String string, Callback callback);
        void userSure(String string, Callback callback);
        void userSurePrice(String string, Callback callback);
        void userAppraisals(String string, Callback callback);
        void userSureStopService(String string, Callback callback);
        void getUserMoneyList(String string, Callback callback);
    }

    interface IOrderDetailView extends IBaseView {

        /**
         * success is overloaded with the success at 43, and Java picks the overload from the
         * argument's static type. A call with an OrderDetailBean and one with a WalletMoneyBean
         * therefore reach different handlers.
         */
        void success(OrderDetailBean string);

        void failer(String str);

        void successUserSure(OrderDetailBean userBean);
        void successJD(BaseBean userBean);
        void successYiJia(BaseBean userBean);
        void successUserSureStopService(BaseBean userBean);
        void successUserSurePrice(BaseBean userBean);
        void successAppraisals(BaseBean userBean);
        /**
         * successUserSureUpdata and successwaitPay take BaseEntity while the other status handlers
         * take BaseBean, so an implementation must accept each type as declared.
         */
        void successUserSureUpdata(BaseEntity baseBean);
        void success(WalletMoneyBean walletMoneyBean);
        void successCancleOrder(BaseBean baseBean);

        void successwaitPay(BaseEntity baseBean);
    }


    abstract class OrderDetailPresenter extends BasePresenter<IOrderDetailModel, IOrderDetailView> {

        @Override
        public IOrderDetailModel getModel() {
            // Returns a new OrderDetailModel on each call, so every call yields a separate
            // instance.
            return new OrderDetailModel();
        }

        public abstract void orderDetail(String orderDetailUrl);
        public abstract void waitPay(String orderDetailUrl);
        public abstract void cancleOrder(String orderDetailUrl);
        public abstract void serviceYiJiaOrder(String orderDetailUrl);
        public abstract void serviceAaswerOrder(String orderDetailUrl);
        public abstract void userSure(String orderDetailUrl);
        public abstract void userSurePrice(String orderDetailUrl);
        public abstract void userAppraisals(String orderDetailUrl);
        public abstract void userSureStopService(String orderDetailUrl);
        public abstract void getUserMoneyList(String orderDetailUrl);
        /**
         * Unlike the other presenter methods, userSureUpdata does not share its name with a model
         * method; the implementation decides which model call it makes.
         */
        public abstract void userSureUpdata(String orderDetailUrl);

    }
}
