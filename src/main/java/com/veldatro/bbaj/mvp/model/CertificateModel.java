/*
 * Sends the provider's certificate requests to ApiService and hands each answer back through a
 * Callback. Every method follows one pattern: it gets the service from the RetrofitUtils singleton
 * and calls one endpoint with the caller's data string, plus image parts where given. The request
 * runs on the RxJava io scheduler and delivers on the Android main thread. The parsed response
 * then goes to callback.success, or the error's message goes to callback.fail. The class has no
 * fields, so it imposes no order of calls itself, and the overloads differ only in how many
 * multipart parts go with the request.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.mvp.contract.CertificateContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The provider's certificates: list, add, edit and delete.
 */
public class CertificateModel implements CertificateContract.ICertificateModel {
    /**
     * Adds a certificate with one image.
     */
    @Override
    public void addCertificate(String data, MultipartBody.Part file, final Callback callback) {
        // subscribeOn moves the network call off the caller's thread, and observeOn puts both
        // consumers on the main thread, so the callback may touch views; without observeOn they
        // would run on an io thread.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .addCertificate(data, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The BaseBean goes on as parsed, whatever its flag, so a request the
                        // server refused still arrives through success and the presenter must
                        // check the flag.
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwable.getMessage() may be null, so fail can receive null rather than
                        // text.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Adds a certificate with several images.
     */
    @Override
    public void addCertificate(String data, List<MultipartBody.Part> files, final Callback callback) {
        // Same chain as the single-image overload; the list is handed to ApiService as given, and
        // the matching addCertificate overload there decides how it is sent.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .addCertificate(data, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // If callback.success throws, RxJava catches the exception and routes it
                        // to the error consumer below, so fail can follow a partly run success.
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the certificates.
     */
    @Override
    public void getCertificate(String data, final Callback callback) {
        // The list comes back as a CertificateListEntity rather than a BaseBean, so the
        // presenter's success handler has to cast to that type for this call.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getUserCertificateList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CertificateListEntity>() {
                    @Override
                    public void accept(CertificateListEntity certificateListEntity) throws Exception {
                        callback.success(certificateListEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Deletes a certificate.
     */
    @Override
    public void deleteCertificate(String data, final Callback callback) {
        // Deleting uses the same chain; the data string alone has to identify the certificate, as
        // no other argument reaches the service.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .deleteCertificate(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Edits a certificate, adding one image.
     */
    @Override
    public void updataCertificate(String data, MultipartBody.Part file, final Callback callback) {
        // Editing has three overloads (one image, a list of images, or none), each routed to the
        // matching updataCertificate overload on ApiService; the caller picks the one that fits
        // how many new images were chosen.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataCertificate(data, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Edits a certificate, adding several images.
     */
    @Override
    public void updataCertificate(String data, List<MultipartBody.Part> files, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataCertificate(data, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As elsewhere, only the failure's message reaches the caller; the
                        // Throwable's type and stack are dropped here.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Edits a certificate without new images.
     */
    @Override
    public void updataCertificate(String data, final Callback callback) {
        // The no-image edit sends only the data string, with no file part going with it.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataCertificate(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
