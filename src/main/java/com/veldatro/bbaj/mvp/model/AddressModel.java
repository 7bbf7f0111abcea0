/*
 * Sends the address-book requests: list, add, edit, delete and make default, each taking one
 * String and a Callback. Every method follows the same path: a fresh ApiService from
 * RetrofitUtils, the request on the IO scheduler, the result on the Android main thread. It ends
 * in callback.success with the parsed answer or callback.fail with the error's message. The list
 * call answers with an AddressEntity, and the four changes answer with a BaseBean. No state is
 * kept here between calls, so after a change the caller has to load the list again to see it.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.AddressEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.AddressContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's addresses: list, add, edit, delete and set the default.
 */
public class AddressModel implements AddressContract.IAddressModel {
    /**
     * Loads the addresses.
     */
    @Override
    public void addressList(String data, final Callback callback) {
        // data goes out exactly as given; its format is set by the caller.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getAddress(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressEntity>() {
                    @Override
                    public void accept(AddressEntity addressEntity) throws Exception {
                        // Passed on unchanged, including any failure the answer reports inside
                        // itself.
                        callback.success(addressEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors and parse errors both end here, as the message string
                        // only, which may be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Adds an address.
     */
    @Override
    public void addAddress(String data, final Callback callback) {
        // The request starts only at subscribe; until then the chain just describes it.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .addAddress(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // success here only means a BaseBean came back; reading any result it
                        // reports is left to the caller.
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
     * Edits an address.
     */
    @Override
    public void updataAddress(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .updataAddress(data)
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
     * Deletes an address.
     */
    @Override
    public void deleteAddress(String data, final Callback callback) {
        // Each call makes its own subscription, so two quick taps send two delete requests.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .deleteAddress(data)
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
     * Makes an address the default.
     */
    @Override
    public void addressDefault(String data, final Callback callback) {
        // This request and an addressList call are separate, so their answers can arrive in either
        // order.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .addressDefault(data)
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
}
