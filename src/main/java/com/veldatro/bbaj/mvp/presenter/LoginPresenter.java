/*
 * Routes login-screen requests to the model and sends results back to the inherited view. A code
 * request yields a LoginCodeEntity, while phone login, name-and-password login and token
 * initialisation each yield a LoginSuccessEntity delivered to its own view method. Every failure
 * goes to failer with the model's message unchanged.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.contract.LoginContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.HashMap;

public class LoginPresenter extends LoginContract.LoginPresenter {
    @Override
    public void getLoginCode(String s) {
        model.getLoginCode(s, new Callback() {
            @Override
            public void success(Object obj) {
                view.success((LoginCodeEntity) obj);
            }


            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * getIphoneLogin and getNamePwdLogin pass the caller's map straight to the model and share a
     * result type. Their separate success handlers are the only thing distinguishing the two login
     * routes in the view.
     */
    @Override
    public void getIphoneLogin(HashMap<String, String> map) {
        model.getIphoneLogin(map, new Callback() {
            @Override
            public void success(Object obj) {
                view.successIphoneLogin((LoginSuccessEntity) obj);
            }
            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });

    }

    @Override
    public void getNamePwdLogin(HashMap<String, String> map) {
        model.getNamePwdLogin(map, new Callback() {
            @Override
            public void success(Object obj) {
                view.successNamePwdLogin((LoginSuccessEntity) obj);
            }


            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void initToken(HashMap<String, String> map) {
        model.initToken(map, new Callback() {
            @Override
            public void success(Object obj) {
                view.successInitToken((LoginSuccessEntity) obj);
            }
            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
