/*
 * Lists the user's bank cards, lets the title bar's right button open AddBankCardActivity, and
 * sends a tapped card's bundle to UnBindBankCardActivity. On each resume it builds a JSON map
 * holding the stored uid, passes it through AESOperator's encrypt, Base64-encodes the result and
 * asks the presenter for the card list. successBackCard fills and attaches the adapter. The
 * contract's other view callbacks are empty, and failer only logs.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.BankCardAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.mvp.contract.BankCardContract;
import com.veldatro.bbaj.mvp.presenter.BankCardPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;

import java.util.HashMap;

public class MyBankCardActivity extends BaseMvpActivity<BankCardContract.IBankCardModel, BankCardContract.BankCardPresenter> implements BankCardContract.IBankCardView {

    @BindView(R.id.bankCardTitleBar)
    TitleBar bankCardTitleBar;
    @BindView(R.id.bankCardRlv)
    RecyclerView bankCardRlv;
    private BankCardAdapter adapter;
    /**
     * Request string from the latest resume; if encrypt throws, the previous value is what gets
     * sent.
     */
    private String encode;

    @Override
    protected int bindLayoutId() {
        return R.layout.my_bank_card_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // One adapter for the activity's lifetime, so the click listener set below stays in place
        // across every data update.
        adapter = new BankCardAdapter();
        bankCardRlv.setLayoutManager(new LinearLayoutManager(MyBankCardActivity.this));


        bankCardTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Coming back from the add screen resumes this activity, and onResume then reloads
                // the list.
                startActivity(new Intent(MyBankCardActivity.this, AddBankCardActivity.class));
            }
        });

        //解绑 跳转
        adapter.setOnItemDetailClickListener(new BankCardAdapter.OnItemDetailClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                // Whatever keys the adapter puts in the bundle become extras of the unbind
                // screen's intent.
                Intent intent = new Intent(MyBankCardActivity.this, UnBindBankCardActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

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
    public void successGetCode(BaseBean bean) {

    }

    @Override
    public void successAddCard(BaseBean bean) {

    }

    @Override
    public void successBackCard(BankCardListEntity bean) {
        if (bean.isFlag()) {
            // The new data goes into the adapter and is announced, then the adapter is set on the
            // list again on each successful reply.
            adapter.setData(MyBankCardActivity.this, bean.getData());
            adapter.notifyDataSetChanged();
            bankCardRlv.setAdapter(adapter);
        } else {
            // A false flag shows the server's message as a long toast and leaves the current list
            // as it is.
            ToastUtils.showLong(bean.getMessage());
        }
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
        // Only logs the error text; the user sees nothing.
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The toast appears only when both checks report no connection. Otherwise the card list
        // is asked for with the uid, encoded as every request.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            // With a stored uid of "1001" the JSON is {"uid":"1001"}. That text is encrypted, and
            // the bytes of the encrypted string are Base64-encoded.
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            try {
                String enString = AESOperator.getInstance().encrypt(new Gson().toJson(hashMap));
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent on every resume, so returning from adding or unbinding a card shows the updated
            // list.
            presenter.bankCardList(encode);
        }
    }
}
