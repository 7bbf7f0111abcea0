/*
 * Shows the user's wallet balance and balance log list, and routes to top-up, cash-out, the log
 * list, price detail and payment-password screens. On each resume, onResume sets the title bar's
 * right label. When a connection is reported, it also sends an AES-encrypted, Base64-encoded
 * request for page 1 through TopUpWalletPresenter. success(WalletMoneyBean) fills and attaches the
 * adapter and keeps the data for the cash-out check. The walletPassword flag in SPUtils decides
 * both where the right title leads and whether cash-out is allowed.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.UserMoneyListAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;
import com.veldatro.bbaj.mvp.contract.TopUpWalletContract;
import com.veldatro.bbaj.mvp.presenter.TopUpWalletPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;

import java.util.HashMap;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseMvpActivity<TopUpWalletContract.ITopUpWalletModel, TopUpWalletContract.TopUpWalletPresenter> implements TopUpWalletContract.ITopUpWalletView, View.OnClickListener {

    @BindView(R.id.walletTitleBar)
    TitleBar walletTitleBar;
    @BindView(R.id.walletMoneyText)
    TextView walletMoneyText;
    @BindView(R.id.startCashOut)
    ImageView startCashOut;
    @BindView(R.id.startTopUp)
    ImageView startTopUp;
    @BindView(R.id.startWalletMoneyList)
    TextView startWalletMoneyList;
    @BindView(R.id.wallteRlv)
    RecyclerView wallteRlv;
    /**
     * Created in initView but attached to the RecyclerView only when a list response arrives.
     */
    private UserMoneyListAdapter adapter;
    private String encode;
    /**
     * Stays null until the first successful response; cash-out is refused while it is null.
     */
    private WalletMoneyBean.DataBean data;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        adapter = new UserMoneyListAdapter();
        wallteRlv.setLayoutManager(new LinearLayoutManager(this));
        startCashOut.setOnClickListener(this);
        startTopUp.setOnClickListener(this);
        walletTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // A true walletPassword opens SettingPayPassActivity, false opens
                // UpdataSettingPasswordActivity. This matches the label onResume puts on the same
                // button.
                if (SPUtils.getInstance().getBoolean("walletPassword")) {
                    startActivity(new Intent(MyWalletActivity.this, SettingPayPassActivity.class));
                } else {
                    startActivity(new Intent(MyWalletActivity.this, UpdataSettingPasswordActivity.class));
                }
            }
        });

        startWalletMoneyList.setOnClickListener(v -> {
            startActivity(new Intent(this, UserWalletListActivity.class));
        });

        // Each item hands its priceCode to PriceDetailActivity as the "priceCode" extra.
        adapter.setOnItemClickListener(new UserMoneyListAdapter.OnItemClickListener() {
            @Override
            public void onClick(String priceCode) {
                Intent intent = new Intent(MyWalletActivity.this, PriceDetailActivity.class);
                intent.putExtra("priceCode", priceCode);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.my_wallet;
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

    @Override
    public void success(BaseEntity bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {
        // A false flag leaves the list and balance showing whatever they held before.
        if (bean.isFlag()) {
            data = bean.getData();

            adapter.setData(this, bean.getData().getBaBanlanceLogs());
            adapter.notifyDataSetChanged();
            // The adapter is attached here rather than in initView, so the list stays empty until
            // data arrives.
            wallteRlv.setAdapter(adapter);
            // The balance is shown prefixed with the yuan sign.
            walletMoneyText.setText("￥" + bean.getData().getBalance());
        }
    }

    @Override
    public void success(WalletMoneyDetailBean bean) {

    }

    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTopUp:
                startActivity(new Intent(this, TopUpWalletActivity.class));
                break;
            case R.id.startCashOut:
                // Cash-out goes on only when either NetworkUtils check reports a connection.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                } else {
                    // A true walletPassword blocks cash-out and opens the password-setting screen
                    // first.
                    if (SPUtils.getInstance().getBoolean("walletPassword")) {
                        ToastUtils.showLong("您的账号还没有设置密码请先设置才能进行提现");
                        startActivity(new Intent(this, SettingPayPassActivity.class));
                    } else {
                        // The balance must be strictly above 10. A balance of exactly 10 is
                        // refused with the toast, and anything higher passes.
                        if (data != null && data.getBalance() != 0 && data.getBalance() > 10) {
                            Intent intent = new Intent(this, CashOutActivity.class);
                            // CashOutActivity receives the current balance as the "walletPrice"
                            // extra.
                            intent.putExtra("walletPrice", data.getBalance());
                            startActivity(intent);
                        } else {
                            ToastUtils.showLong("您的账号余额需要大于10元方可提现");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume, so the label reflects any change made in the password
        // screens.
        if (SPUtils.getInstance().getBoolean("walletPassword")) {
            walletTitleBar.setRightTitle("设置支付密码");
        } else {
            walletTitleBar.setRightTitle("修改支付密码");
        }

        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        } else {
            // Payload is the stored uid with page fixed at 1, encrypted and encoded the same way
            // as the other requests.
            HashMap<String, Object> chartList = new HashMap<>();
            chartList.put("uid", SPUtils.getInstance().getString("uid"));
            chartList.put("page", 1);
            String s = new Gson().toJson(chartList);
            try {
                String encrypt = AESOperator.getInstance().encrypt(s);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
            if (presenter != null) {
                // The request repeats on every resume, so the balance and list refresh after
                // returning from top-up or cash-out.
                presenter.getUserMoneyList(encode);
                LogUtils.a("加密后的字串是: ");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
