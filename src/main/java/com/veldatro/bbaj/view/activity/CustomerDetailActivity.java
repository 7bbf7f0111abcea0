/*
 * Picks one of three fixed question and answer texts from the "question" extra and shows them
 * under a title bar whose back button closes the screen. There is no presenter, and the loading
 * and failure callbacks are empty.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

/**
 * One common question of the customer service page and its answer. CustomerServiceActivity passes
 * "question": 1 posting an order, 2 becoming a provider, 3 cashing out.
 */
public class CustomerDetailActivity extends BaseMvpActivity {

    private static final String[] QUESTIONS = {
            "如何发布订单？",
            "如何成为服务者？",
            "如何提现？"};
    /**
     * ANSWERS[i] answers QUESTIONS[i]; both arrays are read at the same index, so a new question
     * needs its answer at the same place and the two lengths must match.
     */
    private static final String[] ANSWERS = {
            "在首页或服务页点击“发单”，选择服务分类，填写需求并上传照片后提交。一口价订单提交后需先完成付款，议价订单等待服务者报价后再选择服务者。",
            "在服务页点击“认证”，阅读并同意协议后，选择您的技能，完成实名认证并上传证书照片，提交后等待后台审核。",
            "在“我的-钱包”中点击提现，输入提现金额和支付密码，金额将转入您的支付宝账户。"};

    @Override
    protected int bindLayoutId() {
        return R.layout.customer_detail_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        TitleBar customerDetailTitleBar = findViewById(R.id.customerDetailTitleBar);
        customerDetailTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
    protected void init() {
        // A missing extra counts as 1, the first question.
        int question = getIntent().getIntExtra("question", 1);
        // Maps 1..3 to index 0..2; any other value, e.g. 0 or 7, falls back to index 0 instead of
        // going outside the arrays.
        int index = question >= 1 && question <= QUESTIONS.length ? question - 1 : 0;
        ((TextView) findViewById(R.id.customerDetailQuestion)).setText(QUESTIONS[index]);
        ((TextView) findViewById(R.id.customerDetailAnswer)).setText(ANSWERS[index]);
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
}
