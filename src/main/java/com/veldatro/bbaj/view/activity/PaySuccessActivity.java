/*
 * Shows the screen after a successful payment and offers a return to the home screen or a jump to
 * the details of the user's newest order. Each time the screen resumes with a reported connection,
 * it puts the stored uid into JSON, encrypts it with AESOperator, Base64-encodes the result and
 * asks the presenter for the newest order code. A successful reply stores the returned data. The
 * order button depends on that reply: until a success with its flag set has arrived, data is null
 * and tapping the button does nothing.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.MainActivity;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.SeleteNewCodeEntity;
import com.veldatro.bbaj.mvp.contract.SeleteNewCodeContract;
import com.veldatro.bbaj.mvp.presenter.SeleteNewCodePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.FinishActivityManager;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;

import java.util.HashMap;

public class PaySuccessActivity extends BaseMvpActivity<SeleteNewCodeContract.ISeleteNewModel, SeleteNewCodeContract.SeleteNewPresenter>
        implements SeleteNewCodeContract.ISeleteNewView {
    @BindView(R.id.backOrder)
    ImageView backOrder;
    @BindView(R.id.backHome)
    ImageView backHome;
    @BindView(R.id.mPaySuccessTitleBar)
    TitleBar mTitleBar;

    /**
     * Null until success receives a reply with its flag set; the order button reads it.
     */
    private SeleteNewCodeEntity.DataBean data;
    /**
     * Holds the last encrypted request body across resumes. If encryption throws, the value from
     * an earlier resume is sent instead, or null on the first resume.
     */
    private String encode;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaySuccessActivity.this, MainActivity.class));
                // Also closes any open ServiceFenLeiActivity through the shared manager, so
                // neither that screen nor this one stays on the back stack.
                FinishActivityManager.getManager().finishActivity(ServiceFenLeiActivity.class);
                finish();
            }
        });

        backOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns silently while the code request has not yet succeeded, for example when
                // the device was offline at resume.
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(PaySuccessActivity.this, OrderDetailActivity.class);
                intent.putExtra("code", data.getCode());
                intent.putExtra("from","0");
                startActivity(intent);
                finish();
                FinishActivityManager.getManager().finishActivity(ServiceFenLeiActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offline branch runs only when both checks are false, and then it shows a toast and
        // makes no request.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        } else {

            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", SPUtils.getInstance().getString("uid"));
            Gson gson = new Gson();
            String json = gson.toJson(map);
            try {
                String encrypt = AESOperator.getInstance().encrypt(json);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.getSeleteNewCode(encode);
            LogUtils.a("加密后参数: " + json);
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.pay_success;
    }

    @Override
    public BasePresenter initPresenter() {
        return new SeleteNewCodePresenter();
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
    public void success(SeleteNewCodeEntity bean) {
        // A reply without its flag leaves data untouched, so a value from an earlier resume stays
        // usable.
        if (bean.isFlag()) {
            data = bean.getData();
        }

    }

    @Override
    public void failer(String error) {

    }
}
