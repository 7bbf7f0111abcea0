/*
 * Sends the start-of-service request with the provider's photos as multipart parts, in three
 * overloads that differ only in the parts they carry. Each overload creates the API service
 * through RetrofitUtils and runs the request on the RxJava IO scheduler. It then switches to the
 * Android main thread and passes the parsed BaseBean to callback.success, or the error message to
 * callback.fail. Java picks the overload from the argument types: one Part goes to the first, a
 * List of Parts to the second, and a List plus one Part to the third.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.ActionServiceContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Starts the service on an order, with the provider's photos.
 */
public class ActionServiceModel implements ActionServiceContract.IActionServiceModel {
    /**
     * Starts the service with one photo.
     */
    @Override
    public void addActionService(String data, MultipartBody.Part file, final Callback callback) {
        // subscribeOn moves the network work off the main thread and observeOn brings the answer
        // back to it, so the callback may touch views.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .actionService(data, file)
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
                        // Only the message text is passed on. Throwable.getMessage() can return
                        // null, so fail may receive null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Starts the service with several photos.
     */
    @Override
    public void addActionService(String data, List<MultipartBody.Part> files, final Callback callback) {
        // The whole list goes out as one request, not one request per photo.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .actionService(data, files)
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
     * Starts the service with several photos and one more file part.
     */
    @Override
    public void addActionService(String data, List<MultipartBody.Part> files, MultipartBody.Part file, final Callback callback) {
        // The list and the extra part travel together in the same request.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .actionService(data, files, file)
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
