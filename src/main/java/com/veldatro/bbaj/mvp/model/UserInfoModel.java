/*
 * Groups the requests of the user and provider screens: loading the user and provider profiles and
 * the banner, saving the profile with or without an avatar, joining a company, sending appraisals
 * and removing a skill. Every request except the banner goes through RetrofitUtils and carries the
 * saved Authorization token; getHomeBanner uses RetrofitUtilsPublic and sends none. Each method
 * builds its ApiService proxy, runs the call on an io thread and answers on the main thread
 * through a raw Callback. The methods keep no state between calls, so they can be called in any
 * order and more than once at a time.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.net.RetrofitUtilsPublic;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

/**
 * The user's profile, the provider's profile and appraisals, and the service banner.
 */
public class UserInfoModel implements UserInfoContract.IUserInfoModel {
    /**
     * Loads the user's profile, as NearOrderModel.getUserInfo does.
     */
    @Override
    public void getUserInfo(String data, final Callback callback) {
        // The profile arrives as UserInfoBean, not BaseBean, so the presenter casts success's
        // Object to that type.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getUserInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        // success runs on the main thread, so the presenter can bind the profile
                        // to views directly.
                        callback.success(userInfoBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage may be null, so fail can receive null; a non-2xx answer
                        // surfaces here as Retrofit's HttpException message.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the banners on the public client, as HomeModel.getHomeBanner does.
     */
    @Override
    public void getHomeBanner(final Callback callback) {
        // Takes no data and sends no token, so it works even when no token is saved.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .homeBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBannerEntity>() {
                    @Override
                    public void accept(HomeBannerEntity homeBannerEntity) throws Exception {
                        // The banner list is passed on whole as HomeBannerEntity; an empty list is
                        // left for the caller to handle.
                        callback.success(homeBannerEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A banner failure reaches fail the same way as the others, with only the
                        // throwable's message.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads a provider's profile.
     */
    @Override
    public void serviceInfo(String data, final Callback callback) {
        // Goes to ApiService.getServiceInfo and answers with ServiceInfoEntity, the type the
        // presenter must cast to.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getServiceInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServiceInfoEntity>() {
                    @Override
                    public void accept(ServiceInfoEntity serviceInfoEntity) throws Exception {
                        callback.success(serviceInfoEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // fail receives only the message, so a timeout (15 s to connect, 30 s to
                        // read in RetrofitUtils.build) and a server error look alike to the caller
                        // except by their text.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Saves the profile together with a new avatar file.
     */
    @Override
    public void updataUserInfo(String data, MultipartBody.Part file, final Callback callback) {
        // The avatar part is sent as the caller built it, with its own field name and content
        // type; data is not changed.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataUserInfo(data, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // success fires for any 2xx answer that parses as BaseBean, so reading the
                        // outcome inside it is left to the caller.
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
     * Saves the profile without an avatar.
     */
    @Override
    public void updataUserInfo(String data, final Callback callback) {
        // Used when the avatar is unchanged; the two updataUserInfo overloads differ only in
        // whether a file part is sent.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataUserInfo(data)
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
     * Asks to join a company.
     */
    @Override
    public void setCompany(String data, final Callback callback) {
        // The answer is a plain BaseBean; whether the company accepted is read from it by the
        // caller.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .setCompany(data)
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
     * Sends the appraisal of an order.
     */
    @Override
    public void userAppraisals(String data, final Callback callback) {
        // userAppraisals and userAppraisalsZJ go to different ApiService methods but take the same
        // data string and answer with BaseBean, so a caller picks one by whether the appraisal is
        // the first one or an addition.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userAppraisals(data)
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
     * Sends the added appraisal of an order.
     */
    @Override
    public void userAppraisalsZJ(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .userAppraisalsZJ(data)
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
     * Removes one of the provider's skills.
     */
    @Override
    public void deleteWid(String data, final Callback callback) {
        // The skill to remove is identified inside data; nothing here updates any local list of
        // skills after success.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .deleteWid(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Each delete is its own request, so two quick taps send two deletions.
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
