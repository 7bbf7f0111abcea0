/*
 * Shows the details of one wallet transaction. On each resume with a reported connection, it
 * builds JSON from the stored uid and the priceCode extra (sent as tid), encrypts it with
 * AESOperator, Base64-encodes it and asks the presenter for the transaction details. The presenter
 * answers through one of three success overloads, and only the WalletMoneyDetailBean one acts on
 * the reply. That overload fills in the time, the third-party order number, the description and an
 * optional fee. It also sets a title, a direction and a signed amount chosen by the numeric type.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;
import com.veldatro.bbaj.mvp.contract.TopUpWalletContract;
import com.veldatro.bbaj.mvp.presenter.TopUpWalletPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class PriceDetailActivity extends BaseMvpActivity<TopUpWalletContract.ITopUpWalletModel, TopUpWalletContract.TopUpWalletPresenter>
        implements TopUpWalletContract.ITopUpWalletView {

    @BindView(R.id.priceDetailTitleBar)
    TitleBar priceDetailTitleBar;
    @BindView(R.id.priceDetailTitle)
    TextView priceDetailTitle;
    @BindView(R.id.priceDetailType)
    TextView priceDetailType;
    @BindView(R.id.priceDetailPrice)
    TextView priceDetailPrice;
    @BindView(R.id.priceDetailTime)
    TextView priceDetailTime;
    @BindView(R.id.priceDetailExfee)
    TextView priceDetailExfee;
    @BindView(R.id.priceDetailCode)
    TextView priceDetailCode;
    @BindView(R.id.priceDetailContent)
    TextView priceDetailContent;
    @BindView(R.id.priceDetailExfeeLayout)
    LinearLayout priceDetailExfeeLayout;

    /**
     * Encrypted request body. If encryption throws, the value from an earlier resume is sent
     * instead, or null on the first resume.
     */
    private String encode;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        priceDetailTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.price_detail_activity;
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

    }

    @Override
    public void success(WalletMoneyDetailBean bean) {
        // A reply without its flag set changes nothing on screen.
        if (bean.isFlag()) {
            //获取资金审核时间
            priceDetailTime.setText(TimeUtils.millis2String(bean.getData().getComplete_time().getTime()));

            //获取第三方交易ID
            priceDetailCode.setText(bean.getData().getTro_orderno());

            //获取钱包中的描述
            priceDetailContent.setText(bean.getData().getInfo());

            //判断是否有手续费
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            // Rounds the fee to two decimals with US symbols, so the decimal separator is always a
            // dot and Double.parseDouble can read the result back in any device locale.
            String format = df.format(bean.getData().getExFee());
            // The fee row is shown only for a rounded fee above zero. A fee of 0.004 formats to
            // "0.00" and stays hidden, while 1.5 formats to "1.50" and shows as "1.5元", because
            // the parsed double drops the trailing zero. Nothing here hides the row again.
            if (!((Double.parseDouble(format)) == 0|| Double.parseDouble(format)<0)) {
                priceDetailExfeeLayout.setVisibility(View.VISIBLE);
                priceDetailExfee.setText((Double.parseDouble(format)) + "元");
            }

            //获取流水类型
            if (bean.getData().getType() == -1) {
                // Each type code maps to a title, a direction in priceDetailType (收入 income or 支出
                // expense) and the price with a matching "+ " or "- " prefix. Code -1, a shop
                // purchase, is an expense.
                priceDetailTitle.setText("商城购物");
                priceDetailType.setText("支出");
                priceDetailPrice.setText("- " + bean.getData().getPrice());
            } else if (bean.getData().getType() == -2) {
                // Of the 14 handled codes, -2, 1, 2, 3, 6, 7, 10 and 11 are income, and -1, -3, 4,
                // 5, 8 and 9 are expense.
                priceDetailTitle.setText("需求接单");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            } else if (bean.getData().getType() == -3) {
                priceDetailTitle.setText("需求付款");
                priceDetailType.setText("支出");
                priceDetailPrice.setText("- " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 1) {
                priceDetailTitle.setText("服务完成结算");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 2) {
                priceDetailTitle.setText("终止服务退款");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 3) {
                priceDetailTitle.setText("公司提成");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 4) {
                priceDetailTitle.setText("服务者提现");
                priceDetailType.setText("支出");
                priceDetailPrice.setText("- " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 5) {
                priceDetailTitle.setText("代理商提现");
                priceDetailType.setText("支出");
                priceDetailPrice.setText("- " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 6) {
                priceDetailTitle.setText("客服裁决服务者");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 7) {
                priceDetailTitle.setText("提现失败退款");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 8) {
                priceDetailTitle.setText("仲裁退还需求者");
                priceDetailType.setText("支出");
                priceDetailPrice.setText("- " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 9) {
                priceDetailTitle.setText("用户提现");
                priceDetailType.setText("支出");
                priceDetailPrice.setText("- " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 10) {
                priceDetailTitle.setText("用户充值");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            } else if (bean.getData().getType() == 11) {
                // Code 11 is the last case. Any other value, such as 0 or 12, matches no branch
                // and leaves the title, type and price as they were.
                priceDetailTitle.setText("取消退款");
                priceDetailType.setText("收入");
                priceDetailPrice.setText("+ " + bean.getData().getPrice());
            }

        }
    }

    @Override
    public void failer(String error) {
        // Only logs the error; the screen keeps whatever it showed before.
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // May be null if the starting intent lacks the extra, and it is passed on as tid without a
        // check.
        String priceCode = getIntent().getStringExtra("priceCode");
        LogUtils.a("加密后的字串是: " + priceCode);

        // Unlike the payment-success screen, this one shows no toast when offline: it skips the
        // request and leaves the fields unchanged.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", SPUtils.getInstance().getString("uid"));
            map.put("tid", priceCode);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            try {
                String encrypt = AESOperator.getInstance().encrypt(json);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);

            // Skips the request silently when no presenter is set.
            if (presenter != null) {
                presenter.userMoneyDetail(encode); //获取用户流水详情
            }
        }

    }
}
