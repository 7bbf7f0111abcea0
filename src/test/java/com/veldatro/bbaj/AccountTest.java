package com.veldatro.bbaj;

import com.google.gson.Gson;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.contract.LoginContract;
import com.veldatro.bbaj.mvp.contract.RegisterContract;
import com.veldatro.bbaj.mvp.presenter.LoginPresenter;
import com.veldatro.bbaj.mvp.presenter.RegisterPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J2, J4: register a phone number, then log in by password; a wrong password is refused. */
public class AccountTest extends BackendTest {
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void registerThenLogInByPassword() throws Exception {
        RegisterPresenter register = new RegisterPresenter();
        register.attach(new RegisterView());
        register.getRegisterCode("13900000001");
        idle();
        HashMap<String, Object> form = new HashMap<>();
        form.put("telephone", "13900000001");
        form.put("code", server.smsCode("13900000001"));
        form.put("password", "secret1");
        register.getRegister(form);
        idle();
        assertTrue(((LoginCodeEntity) answers.get(1)).isFlag());

        LoginPresenter login = new LoginPresenter();
        login.attach(new LoginView());
        login.getNamePwdLogin(loginForm("13900000001", "secret1"));
        login.getNamePwdLogin(loginForm("13900000001", "wrong12"));
        idle();
        LoginSuccessEntity ok = (LoginSuccessEntity) answers.get(2);
        assertNotNull(ok.getAccess_token());
        assertEquals("13900000001", ok.getJson().getPhone());
        assertNull(((LoginSuccessEntity) answers.get(3)).getAccess_token());
    }

    /** The form LoginActivity sends for a password login. */
    private static HashMap<String, String> loginForm(String phone, String password) throws Exception {
        String json = new Gson().toJson(Collections.singletonMap("password", password));
        HashMap<String, String> form = new HashMap<>();
        form.put("username", phone);
        form.put("password", Base64Utils.encode(AESOperator.getInstance().encrypt(json).getBytes()));
        form.put("grant_type", "password");
        form.put("auth_type", "password");
        return form;
    }

    private class RegisterView extends Recorder implements RegisterContract.IRegisterView {
        public void success(LoginCodeEntity entity) { answers.add(entity); }
        public void successRegister(LoginCodeEntity entity) { answers.add(entity); }
        public void successLogin(LoginSuccessEntity entity) { answers.add(entity); }
    }

    private class LoginView extends Recorder implements LoginContract.ILoginView {
        public void success(LoginCodeEntity entity) { answers.add(entity); }
        public void successInitToken(LoginSuccessEntity entity) { answers.add(entity); }
        public void successIphoneLogin(LoginSuccessEntity entity) { answers.add(entity); }
        public void successNamePwdLogin(LoginSuccessEntity entity) { answers.add(entity); }
    }

    private class Recorder {
        public void showLoading() { }
        public void hideLoading() { }
        public void failure(String msg) { answers.add(msg); }
        public void failer(String msg) { answers.add(msg); }
    }
}
