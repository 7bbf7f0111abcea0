/*
 * Sends three backend requests: topUpWallet, getUserMoneyList and userMoneyDetail. Each is built
 * from the ApiService of the shared Retrofit client, runs on the io scheduler and is delivered on
 * the Android main thread to the caller's Callback. No state is kept between calls, so a screen
 * may fire them in any order, and their answers can arrive in a different order. Each method
 * returns before its result comes back, so the caller must act inside the callback, not after the
 * call.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;
import com.veldatro.bbaj.mvp.contract.TopUpWalletContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TopUpWalletModel implements TopUpWalletContract.ITopUpWalletModel {
    @Override
    public void getTopUpWallet(String userId,final Callback callback) {
        // topUpWallet takes only the user id string here, and the reply is parsed as BaseEntity.
        Observable<BaseEntity> codeEntityObservable = RetrofitUtils.getInstance().createService(ApiService.class).topUpWallet(userId);
        codeEntityObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) throws Exception {
                        callback.success(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getUserMoneyList(String userId,final Callback callback) {
        // Same request and handling as getUserMoneyList in SeleteServiceModel. The local named
        // session_key is the Observable, not a key.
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

    @Override
    public void userMoneyDetail(String session_key, final Callback callback) {
        Observable<WalletMoneyDetailBean> walletMoneyDetailBeanObservable = RetrofitUtils.getInstance().createService(ApiService.class).userMoneyDetail(session_key);
        walletMoneyDetailBeanObservable .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WalletMoneyDetailBean>() {
                    @Override
                    public void accept(WalletMoneyDetailBean entity) throws Exception {
                        callback.success(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // fail receives only the Throwable's message, which Java allows to be
                        // null, so the exception type and stack trace never reach the caller.
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
