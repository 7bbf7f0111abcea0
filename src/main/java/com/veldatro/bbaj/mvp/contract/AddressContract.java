/*
 * Declares the MVP roles for five address operations: list, add, update, delete and set default.
 * Each model method takes one String and a Callback, the presenter mirrors it without the
 * Callback, and the view gets one success method per operation plus failer.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.AddressEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.model.AddressModel;
import com.veldatro.bbaj.uitls.Callback;

public interface AddressContract {
    /**
     * Only successGet receives a typed payload, an AddressEntity. The four write operations each
     * report a plain BaseBean, so the callback name is what tells them apart.
     */
    interface IAddressView extends IBaseView {//地址
        void successGet(AddressEntity addressEntity);
        void successAdd(BaseBean baseBean);
        void successUpdata(BaseBean baseBean);
        void successDelete(BaseBean baseBean);
        void successDefault(BaseBean baseBean);
        void failer(String msg);
    }

    interface IAddressModel extends IBaseModel {//地址
        void addressList(String header, Callback callback);
        void addAddress(String header, Callback callback);
        void updataAddress(String header, Callback callback);
        void deleteAddress(String header, Callback callback);
        void addressDefault(String header, Callback callback);
    }

    abstract class AddressPresenter extends BasePresenter<IAddressModel, IAddressView> {//地址

        public abstract void addressList(String header);
        public abstract void addAddress(String header);
        public abstract void updataAddress(String header);
        public abstract void deleteAddress(String header);
        public abstract void addressDefault(String header);

        /**
         * Returns a fresh AddressModel on each call.
         */
        @Override
        public IAddressModel getModel() {
            return new AddressModel();
        }
    }
}
