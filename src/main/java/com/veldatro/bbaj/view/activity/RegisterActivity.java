/*
 * Two requests start from this screen: the code button asks the presenter for an SMS code,
 * answered in success, and the register button sends phone, code and the encrypted password,
 * answered in successRegister. A good registration at once sends a password login through the
 * presenter, answered in successLogin, which stores the session, logs into chat and opens the main
 * screen. The encrypted password waits in encode between the register click and successRegister.
 * The wait dialog shown on that click is closed by successRegister on refusal, by successLogin, or
 * by failer.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.veldatro.bbaj.MainActivity;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.contract.RegisterContract;
import com.veldatro.bbaj.mvp.presenter.RegisterPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.FinishActivityManager;
import com.veldatro.bbaj.uitls.TimeOut;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.vondear.rxtool.RxTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registration by phone, SMS code and password. After the account is made the user is logged in
 * with the phone and password, the session is saved as LoginActivity saves it, and MainActivity
 * opens.
 */
public class RegisterActivity extends BaseMvpActivity<RegisterContract.IRegisterModel, RegisterContract.RegisterPresenter> implements RegisterContract.IRegisterView {

    private TitleBar registerTitleBar;
    private EditText registerPhone;
    private EditText registerCode;
    private TextView registerGetCode;
    private EditText registerPassword;
    private TextView registerBtn;
    /**
     * Made on each register click and dismissed by whichever answer callback ends the attempt.
     */
    private BaseDialog registering;
    /**
     * The password as the login sends it: Base64 of the AES-encrypted {"password":...}.
     */
    private String encode;
    /**
     * Kept so that onDestroy can cancel a running countdown, which would otherwise keep updating
     * the button after the screen is gone.
     */
    private TimeOut timeOut;

    @Override
    protected int bindLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        registerTitleBar = findViewById(R.id.registerTitleBar);
        registerPhone = findViewById(R.id.registerPhone);
        registerCode = findViewById(R.id.registerCode);
        registerGetCode = findViewById(R.id.registerGetCode);
        registerPassword = findViewById(R.id.registerPassword);
        registerBtn = findViewById(R.id.registerBtn);

        registerTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        registerGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons use the same exact mobile-number check, so no code is requested for
                // a number the register button would refuse.
                if (!RegexUtils.isMobileExact(registerPhone.getText())) {
                    showToast("请输入正确手机号");
                    return;
                }
                // A request goes out if either check reports a connection; only when both are
                // false does the network toast stop it.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    return;
                }
                presenter.getRegisterCode(registerPhone.getText().toString().trim());
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RegexUtils.isMobileExact(registerPhone.getText())) {
                    showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(registerCode.getText())) {
                    showToast("请输入验证码");
                    return;
                }
                // Length is counted after trimming, e.g. "  12345 " has 5 characters and is
                // refused.
                if (registerPassword.getText().toString().trim().length() < 6) {
                    showToast("密码不能小于6位数");
                    return;
                }
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    return;
                }
                // Encrypts here and keeps the result in encode because successRegister sends the
                // same value as the login password.
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("password", registerPassword.getText().toString().trim());
                try {
                    String secret = AESOperator.getInstance().encrypt(new Gson().toJson(maps));
                    encode = Base64Utils.encode(secret.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("telephone", registerPhone.getText().toString().trim());
                hashMap.put("code", registerCode.getText().toString().trim());
                hashMap.put("password", encode);
                presenter.getRegister(hashMap);
                registering = new WaitDialog.Builder(RegisterActivity.this)
                        .setMessage("注册中")
                        .show();
            }
        });
    }

    @Override
    public void success(LoginCodeEntity bean) {
        ToastUtils.showLong(bean.getMessage());
        // Only a flag-true answer starts the countdown, 60 000 ms in 1 000 ms ticks, each showing
        // the whole seconds left; a refused request leaves the button usable at once.
        if (bean.isFlag()) {
            timeOut = new TimeOut(registerGetCode, 60000L, 1000L);
            timeOut.start();
        }
    }

    /**
     * The account is made: logs in with the same request the password login of LoginActivity
     * sends.
     */
    @Override
    public void successRegister(LoginCodeEntity bean) {
        // A refused registration ends here: the dialog closes, the server's message is shown, and
        // no login is tried.
        if (!bean.isFlag()) {
            registering.dismiss();
            showToast(bean.getMessage());
            return;
        }
        String phone = registerPhone.getText().toString().trim();
        HashMap<String, Object> maps = new HashMap<>();
        // The client secret is this fixed value put through the same JSON, AES and Base64 steps as
        // the password.
        maps.put("password", "secret");
        String encodes = null;
        try {
            String secret = AESOperator.getInstance().encrypt(new Gson().toJson(maps));
            encodes = Base64Utils.encode(secret.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These fields form the password-grant login request; username is the phone just
        // registered and password reuses encode from the register click.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", phone);
        hashMap.put("password", encode);
        hashMap.put("grant_type", "password");
        hashMap.put("client_id", "c2");
        hashMap.put("client_secret", encodes);
        // data is built from the same phone and encode sent above, so changing either of them
        // means recomputing it.
        hashMap.put("data", RxTool.Md5(phone + "ibbaj" + encode));
        hashMap.put("auth_type", "password");
        presenter.loginUser(hashMap);
    }

    /**
     * Saves the session under the keys LoginActivity uses, logs into chat and opens MainActivity.
     */
    @Override
    public void successLogin(LoginSuccessEntity entity) {
        registering.dismiss();
        // An answer without an access token still follows a good registration, so the user is sent
        // to log in by hand instead of being signed in.
        if (TextUtils.isEmpty(entity.getAccess_token())) {
            showToast("注册成功，请登录");
            finish();
            return;
        }
        showToast("注册成功");
        // Collects the ids of the user's work entries and saves them as JSON under "workId", e.g.
        // entries with ids 3 and 7 give "[3,7]".
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < entity.getJson().getWorkDTOList().size(); i++) {
            list.add(entity.getJson().getWorkDTOList().get(i).getWorkId());
        }
        SPUtils.getInstance().put("namePwdLogin", true);
        SPUtils.getInstance().put("uid", entity.getJson().getUid());
        SPUtils.getInstance().put("type", entity.getJson().getType());
        SPUtils.getInstance().put("nickName", entity.getJson().getNickname());
        SPUtils.getInstance().put("walletPassword", entity.getJson().isWalletPassword());
        // The saved token is the token type and the access token joined by one space, e.g. "bearer
        // abc".
        SPUtils.getInstance().put("token", entity.getToken_type() + " " + entity.getAccess_token());
        SPUtils.getInstance().put("refreshToken", entity.getRefresh_token());
        // An empty head image is saved as a fixed marker text instead of an empty string.
        if (entity.getJson().getHeadimg().equals("")) {
            SPUtils.getInstance().put("userIcon", "当前用户没有头像");
        } else {
            SPUtils.getInstance().put("userIcon", entity.getJson().getHeadimg());
        }
        SPUtils.getInstance().put("phone", entity.getJson().getPhone());
        SPUtils.getInstance().put("workId", new Gson().toJson(list));
        SPUtils.getInstance().put("hxUserImId", entity.getJson().getHuanxinId());
        SPUtils.getInstance().put("tokenCacheOutTime", entity.getExpires_in());
        // The chat login uses the chat id just saved, read back as a long and turned into text;
        // its result arrives on a callback, and the screen change below does not wait for it.
        EMClient.getInstance().login(SPUtils.getInstance().getLong("hxUserImId") + "", "YOUR_HX_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showLong(message);
            }
        });
        startActivity(new Intent(this, MainActivity.class));
        // The login screen this one was opened from is done as well.
        FinishActivityManager.getManager().finishActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void failer(String str) {
        // registering is still null when a code request fails before any register click, hence the
        // check.
        if (registering != null) {
            registering.dismiss();
        }
        showToast(LogEnum.LOGNAME_ERROR_INFO.getMessage());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeOut exists only after a code was sent; cancelling stops further ticks on the button
        // of a closed screen.
        if (timeOut != null) {
            timeOut.cancel();
        }
    }
}
