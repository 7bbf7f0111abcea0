/*
 * Connects seven certificate methods to the model; addCertificate and updataCertificate are
 * overloaded by what file data they carry. Every method calls the model method of the same name
 * with its arguments. Each method has its own view success method: successG, successA, successAA,
 * successD, successU, successUU or successUUU. Java picks the overload by argument types at
 * compile time, so passing one MultipartBody.Part or a List decides both the model call and which
 * view method is told. All failures go to view.failer, and the model and view fields come from the
 * CertificateContract base class.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.mvp.contract.CertificateContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public class CertificatePresenter extends CertificateContract.CertificatePresenter {

    @Override
    public void getCertificate(String user_id) {
        // The list request returns a CertificateListEntity; every other method here yields
        // BaseBean.
        model.getCertificate(user_id, new Callback<CertificateListEntity>() {
            @Override
            public void success(CertificateListEntity bean) {
                view.successG(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * The single-part add is keyed by user_id, while the list overload takes a params string.
     */
    @Override
    public void addCertificate(String user_id, MultipartBody.Part file) {
        model.addCertificate(user_id, file, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successA(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void addCertificate(String params, List<MultipartBody.Part> list) {
        model.addCertificate(params, list, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successAA(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void deleteCertificate(String params) {
        model.deleteCertificate(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successD(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void updataCertificate(String params, MultipartBody.Part file) {
        model.updataCertificate(params, file, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successU(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * Reports through successUU, unlike the single-part update, which uses successU.
     */
    @Override
    public void updataCertificate(String params, List<MultipartBody.Part> list) {
        model.updataCertificate(params, list, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successUU(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * This overload sends no multipart part at all and reports through successUUU.
     */
    @Override
    public void updataCertificate(String params) {
        model.updataCertificate(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successUUU(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
