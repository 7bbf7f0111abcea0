/*
 * Shows a two-pane service category picker: a vertical list on the left gets the whole list
 * returned by the presenter, and a three-column grid on the right gets the children of its first
 * entry. When a network is connected, init requests categories with parent id "-1" and shows a
 * waiting dialog, which success later dismisses. success checks the child at the "position" extra,
 * sets the right-hand title and builds the right adapter; a later left-list click re-checks
 * exactly one child and rebuilds that adapter. A chosen skill arrives as a sticky EventBus Bundle
 * and is routed by the "from" extra and the stored "type" preference to ReleaseOrderActivity or
 * TagTypeActivity.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ServiceFenLeiLeftAdapter;
import com.veldatro.bbaj.adapter.ServiceFenLeiRightAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.contract.ServiceFenLeiContract;
import com.veldatro.bbaj.mvp.presenter.ServiceFenLeiPresenter;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceFenLeiActivity extends BaseMvpActivity<ServiceFenLeiContract.IServiceFenLeiModel, ServiceFenLeiContract.ServiceFenLeiPresenter> implements ServiceFenLeiContract.IServiceFenLeiView {
    @BindView(R.id.mTtileBar)
    TitleBar mTitleBar;
    @BindView(R.id.serviceFenLeiLeftRlv)
    RecyclerView serviceFenLeiLeftRlv;
    @BindView(R.id.serviceFenLeiRightTitle)
    TextView serviceFenLeiRightTitle;
    @BindView(R.id.serviceFenLeiRightRlv)
    RecyclerView serviceFenLeiRightRlv;
    private ServiceFenLeiLeftAdapter adapter;
    private ServiceFenLeiRightAdapter rightAdapter;
    private Bundle bundle;
    /**
     * Set only in success from the intent extras, so a Bundle event handled before the first
     * successful load matches no route in getOneSkill.
     */
    private String from;
    /**
     * Kept from the last successful response so the left-click listener can rewrite the check
     * flags on the children of its first entry.
     */
    private List<HomeFenLeiEntity.DataBean> data;
    private Intent intent;
    /**
     * Created only when init finds a connection; success dismisses it in both branches.
     */
    private BaseDialog waitDialog;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void init() {
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            presenter.getServiceFenLeiLeft("-1");
            // The dialog is shown after the request is sent and closes when success runs, whether
            // or not the response flag is set.
            waitDialog = new WaitDialog.Builder(this).setMessage("加载中").show();
        } else {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        }

    }

    @Override
    protected void initView() {
        // Registration here also delivers any sticky Bundle already posted; onDestroy undoes it.
        EventBus.getDefault().register(this);
        adapter = new ServiceFenLeiLeftAdapter();
        bundle = getIntent().getExtras();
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
        serviceFenLeiLeftRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        serviceFenLeiRightRlv.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.service_fenlei_item;
    }

    @Override
    public void failer(String s) {
        // Dismissal is attached as an on-show listener rather than performed directly in this
        // call.
        waitDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                waitDialog.dismiss();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return new ServiceFenLeiPresenter();
    }

    @Override
    public void failure(String message) {

    }

    @Override
    public void success(HomeFenLeiEntity homeFenLeiEntity) {
        if (homeFenLeiEntity.isFlag()) {
            waitDialog.dismiss();
            data = homeFenLeiEntity.getData();
            adapter.setData(this, homeFenLeiEntity.getData());
            serviceFenLeiLeftRlv.setAdapter(adapter);
            // Bundle.getInt returns 0 when the key is absent, so the first child is selected by
            // default.
            int position = bundle.getInt("position");
            from = bundle.getString("from");
            // For position 3, child 3 is checked, its name becomes the right-hand title, and the
            // else branch builds the right adapter with selected index 3.
            homeFenLeiEntity.getData().get(0).getChildren().get(position).setCheck(true);
            serviceFenLeiRightTitle.setText(homeFenLeiEntity.getData().get(0).getChildren().get(position).getName());
            // Position 7 is redirected to the first child: child 0 is checked and titled, the
            // adapter gets index 0, and the check set on child 7 just above is cleared again.
            if (7 == position) {
                homeFenLeiEntity.getData().get(0).getChildren().get(0).setCheck(true);
                serviceFenLeiRightTitle.setText(homeFenLeiEntity.getData().get(0).getChildren().get(0).getName());
                rightAdapter = new ServiceFenLeiRightAdapter(this, 0, homeFenLeiEntity.getData().get(0).getChildren());
                serviceFenLeiRightRlv.setAdapter(rightAdapter);
                homeFenLeiEntity.getData().get(0).getChildren().get(7).setCheck(false);
                rightAdapter.notifyDataSetChanged();
            } else {
                homeFenLeiEntity.getData().get(0).getChildren().get(position).setCheck(true);
                serviceFenLeiRightTitle.setText(homeFenLeiEntity.getData().get(0).getChildren().get(position).getName());
                rightAdapter = new ServiceFenLeiRightAdapter(this, position, homeFenLeiEntity.getData().get(0).getChildren());
                serviceFenLeiRightRlv.setAdapter(rightAdapter);
                rightAdapter.notifyDataSetChanged();
            }
            // The listener is attached after the data is loaded, because it reads the data field
            // filled in above.
            adapter.setOnLeftClickListener(new ServiceFenLeiLeftAdapter.OnLeftClickListener() {
                @Override
                public void onClick(HashMap<String, Object> bundle) {
                    if (!TextUtils.isEmpty(bundle.toString())) {
                        // The map carries the clicked index under the key "postion" and the title
                        // under "skillName".
                        int postion = (int) bundle.get("postion");
                        String skillName = (String) bundle.get("skillName");
                        serviceFenLeiRightTitle.setText(skillName);
                        // Leaves exactly one child checked; for postion 2 among five children,
                        // only index 2 is true.
                        for (int i = 0; i < data.get(0).getChildren().size(); i++) {
                            if (postion == i) {
                                data.get(0).getChildren().get(i).setCheck(true);
                            } else {
                                data.get(0).getChildren().get(i).setCheck(false);
                            }
                        }
                        // A new right adapter is built for the clicked index, and the left adapter
                        // is notified so its rows redraw with the new flags.
                        rightAdapter = new ServiceFenLeiRightAdapter(ServiceFenLeiActivity.this, postion, data.get(0).getChildren());
                        serviceFenLeiRightRlv.setAdapter(rightAdapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong("好像没数据啊");
                    }

                }
            });
        } else {
            // A response whose flag is false only closes the dialog and shows the server's
            // message.
            waitDialog.dismiss();
            ToastUtils.showLong(homeFenLeiEntity.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Sticky delivery on the main thread means the most recently posted Bundle also reaches this
     * method as soon as the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getOneSkill(Bundle bundle) {
        // With from "homeFragment", only a stored type of 1 or 2 opens a screen; any other value
        // starts nothing.
        int type = SPUtils.getInstance().getInt("type");
        if (!TextUtils.isEmpty(bundle.toString())) {
            LogUtils.a(" 点击分类 " + bundle.getString("serviceLeiX") + " 费率 " + bundle.getDouble("feiLv"));
            // homeFragment depends on the type preference, sFragment always opens
            // ReleaseOrderActivity with the whole bundle, and serviceFragment always opens
            // TagTypeActivity.
            if ("homeFragment".equals(from)) {
                if (type == 1) {
                    intent = new Intent(this, ReleaseOrderActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (type == 2) {
                    // TagTypeActivity receives only three values: the "serviceLeiX" name as its
                    // title, "feiLvTwo" as twoId and "feiLvOne" as oneId, each int defaulting to 0
                    // when absent.
                    intent = new Intent(this, TagTypeActivity.class);
                    intent.putExtra("title", bundle.getString("serviceLeiX"));
                    intent.putExtra("twoId", bundle.getInt("feiLvTwo"));
                    intent.putExtra("oneId", bundle.getInt("feiLvOne"));
                    LogUtils.a(" 点击分类 " + bundle.toString());
                    startActivity(intent);
                }
            } else if ("sFragment".equals(from)) {
                intent = new Intent(this, ReleaseOrderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if ("serviceFragment".equals(from)) {
                intent = new Intent(this, TagTypeActivity.class);
                intent.putExtra("title", bundle.getString("serviceLeiX"));
                intent.putExtra("twoId", bundle.getInt("feiLvTwo"));
                intent.putExtra("oneId", bundle.getInt("feiLvOne"));
                LogUtils.a(" 点击分类 " + bundle.toString());
                startActivity(intent);
            }
        } else {
            ToastUtils.showLong("bundle为空");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further sticky Bundle deliveries to this destroyed instance.
        EventBus.getDefault().unregister(this);
        finish();
    }
}
