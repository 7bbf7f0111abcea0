/*
 * Wraps three backend requests in the same pattern, each taking a user id. Each builds a call from
 * the ApiService made by the shared Retrofit client, runs it on the io scheduler and delivers on
 * the Android main thread. Success receives each entity the Observable emits, and fail receives
 * the error's message. Each method returns before its result arrives. No fields are shared, so the
 * three may be called in any order or together, and their answers can come back in a different
 * order than the calls were made.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.SeleteServiceEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.SeleteServiceContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SeleteServiceModel implements SeleteServiceContract.ISeleteServiceModel {
    @Override
    public void seleteService(String user_id, final Callback callback) {
        // The response is typed as the general BaseEntity rather than a dedicated entity, so
        // success receives only that type.
        Observable<BaseEntity> observable = RetrofitUtils.getInstance().createService(ApiService.class).seleteService(user_id);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity bean) throws Exception {
                        callback.success(bean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can return null for some Throwables, so fail may get null
                        // instead of text, and the exception type is not passed on.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void showSeleteService(String user_id, final Callback callback) {
        // Same pipeline as seleteService, but the response is parsed as SeleteServiceEntity.
        Observable<SeleteServiceEntity> observable = RetrofitUtils.getInstance().createService(ApiService.class).showSeleteService(user_id);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SeleteServiceEntity>() {
                    @Override
                    public void accept(SeleteServiceEntity bean) throws Exception {
                        callback.success(bean);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getUserMoneyList(String userId, final Callback callback) {
        // Same request and handling as getUserMoneyList in TopUpWalletModel. The local named
        // session_key holds the Observable itself, not a key.
        Observable<WalletMoneyBean> session_key = RetrofitUtils.getInstance().createService(ApiService.class).getUserMoneyList(userId);
        session_key  .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WalletMoneyBean>() {
                    @Override
                    public void accept(WalletMoneyBean entity) throws Exception {
                        callback.success(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
