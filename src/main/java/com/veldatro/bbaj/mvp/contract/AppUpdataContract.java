/*
 * Sets up the MVP roles for an app version check. The presenter's appVersionUpdata takes no
 * arguments and the model's version takes only a Callback. The result reaches the view as an
 * AppUpdataBean through success, or as a message through failer.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.mvp.model.AppUpdataModel;
import com.veldatro.bbaj.uitls.Callback;

public interface AppUpdataContract {
    interface IAppUpdataView extends IBaseView {//app更新
        void success(AppUpdataBean appUpdataBean);
        void failer(String msg);
    }

    interface IAppUpdataModel extends IBaseModel {//app更新
        void appVersionUpdata(Callback callback);
    }

    abstract class AppUpdataPresenter extends BasePresenter<IAppUpdataModel, IAppUpdataView> {//app更新

        public abstract void appVersionUpdata();

        @Override
        public IAppUpdataModel getModel() {
            return new AppUpdataModel();
        }
    }
}
