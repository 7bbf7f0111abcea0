/*
 * Gathers user and service profile requests, each with a Callback. The model loads user info, a
 * home banner and service info, updates user info, sets a company, and offers userAppraisals,
 * userAppraisalsZJ and deleteWid. The view answers with a handler per outcome, and the abstract
 * presenter mirrors the model without the Callback and supplies UserInfoModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.model.UserInfoModel;
import com.veldatro.bbaj.uitls.Callback;

import okhttp3.MultipartBody;

public interface UserInfoContract {

    interface IUserInfoModel extends IBaseModel {
        void getUserInfo(String string,Callback callback);
        /**
         * getHomeBanner takes only a Callback and its presenter counterpart takes no arguments,
         * while every other model request here carries a String.
         */
        void getHomeBanner(Callback callback);
        void serviceInfo(String string,Callback callback);
        /**
         * updataUserInfo is overloaded with and without a multipart part, and the presenter keeps
         * the same two shapes.
         */
        void updataUserInfo(String string,MultipartBody.Part part,Callback callback);
        void updataUserInfo(String string,Callback callback);
        void setCompany(String string,Callback callback);
        void userAppraisals(String string,Callback callback);
        void userAppraisalsZJ(String string,Callback callback);
        void deleteWid(String string,Callback callback);

    }

    interface IUserInfoView extends IBaseView {
        /**
         * Three success overloads take UserInfoBean, HomeBannerEntity and BaseBean, while the
         * other BaseBean results use named handlers. A BaseBean passed to success therefore
         * reaches a different method than one passed to successSetCompany.
         */
        void success(UserInfoBean loginCodeMaodel);
        void success(HomeBannerEntity loginCodeMaodel);
        void successServiceInfo(ServiceInfoEntity entity);
        void success(BaseBean string);
        void failer(String str);
        void successUpdataUserInfo(BaseBean loginCodeMaodel);
        void successUpdataUserInfoNo(BaseBean loginCodeMaodel);
        void successSetCompany(BaseBean string);
        void userAppraisals(BaseBean userBean);
        void userAppraisalsZJ(BaseBean userBean);
        void successDeleteWid(BaseBean userBean);
    }


    abstract class UserInfoPresenter extends BasePresenter<IUserInfoModel, IUserInfoView> {

        @Override
        public IUserInfoModel getModel() {
            return new UserInfoModel();
        }

        public abstract void getUserInfo(String weatherUrl);
        public abstract void getHomeBanner();
        public abstract void serviceInfo(String weatherUrl);
        public abstract void updataUserInfo(String filepath,MultipartBody.Part part);
        public abstract void updataUserInfo(String filepath);
        public abstract void setCompany(String weatherUrl);
        public abstract void userAppraisals(String weatherUrl);
        public abstract void userAppraisalsZJ(String weatherUrl);
        public abstract void deleteWid(String weatherUrl);
    }

}
