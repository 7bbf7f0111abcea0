/*
 * Sends service requests to the model: a token lookup, a category list by pid, and a submission
 * that takes data with no file, one multipart part or a list of parts. Each success goes to its
 * own view method, so the view can tell which request answered, while every failure shares
 * view.failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.contract.ServiceContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public class ServicePresenter extends ServiceContract.ServicePresenter {

    @Override
    public void getServiceToken(String uid) {
        // The token reply goes to the generic view.success, cast to BaseBean.
        model.getServiceToken(uid, new Callback() {
            @Override
            public void success(Object o) {
                view.success((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    /**
     * 获取服务分类列表
     */
    @Override
    public void getServiceFenlei(String pid) {
        // Category lists use successFenlei rather than success, so that handler receives a
        // HomeFenLeiEntity.
        model.getServiceFenlei(pid, new Callback() {
            @Override
            public void success(Object o) {
                view.successFenlei((HomeFenLeiEntity) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    /**
     * 提交服务名称
     */
    @Override
    public void getServerSuccess(String data) {
        // The three getServerSuccess overloads differ only in the attachment argument. Java picks
        // one by the static type of the second argument, and each reports to a different view
        // method: successServer, successIconServer or successIconsServer.
        model.getServerSuccess(data, new Callback() {
            @Override
            public void success(Object o) {
                view.successServer((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    /**
     * 提交服务名称
     */
    @Override
    public void getServerSuccess(String data, MultipartBody.Part files) {
        model.getServerSuccess(data, files, new Callback() {
            @Override
            public void success(Object o) {
                view.successIconServer((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

    /**
     * 提交服务名称
     */
    @Override
    public void getServerSuccess(String data, List<MultipartBody.Part> files) {
        model.getServerSuccess(data, files, new Callback() {
            @Override
            public void success(Object o) {
                view.successIconsServer((BaseBean) o);
            }

            @Override
            public void fail(String errMsg) {
                view.failer(errMsg);
            }
        });
    }

}
