/*
 * Looks up a product and its specification. seleteProduct and seleteSpecificateProduct each send a
 * String with a Callback, and the abstract presenter declares both without the Callback and
 * supplies ShoppingDetailModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.ProductDetailBntity;
import com.veldatro.bbaj.mvp.model.ShoppingDetailModel;
import com.veldatro.bbaj.uitls.Callback;

public interface ShoppingDetailContract {


    interface IShoppingDetailModel extends IBaseModel {
        void seleteProduct(String string, Callback callback);
        void seleteSpecificateProduct(String string, Callback callback);
    }

    interface IShoppingDetailView extends IBaseView {
        /**
         * Results arrive on separately named handlers: successOne takes a ProductDetailBntity,
         * successTwo takes a BaseBean, and the failure handler takes a String.
         */
        void successOne(ProductDetailBntity loginCodeMaodel);
        void failer(String str);
        void successTwo(BaseBean str);
    }


    abstract class ShoppingDetailPresenter extends BasePresenter<IShoppingDetailModel, IShoppingDetailView> {

        @Override
        public IShoppingDetailModel getModel() {
            return new ShoppingDetailModel();
        }

        public abstract void seleteProduct(String weatherUrl);
        public abstract void seleteSpecificateProduct(String weatherUrl);

    }
}
