/*
 * Gathers user-related requests in one presenter: user info, service info, two kinds of
 * appraisals, a company setting, deleting a wid, info updates with or without an uploaded part,
 * and the banner. Each method forwards to the model method of the same name with a Callback. Most
 * successes go to dedicated view methods, while getUserInfo and getHomeBanner share view.success.
 * Every failure goes to view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.uitls.Callback;

import okhttp3.MultipartBody;

public class UserInfoPresenter extends UserInfoContract.UserInfoPresenter {

    @Override
    public void getUserInfo(String uid) {
        // The UserInfoBean cast must match what the model delivers. A mismatch throws
        // ClassCastException inside the callback instead of reaching failer.
        model.getUserInfo(uid, new Callback() {
            @Override
            public void success(Object o) {
                view.success((UserInfoBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void serviceInfo(String uid) {
        model.serviceInfo(uid, new Callback() {
            @Override
            public void success(Object o) {
                view.successServiceInfo((ServiceInfoEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void userAppraisals(String data) {
        // userAppraisals and userAppraisalsZJ below take the same kind of data string but report
        // to separate view methods of the same names, each receiving a BaseBean.
        model.userAppraisals(data, new Callback() {
            @Override
            public void success(Object o) {
                view.userAppraisals((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void userAppraisalsZJ(String data) {
        model.userAppraisalsZJ(data, new Callback() {
            @Override
            public void success(Object o) {
                view.userAppraisalsZJ((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void setCompany(String data) {
        // Company and wid-deletion results go to successSetCompany and successDeleteWid
        // respectively.
        model.setCompany(data, new Callback() {
            @Override
            public void success(Object o) {
                view.successSetCompany((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void deleteWid(String data) {
        model.deleteWid(data, new Callback() {
            @Override
            public void success(Object o) {
                view.successDeleteWid((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void updataUserInfo(String data) {
        // Both updataUserInfo overloads report to successUpdataUserInfo, so the callback alone
        // does not tell the view whether a part was attached.
        model.updataUserInfo(data, new Callback() {
            @Override
            public void success(Object o) {
                view.successUpdataUserInfo((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void updataUserInfo(String data, MultipartBody.Part files) {
        // The Part is handed to the model as received, so the caller must build it before calling.
        model.updataUserInfo(data, files, new Callback() {
            @Override
            public void success(Object o) {
                view.successUpdataUserInfo((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    @Override
    public void getHomeBanner() {
        // Unlike the other methods this takes no argument. Its HomeBannerEntity reply goes to the
        // shared view.success.
        model.getHomeBanner(new Callback() {
            @Override
            public void success(Object o) {
                view.success((HomeBannerEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }
}
