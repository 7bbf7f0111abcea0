/*
 * Lets the user pick one of the service offers returned for an order code and pay for it by
 * Alipay, WeChat Pay or wallet balance. On each resume it sends two encrypted requests through the
 * presenter, one for the offer list and one for the wallet balance, and their answers arrive in
 * the matching success overloads. Tapping an offer copies its ids and amounts into fields and
 * opens CustomPopup, which stores the chosen method in ptype and calls initPay, or first asks for
 * the wallet password. The payment answer returns in success(BaseEntity), which reads the same
 * ptype to launch WeChat, run Alipay on a worker thread whose result comes back through mHandler,
 * or report the wallet outcome.
 */
package com.veldatro.bbaj.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.veldatro.bbaj.adapter.SeleteServiceAdapter;
import com.veldatro.bbaj.alipay.PayResult;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.SeleteServiceEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.SeleteServiceContract;
import com.veldatro.bbaj.mvp.presenter.SeleteServicePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.FinishActivityManager;
import com.veldatro.bbaj.uitls.WXis;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.PayPasswordDialog;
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

import lombok.NonNull;

public class SeleteServiceActivity extends BaseMvpActivity<SeleteServiceContract.ISeleteServiceModel, SeleteServiceContract.SeleteServicePresenter>
        implements SeleteServiceContract.ISeleteServiceView{

    /**
     * Message.what value that marks an Alipay result posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    // 维修费 配件费 工料费  价格
    private double maintenance,toll,material,price;
    /**
     * Last Base64 payload built by any of the three request methods; each fills it just before
     * calling the presenter, so it is shared scratch state rather than a per-request value.
     */
    private String encode;
    private SeleteServiceAdapter adapter;
    //维修单id       服务编号
    private String id,sid,code,codeOrder;
    /**
     * Popup opened by an offer click; the pay button dismisses it through this reference.
     */
    private BasePopupView show;
    /**
     * Wallet balance from success(WalletMoneyBean); it stays 0.0 until that answer arrives, and
     * the popup shows whatever value it holds when opened.
     */
    private double balance;
    /**
     * Chosen payment method, 1 Alipay, 2 WeChat, 4 wallet, matching the branches in
     * success(BaseEntity). The popup sets it before initPay and the server answer reads it again,
     * so it must not change in between.
     */
    private int ptype = 1 ;
    @BindView(R.id.seleteServiceRlv)
    RecyclerView seleteServiceRlv;

    @BindView(R.id.seleteServiceTitle)
    TitleBar seleteServiceTitle;
    /**
     * Created by initPay and dismissed when a payment answer or failure arrives.
     */
    private BaseDialog waitDialog;
    private BaseDialog payDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here so they do not stay attached to the window of an
        // activity that is going away.
        if (payDialog != null){
            payDialog.dismiss();
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The adapter is created here but attached to the list only when the offer list arrives in
        // success(SeleteServiceEntity).
        adapter = new SeleteServiceAdapter();
        seleteServiceTitle.setOnTitleBarListener(new OnTitleBarListener() {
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

        adapter.setOnOnServiceClickListener(new SeleteServiceAdapter.OnServiceClickListener() {
            @Override
            public void onClick(HashMap<String, Object> hashMap) {
                // The map comes from the adapter; the amount entries must be boxed Double values,
                // since casting an Object to double unboxes through Double and any other type
                // throws ClassCastException.
                id = (String) hashMap.get("id");
                sid = (String) hashMap.get("sid");
                // The offer's code goes to codeOrder, leaving code, the intent extra used for the
                // list request, untouched.
                codeOrder = (String) hashMap.get("code");
                maintenance = (double) hashMap.get("maintenance");
                toll = (double)hashMap.get("toll");
                material = (double)hashMap.get("material");
                price = (double) hashMap.get("price");

                // Opened after the fields above are set, because the popup reads price and balance
                // when it is created.
                show = new XPopup.Builder(SeleteServiceActivity.this).asCustom(new CustomPopup(SeleteServiceActivity.this)).show();
            }
        });

        adapter.setOnServiceDetailClickListenerr(new SeleteServiceAdapter.OnServiceDetailClickListener() {
            @Override
            public void onClick(String sid) {
                // Returning from the detail screen runs onResume again, which reloads the list.
                Intent intent = new Intent(SeleteServiceActivity.this, ServiceDetailActivity.class);
                intent.putExtra("sid",sid);
                startActivity(intent);

            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.selete_service_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new SeleteServicePresenter();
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
    public void success(BaseEntity bean) {

        if (bean.isFlag()){
            // packagePay carries different content per method: the Alipay order string for ptype
            // 1, or a status text for the wallet path.
            String packagePay = bean.getData().getPackagePay();

            waitDialog.dismiss();
            // ptype still holds the method chosen in the popup before initPay sent this request.
            if ( ptype == 2){
                initWx(bean.getData());
            }
            if ( ptype == 1){
                if (!TextUtils.isEmpty(packagePay)){
                    initAli(packagePay);
                } else {
                    ToastUtils.showLong("支付宝订单信息有误！");
                }

            }
            if (ptype == 4){

                // Only the exact text 操作成功 counts as wallet success; any other text produces the
                // insufficient-funds toast, and the screen closes in both cases.
                if ("操作成功".equals(packagePay)){
                    startActivity(new Intent(this, PaySuccessActivity.class));
                    finish();
                } else {
                    ToastUtils.showLong("您的账户资金不够,需要充值之后进行支付");
                    finish();
                }
                waitDialog.dismiss();
            }

        } else {
            // A wrong password only closes the wait dialog so the user can try again; any other
            // failure shows the server text and closes both this screen and ReleaseOrderActivity
            // through FinishActivityManager.
            if ("支付密码输入错误".equals(bean.getData().getPackagePay())){
                waitDialog.dismiss();
                ToastUtils.showLong("支付密码有误");
            }else {
                ToastUtils.showLong(bean.getData().getPackagePay());
                waitDialog.dismiss();
                finish();
                FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
            }

        }

    }

    @Override
    public void success(SeleteServiceEntity bean) {
        if (bean.isFlag()){
            // This runs on every resume, so the layout manager and adapter are attached again each
            // time the list reloads.
            seleteServiceRlv.setLayoutManager(new LinearLayoutManager(this));
            adapter.setData(this,bean.getData());
            adapter.notifyDataSetChanged();
            seleteServiceRlv.setAdapter(adapter);
        } else if (waitDialog != null) {
            waitDialog.dismiss();
        }



    }


    @Override
    public void success(WalletMoneyBean bean) {
        if (bean.isFlag()) {
            balance = bean.getData().getBalance();
        } else {
            LogUtils.a("用户钱包余额获取失败");
        }
    }

    @Override
    public void failer(String error) {
        // Covers requests whose answer could not be handled; the wait dialog is closed only if one
        // exists and is showing.
        LogUtils.a("返回类型不对: "+error);
        if (waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order code is read again from the launching intent on each resume, and both requests
        // are resent, so returning from another screen or a payment app refreshes both the list
        // and the balance.
        code = getIntent().getStringExtra("code");

        // The no-network notice appears only when both checks report no connection; either one
        // being true lets the requests go out.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        } else {
            initRequest();
            requestUserWalletMoney();
        }
    }

    public void requestUserWalletMoney() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
        hashMap.put("page", 1 );

        Gson gson = new Gson();
        String order = gson.toJson(hashMap);
        // The JSON is AES-encrypted, then the cipher string's bytes in the platform default
        // charset are Base64-encoded; if this throws, encode keeps its previous value and that
        // value is what gets sent.
        try {
            String s = AESOperator.getInstance().encrypt(order);
            encode = com.veldatro.bbaj.uitls.Base64Utils.encode(s.getBytes());

        } catch (Exception e) {
            e.printStackTrace();

        }
        LogUtils.a("加密后的字符串是: "+order+"\n\n"+ encode);

        if (presenter != null){
            presenter.getUserMoneyList(encode);
            LogUtils.a("加密后的字符串是: ");
        }

    }

    //展示全部服务方式
    private void initRequest() {
        // The list request carries only the order code from the intent.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("code",code);

        Gson gson = new Gson();
        String order = gson.toJson(hashMap);
        try {
            String s = AESOperator.getInstance().encrypt(order);
            encode = com.veldatro.bbaj.uitls.Base64Utils.encode(s.getBytes());

        } catch (Exception e) {
            e.printStackTrace();

        }

        if (presenter != null){
            presenter.showSeleteService(encode);
            LogUtils.a("加密后的字符串是: "+order+"\n\n"+ encode);
        }
    }


    private void initYuE(double finalPrice) {
        // The amount shown is the rounded price concatenated as a double: a price of 19.999
        // formats to 20.00, parses to 20.0 and appears as ￥20.0.
        payDialog = new PayPasswordDialog.Builder(this)
                .setTitle("请输入支付密码")
                .setSubTitle("支付议价单")
                .setMoney("￥" + finalPrice)
                .setListener(new PayPasswordDialog.OnListener() {
                    @Override
                    public void onCompleted(BaseDialog dialog, String password) {

                        // Sends method 4 with the typed password; the popup has already set the
                        // ptype field to 4, which success(BaseEntity) relies on to read the
                        // answer.
                        initPay(4 , password);

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();

    }




    //微信支付
    private void initWx(BaseEntity.DataBean data) {
        // Without WeChat installed no payment request is made; the wait dialog was already
        // dismissed by the caller.
        if (!WXis.isWeixinAvilible(this)) {
            showToast("请先安装微信");
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // packageValue is the fixed Sign=WXPay value the WeChat SDK expects, while the remaining
        // fields, including the signature, are copied from the server answer.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        request.extData = "yijiaPay";
        wxapi.sendReq(request);

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can start activities and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i("AliPay : "+payResult.getMemo()+"______ >  "+payResult.getResult()+"  < _____"+payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(SeleteServiceActivity.this,PaySuccessActivity.class));
                        finish();
                        LogUtils.a("订单信息: "+resultInfo);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        finish();
                    }
                    break;
                default:
            }
        }
    };
    //支付宝
    private void initAli(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map
        // is posted back through mHandler for the UI work.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (!WXis.isZhifubaoAvilible(SeleteServiceActivity.this)) {
                    ToastUtils.showLong("请先安装支付宝");
                } else {
                    PayTask alipay = new PayTask(SeleteServiceActivity.this);
                    // The true argument asks the Alipay SDK to show its loading indicator while
                    // paying.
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
     * The ptype parameter goes into the request, not the field; each caller passes the value it
     * has just stored in the field, and password is empty for Alipay and WeChat.
     */
    private void initPay(int ptype,String password ) {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("code",codeOrder);
        hashMap.put("uid",SPUtils.getInstance().getString("uid"));
        hashMap.put("price",price);
        hashMap.put("maintenance",maintenance);
        hashMap.put("toll",toll);
        hashMap.put("material",material);

        hashMap.put("id",id);
        hashMap.put("sid",sid);

        hashMap.put("ptype",ptype);
        hashMap.put("walletPassword",password);

        Gson gson = new Gson();
        String order = gson.toJson(hashMap);
        try {
            String s = AESOperator.getInstance().encrypt(order);
            encode = com.veldatro.bbaj.uitls.Base64Utils.encode(s.getBytes());

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Without a presenter no request is sent, yet the wait dialog below still opens.
        if (presenter != null){
            presenter.seleteService(encode);
            // 明文中含支付密码，只记录密文
            LogUtils.a("加密后的字符串是: "+ encode);


        }
        // Shown after the request starts, and it stays until success(BaseEntity) or failer
        // dismisses it.
        waitDialog = new WaitDialog.Builder(this)
                .setMessage("加载中")
                .show();

    }



    //弹框方式支付
    public class CustomPopup extends BottomPopupView {


        /**
         * Wallet row, kept in a field and made visible only for users whose stored type is 2.
         */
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
            TextView confirmedOrderAllPrice = findViewById(R.id.confirmedOrderAllPrice);
            CheckBox walletMoney = findViewById(R.id.walletMoney);
            CheckBox wxPay = findViewById(R.id.wxPay);
            CheckBox zfbPay = findViewById(R.id.zfbPay);

            TextView userWalletMoney = findViewById(R.id.userWalletMoney);
            // Shows the balance held when the popup is created, 0.0 if the wallet answer has not
            // arrived yet.
            userWalletMoney.setText("( "+balance+" )");

            walletMoneyLayout = findViewById(R.id.walletMoneyLayout);
            if (SPUtils.getInstance().getInt("type") == 2){
                walletMoneyLayout.setVisibility(View.VISIBLE);
            }
            // The total shown is the raw offer price as a double, for example ￥150.0.
            confirmedOrderAllPrice.setText("￥" + price);

            // Alipay is preselected and the three check boxes are disabled so taps land on their
            // rows, whose listeners check one box and clear the other two.
            zfbPay.setChecked(true);
            wxPay.setEnabled(false);
            zfbPay.setEnabled(false);
            walletMoney.setEnabled(false);
            findViewById(R.id.walletMoneyLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletMoney.setChecked(true);
                    wxPay.setChecked(false);
                    zfbPay.setChecked(false);

                }
            });
            findViewById(R.id.wxPayLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxPay.setChecked(true);
                    zfbPay.setChecked(false);
                    walletMoney.setChecked(false);

                }
            });
            findViewById(R.id.zfbPayLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    zfbPay.setChecked(true);
                    wxPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            //按所选方式支付
            findViewById(R.id.payMoney).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tested in the order wallet, WeChat, Alipay; because the row listeners always
                    // leave exactly one box checked, one of the three branches runs on every tap.
                    if (walletMoney.isChecked()) {
                        ptype = 4 ;

                        // The password dialog opens only when the stored walletPassword flag is
                        // false and the rounded balance covers the rounded price; otherwise a
                        // toast is shown and no request is sent.
                        if (!SPUtils.getInstance().getBoolean("walletPassword")){
                            // Locale.US fixes the decimal separator as '.', so Double.parseDouble
                            // can read the formatted text even on devices whose locale writes a
                            // comma.
                            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
                            // Both amounts are rounded to two decimals, and the balance must be
                            // at least the price. A balance of 10.004 against a price of 10.00
                            // rounds to 10.00 vs 10.00 and is accepted.
                            if (Double.parseDouble(df.format(new BigDecimal(balance))) >= Double.parseDouble(df.format(new BigDecimal(price)))){
                                initYuE(Double.parseDouble(df.format(new BigDecimal(price))));
                            } else {
                                ToastUtils.showLong("钱包余额不足");
                            }
                        }else {
                            ToastUtils.showLong("您还没有设置支付密码，可以在我的钱包右上角设置支付密码");
                        }

                        // The popup closes in every wallet case, whether or not the password
                        // dialog opened.
                        show.dismiss();

                    } else if (wxPay.isChecked()) {
                        // WeChat and Alipay skip the password and send the payment request at
                        // once.
                        ptype = 2;
                        initPay(ptype,"");
                        show.dismiss();
                    } else if (zfbPay.isChecked()) {
                        ptype = 1;
                        initPay(ptype,"");
                        show.dismiss();
                    }
                    LogUtils.a("支付方式是啥 "+ptype);

                }
            });
        }

        /**
         * Both size overrides return the base popup limits unchanged.
         */
        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }

        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }
    }
}
