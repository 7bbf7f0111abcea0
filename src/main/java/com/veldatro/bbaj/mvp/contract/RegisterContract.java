/*
 * Defines the register and login contract. The model requests a code with a String and submits
 * registration and login as maps, each with a Callback. The view receives LoginCodeEntity for code
 * and registration results and LoginSuccessEntity for login, and the abstract presenter fixes
 * RegisterModel as the model.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.model.RegisterModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.HashMap;

public interface RegisterContract {

    interface IRegisterModel extends IBaseModel {
        void getRegisterCode(String string,Callback callback);
        /**
         * getRegister takes HashMap<String,Object> while loginUser takes HashMap<String,String>.
         * Because Java generics are invariant, a HashMap<String,String> built for login cannot be
         * passed to getRegister.
         */
        void getRegister(HashMap<String,Object> map,Callback callback);
        void loginUser(HashMap<String,String> map,Callback callback);
    }

    interface IRegisterView extends IBaseView {
        void success(LoginCodeEntity string );
        void failer(String str);
        void successRegister(LoginCodeEntity string );
        void successLogin(LoginSuccessEntity loginSuccessEntity);
    }


    abstract class RegisterPresenter extends BasePresenter<RegisterContract.IRegisterModel, RegisterContract.IRegisterView> {

        @Override
        public IRegisterModel getModel() {
            return new RegisterModel();
        }

        public abstract void getRegisterCode(String weatherUrl);
        public abstract void getRegister(HashMap<String,Object> map);

        public abstract void loginUser(HashMap<String,String> map);

    }

}
