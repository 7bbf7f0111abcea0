/*
 * Shows a cash-out result screen whose only behavior is the title-bar back button and, on each
 * resume, finishing any open CashOutActivity through ActivityUtils. It implements the bank-card
 * view contract with empty callbacks and returns no presenter. The bound amount, account, fee and
 * time views are never set here, so they show whatever the layout defines.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.mvp.contract.BankCardContract;

public class CashOutSuccessActivity extends BaseMvpActivity<BankCardContract.IBankCardModel, BankCardContract.BankCardPresenter>
        implements BankCardContract.IBankCardView  {

    @BindView(R.id.CashOutSuccessTitleBar)
    TitleBar CashOutSuccessTitleBar;
    @BindView(R.id.cashOutSuccessOne)
    LinearLayout cashOutSuccessOne;
    @BindView(R.id.cashOutSuccessTwo)
    LinearLayout cashOutSuccessTwo;
    /**
     * 提交时间
     */
    @BindView(R.id.cashOutSuccessTimeLayout)
    RelativeLayout cashOutSuccessTimeLayout;
    /**
     * 提现金额
     */
    @BindView(R.id.cashOutSuccessPrice)
    TextView cashOutSuccessPrice;
    /**
     * 提现到 支付宝XXXXX
     */
    @BindView(R.id.cashOutSuccessBankCardAndBackCardCode)
    TextView cashOutSuccessBankCardAndBackCardCode;
    /**
     * 服务费
     */
    @BindView(R.id.cashOutSuccessServerPrice)
    TextView cashOutSuccessServerPrice;
    /**
     * 提交时间
     */
    @BindView(R.id.cashOutSuccessTime)
    TextView cashOutSuccessTime;

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        initClick();
    }

    private void initClick() {
        // The left arrow finishes this screen; title and right clicks do nothing.
        CashOutSuccessTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        return R.layout.cashout_success;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; nothing in this class makes a presenter call.
        return null;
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
        // Runs on every resume and closes any CashOutActivity still in the back stack, so going
        // back from here does not return to the withdrawal form.
        ActivityUtils.finishActivity(CashOutActivity.class);
    }

    /**
     * All view-contract callbacks from here down are empty, so any presenter result reaching this
     * screen is ignored.
     */
    @Override
    public void successGetCode(BaseBean bean) {

    }

    @Override
    public void successAddCard(BaseBean bean) {

    }

    @Override
    public void successBackCard(BankCardListEntity bean) {

    }

    @Override
    public void successDelCard(BaseBean bean) {

    }

    @Override
    public void successCashOut(BaseBean bean) {

    }

    @Override
    public void successCashOutDetail(CashOutDetailBean bean) {

    }

    @Override
    public void successAliPayCashOut(BaseBean bean) {

    }

    @Override
    public void successIsAliPayCashOut(BaseBean bean) {

    }

    @Override
    public void failer(String error) {

    }
}
