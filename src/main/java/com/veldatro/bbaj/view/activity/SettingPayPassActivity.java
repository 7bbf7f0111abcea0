/*
 * Runs the screen where the user sets a six-digit payment password by typing it twice. Completing
 * the first entry reveals the second input row, and shortening the first entry hides that row and
 * resets the second. The confirm button compares the two entries and builds a JSON body with the
 * stored "uid" and the new password. It encrypts that body with AES, Base64-encodes it and sends
 * it through the presenter. On a successful response the screen records the change in preferences
 * and closes.
 */
package com.veldatro.bbaj.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.PayPassContract;
import com.veldatro.bbaj.mvp.presenter.PayPassPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.view.views.InputPassView;
import com.vondear.rxtool.RxKeyboardTool;

import java.util.HashMap;
import java.util.Map;

public class SettingPayPassActivity extends BaseMvpActivity<PayPassContract.IPayPasModel, PayPassContract.PayPasPresenter> implements PayPassContract.IPayPasView {


    @BindView(R.id.setPayPassView)
    InputPassView setPayPassView;
    @BindView(R.id.setPayPassViewTwo)
    InputPassView setPayPassViewTwo;
    @BindView(R.id.setPayPassViewLayout)
    LinearLayout setPayPassViewLayout;
    @BindView(R.id.setPayPasswordBtn)
    ImageView setPayPasswordBtn;
    /**
     * `payOne` and `payTwo` hold an entry only while it has all six digits, and are null
     * otherwise; the button checks them for exactly that.
     */
    private String payOne;
    private String payTwo;
    private String encode;


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        setPayPassView.setOnPasswordChangedListener(new InputPassView.OnPasswordChangedListener() {
            @Override
            public void setPasswordChanged(int passwordLenght) {
                // At six digits the keyboard is hidden, the confirmation row appears and the first
                // entry is saved.
                if (passwordLenght == 6) {
                    RxKeyboardTool.hideSoftInput(SettingPayPassActivity.this);
                    setPayPassViewLayout.setVisibility(View.VISIBLE);
                    payOne = setPayPassView.getPassword();
                } else {
                    // Dropping below six digits hides the confirmation row and clears the second
                    // input, so the user must retype it for the new first entry.
                    setPayPassViewLayout.setVisibility(View.GONE);
                    setPayPassViewTwo.setText("");
                    payOne = null;
                }
            }
        });

        setPayPassViewTwo.setOnPasswordChangedListener(new InputPassView.OnPasswordChangedListener() {
            @Override
            public void setPasswordChanged(int passwordLenght) {
                // The second entry is saved only at full length; any shorter value resets it to
                // null.
                if (passwordLenght == 6) {
                    RxKeyboardTool.hideSoftInput(SettingPayPassActivity.this);
                    payTwo = setPayPassViewTwo.getPassword();
                } else {
                    payTwo = null;
                }
            }
        });

        setPayPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both entries must currently be complete before anything is compared
                // or sent.
                if (!TextUtils.isEmpty(payOne) && !TextUtils.isEmpty(payTwo)) {
                    // The entries are compared as integers, so "123456" and "123456" match and any
                    // differing digit gives the mismatch toast.
                    if (Integer.parseInt(payOne) == Integer.parseInt(payTwo)) {
                        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                            Map<String, String> map = new HashMap<>();
                            // The request body pairs the stored "uid" with the confirmed password.
                            // It is encrypted and encoded the same way as on the settings screen:
                            // AES ciphertext, then the Base64 of that string's bytes.
                            map.put("uid", SPUtils.getInstance().getString("uid"));
                            map.put("walletPassword", payTwo);
                            Gson gson = new Gson();
                            String nearOrder = gson.toJson(map);
                            //加密String
                            try {
                                String s = AESOperator.getInstance().encrypt(nearOrder);
                                encode = Base64Utils.encode(s.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Nothing is sent while no presenter exists.
                            if (presenter != null) {
                                presenter.setPayPass(encode);
                                LogUtils.a("加密后的字串是: " + encode);
                            }
                        } else {
                            // With no network, only a toast is shown and no request is made.
                            ToastUtils.showLong("无网络兄弟");
                        }
                    } else {
                        ToastUtils.showLong("您的两次密码不一致");
                    }

                } else {
                    ToastUtils.showLong("请输入设置的密码");
                }
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.setting_pay_pass_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new PayPassPresenter();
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
    public void successPayPass(BaseBean bean) {
        // When the flag is true, the user gets a success toast and the screen closes; otherwise a
        // failure toast shows and both entries stay as typed.
        if (bean.isFlag()) {
            ToastUtils.showLong("设置成功");
            // Stores false under "walletPassword", the key the settings logout also removes.
            SPUtils.getInstance().put("walletPassword", false);
            finish();
        } else {
            ToastUtils.showLong("设置失败");
        }
    }

    @Override
    public void successApplyPayPass(BaseBean bean) {

    }

    @Override
    public void successUpdataPayPass(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        // Presenter errors are only logged; the screen stays open.
        LogUtils.a("返回类型不对: " + error);
    }
}
