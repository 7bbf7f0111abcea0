/*
 * Sends order-release requests and fetches usable coupons and a wallet money list. getReleaseOrder
 * comes in five overloads that differ only in their attachments (none, one part, a list of parts,
 * a list plus a video part, or one part plus a video part); each forwards them to the matching
 * ApiService overload and reports a BaseEntity. Every call goes through RetrofitUtils, runs on an
 * RxJava io thread, and delivers success or the error message to the Callback on the Android main
 * thread.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.ReleaseOrderContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Desc : ReleaseOrderModel
 */

public class ReleaseOrderModel implements ReleaseOrderContract.IReleaseOrderModel {
    /**
     * Text-only variant: only the data string is sent, with no multipart parts.
     */
    @Override
    public void getReleaseOrder(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getReleaseOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // success receives the BaseEntity without any status check; callers
                        // inspect it themselves.
                        callback.success(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // fail gets only getMessage, which may be null, so the upload's exception
                        // type is lost.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * One attachment: file is a ready-built MultipartBody.Part, and the model does not create,
     * name or size it, so building the part is up to the caller.
     */
    @Override
    public void getReleaseOrder(String data, MultipartBody.Part file, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getReleaseOrder(data, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        callback.success(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Several attachments: the list goes to the service as given, so its order and contents are up
     * to the caller, and an empty list is passed on as is.
     */
    @Override
    public void getReleaseOrder(String data, List<MultipartBody.Part> file, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getReleaseOrder(data, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        callback.success(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * A list of parts plus one video part. Java picks the overload at compile time from the
     * argument types, so passing a single Part as file with a video selects the next overload
     * instead.
     */
    @Override
    public void getReleaseOrder(String data, List<MultipartBody.Part> file, MultipartBody.Part video, final Callback callback) {
        // video follows the list, in the same position the ApiService overload declares.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getReleaseOrder(data, file, video)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        callback.success(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * A single file part plus a video part, with the same BaseEntity reply as every other
     * getReleaseOrder overload.
     */
    @Override
    public void getReleaseOrder(String data, MultipartBody.Part file, MultipartBody.Part video, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getReleaseOrder(data, file, video)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        callback.success(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches coupons usable for the order described by the data string, replying with a
     * UseCoupnBean.
     */
    @Override
    public void getUseCoupn(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getUseCoupn(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UseCoupnBean>() {
                    @Override
                    public void accept(UseCoupnBean useCoupnBean) throws Exception {
                        callback.success(useCoupnBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads the wallet money list as a WalletMoneyBean; like getUseCoupn it is independent of
     * getReleaseOrder, so the caller sets the order of the calls.
     */
    @Override
    public void getUserMoneyList(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getUserMoneyList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WalletMoneyBean>() {
                    @Override
                    public void accept(WalletMoneyBean walletMoneyBean) throws Exception {
                        callback.success(walletMoneyBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error text alone reaches the Callback, and it may be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
