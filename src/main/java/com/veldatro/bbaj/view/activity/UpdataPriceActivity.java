/*
 * Lets a user enter three fee amounts for an existing order, shows their running total, and pays
 * that total by Alipay, WeChat or wallet balance. Text watchers on the three fields recompute the
 * total label on each edit. The submit button checks the fields and opens a bottom popup where a
 * payment method is chosen. The choice sets ptype, and initPay sends the order code, fees and pay
 * type to the presenter as AES-encrypted, Base64-encoded JSON. successUpdata then branches on
 * ptype to start the WeChat or Alipay SDK or to finish a wallet payment. The wallet balance is
 * fetched on every resume for the popup, and the Alipay result comes back through mHandler.
 */
package com.veldatro.bbaj.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.alipay.PayResult;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderContract;
import com.veldatro.bbaj.mvp.presenter.OrderPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.EdittextUtils;
import com.veldatro.bbaj.uitls.Moneyfilter;
import com.veldatro.bbaj.uitls.WXis;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.PayPasswordDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the order view for OrderPresenter, but only successUpdata, success(WalletMoneyBean) and
 * failer do anything; the other callbacks are empty.
 */
public class UpdataPriceActivity extends BaseMvpActivity<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {
    /**
     * Holds 1, the same what code that initAli posts and mHandler checks.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Wallet balance from the last wallet request; it stays 0.0 until success(WalletMoneyBean)
     * sets it, and the popup shows it as read.
     */
    private double balance;
    /**
     * Shared output buffer for both encrypted requests: initPay and requestUserWalletMoney each
     * overwrite it just before passing it to the presenter.
     */
    private String encode;
    /**
     * Order code taken from the launching intent's "code" extra and sent back under the same key
     * in initPay.
     */
    private String orderId;
    private BaseDialog payDialog;
    /**
     * Handle to the payment-method popup, kept so its pay button can dismiss it after a choice.
     */
    private BasePopupView show;

    @BindView(R.id.updataMoney)
    TextView updataMoney;

    @BindView(R.id.updataMoneyOne)
    EditText updataMoneyOne;

    @BindView(R.id.updataMoneyThree)
    EditText updataMoneyThree;

    @BindView(R.id.updataMoneyTwo)
    EditText updataMoneyTwo;

    @BindView(R.id.updataOrderPriceTitle)
    TitleBar updataOrderPriceTitle;

    @BindView(R.id.updataPrioeBtn)
    ImageView updataPrioeBtn;
    /**
     * Created only inside initPay, so it is null until a payment is first submitted.
     */
    private BaseDialog waitDialog;
    /**
     * Selected payment method: 1 Alipay (default), 2 WeChat, 4 wallet; successUpdata reads it to
     * pick the follow-up.
     */
    private int ptype = 1;

    // Receives the Alipay result posted from the payment thread
    @SuppressLint({"HandlerLeak"})
    private Handler mHandler = new Handler() {
        // Runs on the main thread, so the Alipay thread can start activities and show toasts
        // through it.
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 1, as posted by initAli, are handled.
            if (msg.what != 1) {
                return;
            }
            // The message object is the Map returned by PayTask.payV2, wrapped in PayResult to
            // read its status and result strings.
            PayResult payResult = new PayResult((Map) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Status "9000" opens PaySuccessActivity and closes this screen; any other status
            // shows the result text and also closes it.
            if (TextUtils.equals(resultStatus, "9000")) {
                UpdataPriceActivity.this.startActivity(new Intent(UpdataPriceActivity.this, PaySuccessActivity.class));
                UpdataPriceActivity.this.finish();
                ToastUtils.showLong("原订单金额会在两小时内到账");
                LogUtils.a("订单信息: " + resultInfo);
                return;
            }
            ToastUtils.showLong(payResult.getResult());
            UpdataPriceActivity.this.finish();
            ToastUtils.showLong(resultStatus + " - " + resultInfo);
        }
    };

    @Override
    protected void init() {
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.updata_price_item;
    }

    @Override
    public BasePresenter initPresenter() {
        return new OrderPresenter();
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
     * super.onBackPressed already finishes the activity in the default case, so the extra finish
     * only repeats it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void success(OrderEntity bean) {
    }

    @Override
    public void success(BaseBean bean) {
    }

    /**
     * Receives the server reply to initPay; the wait dialog shown in initPay is dismissed on every
     * branch here.
     */
    @Override
    public void successUpdata(BaseEntity bean) {
        // On success, the packagePay field carries different content per ptype: Alipay order info
        // for 1, a status text for 4, while WeChat (2) reads the other data fields instead.
        if (true == bean.isFlag()) {
            String packagePay = bean.getData().getPackagePay();
            this.waitDialog.dismiss();
            if (this.ptype == 2) {
                initWx(bean.getData());
            }
            if (this.ptype == 1) {
                // An empty Alipay order string cannot be handed to PayTask, so a toast is shown
                // and no payment thread starts.
                if (!TextUtils.isEmpty(packagePay)) {
                    initAli(packagePay);
                } else {
                    ToastUtils.showLong("支付宝订单信息有误！");
                }
            }
            if (this.ptype == 4) {
                // A wallet payment counts as done only when packagePay equals this exact server
                // text; any other text is treated as too little balance and the screen closes.
                if ("操作成功".equals(packagePay)) {
                    startActivity(new Intent(this, PaySuccessActivity.class));
                    finish();
                } else {
                    ToastUtils.showLong("您的账户资金不够,需要充值之后进行支付");
                    finish();
                }
                this.waitDialog.dismiss();
                return;
            }
            return;
        }
        // On a failed flag the server's packagePay text is shown to the user as the error message.
        this.waitDialog.dismiss();
        ToastUtils.showLong(bean.getData().getPackagePay());
    }

    @Override
    public void successStopOrder(BaseBean bean) {
    }

    @Override
    public void successStopOrderTwo(BaseBean bean) {
    }

    @Override
    public void successSurePrice(BaseBean bean) {
    }

    @Override
    public void successSurePriceTwo(BaseBean bean) {
    }

    @Override
    public void successServiceUpdataPrice(BaseBean bean) {
    }

    @Override
    public void successCancleBJ(BaseBean bean) {
    }

    /**
     * Result of requestUserWalletMoney; the balance is updated only when the flag is true, so a
     * failure keeps the previous value.
     */
    @Override
    public void success(WalletMoneyBean bean) {
        if (bean.isFlag()) {
            this.balance = bean.getData().getBalance();
        } else {
            LogUtils.a("用户钱包余额获取失败");
        }
    }

    /**
     * Instead of closing the wait dialog at once, this adds a listener that closes it when it
     * shows, and logs the message.
     */
    @Override
    public void failer(String msg) {
        this.waitDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                UpdataPriceActivity.this.waitDialog.dismiss();
            }
        });
        LogUtils.a("发布: " + msg);
    }

    @Override
    protected void initView() {
        this.orderId = getIntent().getStringExtra("code");
        // The total starts with a currency sign, but the watchers below replace it with a bare
        // number on the first edit.
        this.updataMoney.setText("￥0.0");
        // Each fee field is set up by EdittextUtils.afterDotTwo.
        EdittextUtils.afterDotTwo(this.updataMoneyOne);
        EdittextUtils.afterDotTwo(this.updataMoneyTwo);
        EdittextUtils.afterDotTwo(this.updataMoneyThree);
        this.updataOrderPriceTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                UpdataPriceActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        // Only the first fee field gets this filter, with a 10000.0 maximum and 2 decimal places;
        // the other two rely on afterDotTwo alone.
        final Moneyfilter moneyfilter = new Moneyfilter();
        moneyfilter.setMaxValue(10000.0d);
        moneyfilter.setDecimalLength(2);
        // Locale.US forces a dot as the decimal separator, so the formatted text can be parsed
        // back by Double.parseDouble.
        final DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        this.updataMoneyOne.setFilters(new InputFilter[]{moneyfilter});
        this.updataMoneyOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher adds the two other fields, read from their EditTexts, to its own
                // new text s, since s holds the changed field's new content.
                double num = 0.0d;
                if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyThree.getText().toString().trim())) {
                    num = 0.0d + Double.parseDouble(UpdataPriceActivity.this.updataMoneyThree.getText().toString());
                }
                if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyTwo.getText().toString().trim())) {
                    num += Double.parseDouble(UpdataPriceActivity.this.updataMoneyTwo.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                // The total is rounded to two places through df and parsed back, so trailing zeros
                // drop: 12.5 + 3 + 0 gives "15.50", then 15.5, shown as "15.5".
                UpdataPriceActivity.this.updataMoney.setText("" + Double.parseDouble(df.format(num)));
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
        this.updataMoneyTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same sum as the first watcher, with the second field taken from s.
                double num = 0.0d;
                if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyThree.getText().toString().trim())) {
                    num = 0.0d + Double.parseDouble(UpdataPriceActivity.this.updataMoneyThree.getText().toString());
                }
                if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyOne.getText().toString().trim())) {
                    num += Double.parseDouble(UpdataPriceActivity.this.updataMoneyOne.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                UpdataPriceActivity.this.updataMoney.setText("" + Double.parseDouble(df.format(num)));
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
        this.updataMoneyThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same sum again, with the third field taken from s.
                double num = 0.0d;
                if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyOne.getText().toString().trim())) {
                    num = 0.0d + Double.parseDouble(UpdataPriceActivity.this.updataMoneyOne.getText().toString());
                }
                if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyTwo.getText().toString().trim())) {
                    num += Double.parseDouble(UpdataPriceActivity.this.updataMoneyTwo.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                UpdataPriceActivity.this.updataMoney.setText("" + Double.parseDouble(df.format(num)));
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
        // Checks the fields before opening the payment popup: the first two fees must be filled
        // and at least 0.1, and the third may be empty but if filled must be at least 0.
        this.updataPrioeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in field order, so only the first problem found is shown; for
                // example, an empty second field shows the missing-fee toast even if the first fee
                // is too small.
                if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyOne.getText().toString())) {
                    if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyTwo.getText().toString())) {
                        if (!TextUtils.isEmpty(UpdataPriceActivity.this.updataMoneyThree.getText().toString())) {
                            if (Double.parseDouble(UpdataPriceActivity.this.updataMoneyOne.getText().toString()) >= 0.1d) {
                                if (Double.parseDouble(UpdataPriceActivity.this.updataMoneyTwo.getText().toString()) >= 0.1d) {
                                    // With the third field filled, its value must be at least 0;
                                    // for example 0 passes, while a negative value shows the
                                    // material-fee toast.
                                    if (Double.parseDouble(UpdataPriceActivity.this.updataMoneyThree.getText().toString()) >= 0.0d) {
                                        UpdataPriceActivity updataPriceActivity = UpdataPriceActivity.this;
                                        updataPriceActivity.show = new XPopup.Builder(updataPriceActivity).asCustom(new CustomPopup(UpdataPriceActivity.this)).show();
                                        return;
                                    } else {
                                        ToastUtils.showLong("材料费可不填但不可小于0元");
                                        return;
                                    }
                                }
                                ToastUtils.showLong("上门费不得小于0.1元");
                                return;
                            }
                            ToastUtils.showLong("服务费不得小于0.1元");
                            return;
                        }
                        // With the third field empty, only the first two fees are checked before
                        // the popup opens.
                        if (Double.parseDouble(UpdataPriceActivity.this.updataMoneyOne.getText().toString()) >= 0.1d) {
                            if (Double.parseDouble(UpdataPriceActivity.this.updataMoneyTwo.getText().toString()) >= 0.1d) {
                                UpdataPriceActivity updataPriceActivity2 = UpdataPriceActivity.this;
                                updataPriceActivity2.show = new XPopup.Builder(updataPriceActivity2).asCustom(new CustomPopup(UpdataPriceActivity.this)).show();
                                return;
                            } else {
                                ToastUtils.showLong("上门费不得小于0.1元");
                                return;
                            }
                        }
                        ToastUtils.showLong("服务费不得小于0.1元");
                        return;
                    }
                    ToastUtils.showLong("请输入上门费");
                    return;
                }
                ToastUtils.showLong("请输入维修费");
            }
        });
    }

    /**
     * Bottom sheet that shows the total and the balance and lets the user pick exactly one of
     * wallet, WeChat or Alipay before paying.
     */
    public class CustomPopup extends BottomPopupView {
        private RelativeLayout walletMoneyLayout;

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pay_type_popu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView confirmedOrderAllPrice = (TextView) findViewById(R.id.confirmedOrderAllPrice);
            final CheckBox walletMoney = (CheckBox) findViewById(R.id.walletMoney);
            final CheckBox wxPay = (CheckBox) findViewById(R.id.wxPay);
            final CheckBox zfbPay = (CheckBox) findViewById(R.id.zfbPay);
            TextView userWalletMoney = (TextView) findViewById(R.id.userWalletMoney);
            // Shows the balance as it was when the popup was created; a later wallet reply does
            // not update it.
            userWalletMoney.setText("( " + UpdataPriceActivity.this.balance + " )");
            this.walletMoneyLayout = (RelativeLayout) findViewById(R.id.walletMoneyLayout);
            // The wallet row is made visible (0 is View.VISIBLE) only when the stored "type" value
            // is 2; otherwise it keeps its layout visibility.
            if (SPUtils.getInstance().getInt("type") == 2) {
                this.walletMoneyLayout.setVisibility(0);
            }
            // Copies the total label as it reads when the popup opens.
            confirmedOrderAllPrice.setText("￥" + UpdataPriceActivity.this.updataMoney.getText());
            // Alipay is preselected, matching the default ptype of 1.
            zfbPay.setChecked(true);
            // The checkboxes are disabled so they change only through the row clicks below, each
            // of which checks one box and clears the other two, keeping the choice exclusive.
            wxPay.setEnabled(false);
            zfbPay.setEnabled(false);
            walletMoney.setEnabled(false);
            findViewById(R.id.walletMoneyLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    walletMoney.setChecked(true);
                    wxPay.setChecked(false);
                    zfbPay.setChecked(false);
                }
            });
            findViewById(R.id.wxPayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wxPay.setChecked(true);
                    zfbPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            findViewById(R.id.zfbPayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zfbPay.setChecked(true);
                    wxPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            // Checks the choices in the order wallet, WeChat, Alipay and acts on the first checked
            // one; the popup is dismissed after each.
            findViewById(R.id.payMoney).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (walletMoney.isChecked()) {
                        UpdataPriceActivity.this.ptype = 4;
                        // The password dialog opens only when the stored "walletPassword" flag is
                        // false; when it is true, a toast is shown instead and no payment is sent.
                        if (!SPUtils.getInstance().getBoolean("walletPassword")) {
                            UpdataPriceActivity.this.initYuE();
                        } else {
                            ToastUtils.showLong("您还没有设置支付密码，可以在我的钱包右上角设置支付密码");
                        }
                        UpdataPriceActivity.this.show.dismiss();
                        return;
                    }
                    if (wxPay.isChecked()) {
                        UpdataPriceActivity.this.ptype = 2;
                        // WeChat and Alipay need no password, so an empty string is sent as
                        // walletPassword.
                        UpdataPriceActivity.this.initPay(UpdataPriceActivity.this.ptype, "");
                        UpdataPriceActivity.this.show.dismiss();
                        return;
                    }
                    if (zfbPay.isChecked()) {
                        UpdataPriceActivity.this.ptype = 1;
                        UpdataPriceActivity.this.initPay(UpdataPriceActivity.this.ptype, "");
                        UpdataPriceActivity.this.show.dismiss();
                    }
                }
            });
        }

        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }

        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }
    }

    /**
     * Asks for the wallet password and, once entered, submits the payment with pay type 4;
     * cancelling sends nothing.
     */
    private void initYuE() {
        this.payDialog = new PayPasswordDialog.Builder(this).setTitle("请输入支付密码").setSubTitle("修改价格").setMoney("￥" + this.updataMoney.getText().toString()).setListener(new PayPasswordDialog.OnListener() {
            @Override
            public void onCompleted(BaseDialog dialog, String password) {
                UpdataPriceActivity.this.initPay(4, password);
            }

            @Override
            public void onCancel(BaseDialog dialog) {
            }
        }).show();
    }

    /**
     * Builds a WeChat PayReq from the prepay data the server returned and hands it to the WeChat
     * app; nothing is sent if WeChat is not installed.
     */
    private void initWx(BaseEntity.DataBean data) {
        if (!WXis.isWeixinAvilible(this)) {
            showToast("请先安装微信");
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // packageValue is the fixed "Sign=WXPay" text the WeChat pay request uses; the other
        // fields come straight from the server reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        // Tags the request with "updataPrice" so the payment result can be traced back to this
        // screen.
        request.extData = "updataPrice";
        wxapi.sendReq(request);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new background thread and
     * the result goes to mHandler.
     */
    private void initAli(final String orderInfo) {
        Thread payThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!WXis.isZhifubaoAvilible(UpdataPriceActivity.this)) {
                    ToastUtils.showLong("请先安装支付宝");
                    return;
                }
                PayTask alipay = new PayTask(UpdataPriceActivity.this);
                // The second argument true lets the SDK show its loading UI while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                UpdataPriceActivity.this.mHandler.sendMessage(msg);
            }
        });
        payThread.start();
    }

    /**
     * Builds the price-change request and sends it through the presenter, then shows the wait
     * dialog that successUpdata or failer closes.
     */
    private void initPay(int payType, String payPassword) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", this.orderId);
        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
        // price is the total label's text, so it is whatever the watchers last wrote, for example
        // "15.5".
        hashMap.put("price", this.updataMoney.getText().toString());
        // Both fees are parsed as numbers; callers reach this only after the click checks have
        // confirmed both fields are filled.
        hashMap.put("maintenance", Double.parseDouble(this.updataMoneyOne.getText().toString()));
        hashMap.put("toll", Double.parseDouble(this.updataMoneyTwo.getText().toString()));
        hashMap.put("material", this.updataMoneyThree.getText().toString());
        // The "material" entry is replaced here: a number when the field is filled, or the empty
        // string when it is not, so the JSON holds either 3.0 or "".
        if (!TextUtils.isEmpty(this.updataMoneyThree.getText().toString())) {
            hashMap.put("material", Double.parseDouble(this.updataMoneyThree.getText().toString()));
        } else {
            hashMap.put("material", this.updataMoneyThree.getText().toString());
        }
        hashMap.put("utype", "3");
        hashMap.put("payType", payType);
        hashMap.put("walletPassword", payPassword);
        Gson gson = new Gson();
        // The map is turned into JSON, AES-encrypted, and the encrypted string's bytes are
        // Base64-encoded into encode.
        String json = gson.toJson(hashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(json);
            this.encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.presenter != null) {
            this.presenter.getUpdataOrderPrice(this.encode);
            LogUtils.a("加密后的字串是: " + this.encode);
        }
        // The wait dialog is shown after the request is sent.
        this.waitDialog = new WaitDialog.Builder(this).setMessage("加载中").show();
    }

    /**
     * Fetches the wallet balance on every resume, so returning from another screen refreshes the
     * value the popup shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection no request is sent and a toast is shown.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            requestUserWalletMoney();
        } else {
            ToastUtils.showLong("您的网络可能出了问题，无法获取到优惠券");
        }
    }

    /**
     * Sends the user id and page 1 to the presenter as encrypted JSON; the reply arrives in
     * success(WalletMoneyBean).
     */
    public void requestUserWalletMoney() {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("uid", SPUtils.getInstance().getString("uid"));
        stringObjectHashMap.put("page", 1);
        Gson gson = new Gson();
        String UserCantMoney = gson.toJson(stringObjectHashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(UserCantMoney);
            this.encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.a("加密后的字串是: " + UserCantMoney + "\n\n" + this.encode);
        if (this.presenter != null) {
            this.presenter.getUserMoneyList(this.encode);
            LogUtils.a("加密后的字串是: ");
        }
    }

    /**
     * Dismisses any open dialog so no window stays attached to the destroyed activity; the null
     * checks cover dialogs that were never created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.payDialog != null) {
            this.payDialog.dismiss();
        }
        if (this.waitDialog != null) {
            this.waitDialog.dismiss();
        }
    }
}
