/*
 * Sends a single request, getYQM, with a String and Callback, and the view receives a BaseBean or
 * a failure String. The abstract presenter supplies YHQModel and declares getYQM with the String
 * alone.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.model.YHQModel;
import com.veldatro.bbaj.uitls.Callback;

public interface YHQContract {


    interface IYHQModel extends IBaseModel {
        void getYQM(String string, Callback callback);
    }

    interface IYHQView extends IBaseView {
        void success(BaseBean string);
        void failer(String str);
    }


    abstract class YHQPresenter extends BasePresenter<YHQContract.IYHQModel, YHQContract.IYHQView> {

        @Override
        public IYHQModel getModel() {
            return new YHQModel();
        }

        public abstract void getYQM(String weatherUrl);
    }
}
