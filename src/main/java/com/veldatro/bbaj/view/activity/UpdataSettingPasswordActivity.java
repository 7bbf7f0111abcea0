/*
 * Lets the user change the payment password using two six-digit password entry views, a phone
 * field and a verification-code field. Tapping get-code sends an AES-encrypted, Base64-encoded
 * JSON of uid and phone through presenter.applyPayPass and starts a countdown on that button.
 * successApplyPayPass stores the returned data in yseUpdata. The submit button passes only if the
 * typed code equals that stored value and both password entries match. It then encrypts uid, code
 * and new password the same way and sends them through presenter.updataPayPass.
 * successUpdataPayPass closes the screen when the server's flag is true.
 */
package com.veldatro.bbaj.view.activity;

import android.text.TextUtils;
import android.view.View;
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
import com.veldatro.bbaj.mvp.contract.PayPassContract;
import com.veldatro.bbaj.mvp.presenter.PayPassPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.TimeOut;
import com.veldatro.bbaj.view.views.InputPassView;
import com.vondear.rxtool.RxKeyboardTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 */
public class UpdataSettingPasswordActivity extends BaseMvpActivity<PayPassContract.IPayPasModel,
        PayPassContract.PayPasPresenter> implements PayPassContract.IPayPasView {

    @BindView(R.id.updataPayPassView)
    InputPassView updataPayPassView;
    @BindView(R.id.updataPayPassViewTwo)
    InputPassView updataPayPassViewTwo;
    @BindView(R.id.updataPayPassTitleBar)
    TitleBar updataPayPassTitleBar;
    @BindView(R.id.updataUserPayPassBtn)
    ImageView updataUserPayPassBtn;
    @BindView(R.id.updataUserPayPassPhone)
    EditText updataUserPayPassPhone;
    @BindView(R.id.updataUserPayPassCode)
    EditText updataUserPayPassCode;
    @BindView(R.id.updataUserPayPassGetCode)
    TextView updataUserPayPassGetCode;
    /**
     * Holds the first entry only while it has all six digits; otherwise null, so the match check
     * at submit fails.
     */
    private String payPassOne;
    private String payPassTwo;//确认修改支付密码
    /**
     * Base64 text of the encrypted JSON payload; getCode and the submit handler share it, and each
     * overwrites it before its request.
     */
    private String encode;
    /**
     * Value from a successful code request; stays null until one arrives, and String.equals(null)
     * is false, so submit stops at the code check before then.
     */
    private String yseUpdata;
    /**
     * Countdown on the get-code button; created on each valid request and cancelled in onDestroy.
     */
    private TimeOut timeOut;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        initClick();
    }

    private void initClick() {
        //标题栏点击事件
        updataPayPassTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        //输入框监听
        updataPayPassView.setOnPasswordChangedListener(new InputPassView.OnPasswordChangedListener() {
            @Override
            public void setPasswordChanged(int passwordLenght) {
                // Six is the full password length; any shorter length means the entry is being
                // edited.
                if (passwordLenght == 6) {
                    RxKeyboardTool.hideSoftInput(UpdataSettingPasswordActivity.this);
                    payPassOne = updataPayPassView.getPassword();
                } else {
                    // Editing the first entry clears the confirmation view, so a changed password
                    // must be confirmed again before the two can match.
                    updataPayPassViewTwo.setText("");
                    payPassOne = null;
                }
            }
        });
        updataPayPassViewTwo.setOnPasswordChangedListener(new InputPassView.OnPasswordChangedListener() {
            @Override
            public void setPasswordChanged(int passwordLenght) {
                if (passwordLenght == 6) {
                    RxKeyboardTool.hideSoftInput(UpdataSettingPasswordActivity.this);
                    payPassTwo = updataPayPassViewTwo.getPassword();
                } else {
                    payPassTwo = null;
                }
            }
        });
        updataUserPayPassGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty phone and badly formed phone get different toasts; only an exact mobile
                // number triggers the request and the countdown.
                if (!TextUtils.isEmpty(updataUserPayPassPhone.getText())) {
                    if (RegexUtils.isMobileExact(updataUserPayPassPhone.getText())) {
                        String getcode = updataUserPayPassPhone.getText().toString().trim();
                        getCode();//验证码请求
                        // 60000 ms total with a 1000 ms interval gives a 60-tick countdown on the
                        // button.
                        timeOut = new TimeOut(updataUserPayPassGetCode, 60000, 1000);
                        timeOut.start();
                    } else {
                        showToast("请输入正确手机号");
                    }
                } else {
                    showToast("请输入手机号");
                }
            }
        });
        //修改支付密码按钮点击
        updataUserPayPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: phone, first password, second password, code,
                // password match, network. The first failing check shows its toast and stops the
                // handler.
                String phone = updataUserPayPassPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    String payPassword = updataPayPassView.getPassword();
                    if (!TextUtils.isEmpty(payPassword)) {
                        String payPasswordTwo = updataPayPassViewTwo.getPassword();
                        if (!TextUtils.isEmpty(payPasswordTwo)) {
                            //验证码相同
                            LogUtils.a("输入的验证码 " + updataUserPayPassCode.getText().toString().trim() + "\n" + yseUpdata);
                            if (updataUserPayPassCode.getText().toString().trim().equals(yseUpdata)) {
                                //两次输入的密码是否相同
                                if (payPassOne != null && payPassOne.equals(payPassTwo)) {
                                    //网络判断
                                    if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                                        // The server receives uid from shared preferences, the
                                        // typed code, and the confirmed password as
                                        // walletPassword, serialized to JSON by Gson.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("uid", SPUtils.getInstance().getString("uid"));
                                        map.put("code", updataUserPayPassCode.getText().toString().trim());
                                        map.put("walletPassword", payPassTwo);
                                        String mapString = new Gson().toJson(map);
                                        //加密密码
                                        try {
                                            String encrypt = AESOperator.getInstance().encrypt(mapString);
                                            // Encodes the bytes of the encrypted string, not the
                                            // raw cipher output, so the payload is Base64 of that
                                            // text.
                                            encode = Base64Utils.encode(encrypt.getBytes());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (presenter != null) {
                                            presenter.updataPayPass(encode);
                                            LogUtils.a("加密后的字串是: " + encode);
                                        }
                                    } else {
                                        ToastUtils.showLong("无网络兄弟");
                                    }
                                } else {
                                    ToastUtils.showLong("您的两次密码不一致");
                                }
                            } else {
                                ToastUtils.showLong("您输入的验证码错误!");
                            }
                        } else {
                            ToastUtils.showLong("请再次输入您需要修改的支付密码");
                        }
                    } else {
                        ToastUtils.showLong("请输入您需要修改的支付密码");
                    }
                } else {
                    ToastUtils.showLong("请输入验证码");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // Either connectivity check passing is enough to send; otherwise only a toast is shown.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", SPUtils.getInstance().getString("uid"));
            map.put("phone", updataUserPayPassPhone.getText().toString().trim());
            String mapString = new Gson().toJson(map);
            //加密请求参数
            try {
                String encrypt = AESOperator.getInstance().encrypt(mapString);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null) {
                // The code comes back asynchronously through successApplyPayPass, not as a return
                // value here.
                presenter.applyPayPass(encode);
                LogUtils.a("加密后的字串是: " + mapString + "\n\n" + encode);
            }
        } else {
            ToastUtils.showLong("无网络兄弟");
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.updata_pay_password_activity;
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    public BasePresenter initPresenter() {
        return new PayPassPresenter();
    }

    @Override
    public void successPayPass(BaseBean baseBean) {

    }

    @Override
    public void successApplyPayPass(BaseBean baseBean) {
        // A true flag makes the returned data the code the user must type; a false flag leaves
        // yseUpdata unchanged.
        if (baseBean.isFlag()) {
            yseUpdata = baseBean.getData();
        } else {
            ToastUtils.showLong("不同意修改密码");
        }
    }

    @Override
    public void successUpdataPayPass(BaseBean baseBean) {
        if (baseBean.isFlag()) {
            // The toast is shown after finish(), so it still appears while the screen closes.
            finish();
            ToastUtils.showLong("操作成功");
        } else {
            ToastUtils.showLong("");
        }
    }

    @Override
    public void failer(String string) {
        LogUtils.a("返回类型不对: " + string);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeOut stays null if the user never requested a code, hence the guard.
        if (timeOut != null) {
            timeOut.cancel();
        }
    }
}
