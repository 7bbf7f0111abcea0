/*
 * Lets a user change the account password using a phone number, a verification code and a new
 * password. Clicking the get-code text checks the phone number and asks the presenter for a code.
 * A successful reply starts a TimeOut on that view, which onDestroy cancels. The submit button
 * checks all three fields and the network, then builds a JSON map, AES-encrypts and Base64-encodes
 * it, and passes the string to the presenter. onResume fills in and locks the phone field from the
 * stored "phone" value.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.mvp.contract.UpdataUserPassContract;
import com.veldatro.bbaj.mvp.presenter.UpdataUserPassPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.TimeOut;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;

import java.util.HashMap;

public class UpdataPwdActivity extends BaseMvpActivity<UpdataUserPassContract.IUpdataUserPassModel,UpdataUserPassContract.UpdataUserPassPresenter> implements UpdataUserPassContract.IUpdataUserPassView {


    @BindView(R.id.updataUserPassBtn)
    ImageView updataUserPassBtn;
    @BindView(R.id.updataUserPassPhone)
    EditText updataUserPassPhone;
    @BindView(R.id.updataUserPassCode)
    EditText updataUserPassCode;
    @BindView(R.id.updataUserPassGetCode)
    TextView updataUserPassGetCode;
    @BindView(R.id.updataUserPassNewPass)
    EditText updataUserPassNewPass;
    @BindView(R.id.updataPwdCheck)
    CheckBox updataPwdCheck;
    @BindView(R.id.updataPwdTitleBar)
    TitleBar updataPwdTitleBar;
    /**
     * Holds the last encoded payload; only the submit handler writes it, just before passing it to
     * the presenter.
     */
    private String encode;
    private String phone;
    /**
     * Created only after a code request succeeds, so it can still be null when onDestroy runs.
     */
    private TimeOut timeOut;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        updataUserPassGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text gets one toast and a number that is not a mobile number gets another;
                // only a valid number reaches the presenter, trimmed of surrounding spaces.
                if (!TextUtils.isEmpty(updataUserPassPhone.getText())){
                    if (RegexUtils.isMobileExact(updataUserPassPhone.getText())){
                        presenter.updataGetCode(updataUserPassPhone.getText().toString().trim());
                    }else {
                        showToast("请输入正确手机号");
                    }
                }else {
                    showToast("请输入手机号");
                }
            }
        });
        updataPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    updataUserPassNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {

                    //否则隐藏密码
                    updataUserPassNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }

                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text, e.g. after the 8th character of an 8-character
                // password.
                CharSequence text = updataUserPassNewPass.getText();
                if (text instanceof Spannable) {

                    Spannable spanText = (Spannable) text;

                    Selection.setSelection(spanText, text.length());

                }
            }
        });
        updataPwdTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Back on the title bar closes the screen; title and right clicks do nothing.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        updataUserPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: a valid mobile number, a
                // non-empty code, a code length, a non-empty new password, then the password
                // length.
                if (RegexUtils.isMobileExact(updataUserPassPhone.getText().toString())){
                    if (!TextUtils.isEmpty(updataUserPassCode.getText().toString())){
                        // The bounds >5 and <7 admit only length 6: "12345" fails, "123456"
                        // passes, "1234567" fails.
                        if (updataUserPassCode.getText().length()>5&&updataUserPassCode.getText().length()<7){
                            if (!TextUtils.isEmpty(updataUserPassNewPass.getText().toString())){
                                // Length is measured after trimming, so "  12345 " counts as 5 and
                                // is rejected, while the map below stores the untrimmed text.
                                if (updataUserPassNewPass.getText().toString().trim().length()>=6) {
                                    // Either connectivity check passing lets the request continue;
                                    // if both fail, a network message is shown and nothing is
                                    // sent.
                                    if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {

                                    } else {
                                        ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                                        return;
                                    }
                                    // The keys phone, code and password form the JSON object, e.g.
                                    // {"phone":"...","code":"123456","password":"..."}; HashMap
                                    // does not fix the key order.
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("phone",updataUserPassPhone.getText().toString());
                                    map.put("code",updataUserPassCode.getText().toString());
                                    map.put("password", updataUserPassNewPass.getText().toString());

                                    //创建Gson对象
                                    Gson gson = new Gson();
                                    //调用toJson方法，将Map集合转换为Json字符串
                                    String json = gson.toJson(map);
                                    try {
                                        // The JSON text is encrypted first, and the bytes of the
                                        // resulting string are then Base64-encoded; this encoded
                                        // string is the only payload sent.
                                        String enString = AESOperator.getInstance().encrypt(json);
                                        encode = Base64Utils.encode(enString.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The request goes out only when a presenter exists, and the
                                    // encoded string is then logged.
                                    if (presenter == null) {

                                    } else {
                                        presenter.updataUserPass(encode);
                                        LogUtils.a("加密后的字串是: " + encode);
                                    }

                                }else {
                                    ToastUtils.showLong(  "请您输入六位数以上的密码");
                                }
                            }
                        }else {
                            showToast("验证码有问题");
                        }
                    }else {
                        showToast("密码不能为空");
                    }
                }else {
                    showToast("请输入正确手机号");
                }
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.updata_password_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new UpdataUserPassPresenter();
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
    public void success(LoginCodeEntity bean) {
        // Both branches show the server message, but only a successful reply starts the countdown
        // object on the get-code view.
        if (bean.isFlag()){
            ToastUtils.showLong(bean.getMessage());
            // Built with 60000L and 1000L and kept in the field so that onDestroy can cancel it.
            timeOut = new TimeOut(updataUserPassGetCode, 60000L, 1000L);
            timeOut.start();
        }else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void success(BaseBean bean) {
        // After a successful change, the stored login, token and account keys are removed, and a
        // broadcast with action "com.veldatro.bbaj" is sent to whatever receivers listen for
        // it.
        if (bean.isFlag()) {
            SPUtils.getInstance().remove("namePwdLogin");
            SPUtils.getInstance().remove("phoneCodeLogin");
            SPUtils.getInstance().remove("uid");
            SPUtils.getInstance().remove("type");
            SPUtils.getInstance().remove("nickName");
            SPUtils.getInstance().remove("walletPassword");
            SPUtils.getInstance().remove("token");
            SPUtils.getInstance().remove("workId");
            SPUtils.getInstance().remove("userIcon");
            SPUtils.getInstance().remove("phone");
            SPUtils.getInstance().remove("hxUserImId");
            SPUtils.getInstance().remove("token");
            SPUtils.getInstance().remove("companyId");
            SPUtils.getInstance().remove("refreshToken");
            SPUtils.getInstance().remove("tokenCacheOutTime");
            Intent intent = new Intent("com.veldatro.bbaj");
            sendBroadcast(intent);
        } else {

            // On failure the stored session stays in place and only the server message is shown.
            ToastUtils.showLong(bean.getMessage());

        }

    }

    @Override
    public void failer(String error) {
        // failure is left empty, while this callback only logs the error text.
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a phone number stored while the screen was in the background is
        // picked up on return.
        phone = SPUtils.getInstance().getString("phone");
        if(!TextUtils.isEmpty(phone)){
            // With a stored number, the field cannot be focused or selected, so the user cannot
            // edit it.
            updataUserPassPhone.setCursorVisible(false);
            updataUserPassPhone.setFocusable(false);
            updataUserPassPhone.setTextIsSelectable(false);
            updataUserPassPhone.setText(phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips cancelling when no code request has succeeded, because the field is then still
        // null.
        if (timeOut != null) {
            timeOut.cancel();
        }
    }
}
