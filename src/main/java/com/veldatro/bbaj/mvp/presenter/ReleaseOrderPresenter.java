/*
 * Publishes an order through the model with optional attachments. Five overloads of
 * getReleaseOrder pass the string data plus none, one or several file parts, and optionally a
 * video part, each to a same-shaped model overload. Every publish success is cast to BaseEntity,
 * coupon and wallet queries return their own beans, and all failures go to failer. The okhttp3
 * multipart parts are passed on unread.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.ReleaseOrderContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public class ReleaseOrderPresenter extends ReleaseOrderContract.ReleaseOrderPresenter {
    /**
     * This overload and the single-file one both report through view.success with a BaseEntity, so
     * the result alone does not tell the view whether an attachment was sent.
     */
    @Override
    public void getReleaseOrder(String data) {
        model.getReleaseOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getReleaseOrder(String data, MultipartBody.Part file) {
        model.getReleaseOrder(data, file, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * The list, list-plus-video and file-plus-video forms report through their own handlers,
     * successMult, successVideo and successImageVideo, so the view can tell them apart. An empty
     * list still picks this overload, since Java chooses by declared type.
     */
    @Override
    public void getReleaseOrder(String data, List<MultipartBody.Part> file) {
        model.getReleaseOrder(data, file, new Callback() {
            @Override
            public void success(Object obj) {
                view.successMult((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getReleaseOrder(String data, List<MultipartBody.Part> file, MultipartBody.Part video) {
        model.getReleaseOrder(data, file, video, new Callback() {
            @Override
            public void success(Object obj) {
                view.successVideo((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getReleaseOrder(String data, MultipartBody.Part file, MultipartBody.Part video) {
        model.getReleaseOrder(data, file, video, new Callback() {
            @Override
            public void success(Object obj) {
                view.successImageVideo((BaseEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * getUseCoupn and getUserMoneyList take only the string; their results are cast to
     * UseCoupnBean and WalletMoneyBean.
     */
    @Override
    public void getUseCoupn(String data) {
        model.getUseCoupn(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successUseCoupn((UseCoupnBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getUserMoneyList(String data) {
        model.getUserMoneyList(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((WalletMoneyBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
