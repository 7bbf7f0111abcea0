/*
 * Screen for revising a service order's quote. Three fee fields (repair, visit and material) feed
 * a live total. A confirm button checks them together with a reason text, packs them into a map,
 * turns it into JSON, encrypts and Base64-encodes it, and passes the result to the presenter's
 * serviceUpdataPrice. The presenter answers through successServiceUpdataPrice or failer. Both
 * close the wait dialog held in baseDialog, then either finish the screen or show a toast. The
 * order code sent with the request is read from the intent in onResume, so it is set before any
 * click can happen.
 */
package com.veldatro.bbaj.view.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.veldatro.bbaj.R;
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
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServiceUpdataPriceActivity extends BaseMvpActivity<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {
    @BindView(R.id.serviceUpdataMoneyOne)
    EditText serviceUpdataMoneyOne;//修改报价的维修费编辑框
    @BindView(R.id.serviceUpdataMoneyTwo)
    EditText serviceUpdataMoneyTwo;//上门费修改报价编辑框
    @BindView(R.id.serviceUpdataMoneyThree)
    EditText serviceUpdataMoneyThree;//材料费编辑框
    @BindView(R.id.serviceUpdataMoney)
    TextView serviceUpdataMoney;//报价总额
    @BindView(R.id.serviceUpdataPrioeBtn)
    ImageView serviceUpdataPrioeBtn;//确认修改的按钮
    @BindView(R.id.serviceUpdataOrderPriceTitle)
    TitleBar serviceUpdataOrderPriceTitle;//title
    @BindView(R.id.serviceUpdataPriceText)
    EditText serviceUpdataPriceText;//请输入修改原因
    private String orderId;//上个页面传递过来的订单id
    private int ptype = 1;
    private BaseDialog payDialog;
    /**
     * Sent under "code" in the request map; refreshed from the "orderCode" intent extra on every
     * onResume.
     */
    private String orderCode;
    private BaseDialog waitDialog;
    /**
     * Last encrypted and Base64-encoded payload, kept across clicks, so if encryption throws, the
     * previous value (null on the first try) is what gets passed on.
     */
    private String data;
    private BasePopupView show;
    /**
     * Wait dialog shown when a request is sent and dismissed by the two result callbacks; null
     * until the first click that passes validation.
     */
    private BaseDialog baseDialog;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Read from the "code" extra, whereas the request map uses orderCode from the "orderCode"
        // extra.
        orderId = getIntent().getStringExtra("code");
        // Starting total; the watchers later overwrite it with a bare number that has no currency
        // sign.
        serviceUpdataMoney.setText("￥0.0");
        EdittextUtils.afterDotTwo(serviceUpdataMoneyOne);//绑定EditText编辑框的变化
        EdittextUtils.afterDotTwo(serviceUpdataMoneyTwo);//绑定EditText编辑框的变化
        EdittextUtils.afterDotTwo(serviceUpdataMoneyThree);//绑定EditText编辑框的变化
        // One filter instance is shared by all three fee fields, set up with setMaxValue(10000)
        // and setDecimalLength(2); setFilters replaces any filters a field had before.
        Moneyfilter mf = new Moneyfilter();
        mf.setMaxValue(10000);
        mf.setDecimalLength(2);
        // Locale.US pins the decimal separator to a dot so the formatted string can be read back
        // by Double.parseDouble; df is final so the anonymous watchers can capture it.
        final DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        serviceUpdataMoneyOne.setFilters(new InputFilter[]{mf});//绑定EditText编辑框的变化
        serviceUpdataMoneyTwo.setFilters(new InputFilter[]{mf});//绑定EditText编辑框的变化
        serviceUpdataMoneyThree.setFilters(new InputFilter[]{mf});//绑定EditText编辑框的变化
        // The left title-bar action closes the screen; title and right clicks do nothing.
        serviceUpdataOrderPriceTitle.setOnTitleBarListener(new OnTitleBarListener() {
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
        serviceUpdataMoneyOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /*维修费--编辑框绑定的监听事件*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the total on each text change from the other two fields plus s, which
                // holds this field's new text; empty or blank fields count as zero.
                double num = 0;
                if (!TextUtils.isEmpty(serviceUpdataMoneyThree.getText().toString().trim())) {
                    num += Double.parseDouble(serviceUpdataMoneyThree.getText().toString());
                }
                if (!TextUtils.isEmpty(serviceUpdataMoneyTwo.getText().toString().trim())) {
                    num += Double.parseDouble(serviceUpdataMoneyTwo.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                // Rounds to two places, then parsing drops trailing zeros: repair 10, visit 2.5
                // and an empty material field give 12.5, formatted "12.50", parsed back to 12.5,
                // shown as "12.5".
                serviceUpdataMoney.setText("" + Double.parseDouble(df.format(num)));//修改总计金额
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        serviceUpdataMoneyTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /*上门费--编辑框绑定的监听事件*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same sum as the repair watcher, with this field's new text in s and the material
                // and repair fields read directly.
                double num = 0;
                if (!TextUtils.isEmpty(serviceUpdataMoneyThree.getText().toString().trim())) {
                    num += Double.parseDouble(serviceUpdataMoneyThree.getText().toString());
                }
                if (!TextUtils.isEmpty(serviceUpdataMoneyOne.getText().toString().trim())) {
                    num += Double.parseDouble(serviceUpdataMoneyOne.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                serviceUpdataMoney.setText("" + Double.parseDouble(df.format(num)));//修改总计金额
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        serviceUpdataMoneyThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /*材料费--编辑框绑定的监听事件*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same sum again, with the material field's new text in s and the repair and visit
                // fields read directly.
                double num = 0;
                if (!TextUtils.isEmpty(serviceUpdataMoneyOne.getText().toString().trim())) {
                    num += Double.parseDouble(serviceUpdataMoneyOne.getText().toString());
                }
                if (!TextUtils.isEmpty(serviceUpdataMoneyTwo.getText().toString().trim())) {
                    num += Double.parseDouble(serviceUpdataMoneyTwo.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                serviceUpdataMoney.setText("" + Double.parseDouble(df.format(num)));//修改总计金额
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Confirm flow: checks the inputs in a fixed order, each failing check stopping with its
        // own toast, and sends the request only if a network connection is reported.
        serviceUpdataPrioeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Repair fee, visit fee and reason must all be non-empty; the material fee may be
                // left blank.
                if (!TextUtils.isEmpty(serviceUpdataMoneyOne.getText().toString()) && !TextUtils.isEmpty(serviceUpdataMoneyTwo.getText().toString()) &&
                        !TextUtils.isEmpty(serviceUpdataPriceText.getText().toString())) {
                    if (Double.parseDouble(serviceUpdataMoneyOne.getText().toString()) >= 0.1) {//提醒用户维修费不得小于0.1元
                        if (Double.parseDouble(serviceUpdataMoneyTwo.getText().toString()) >= 0.1) {//提醒用户上门费不得小于0.1元
                            // A filled material fee leads into the first branch and a blank one
                            // into the second; both build the same map and send it the same way.
                            if (!TextUtils.isEmpty(serviceUpdataMoneyThree.getText().toString())) {
                                if (Double.parseDouble(serviceUpdataMoneyTwo.getText().toString()) >= 0) {
                                    //这里写的是判断网络，判断如果没有网络或手机上网的时候就会停止后续的执行
                                    if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                                        // Shown before sending and left up until
                                        // successServiceUpdataPrice or failer dismisses it.
                                        baseDialog = new WaitDialog.Builder(ServiceUpdataPriceActivity.this).setMessage("加载中").show();
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("code", orderCode);
                                        map.put("reason", serviceUpdataPriceText.getText().toString());
                                        // Repair and visit fees go as numbers, material as the raw
                                        // field text, and price as the total text currently on
                                        // screen.
                                        map.put("maintenance", Double.parseDouble(serviceUpdataMoneyOne.getText().toString()));
                                        map.put("toll", Double.parseDouble(serviceUpdataMoneyTwo.getText().toString()));
                                        map.put("material", serviceUpdataMoneyThree.getText().toString());
                                        map.put("price", serviceUpdataMoney.getText());
                                        Gson gson = new Gson();
                                        String json = gson.toJson(map);
                                        try {
                                            // The JSON string is encrypted, then the bytes of the
                                            // encrypted string are Base64-encoded into data; an
                                            // exception is only printed, and the flow goes on with
                                            // whatever data already held.
                                            String code = AESOperator.getInstance().encrypt(json);
                                            data = Base64Utils.encode(code.getBytes());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Logs both the plain JSON and the encoded payload.
                                        LogUtils.a(LogEnum.LOGNAME.getMessage() + json + "\n\n" + data);
                                        /*调用api*/
                                        if (presenter != null) {
                                            // The outcome comes back through
                                            // successServiceUpdataPrice or failer.
                                            presenter.serviceUpdataPrice(data);//服务修改报价
                                        }
                                    } else {
                                        ToastUtils.showLong("当前可能无网络了");
                                    }
                                } else {
                                    ToastUtils.showLong("材料费可不填但不可小于0元");
                                }
                            } else {
                                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                                    baseDialog = new WaitDialog.Builder(ServiceUpdataPriceActivity.this).setMessage("加载中").show();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("code", orderCode);
                                    map.put("reason", serviceUpdataPriceText.getText().toString());
                                    map.put("maintenance", Double.parseDouble(serviceUpdataMoneyOne.getText().toString()));
                                    map.put("toll", Double.parseDouble(serviceUpdataMoneyTwo.getText().toString()));
                                    // Here material is the empty string, since this branch runs
                                    // only when that field is blank.
                                    map.put("material", serviceUpdataMoneyThree.getText().toString());
                                    map.put("price", serviceUpdataMoney.getText());
                                    Gson gson = new Gson();
                                    String json = gson.toJson(map);

                                    try {
                                        String code = AESOperator.getInstance().encrypt(json);
                                        data = Base64Utils.encode(code.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    LogUtils.a(LogEnum.LOGNAME.getMessage() + json + "\n\n" + data);
                                    /*调用api*/
                                    if (presenter != null) {
                                        presenter.serviceUpdataPrice(data);//服务修改报价
                                    }
                                } else {
                                    ToastUtils.showLong("当前可能无网络了");
                                }
                            }
                        } else {
                            ToastUtils.showLong("上门费不得小于0.1元");
                        }
                    } else {
                        ToastUtils.showLong("服务费不得小于0.1元");
                    }
                } else {
                    ToastUtils.showLong("请输入维修费和上门费");
                }
            }
        });
    }

    @Override
    protected int bindLayoutId() {

        return R.layout.service_updata_price_item;
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies an OrderPresenter as this screen's presenter.
        return new OrderPresenter();
    }


    /**
     * These loading hooks do nothing; the wait dialog in baseDialog is shown and dismissed
     * directly instead.
     */
    @Override
    public void showLoading() {
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void failure(String msg) {
        //请求异常
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The remaining contract callbacks are left empty; this screen acts on
     * successServiceUpdataPrice and failer only.
     */
    @Override
    public void success(OrderEntity bean) {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void successUpdata(BaseEntity bean) {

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
    public void successServiceUpdataPrice(BaseBean bean) {//修改报价成功回调
        // When isFlag is true the dialog closes and the screen finishes; otherwise the bean's
        // message is toasted and the form stays open for another try.
        if (bean.isFlag()) {
            baseDialog.dismiss();
            finish();
        } else {
            baseDialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
        }

    }

    @Override
    public void successCancleBJ(BaseBean bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    /**
     * Errors are logged, the wait dialog is dismissed and a toast is shown.
     */
    @Override
    public void failer(String error) {
        LogUtils.a(LogEnum.LOGNAME_EEROR.getMessage() + error);
        // The null check is needed because baseDialog is set only once a valid click has sent a
        // request.
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        ToastUtils.showLong("修改报价失败，请稍后重试");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the extra here refreshes orderCode each time the screen resumes, always before
        // the user can press confirm.
        orderCode = getIntent().getStringExtra("orderCode");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses these dialog fields when set, so no dialog outlives the activity.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
