/*
 * Declares MVP roles for loading near orders and user info. Both model calls take one String and a
 * Callback, and the presenter repeats them without the Callback. getModel builds a new
 * NearOrderModel each time.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.model.NearOrderModel;
import com.veldatro.bbaj.uitls.Callback;

public interface NearOrderContract {
    /**
     * success is overloaded by argument type: a NearOrderEntity answers getNearOrder and a
     * UserInfoBean answers getUserInfo.
     */
    interface INearOrderView extends IBaseView {//附近的订单
        void success(NearOrderEntity nearOrderEntity);
        void success(UserInfoBean userInfoBean);
        void failer(String msg);
    }

    interface INearOrderModel extends IBaseModel {//附近的订单
        void getNearOrder(String header, Callback callback);
        void getUserInfo(String header, Callback callback);
    }

    abstract class NearOrderPresenter extends BasePresenter<INearOrderModel, INearOrderView> {//附近的订单

        public abstract void getNearOrder(String header);
        public abstract void getUserInfo(String header);

        @Override
        public INearOrderModel getModel() {
            return new NearOrderModel();
        }
    }
}
