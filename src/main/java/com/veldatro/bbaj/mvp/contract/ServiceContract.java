/*
 * Handles server submissions, a token request and category loading, all with a Callback.
 * getServerSuccess comes in three overloads that send the String alone, with one multipart part,
 * or with a list of parts, while getServiceToken and getServiceFenlei take a String each. The view
 * gives each outcome its own handler, and the abstract presenter mirrors the model without the
 * Callback while getModel supplies ServiceModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.model.ServiceModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public interface ServiceContract {

    interface IServiceModel extends IBaseModel {
        void getServerSuccess(String string, Callback callback);
        /**
         * The single-part and list-of-parts overloads differ only in the second parameter's type,
         * so passing one MultipartBody.Part or a List of them decides the overload.
         */
        void getServerSuccess(String string,MultipartBody.Part part, Callback callback);
        void getServerSuccess(String string,List<MultipartBody.Part> list, Callback callback);
        void getServiceToken(String string, Callback callback);
        void getServiceFenlei(String string, Callback callback);
    }

    interface IServiceView extends IBaseView {
        /**
         * successServer, successIconServer, successIconsServer and success all take BaseBean, so
         * they are distinguished only by name; successFenlei alone takes HomeFenLeiEntity.
         */
        void successServer(BaseBean string);
        void failer(String str);
        void successIconServer(BaseBean string);
        void successIconsServer(BaseBean string);
        void successFenlei(HomeFenLeiEntity string);
        void success(BaseBean string);

    }


    abstract class ServicePresenter extends BasePresenter<ServiceContract.IServiceModel, ServiceContract.IServiceView> {

        @Override
        public ServiceContract.IServiceModel getModel() {
            return new ServiceModel();
        }

        public abstract void getServerSuccess(String weatherUrl);
        public abstract void getServerSuccess(String weatherUrl, MultipartBody.Part part);
        public abstract void getServerSuccess(String weatherUrl, List<MultipartBody.Part> list);
        public abstract void getServiceToken(String weatherUrl);
        public abstract void getServiceFenlei(String weatherUrl);

    }

}
