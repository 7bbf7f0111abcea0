/*
 * Groups network calls for banners, category lists, nearby orders, adding a skill, two order
 * actions and the version check. Every method except initToken builds the same RxJava chain: it
 * runs the request on an io thread, switches to the Android main thread, and passes the response
 * object or the error message to the supplied Callback. Banner, category and version calls go
 * through RetrofitUtilsPublic, while the calls taking a data parameter go through RetrofitUtils.
 * The model holds no state of its own, so the calls are independent and may be made in any order.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.mvp.contract.HomeContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.net.RetrofitUtilsPublic;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Desc : HomeModel
 */

public class HomeModel implements HomeContract.IHomeModel{


    /**
     * Takes no input; the banner list comes back as a HomeBannerEntity.
     */
    @Override
    public void getHomeBanner(final Callback callback) {
        // Uses the RetrofitUtilsPublic singleton rather than RetrofitUtils, like the category and
        // version calls in this class.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .homeBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeBannerEntity>() {
                    @Override
                    public void accept(HomeBannerEntity homeBannerEntity) throws Exception {
                        callback.success(homeBannerEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // fail receives only getMessage, so the exception type and stack trace are
                        // dropped and the text may be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getHomeFenLei(String pid, final Callback callback) {
        // pid is passed unchanged to homeFenlei; the model does not check it before sending.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .homeFenlei(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeFenLeiEntity>() {
                    @Override
                    public void accept(HomeFenLeiEntity homeFenLeiEntity) throws Exception {
                        callback.success(homeFenLeiEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getNearOrder(String data, final Callback callback) {
        // Same request as NearOrderModel.getNearOrder, made through RetrofitUtils with the
        // caller's data string.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getNearOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NearOrderEntity>() {
                    @Override
                    public void accept(NearOrderEntity nearOrderEntity) throws Exception {
                        // success is called on the main thread with the entity as delivered; no
                        // null or status check happens here, so callers must inspect the response
                        // themselves.
                        callback.success(nearOrderEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void addSkill(String data, final Callback callback) {
        // addSkill calls the service's addWid endpoint, and the reply is typed only as BaseBean.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .addWid(data)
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

    @Override
    public void initToken(HashMap<String, String> hashMap, Callback callback) {

    }

    @Override
    public void serviceYiJiaOrder(String data, final Callback callback) {
        // Sends the data string to serviceYiJiaOrder and reports the BaseBean reply; nothing is
        // cached or changed in this model.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .serviceYiJiaOrder(data)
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

    @Override
    public void serviceAaswerOrder(String data, final Callback callback) {
        // Same chain as serviceYiJiaOrder but with the serviceAaswerOrder endpoint; both reply
        // with BaseBean.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .serviceAaswerOrder(data)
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

    @Override
    public void appVersionUpdata(final Callback callback) {
        // Same call as AppUpdataModel.appVersionUpdata, through RetrofitUtilsPublic and returning
        // AppUpdataBean; the two are separate copies, so a change to one does not reach the other.
        RetrofitUtilsPublic.getInstance().createService(ApiService.class)
                .appVersionUpdata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AppUpdataBean>() {
                    @Override
                    public void accept(AppUpdataBean appUpdataBean) throws Exception {
                        callback.success(appUpdataBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
