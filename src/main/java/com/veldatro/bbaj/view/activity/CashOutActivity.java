/*
 * Lets the user withdraw wallet balance to the Alipay account stored in SPUtils under
 * "alipayAccount", using two server round trips. onResume loads the balance from the "walletPrice"
 * intent extra. A tap on the cash-out button validates the amount, then sends an AES-encrypted,
 * Base64-encoded JSON of uid and account through presenter.isAliPayCashOut. successIsAliPayCashOut
 * either closes the screen because a withdrawal is already pending, or asks for the payment
 * password and sends the full request through presenter.aliPayCashOut, whose answer arrives in
 * successAliPayCashOut. Each step has its own wait dialog, basesDialog then baseDialog.
 */
package com.veldatro.bbaj.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.lxj.xpopup.core.CenterPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.CashOutBankCardAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.mvp.contract.BankCardContract;
import com.veldatro.bbaj.mvp.presenter.BankCardPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.Moneyfilter;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.PayPasswordDialog;
import com.veldatro.bbaj.view.views.Dialog.ToastDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.util.HashMap;

/**
 * Receives every bank-card contract callback; successBackCard, successCashOut,
 * successAliPayCashOut, successIsAliPayCashOut and failer have bodies, while the loading, failure,
 * code and card callbacks are empty.
 */
public class CashOutActivity extends BaseMvpActivity<BankCardContract.IBankCardModel, BankCardContract.BankCardPresenter>
        implements BankCardContract.IBankCardView, View.OnClickListener {

    @BindView(R.id.cashOutTitleBar)
    TitleBar cashOutTitleBar;
    @BindView(R.id.cashOutBtn)
    ImageView cashOutBtn;
    /**
     * 提现金额
     */
    @BindView(R.id.cashOutPriceEd)
    EditText cashOutPriceEd;
    /**
     * 可提现金额（钱包余额）
     */
    @BindView(R.id.itCashOutManay)
    TextView itCashOutManay;
    /**
     * 支付宝用户登录账号
     */
    @BindView(R.id.cashOutZFBUserPhone)
    TextView cashOutZFBUserPhone;
    /**
     * 全部金额
     */
    @BindView(R.id.cashOutAllPrice)
    TextView cashOutAllPrice;
    private CashOutBankCardAdapter adapter;
    /**
     * List inside the bank-card bottom sheet; it is assigned, together with adapter, only when
     * CustomCoupnPopup.onCreate runs.
     */
    private RecyclerView cashOutBankCardRlv;
    //银行卡弹窗
    private BasePopupView seleteBankCard;
    private boolean isPopu;

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        // The bank-card sheet is built once here, but its content views exist only after XPopup
        // calls CustomCoupnPopup.onCreate.
        seleteBankCard = new XPopup.Builder(this)
                .asCustom(new CustomCoupnPopup(this));
        cashOutBtn.setOnClickListener(this);
        cashOutTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        cashOutAllPrice.setOnClickListener(this);
        // Amount input goes through Moneyfilter configured with a maximum of 10000 and two decimal
        // places.
        Moneyfilter moneyfilter = new Moneyfilter();
        moneyfilter.setMaxValue(10000f);
        moneyfilter.setDecimalLength(2);
        cashOutPriceEd.setFilters(new InputFilter[]{moneyfilter});
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.cash_out_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new BankCardPresenter();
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
    public void onClick(View view) {
        switch (view.getId()) {
            // Copies the displayed balance text, for example "50.0" as written by onResume, into
            // the amount field; setText also runs the field's input filter.
            case R.id.cashOutAllPrice: {
                cashOutPriceEd.setText(itCashOutManay.getText().toString());
            }
            break;
            case R.id.cashOutBtn: {
                // Checks run in order: network, non-empty, at most the balance, at least 10; each
                // failure shows its own toast. With walletPrice 50, "5" fails the minimum, "60"
                // shows "您最大可提现50.0" and "20" passes.
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    if (!TextUtils.isEmpty(cashOutPriceEd.getText().toString().trim())) {
                        if (Double.parseDouble(cashOutPriceEd.getText().toString().trim()) <= walletPrice) {
                            if (Double.parseDouble(cashOutPriceEd.getText().toString().trim()) >= 10.00) {
                                // This first round trip only asks whether a withdrawal is pending,
                                // so the payload holds uid and Alipay account but no amount or
                                // password.
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                                hashMap.put("alipay", cashOutZFBUserPhone.getText().toString().trim());
                                String order = new Gson().toJson(hashMap);
                                try {
                                    // AES-encrypts the JSON, then Base64-encodes the ciphertext
                                    // string's bytes; the result is kept in encode for the
                                    // presenter call.
                                    String enString = AESOperator.getInstance().encrypt(order);
                                    encode = Base64Utils.encode(enString.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.a("加密后的数据：" + order);
                                presenter.isAliPayCashOut(encode);
                                // basesDialog belongs to this pre-check and is dismissed in
                                // successIsAliPayCashOut or handled in failer.
                                basesDialog = new WaitDialog.Builder(this).setMessage("加载中").show();
                            } else {
                                ToastUtils.showLong("提现金额不得小于10元");
                            }
                        } else {
                            ToastUtils.showLong("您最大可提现" + walletPrice);
                        }
                    } else {
                        ToastUtils.showLong("请输入提现金额");
                    }
                } else {
                    ToastUtils.showLong("请检查您的网络");
                }
            }
        }
    }

    /**
     * Latest encrypted payload, overwritten by both the pre-check and the password step.
     */
    private String encode;

    @Override
    public void successGetCode(BaseBean bean) {

    }

    @Override
    public void successAddCard(BaseBean bean) {

    }

    @Override
    public void successBackCard(BankCardListEntity bean) {
        // Refreshes and attaches the adapter that CustomCoupnPopup.onCreate created; a false flag
        // toasts the server message instead.
        if (bean.isFlag()) {
            adapter.notifyDataSetChanged();
            cashOutBankCardRlv.setAdapter(adapter);
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successDelCard(BaseBean bean) {

    }

    @Override
    public void successCashOut(BaseBean bean) {
        // The cash-out wait dialog is dismissed in both branches before the result is shown.
        if (bean.isFlag()) {
            baseDialog.dismiss();
            new ToastDialog.Builder(this)
                    .setType(ToastDialog.Type.FINISH)
                    .setMessage("提现完成")
                    .show();
        } else {
            baseDialog.dismiss();
            ToastUtils.showLong(bean.getData());
        }
    }

    @Override
    public void successCashOutDetail(CashOutDetailBean bean) {

    }

    @Override
    public void successAliPayCashOut(BaseBean bean) {
        // The outcome is picked by exact match on the data text. Pending review opens a popup that
        // closes the screen. Immediate success shows a toast dialog that finishes the activity on
        // dismiss. Any other text shows the generic LogEnum message.
        if (bean.isFlag()) {
            baseDialog.dismiss();
            if ("操作成功，后台审核中".equals(bean.getData())) {
                // Back press and outside touches are disabled, so the popup's button, which calls
                // finish, is the only way out; the show field lets onDestroy dismiss it.
                show = new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new RegisterSuccess(this))
                        .show();
            } else if ("操作成功，支付宝提现成功".equals(bean.getData())) {
                // This local dialog shadows the show field, so onDestroy does not track it; it is
                // given a 1000 ms duration and its dismiss listener finishes the activity.
                BaseDialog show = new ToastDialog.Builder(this)
                        .setType(ToastDialog.Type.FINISH)
                        .setMessage("提现完成")
                        .setDuration(1 * 1000)
                        .show();
                show.addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                        finish();
                    }
                });
            } else {
                ToastUtils.showLong(LogEnum.LOGNAME_RESULT.getMessage());
            }
        } else {
            baseDialog.dismiss();
            // A false flag maps two known server texts to specific toasts and any other text to
            // the generic message.
            if ("收款用户不存在".equals(bean.getData())) {
                ToastUtils.showLong("请输入与您真实姓名绑定的支付宝账号");

            } else if ("支付密码输入错误".equals(bean.getData())) {
                ToastUtils.showLong("支付密码输入错误");
            } else {
                ToastUtils.showLong(LogEnum.LOGNAME_RESULT.getMessage());
            }
        }
    }

    @Override
    public void successIsAliPayCashOut(BaseBean bean) {
        // A true flag here means a withdrawal is already under review, so the screen closes
        // instead of asking for the password.
        if (bean.isFlag()) {
            basesDialog.dismiss();
            ToastUtils.showLong("当前已有提现中的金额，请您耐心等待，将在一天内审核完毕");
            finish();
        } else {
            basesDialog.dismiss();
            // Otherwise the password dialog shows the entered amount, e.g. "￥20", and completing
            // it starts the real cash-out.
            new PayPasswordDialog.Builder(this)
                    .setTitle("请输入支付密码")
                    .setSubTitle("")
                    .setMoney("￥" + cashOutPriceEd.getText().toString())
                    // 设置监听
                    .setListener(new PayPasswordDialog.OnListener() {

                        @Override
                        public void onCompleted(BaseDialog dialog, String password) {
                            // The second payload adds the password and the raw amount text to uid
                            // and account, and is encrypted the same way as the pre-check.
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("walletPassword", password);
                            hashMap.put("price", cashOutPriceEd.getText().toString());
                            hashMap.put("alipay", cashOutZFBUserPhone.getText().toString().trim());
                            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                            String order = new Gson().toJson(hashMap);
                            try {
                                String enString = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的数据：" + encode);
                            presenter.aliPayCashOut(encode);
                            // baseDialog tracks this step and is dismissed in successAliPayCashOut
                            // or handled in failer.
                            baseDialog = new WaitDialog.Builder(CashOutActivity.this).setMessage("加载中").show();

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    }).show();
        }
    }

    @Override
    public void failer(String error) {
        // Existing wait dialogs are not dismissed directly: each gets a show listener that
        // dismisses it when its show callback fires. The error text is only logged.
        if (baseDialog != null) {
            baseDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    baseDialog.dismiss();
                }
            });
        }
        if (basesDialog != null) {
            basesDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    basesDialog.dismiss();
                }
            });
        }
        LogUtils.a("返回类型不对: " + error);
    }

    /**
     * Review-pending popup opened by successAliPayCashOut, kept so onDestroy can dismiss it.
     */
    private BasePopupView show;

    /**
     * 自定义弹窗布局
     */
    @SuppressLint("ViewConstructor")
    public class CustomCoupnPopup extends BottomPopupView {
        public CustomCoupnPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.cash_out_bank_card_list;
        }

        /**
         * Runs when XPopup inflates cash_out_bank_card_list and places the list view and a fresh
         * adapter into the activity fields that successBackCard uses.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            TitleBar useCoupnTitleBar = (TitleBar) findViewById(R.id.cashOutBankCardTitleBar);
            cashOutBankCardRlv = (RecyclerView) findViewById(R.id.cashOutBankCardRlv);
            useCoupnTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    // The sheet's back arrow only dismisses the sheet and leaves the activity
                    // open.
                    seleteBankCard.dismiss();
                }

                @Override
                public void onTitleClick(View v) {
                }

                @Override
                public void onRightClick(View v) {
                }
            });
            adapter = new CashOutBankCardAdapter();
            cashOutBankCardRlv.setLayoutManager(new LinearLayoutManager(CashOutActivity.this));
        }

        @Override
        protected int getMaxHeight() {
            // Keeps the sheet below the status bar by subtracting its height from the library's
            // maximum.
            return super.getMaxHeight() - getStatusBarHeight(CashOutActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取状态栏的高度
     *
     * @param context 上下文
     * @return 高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension "status_bar_height" by name in the "android" package and
        // returns it in pixels.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * Centered popup for the review-pending case; its startCashOutSuccess button finishes the
     * activity.
     */
    public class RegisterSuccess extends CenterPopupView {
        public RegisterSuccess(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.cash_out_popu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.startCashOutSuccess).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }

        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }
    }

    private BaseDialog baseDialog;
    private BaseDialog basesDialog;
    private double walletPrice;//钱包余额

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the account comes from SPUtils key "alipayAccount" and the balance
        // from the "walletPrice" extra, 0 when absent, shown as e.g. "50.0" through string
        // concatenation.
        cashOutZFBUserPhone.setText(SPUtils.getInstance().getString("alipayAccount"));
        walletPrice = getIntent().getDoubleExtra("walletPrice", 0);
        itCashOutManay.setText("" + walletPrice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both wait dialogs and the review popup are closed here.
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        if (basesDialog != null) {
            basesDialog.dismiss();
        }
        if (show != null) {
            show.dismiss();
        }
    }
}
