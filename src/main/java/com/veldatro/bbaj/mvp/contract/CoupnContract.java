/*
 * Declares MVP roles for loading coupons. The presenter's getCoupn takes one String, and the
 * model's version adds a Callback. Results reach the view as a CoupnEntity through success, or as
 * a message through failer, and getModel builds a new CoupnModel each time.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.CoupnEntity;
import com.veldatro.bbaj.mvp.model.CoupnModel;
import com.veldatro.bbaj.uitls.Callback;

public interface CoupnContract {
    interface ICoupnView extends IBaseView {//优惠券
        void success(CoupnEntity coupnEntity);
        void failer(String msg);
    }

    interface ICoupnModel extends IBaseModel {//优惠券
        void getCoupn(String header, Callback callback);
    }

    abstract class CoupnPresenter extends BasePresenter<ICoupnModel, ICoupnView> {//优惠券

        public abstract void getCoupn(String header);

        @Override
        public ICoupnModel getModel() {
            return new CoupnModel();
        }
    }
}
