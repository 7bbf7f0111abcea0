/*
 * Holds two password requests, updataUserPass and updataGetCode, each taking a String and
 * Callback. The abstract presenter declares both without the Callback and supplies
 * UpdataUserPassModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.mvp.model.UpdataUserPassModel;
import com.veldatro.bbaj.uitls.Callback;

public interface UpdataUserPassContract {


    interface IUpdataUserPassModel extends IBaseModel {
        void updataUserPass(String string, Callback callback);
        void updataGetCode(String string, Callback callback);

    }

    interface IUpdataUserPassView extends IBaseView {
        /**
         * success is overloaded for LoginCodeEntity and BaseBean, so the handler chosen depends on
         * the static type of the argument.
         */
        void success(LoginCodeEntity loginCodeMaodel);
        void failer(String str);
        void success(BaseBean str);

    }


    abstract class UpdataUserPassPresenter extends BasePresenter<IUpdataUserPassModel, IUpdataUserPassView> {

        @Override
        public IUpdataUserPassModel getModel() {
            return new UpdataUserPassModel();
        }
        public abstract void updataUserPass(String weatherUrl);
        public abstract void updataGetCode(String weatherUrl);
    }

}
