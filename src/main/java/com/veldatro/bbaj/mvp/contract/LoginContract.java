/*
 * Declares MVP roles for signing in: getLoginCode, getIphoneLogin, getNamePwdLogin and initToken.
 * getLoginCode takes one String, while the other three take a HashMap of String parameters. Each
 * model method adds a Callback, and the presenter mirrors them without it.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.model.LoginModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.HashMap;

public interface LoginContract {
    /**
     * Three of the four successes receive a LoginSuccessEntity, so only the callback name
     * separates a token result from either login result. The code request answers with a
     * LoginCodeEntity.
     */
    interface ILoginView extends IBaseView {//登录
        void success(LoginCodeEntity loginCodeEntity);
        void successInitToken(LoginSuccessEntity loginSuccessEntity);
        void successIphoneLogin(LoginSuccessEntity loginSuccessEntity);
        void successNamePwdLogin(LoginSuccessEntity loginSuccessEntity);
        void failer(String msg);
    }

    interface ILoginModel extends IBaseModel {//登录
        void getLoginCode(String header, Callback callback);
        void getIphoneLogin(HashMap<String, String> params, Callback callback);
        void getNamePwdLogin(HashMap<String, String> params, Callback callback);
        void initToken(HashMap<String, String> params, Callback callback);
    }

    abstract class LoginPresenter extends BasePresenter<ILoginModel, ILoginView> {//登录

        public abstract void getLoginCode(String header);
        public abstract void getIphoneLogin(HashMap<String, String> params);
        public abstract void getNamePwdLogin(HashMap<String, String> params);
        public abstract void initToken(HashMap<String, String> params);

        /**
         * Returns a new LoginModel per call.
         */
        @Override
        public ILoginModel getModel() {
            return new LoginModel();
        }
    }
}
