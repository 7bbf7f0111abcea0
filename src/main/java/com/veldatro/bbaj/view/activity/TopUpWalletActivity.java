/*
 * Lets a user top up a wallet. The amount comes from a preset radio button or a typed value. It is
 * sent to the presenter as AES-encrypted, Base64-encoded JSON, together with the stored user id
 * and the chosen pay type. The presenter's success callback then starts either an Alipay or a
 * WeChat payment. The amount in topUpText, not the edit box, is what gets charged, so every input
 * path ends by writing that view. pay_type is shared state: the pay button sets it before request,
 * and success reads it back to pick the payment SDK.
 */
package com.veldatro.bbaj.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.alipay.PayResult;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;
import com.veldatro.bbaj.mvp.contract.TopUpWalletContract;
import com.veldatro.bbaj.mvp.presenter.TopUpWalletPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.Moneyfilter;
import com.veldatro.bbaj.uitls.WXis;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TopUpWalletActivity extends BaseMvpActivity<TopUpWalletContract.ITopUpWalletModel, TopUpWalletContract.TopUpWalletPresenter> implements TopUpWalletContract.ITopUpWalletView {
    @BindView(R.id.topUpWalletTItleBar)
    TitleBar topUpWalletTItleBar;
    @BindView(R.id.topUpEd)
    EditText topUpEd;
    @BindView(R.id.topUpRg)
    RadioGroup topUpRg;
    @BindView(R.id.topUpRbWu)
    RadioButton topUpRbWu;
    @BindView(R.id.topUpRbShi)
    RadioButton topUpRbShi;
    @BindView(R.id.topUpRbSanShi)
    RadioButton topUpRbSanShi;
    @BindView(R.id.topUpRbWuShi)
    RadioButton topUpRbWuShi;
    @BindView(R.id.payMoney)
    ImageView payMoney;
    @BindView(R.id.topUpText)
    TextView topUpText;
    @BindView(R.id.wWxPayLayout)
    RelativeLayout wWxPayLayout;
    @BindView(R.id.wWxPay)
    CheckBox wWxPay;
    @BindView(R.id.wZfbPay)
    CheckBox wZfbPay;
    @BindView(R.id.wZfbPayLayout)
    RelativeLayout wZfbPayLayout;
    /**
     * Amount parsed from topUpText when the pay button is pressed; it is 0 when that text cannot
     * be parsed.
     */
    private double money;
    /**
     * User id read from the SharedPreferences key "uid" in initView and sent with every top-up
     * request.
     */
    private String uid;
    /**
     * Payment channel: 1 for Alipay, 2 for WeChat. It starts at 3, which success only logs, and
     * the row taps and the pay button overwrite it before each request.
     */
    private int pay_type = 3;
    /**
     * Base64 form of the last encrypted request; it keeps its old value if a later encryption
     * throws.
     */
    private String encode;
    /**
     * Wait dialog shown after each request; success dismisses it in both branches, and onDestroy
     * dismisses it if it was ever created.
     */
    private BaseDialog waitDialog;


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        uid = SPUtils.getInstance().getString("uid");
        topUpWalletTItleBar.setOnTitleBarListener(new OnTitleBarListener() {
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



        // Tapping the whole row checks WeChat and records pay_type 2 at once; the pay button sets
        // pay_type again from whichever box is checked.
        wWxPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 2;
                wWxPay.setChecked(true);
                wZfbPay.setChecked(false);
            }
        });

        wZfbPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_type = 1;
                wZfbPay.setChecked(true);
                wWxPay.setChecked(false);
            }
        });


        //自定义过滤器范围为0.00-10000.00,小数点位数：两位
        Moneyfilter moneyfilter = new Moneyfilter();
        moneyfilter.setMaxValue(10000);
        moneyfilter.setDecimalLength(2);
        topUpEd.setFilters(new InputFilter[]{moneyfilter});


        topUpEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //把编辑框内容同步到金额显示
                topUpText.setText(topUpEd.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        topUpEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });


        //选择标签
        topUpRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset first writes "0" into topUpEd, which fires the text watcher and
                // copies "0" into topUpText, and only then sets the preset amount. Swapping the
                // two calls would leave "0" displayed. Example: choosing topUpRbShi ends with
                // topUpEd "0" and topUpText "50.00", and pressing pay charges 50.
                switch (checkedId) {
                    case R.id.topUpRbWu:
                        topUpEd.setText("0");
                        topUpText.setText("20.00");
                        topUpRbWu.setChecked(true);
                        topUpRbShi.setChecked(false);
                        topUpRbSanShi.setChecked(false);
                        topUpRbWuShi.setChecked(false);

                        break;
                    case R.id.topUpRbShi:
                        topUpEd.setText("0");
                        topUpText.setText("50.00");
                        topUpRbWu.setChecked(false);
                        topUpRbShi.setChecked(true);
                        topUpRbSanShi.setChecked(false);
                        topUpRbWuShi.setChecked(false);

                        break;
                    case R.id.topUpRbSanShi:
                        topUpEd.setText("0");
                        topUpText.setText("100.00");
                        topUpRbWu.setChecked(false);
                        topUpRbShi.setChecked(false);
                        topUpRbSanShi.setChecked(true);
                        topUpRbWuShi.setChecked(false);

                        break;
                    case R.id.topUpRbWuShi:
                        topUpEd.setText("0");
                        topUpText.setText("200.00");
                        topUpRbWu.setChecked(false);
                        topUpRbShi.setChecked(false);
                        topUpRbSanShi.setChecked(false);
                        topUpRbWuShi.setChecked(true);

                        break;
                    default:
                        break;
                }
            }
        });


        // Keeps the two boxes mutually exclusive. CompoundButton only notifies when the state
        // actually changes, so re-setting this box or clearing the other one does not loop back
        // without end.
        wZfbPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wZfbPay.setChecked(true);
                    wWxPay.setChecked(false);
                } else {
                    wZfbPay.setChecked(false);
                }
            }
        });

        // Mirror of the Alipay listener: checking WeChat clears Alipay, unchecking only clears
        // itself.
        wWxPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wZfbPay.setChecked(false);
                    wWxPay.setChecked(true);
                } else {
                    wWxPay.setChecked(false);
                }

            }
        });


        payMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built only when either connectivity check passes; otherwise the
                // user just gets a toast.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected() ) {
                    ToastUtils.showLong("请打开您的网络");
                }else {
                    try {
                        // The amount comes from the display view, not the edit box, so a chosen
                        // preset such as "100.00" is what gets charged even though topUpEd then
                        // holds "0".
                        money = Double.valueOf(topUpText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // 金额为空或无法解析时按0处理
                        money = 0;
                    }
                    // If neither box is checked, nothing happens at all; for both channels,
                    // amounts below 1 are rejected with a toast before any request.
                    if (wZfbPay.isChecked()) {
                        if (money < 1) {
                            showToast("金额不能小于1元");
                        } else {
                            pay_type = 1;
                            LogUtils.a("支付宝:" + money);
                            // Formats to two decimals with US symbols so the separator is always a
                            // dot for Double.parseDouble; for example 12.5 becomes "12.50" and is
                            // sent as 12.5.
                            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                            String price = df.format(new BigDecimal(money));
                            request(Double.parseDouble(price),pay_type);
                        }
                    } else if (wWxPay.isChecked()) {
                        if (money < 1) {
                            showToast("金额不能小于1元");
                        } else {
                            pay_type = 2;
                            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                            String price = df.format(new BigDecimal(money));
                            LogUtils.a("微信:" + money);
                            request(Double.parseDouble(price),pay_type);
                        }
                    }
                }

            }
        });


    }

    /**
     * Puts price, uid and payType in a HashMap (no fixed key order) and turns it into JSON with
     * Gson. That JSON is encrypted with AESOperator, the ciphertext string's bytes are
     * Base64-encoded, and the result goes to the presenter. Then the wait dialog is shown, which
     * success later dismisses. Example: 50.0 with pay type 2 yields JSON holding price 50.0, the
     * uid and payType 2.
     */
    public void request(double money,int pay_type) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("price", money);
        hashMap.put("uid", uid);
        hashMap.put("payType", pay_type);
        String payJson = new Gson().toJson(hashMap);

        //AES
        try {
            String enString = AESOperator.getInstance().encrypt(payJson);
            LogUtils.a("加密后的字串是: " + enString);

            String DeString = AESOperator.getInstance().decrypt(enString);
            LogUtils.a("密后的字串是: " + DeString);

            // getBytes uses the platform default charset.
            encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.a("加密后的字串是: " + payJson + "\n" + encode);
        presenter.getTopUpWallet(encode);
        waitDialog = new WaitDialog.Builder(this).setMessage("加载中").show();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.top_up_wallet_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new TopUpWalletPresenter();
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
     * Dispatches on the pay_type recorded by the pay button: 1 sends packagePay as the Alipay
     * order string, 2 passes the whole data block to the WeChat request, 3 only logs. When the
     * flag is false, only a generic error toast is shown.
     */
    @Override
    public void success(BaseEntity bean) {
        if (true == bean.isFlag()) {
            LogUtils.a(bean.getMessage());
            String packagePay = bean.getData().getPackagePay();
            waitDialog.dismiss();

            if (pay_type == 1) {
                // An empty order string leaves Alipay nothing to pay, so the SDK is not started
                // and a toast is shown instead.
                if (!TextUtils.isEmpty(packagePay)) {
                    initAli(packagePay);
                } else {
                    ToastUtils.showLong("支付宝订单信息有误！");
                }

            } else if (pay_type == 2) {
                initWx(bean.getData());

            } else if (pay_type == 3) {
                LogUtils.a("银联");
            }

        } else {
            waitDialog.dismiss();
            ToastUtils.showLong("错误信息，请联系客服处理异常！");
        }
    }

    public String re() {
        return LogEnum.LOGNAME_EEROR.getMessage();
    }

    @Override
    public void failer(String error) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    @Override
    public void success(WalletMoneyDetailBean bean) {

    }

    /**
     * Message code the Alipay worker thread uses to post its result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The activity finishes either way; only status 9000 also opens
                        // TopUpSuccessActivity first.
                        Intent intent = new Intent(TopUpWalletActivity.this, TopUpSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        finish();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its result
     * map returns to the main thread through mHandler under SDK_PAY_FLAG. The second argument asks
     * the SDK to show its loading view.
     */
    private void initAli(String orderInfo) {


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                if (!WXis.isZhifubaoAvilible(TopUpWalletActivity.this)) {
                    ToastUtils.showLong("请先安装支付宝");
                } else {
                    PayTask alipay = new PayTask(TopUpWalletActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    /**
     * Sends a PayReq built from the server's prepay fields to the WeChat app; nothing is sent if
     * WeChat is not installed. This method does not receive the payment outcome.
     */
    private void initWx(BaseEntity.DataBean data) {
        if (!WXis.isWeixinAvilible(this)) {
            this.showToast("请先安装微信");
            return;
        }
        //1、创建微信API对象
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //2、创建支付请求对象
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // packageValue is the fixed value the WeChat pay API expects for app payments. The other
        // fields come from the server so that they match its sign.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        // extData tags the request as "wallet" and is carried back in the SDK's pay response.
        request.extData = "wallet";
        //发起支付
        wxapi.sendReq(request);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets the shown amount to "20.00", the first preset, while topUpEd and the
        // radio selection keep their state. After returning from a payment app the amount to
        // charge is therefore 20 unless the user edits or picks again.
        topUpText.setText("20.00");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // waitDialog stays null until the first request, hence the check.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        finish();
    }
}
