/*
 * Runs the login screen, which has two forms: a phone number with an SMS code, and a phone number
 * with a password. Each login button checks its input, builds a parameter map with an
 * AES-encrypted, Base64-encoded password and an MD5 signature, passes the map to the presenter and
 * then shows a wait dialog. The send-code control asks the presenter for a code, and success()
 * then starts a 60-second TimeOut countdown on that control. When a login callback finds an access
 * token, it dismisses the dialog, writes the user's id, token, profile and work ids to SPUtils,
 * logs into the chat server through LoginHx and opens MainActivity. WeChat login only sends an
 * authorization request through the IWXAPI created in initView; nothing in this class receives the
 * reply.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.veldatro.bbaj.MainActivity;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.mvp.contract.LoginContract;
import com.veldatro.bbaj.mvp.presenter.LoginPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.TimeOut;
import com.veldatro.bbaj.uitls.WXis;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.CustomListenter;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.SingleClick;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supplies the login layout id, creates a LoginPresenter, and implements the ILoginView callbacks
 * through which login and code-request results come back into this screen.
 */
public class LoginActivity extends BaseMvpActivity<LoginContract.ILoginModel, LoginContract.LoginPresenter> implements LoginContract.ILoginView, View.OnClickListener {

    @BindView(R.id.nameTextLayout)
    RelativeLayout nameTextLayout;
    @BindView(R.id.nameEd)
    EditText nameEd;
    @BindView(R.id.passTextLayout)
    RelativeLayout passTextLayout;
    @BindView(R.id.passwordEd)
    EditText passwordEd;
    @BindView(R.id.wangJiPass)
    TextView wangJiPass;
    @BindView(R.id.login_check)
    CheckBox loginCheck;
     @BindView(R.id.loginZhuce)
      ImageView loginZhuce;
     /**
      * Tab header for the SMS-code form; its text turns white when that tab is active and grey
      * when the password tab is active.
      */
     @BindView(R.id.iphone_login_btn)
    TextView iphoneLogin_Btn;
    @BindView(R.id.namePwd_login_btn)
    TextView namePwdLogin_Btn;
    /**
     * Container of the SMS-code form; it is swapped with namePwdLogin so that only one form is
     * visible at a time.
     */
    @BindView(R.id.iphone_login)
    RelativeLayout iphoneLogin;
    @BindView(R.id.namePwd_login)
    RelativeLayout namePwdLogin;
    @BindView(R.id.iphoneEd)
    EditText iphoneEd;
    @BindView(R.id.iphoneCodeEd)
    EditText iphoneCodeEd;
    /**
     * The countdown created in success() also ticks on this view while a code request is cooling
     * down.
     */
    @BindView(R.id.iphoneCode)
     //发送手机验证码
    TextView iphoneCode;
    @BindView(R.id.iphoneCodeLayout)
    RelativeLayout iphoneCodeLayout;
    @BindView(R.id.weChatLogin)
    ImageView weChatLogin;
    @BindView(R.id.codeTextLayout)
    RelativeLayout codeTextLayout;
    @BindView(R.id.phoneTextLayout)
    RelativeLayout phoneTextLayout;
    /**
     * The password and SMS login buttons are shown one at a time, in step with the visible form,
     * so the visible button always matches the visible fields.
     */
    @BindView(R.id.namePwdloginBtn)

    ImageView namePwdloginBt;
    @BindView(R.id.iphoneloginBtn)
    ImageView iphoneloginBt;
    /**
     * Work ids copied from the login response and saved under the "workId" key as a JSON array,
     * for example [3,7] for two entries.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Wait dialog shown after a login request is issued. It is null until the first login attempt,
     * so failer and onDestroy check it before use, while the login callbacks dismiss it directly.
     */
    private BaseDialog loginging;

    /**
     * Created and registered in initView, before the WeChat button can use it to send an
     * authorization request.
     */
    private IWXAPI api;
    /**
     * Phone number used for the most recent code request, taken trimmed from iphoneEd.
     */
    private String iphone;
    /**
     * Base64 of the AES-encrypted JSON {"password": typed value}. It is sent as "password" and
     * also feeds the MD5 "data" signature.
     */
    private String encode;
    /**
     * Base64 of the AES-encrypted fixed JSON {"password":"secret"}, sent as "client_secret".
     */
    private String encodes;
    /**
     * Countdown for the send-code control. It is replaced on each successful code request and
     * cancelled in onDestroy.
     */
    private TimeOut timeOut;

    @Override
    protected int bindLayoutId() {
        return R.layout.login_activity;
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {


    }

    @Override
    public BasePresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView() {
            // The WeChat API object is created with the app id and then registered with the same
            // id, here before any click handler runs.
            api = WXAPIFactory.createWXAPI(LoginActivity.this,  "YOUR_WX_APP_ID",  true) ;
                // 将应用的appId注册到微信
            api.registerApp( "YOUR_WX_APP_ID" );
        // Each of these views is sent to onClick, where a single switch on the view id picks the
        // action. WeChat login and the checkbox have their own listeners.
        iphoneLogin_Btn.setOnClickListener(this);
        namePwdLogin_Btn.setOnClickListener(this);
        namePwdloginBt.setOnClickListener(this);
        iphoneloginBt.setOnClickListener(this);
        loginZhuce.setOnClickListener(this);
        iphoneCodeLayout.setOnClickListener(this);
        phoneTextLayout.setOnClickListener(this);
        codeTextLayout.setOnClickListener(this);
        nameTextLayout.setOnClickListener(this);
        passTextLayout.setOnClickListener(this);
        wangJiPass.setOnClickListener(this);
        loginCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //根据isChecked判断checkbox的选中情况操作输入框的输入内容是否可见
                if (isChecked) {//勾选上以后 显示密码
                    passwordEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//隐藏密码
                    passwordEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                CharSequence text = passwordEd.getText();//获取当前的文本
                // An EditText's text normally implements Spannable, so this branch usually runs;
                // the check only guards the cast needed to move the cursor.
                if (text instanceof Spannable) {
                    Spannable sp = (Spannable) text;
                    Selection.setSelection(sp, text.length());//定位光标在文本的最后面
                }
            }
        });

        // Only onSingleClick acts. onFastClick is left empty, so the clicks CustomListenter routes
        // there send no request.
        weChatLogin.setOnClickListener(new CustomListenter() {

            @Override
            protected void onSingleClick() {
                // When WeChat is not installed, a toast is shown and no authorization request is
                // built.
                if (!WXis.isWeixinAvilible(LoginActivity.this)) {
                    showToast("请先安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";//这句话固定的
                req.state = "111";//作为微信返回的判断
                // Sends the SendAuth request to WeChat with scope snsapi_userinfo and state "111".
                api.sendReq(req);
            }

            @Override
            protected void onFastClick() {

            }


        });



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

    /**
     * Single entry point for the clicks registered in initView; the login branches build the
     * request maps and show the wait dialog.
     */
    @SingleClick
    @Override
    public void onClick( View view) {
        // All clicks, including tab switching and forgot-password, are ignored unless the device
        // is connected. Otherwise only the network message is shown.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            switch (view.getId()) {

                case R.id.wangJiPass: //忘记密码

                    // Forgot-password opens UpdataPwdActivity and leaves this screen on the back
                    // stack.
                    startActivity(new Intent(LoginActivity.this, UpdataPwdActivity.class));
                    break;
                case R.id.nameTextLayout:
                    nameEd.setFocusable(true);//将文本输入框选中获取光标
                    break;
                case R.id.passTextLayout:
                    passwordEd.setFocusable(true);//将文本输入框选中获取光标
                    break;
                case R.id.phoneTextLayout:
                    iphoneEd.setFocusable(true);//将文本输入框选中获取光标
                    break;
                case R.id.codeTextLayout:
                    iphoneCodeEd.setFocusable(true);//将文本输入框选中获取光标
                    break;

                    //注册
                case R.id.loginZhuce:
                    startActivity(new Intent(this, RegisterActivity.class));

                    break;
                // Switches to the SMS tab: greys the password header, whitens the SMS header and
                // swaps both the form and the login button.
                case R.id.iphone_login_btn:
                    namePwdLogin_Btn.setTextColor(Color.parseColor("#D6D3D3"));
                    iphoneLogin_Btn.setTextColor(Color.parseColor("#ffffff"));
                    namePwdLogin.setVisibility(View.GONE);
                    iphoneLogin.setVisibility(View.VISIBLE);
                    namePwdloginBt.setVisibility(View.GONE);
                    iphoneloginBt.setVisibility(View.VISIBLE);


                    break;
                // Mirror of the SMS-tab case, which restores the password form and its login
                // button.
                case R.id.namePwd_login_btn:
                    iphoneLogin_Btn.setTextColor(Color.parseColor("#D6D3D3"));
                    namePwdLogin_Btn.setTextColor(Color.parseColor("#ffffff"));
                    namePwdLogin.setVisibility(View.VISIBLE);
                    iphoneLogin.setVisibility(View.GONE);
                    namePwdloginBt.setVisibility(View.VISIBLE);
                    iphoneloginBt.setVisibility(View.GONE);

                    break;
                // SMS login checks in this order: exact mobile format, a non-empty trimmed code,
                // then a code length above 5. For example, "12345" gets the six-digit toast and
                // "123456" goes on to the request.
                case R.id.iphoneloginBtn:
                    String iphoneTv = iphoneEd.getText().toString().trim();
                    String passTv = iphoneCodeEd.getText().toString().trim();
                    if (RegexUtils.isMobileExact(iphoneEd.getText())) {

                        if (!TextUtils.isEmpty(passTv)) {
                            if (iphoneCodeEd.getText().length() > 5) {
                                String secret;

                                // Field names follow an OAuth-style password grant; "username" and
                                // "password" carry the phone number and the encrypted code.
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("username", iphoneTv);
                                HashMap<String, Object> maps = new HashMap<>();
                                maps.put("password", passTv);
                                    // The code is first wrapped as JSON, for example
                                    // {"password":"123456"}, then encrypted by AESOperator, and
                                    // the bytes of that cipher string are Base64-encoded into
                                    // encode.
                                    String phoneCodeJson = new Gson().toJson(maps);
                                    try {
                                        secret = AESOperator.getInstance().encrypt(phoneCodeJson);
                                        encode = Base64Utils.encode(secret.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    HashMap<String, Object> maps2 = new HashMap<>();
                                    // client_secret goes through the same JSON, AES and Base64
                                    // steps, but with a fixed value instead of user input.
                                    maps2.put("password", "secret");
                                    String clientSecretJson = new Gson().toJson(maps2);
                                    try {
                                        secret = AESOperator.getInstance().encrypt(clientSecretJson);
                                        encodes = Base64Utils.encode(secret.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    hashMap.put("password", encode);
                                    hashMap.put("grant_type", "password");
                                    hashMap.put("client_id", "c2");
                                    hashMap.put("client_secret", encodes);
                                    // The signature is the MD5 of username, then the literal
                                    // "ibbaj", then encode. For 13800000000 the MD5 input is
                                    // "13800000000ibbaj" followed by the Base64 text.
                                    hashMap.put("data", RxTool.Md5(iphoneTv + "ibbaj" + encode));
                                    // "sms" is the only field that differs from the password-login
                                    // map, which sends "password" and uses getNamePwdLogin.
                                    hashMap.put("auth_type", "sms");

                                    //一次加密后的传参
                                    presenter.getIphoneLogin(hashMap);
                                    // This dialog can be closed by touching outside it, unlike the
                                    // one for password login.
                                    loginging = new WaitDialog.Builder(LoginActivity.this)
                                            .setCanceledOnTouchOutside(true)
                                            // 消息提示文本
                                            .setMessage("登录中")
                                            .show();


                            } else {
                                showToast("密码不能小于6位数");
                            }
                        } else {
                            showToast("密码不能为空");
                        }

                    } else {
                        showToast("请输入正确手机号");
                    }


                    break;
                // Password login repeats the SMS branch: the username must also pass the exact
                // mobile check, and the password must be non-empty and longer than 5 characters.
                case R.id.namePwdloginBtn:
                    String name = nameEd.getText().toString().trim();
                    String password = passwordEd.getText().toString().trim();

                    if (RegexUtils.isMobileExact(nameEd.getText())) {

                        if (!TextUtils.isEmpty(password)) {
                            if (passwordEd.getText().length() > 5) {
                                String secret;


                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("username", name);
                                HashMap<String, Object> maps = new HashMap<>();
                                maps.put("password", password);

                                String phoneCodeJson = new Gson().toJson(maps);
                                try {
                                    secret = AESOperator.getInstance().encrypt(phoneCodeJson);
                                    encode = Base64Utils.encode(secret.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                HashMap<String, Object> maps2 = new HashMap<>();
                                maps2.put("password", "secret");
                                String clientSecretJson = new Gson().toJson(maps2);
                                try {
                                    secret = AESOperator.getInstance().encrypt(clientSecretJson);
                                    encodes = Base64Utils.encode(secret.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Apart from auth_type, the map gets the same keys as the SMS
                                // branch: password, grant_type, client_id, client_secret and the
                                // MD5 data signature.
                                hashMap.put("password", encode);
                                hashMap.put("grant_type", "password");
                                hashMap.put("client_id", "c2");
                                hashMap.put("client_secret", encodes);
                                // Same signature rule as the SMS branch: MD5 of name + "ibbaj" +
                                // encode.
                                hashMap.put("data", RxTool.Md5(name + "ibbaj" + encode));
                                hashMap.put("auth_type", "password");

                                //一次加密后的传参
                                presenter.getNamePwdLogin(hashMap);


                                loginging = new WaitDialog.Builder(LoginActivity.this)
                                        // 消息提示文本
                                        .setMessage("登录中")
                                        .show();

                            } else {
                                showToast("密码不能小于6位数");
                            }
                        } else {
                            showToast("密码不能为空");
                        }

                    } else {
                        showToast("请输入正确手机号");
                    }

                    break;

                // Requesting a code needs a non-empty, exactly valid mobile number. An empty field
                // and a malformed number give different toasts.
                case R.id.iphoneCodeLayout:
                    if (!TextUtils.isEmpty(iphoneEd.getText())) {
                        if (RegexUtils.isMobileExact(iphoneEd.getText())) {
                            // 手机号码正确后发送 验证码
                            iphone = iphoneEd.getText().toString().trim();
                            presenter.getLoginCode(iphone);

                        } else {
                            showToast("请输入正确手机号");

                        }
                    } else {
                        showToast("请输入手机号");
                    }

                    break;
                default:

                    break;
            }


        } else {
            // Any click while offline only shows the network message from LogEnum.
            ToastUtils.showShort(LogEnum.LOGNAME_NETWORK.getMessage());
        }
    }

    private void requestPhoneLogin(HashMap<String, String> loginMap) {

    }

    /**
     * Handles the reply to getLoginCode. When the flag is true, a 60000 ms countdown is started
     * that ticks every 1000 ms, which is 60 ticks on iphoneCode. Otherwise the server message is
     * shown, and it also opens RegisterActivity when the message equals the not-registered text.
     */
    @Override
    public void success(LoginCodeEntity entity) {
        if (entity.isFlag()) {
            ToastUtils.showLong("验证码已发送，请注意查收");

           timeOut = new TimeOut(iphoneCode, 60000, 1000);
           timeOut.start();

        } else {
            ToastUtils.showLong(entity.getMessage());
            if ("该账号未注册,请先注册".equals(entity.getMessage())) {
                startActivity(new Intent(this, RegisterActivity.class));

            }
        }

    }

    /**
     * Success is judged only by a non-empty access token; an empty token dismisses the dialog and
     * shows the failure toast instead.
     */
    @Override
    public void successIphoneLogin(LoginSuccessEntity entity) {

            //手机验证码登录成功后
            if (!TextUtils.isEmpty(entity.getAccess_token())) {
                loginging.dismiss();
                showToast("登录成功");
                for (int i = 0; i < entity.getJson().getWorkDTOList().size(); i++) {
                    list.add(entity.getJson().getWorkDTOList().get(i).getWorkId());
                }
                // The SMS path sets phoneCodeLogin, and the password path sets namePwdLogin
                // instead.
                SPUtils.getInstance().put("phoneCodeLogin", true);
                //存进去的在请求接口时需要用到 主要用户id
                SPUtils.getInstance().put("uid", entity.getJson().getUid());
                SPUtils.getInstance().put("type", entity.getJson().getType());
                SPUtils.getInstance().put("nickName", entity.getJson().getNickname());
                SPUtils.getInstance().put("walletPassword", entity.getJson().isWalletPassword());
                // The stored token joins the type and the value with one space, for example
                // "bearer abc123", which is ready to use as an Authorization header value.
                SPUtils.getInstance().put("token", entity.getToken_type() + " " + entity.getAccess_token());
                SPUtils.getInstance().put("refreshToken", entity.getRefresh_token());
                // An empty head-image URL is replaced by a fixed message, so userIcon is never
                // empty after a login here.
                if (entity.getJson().getHeadimg().equals("")) {
                    SPUtils.getInstance().put("userIcon", "当前用户没有头像");
                    LogUtils.a("存入的头像是You: " + SPUtils.getInstance().getString("userIcon"));

                } else {
                    SPUtils.getInstance().put("userIcon", entity.getJson().getHeadimg());
                    LogUtils.a("存入的头像是Mei: " + SPUtils.getInstance().getString("userIcon"));

                }
                SPUtils.getInstance().put("phone", entity.getJson().getPhone());
                String gson = new Gson().toJson(list);
                SPUtils.getInstance().put("workId", gson);
                SPUtils.getInstance().put("tokenCacheOutTime", entity.getExpires_in());
               //获取用户的信息放入环信
                SPUtils.getInstance().put("hxUserImId", entity.getJson().getHuanxinId());
                LoginHx(entity.getJson());
                // finish() removes the login screen, so Back from MainActivity does not return
                // here.
                startActivity(new Intent(this, MainActivity.class));
                finish();

            } else {
                loginging.dismiss();
                showToast("登录失败，请检查您的账号或验证码！");

            }



    }

    /**
     * Logs into the chat server with the stored chat id, converted to a string, and a fixed
     * password. The result arrives later through EMCallBack, after the caller has already started
     * MainActivity and called finish, so it is only logged and toasted.
     */
    private void LoginHx(LoginSuccessEntity.JsonBean jsonBean) {
        EMClient.getInstance().login(SPUtils.getInstance().getLong("hxUserImId") + "", "YOUR_HX_PASSWORD", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into memory only after a successful chat
                // login. A failure is logged and shown.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtils.a( "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LogUtils.a( "登录聊天服务器失败！ "+message+"   "+code);
                ToastUtils.showLong(message);
            }
        });
    }

    /**
     * Same storage and navigation as successIphoneLogin, except that it sets the namePwdLogin flag
     * and writes hxUserImId before tokenCacheOutTime. Both keys are still written before LoginHx
     * reads the id.
     */
    @Override
    public void successNamePwdLogin(LoginSuccessEntity entity) {
        if (!TextUtils.isEmpty(entity.getAccess_token())) {
            loginging.dismiss();
            showToast("登录成功");
            for (int i = 0; i < entity.getJson().getWorkDTOList().size(); i++) {
                list.add(entity.getJson().getWorkDTOList().get(i).getWorkId());
            }
            SPUtils.getInstance().put("namePwdLogin", true);
            //存进去的在请求接口时需要用到 主要用户id
            SPUtils.getInstance().put("uid", entity.getJson().getUid());
            SPUtils.getInstance().put("type", entity.getJson().getType());
            SPUtils.getInstance().put("nickName", entity.getJson().getNickname());
            SPUtils.getInstance().put("walletPassword", entity.getJson().isWalletPassword());
            SPUtils.getInstance().put("token", entity.getToken_type() + " " + entity.getAccess_token());
            SPUtils.getInstance().put("refreshToken", entity.getRefresh_token());
            if (entity.getJson().getHeadimg().equals("")) {
                SPUtils.getInstance().put("userIcon", "当前用户没有头像");
                LogUtils.a("存入的头像是You: " + SPUtils.getInstance().getString("userIcon"));

            } else {
                SPUtils.getInstance().put("userIcon", entity.getJson().getHeadimg());
                LogUtils.a("存入的头像是Mei: " + SPUtils.getInstance().getString("userIcon"));

            }
            SPUtils.getInstance().put("phone", entity.getJson().getPhone());
            String gson = new Gson().toJson(list);
            SPUtils.getInstance().put("workId", gson);
            SPUtils.getInstance().put("hxUserImId", entity.getJson().getHuanxinId());
            SPUtils.getInstance().put("tokenCacheOutTime", entity.getExpires_in());
            LoginHx(entity.getJson());
            startActivity(new Intent(this, MainActivity.class));
            finish();

        } else {
            loginging.dismiss();
            showToast("登录失败，请检查您的账号或验证码！");

        }


    }

    /**
     * Stores this token under noToken and its type under istoken, separate from the combined
     * "token" key written after a login.
     */
    @Override
    public void successInitToken(LoginSuccessEntity bean) {
        SPUtils.getInstance().put("noToken", bean.getAccess_token());
        SPUtils.getInstance().put("istoken", bean.getToken_type());

    }

    @Override
    public void failer(String error) {
        // The dismissal is attached to the dialog's show event rather than done directly. No
        // dialog exists yet when the code request fails before any login.
        if (loginging != null) {
            loginging.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    loginging.dismiss();
                }
            });
        }
        // Code-request and login failures show the same toast, and the error text passed in is not
        // displayed.
        showToast("登录失败，请检查您的账号或验证码！");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dismisses any open wait dialog and cancels the countdown, so that neither touches this
     * activity's window or iphoneCode after it is destroyed.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (loginging != null) {
            loginging.dismiss();
        }
        if (timeOut != null) {
            timeOut.cancel();
        }
        finish();
    }
}
