/*
 * Shown after an order step completes. Each time it resumes, it sends the encrypted stored uid to
 * the presenter's getSeleteNewCode, and success keeps the returned data. The order button uses
 * data's code to open OrderDetailActivity. The home button opens MainActivity. Both buttons also
 * finish this screen and ask FinishActivityManager to finish ServiceFenLeiActivity.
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

public class YijiaSuccessActivity extends BaseMvpActivity<SeleteNewCodeContract.ISeleteNewModel, SeleteNewCodeContract.SeleteNewPresenter> implements SeleteNewCodeContract.ISeleteNewView
{

    @BindView(R.id.mYiJiaSuccessTitleBar)
    TitleBar mYiJiaSuccessTitleBar;
    @BindView(R.id.yJbackHome)
    ImageView yJbackHome;
    @BindView(R.id.yJbackOrder)
    ImageView yJbackOrder;
    private String encode;
    /**
     * Stays null until a reply with flag true arrives, so the order button does nothing before
     * then.
     */
    private SeleteNewCodeEntity.DataBean data;

    @Override
    protected void init()
    {
    }

    @Override
    protected void initView()
    {
        mYiJiaSuccessTitleBar.setOnTitleBarListener(new OnTitleBarListener()
        {
            @Override
            public void onLeftClick(View v)
            {
                finish();
            }

            @Override
            public void onTitleClick(View v)
            {
            }

            @Override
            public void onRightClick(View v)
            {
            }
        });
        yJbackHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                /*返回到首页*/
                startActivity(new Intent(YijiaSuccessActivity.this, MainActivity.class));
                // Besides this screen, the ServiceFenLeiActivity tracked by FinishActivityManager
                // is asked to close, so going back does not return to it.
                FinishActivityManager.getManager().finishActivity(ServiceFenLeiActivity.class);
                finish();
            }
        });
        yJbackOrder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                /*订单号尚未返回时不跳转*/
                if (data == null)
                {
                    return;
                }
                Intent intent = new Intent(YijiaSuccessActivity.this, OrderDetailActivity.class);
                // The order detail screen receives the returned code plus a "from" value of "0".
                intent.putExtra("code", data.getCode());
                intent.putExtra("from", "0");
                startActivity(intent);
                finish();
                FinishActivityManager.getManager().finishActivity(ServiceFenLeiActivity.class);
            }
        });
    }

    @Override
    protected int bindLayoutId()
    {
        return R.layout.yi_jia_success;
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void success(SeleteNewCodeEntity bean)
    {
        // A reply with flag false leaves data as it was, so a value from an earlier resume stays
        // usable.
        if (bean.isFlag())
        {
            data = bean.getData();
        }
    }

    @Override
    public void failer(String error)
    {

    }

    @Override
    public void failure(String msg)
    {

    }

    @Override
    public BasePresenter initPresenter()
    {
        return new SeleteNewCodePresenter();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The network toast appears only when both checks report no connection, and then no
        // request is sent.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected())
        {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        } else
        {
            HashMap<String, Object> map = new HashMap<>();
            // Only the stored uid is sent. The server is expected to reply with the newest order
            // code for that user.
            map.put("uid", SPUtils.getInstance().getString("uid"));
            String s = new Gson().toJson(map);

            try
            {
                String aesStr = AESOperator.getInstance().encrypt(s);
                // As in the other screens, the encrypted string's bytes are Base64-encoded with
                // the platform default charset.
                encode = Base64Utils.encode(aesStr.getBytes());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            presenter.getSeleteNewCode(encode);
            LogUtils.a("加密后参数: " + s);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        finish();
    }
}
