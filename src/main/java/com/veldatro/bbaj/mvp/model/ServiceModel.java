/*
 * Sends the provider application in three forms, fetches the identity check token and loads the
 * skill categories, each as one asynchronous request answered through Callback. Every request
 * except the category load goes through RetrofitUtils and so carries the saved Authorization
 * token; getServiceFenlei uses RetrofitUtilsPublic, which sends none. Work runs on an io thread
 * and the callback on the main thread. The caller picks a getServerSuccess overload by how many
 * photos it has, and none of them checks or changes data or the parts.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.contract.ServiceContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.net.RetrofitUtilsPublic;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * The provider application: identity check token, the application with its photos, and the skill categories.
 */
public class ServiceModel implements ServiceContract.IServiceModel {
    /**
     * Sends the application without photos.
     */
    @Override
    public void getServerSuccess(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getServerSuccess(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // success runs on the main thread because of the observeOn above.
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request reaches fail with the throwable's message only; the
                        // exception type, such as an HttpException for a non-2xx answer, is lost
                        // here.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the application with one photo.
     */
    @Override
    public void getServerSuccess(String data, MultipartBody.Part file, final Callback callback) {
        // file is forwarded as the caller built it; its form field name and content type come from
        // how that Part was made.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getServerSuccess(data, file)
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
     * Sends the application with several photos; the list is passed on as it is.
     */
    @Override
    public void getServerSuccess(String data, List<MultipartBody.Part> files, final Callback callback) {
        // An empty or one-element list is forwarded as it is; nothing here falls back to the other
        // overloads.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getServerSuccess(data, files)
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
     * Asks for the identity check token, which comes back in the BaseBean's data.
     */
    @Override
    public void getServiceToken(String data, final Callback callback) {
        // Goes to ApiService.getAliToken, and the token is handed on inside the BaseBean, not
        // extracted here.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getAliToken(data)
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
     * Loads the category tree under pid on the public client, as ServiceFenLeiModel does.
     */
    @Override
    public void getServiceFenlei(String pid, final Callback callback) {
        // Category data is loaded without the Authorization header, so this works before login;
        // the result type is HomeFenLeiEntity, not BaseBean, so the presenter's cast must match.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .serviceFenLei(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeFenLeiEntity>() {
                    @Override
                    public void accept(HomeFenLeiEntity homeFenLeiEntity) throws Exception {
                        // Same raw Callback: the object reaches the presenter as HomeFenLeiEntity
                        // and must be cast back.
                        callback.success(homeFenLeiEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
