/*
 * Declares the view, model and presenter roles for an upload request. Each presenter overload
 * matches a model overload with the same arguments minus the Callback, so a concrete presenter can
 * hand work to the model from getModel and report through the view's success or failer methods.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.model.ActionServiceModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public interface ActionServiceContract {
    /**
     * The contract does not fix which of successOne, successTwo or successThree answers which
     * overload.
     */
    interface IActionServiceView extends IBaseView {//承接服务
        void successOne(BaseBean baseBean);
        void successTwo(BaseBean baseBean);
        void successThree(BaseBean baseBean);
        void failer(String msg);
    }

    interface IActionServiceModel extends IBaseModel {//承接服务
        /**
         * The overloads differ only in upload shape: one part, a list of parts, or a list plus a
         * separate file part.
         */
        void addActionService(String header, MultipartBody.Part image, Callback callback);
        void addActionService(String header, List<MultipartBody.Part>  image, Callback callback);
        void addActionService(String header, List<MultipartBody.Part>  image, MultipartBody.Part file, Callback callback);
    }

    abstract class ActionServicePresenter extends BasePresenter<IActionServiceModel, IActionServiceView> {//承接服务

        public abstract void actionService(String header, MultipartBody.Part image);
        public abstract void actionService(String header, List<MultipartBody.Part>  image);
        public abstract void actionService(String header, List<MultipartBody.Part>  image, MultipartBody.Part file);

        /**
         * Builds a new ActionServiceModel on every call.
         */
        @Override
        public IActionServiceModel getModel() {
            return new ActionServiceModel();
        }
    }
}
