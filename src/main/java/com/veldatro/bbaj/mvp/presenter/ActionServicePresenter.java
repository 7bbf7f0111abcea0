/*
 * Forwards three overloads of actionService to the model's addActionService with the same
 * arguments and sends each result to its own view method. A single multipart part reports through
 * successOne, a list of parts through successTwo, and a list plus a part through successThree. All
 * three send failures to view.failer. The model and view fields come from the
 * ActionServiceContract base class.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.ActionServiceContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public class ActionServicePresenter extends ActionServiceContract.ActionServicePresenter {


    @Override
    public void actionService(String params, MultipartBody.Part body) {
        model.addActionService(params, body, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successOne(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * Java picks this overload by argument type at compile time, so passing a List instead of one
     * Part changes both the model call and the view method that is told.
     */
    @Override
    public void actionService(String params, List<MultipartBody.Part> list) {
        model.addActionService(params, list, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successTwo(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * The header list and the single body part are passed on in that order.
     */
    @Override
    public void actionService(String params, List<MultipartBody.Part> header, MultipartBody.Part body) {
        model.addActionService(params, header, body, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successThree(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
