/*
 * Requests product details and a specification lookup from the model, each taking a data string,
 * and reports the two results through separate view methods.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.ProductDetailBntity;
import com.veldatro.bbaj.mvp.contract.ShoppingDetailContract;
import com.veldatro.bbaj.uitls.Callback;

public class ShoppingDetailPresenter extends ShoppingDetailContract.ShoppingDetailPresenter {

    @Override
    public void seleteProduct(String data) {
        model.seleteProduct(data, new Callback() {
            @Override
            public void success(Object o) {
                // Product details reach successOne as ProductDetailBntity, while the specification
                // reply reaches successTwo as BaseBean, so the view can tell them apart. Both
                // failures go to view.failer.
                view.successOne((ProductDetailBntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void seleteSpecificateProduct(String data) {
        model.seleteSpecificateProduct(data, new Callback() {
            @Override
            public void success(Object o) {
                view.successTwo((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });

    }
}
