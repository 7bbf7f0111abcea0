/*
 * Declares MVP roles for adding, fetching, deleting and updating certificates. Add and update each
 * have overloads for a single multipart part or a list of parts. Update also has a String-only
 * form with no upload. The presenter repeats every model signature minus the trailing Callback,
 * and getModel hands back a new CertificateModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.mvp.model.CertificateModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public interface CertificateContract {
    /**
     * Seven success callbacks: successG carries the CertificateListEntity from a fetch, and the
     * other six take a BaseBean. The contract does not say which of successA, successAA, successU,
     * successUU, successUUU or successD answers which request.
     */
    interface ICertificateView extends IBaseView {//证书
        void successA(BaseBean baseBean);
        void successAA(BaseBean baseBean);
        void successU(BaseBean baseBean);
        void successUU(BaseBean baseBean);
        void successUUU(BaseBean baseBean);
        void successD(BaseBean baseBean);
        void successG(CertificateListEntity certificateListEntity);
        void failer(String msg);
    }

    interface ICertificateModel extends IBaseModel {//证书
        void addCertificate(String header, MultipartBody.Part image, Callback callback);
        /**
         * A bare null image argument matches both the single-part and the list overload, so such a
         * call needs a cast to compile.
         */
        void addCertificate(String header, List<MultipartBody.Part>  image, Callback callback);
        void getCertificate(String header, Callback callback);
        void deleteCertificate(String header, Callback callback);
        /**
         * Three update overloads: one part, a list of parts, or the String alone with nothing
         * uploaded.
         */
        void updataCertificate(String header, MultipartBody.Part image, Callback callback);
        void updataCertificate(String header, List<MultipartBody.Part>  image, Callback callback);
        void updataCertificate(String header, Callback callback);
    }

    abstract class CertificatePresenter extends BasePresenter<ICertificateModel, ICertificateView> {//证书

        public abstract void addCertificate(String header, MultipartBody.Part image);
        public abstract void addCertificate(String header, List<MultipartBody.Part>  image);
        public abstract void getCertificate(String header);
        public abstract void deleteCertificate(String header);
        public abstract void updataCertificate(String header, MultipartBody.Part image);
        public abstract void updataCertificate(String header, List<MultipartBody.Part>  image);
        public abstract void updataCertificate(String header);

        /**
         * Returns a new CertificateModel per call.
         */
        @Override
        public ICertificateModel getModel() {
            return new CertificateModel();
        }
    }
}
