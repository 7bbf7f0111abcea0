/*
 * Runs registration by requesting a code, submitting the registration map and logging the user in.
 * Each step goes through the model with a callback that reports to the inherited view, and
 * failures all go to failer.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.contract.RegisterContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.HashMap;

public class RegisterPresenter extends RegisterContract.RegisterPresenter {
    @Override
    public void getRegisterCode(String s) {
        model.getRegisterCode(s, new Callback() {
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
     * getRegister takes a map of String to Object, unlike the String-valued map of loginUser. Its
     * success is cast to LoginCodeEntity, the same type the code request returns, yet it reaches
     * successRegister rather than success.
     */
    @Override
    public void getRegister(HashMap<String, Object> map) {
        model.getRegister(map, new Callback() {
            @Override
            public void success(Object obj) {
                view.successRegister((LoginCodeEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });

    }

    @Override
    public void loginUser(final HashMap<String, String> map) {
            model.loginUser(map, new Callback() {
                @Override
                public void success(Object obj) {
                    view.successLogin((LoginSuccessEntity) obj);
                }

                @Override
                public void fail(String error) {
                    view.failer(error);
                }
            });
    }


}
