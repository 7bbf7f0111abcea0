/*
 * Connects five address actions to the model. Each method calls the model method of the same name
 * with its string and maps success to a matching view method: successGet, successDefault,
 * successAdd, successUpdata or successDelete. Every failure goes to view.failer. Because failures
 * share one view method, failer alone does not tell the view which request failed. The model and
 * view fields come from the AddressContract base class.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.AddressEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.AddressContract;
import com.veldatro.bbaj.uitls.Callback;

public class AddressPresenter extends AddressContract.AddressPresenter {
    @Override
    public void addressList(String user_id) {
        // The list request is keyed by user_id and returns an AddressEntity, while the other four
        // take a params string and return BaseBean.
        model.addressList(user_id, new Callback<AddressEntity>() {
            @Override
            public void success(AddressEntity bean) {
                view.successGet(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void addressDefault(String params) {
        model.addressDefault(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successDefault(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void addAddress(String params) {
        model.addAddress(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successAdd(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void updataAddress(String params) {
        // The params string is passed through unchanged, so its content is set entirely by the
        // caller.
        model.updataAddress(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successUpdata(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void deleteAddress(String params) {
        model.deleteAddress(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successDelete(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
