/*
 * Lets the user choose skill tags from a category list and save them for the stored uid. Each
 * onResume parses the user's current skills from the "myskill" intent extra, requests categories
 * with "-1" and shows waitDialog. successFenLei then fills the adapter with the first entry's
 * children together with those current skills. Selection changes come in through the adapter
 * listener and replace skillId. The save button encrypts skillId with the uid and sends it through
 * addSkill under waitDialog1, and a positive reply closes the screen.
 */
package com.veldatro.bbaj.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.AddSkillAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.entity.SkillMangerEntity;
import com.veldatro.bbaj.mvp.contract.HomeContract;
import com.veldatro.bbaj.mvp.presenter.HomePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the home view interface, but only successFenLei, successaddSkill and failer act;
 * every other callback is empty.
 */
public class AddSkillMangerActivity extends BaseMvpActivity<HomeContract.IHomeModel, HomeContract.HomePresenter> implements HomeContract.IHomeView, View.OnClickListener {

    @BindView(R.id.addSkillTitleBar)
    TitleBar addSkillTitleBar;
    @BindView(R.id.addSkillRlv)
    RecyclerView addSkillRlv;
    private AddSkillAdapter adapter;
    private String encode;
    /**
     * Shown while the category list loads; successFenLei dismisses it.
     */
    private BaseDialog waitDialog;
    /**
     * Shown while the save request runs; successaddSkill dismisses it.
     */
    private BaseDialog waitDialog1;
    @BindView(R.id.addSkillSava)
    ImageView addSkillSava;
    /**
     * Ids of the chosen skills. The adapter callback assigns its own list here, so this holds the
     * adapter's list itself and not a copy.
     */
    private List<Integer> skillId = new ArrayList<>();
    /**
     * Skills the user already has, parsed from the intent on each resume and passed to the adapter
     * along with the categories.
     */
    private List<SkillMangerEntity> result;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The adapter is created here but only attached to the RecyclerView in successFenLei, once
        // category data has arrived.
        adapter = new AddSkillAdapter();
        addSkillRlv.setLayoutManager(new LinearLayoutManager(this));
        addSkillTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                AddSkillMangerActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        addSkillSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving requires at least one selected skill; otherwise a toast is shown.
                if (skillId.size() > 0) {
                    if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                        // The list serialises as a JSON array, for example [3,5] when skills 3 and
                        // 5 are chosen.
                        hashMap.put("wid", skillId);
                        String order = new Gson().toJson(hashMap);
                        try {
                            //加密
                            String enString = AESOperator.getInstance().encrypt(order);
                            encode = Base64Utils.encode(enString.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (presenter != null) {
                            presenter.addSkill(encode);
                            // Kept separate from waitDialog, so the save request and the category
                            // load each dismiss their own dialog.
                            waitDialog1 = new WaitDialog.Builder(AddSkillMangerActivity.this)
                                    .setMessage("加载中")
                                    .show();
                            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                        }
                    } else {
                        ToastUtils.showLong("没有网络了");
                    }
                } else {
                    ToastUtils.showLong("请您选择一个技能标签");
                }
            }
        });

        adapter.setOnItemClickListener(new AddSkillAdapter.OnItemClickListener() {
            @Override
            public void onClick(List<Integer> list) {
                skillId = list;
            }
        });
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.add_skill;
    }

    @Override
    public BasePresenter initPresenter() {
        return new HomePresenter();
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
    public void success(HomeBannerEntity entity) {

    }

    @Override
    public void successYiJia(BaseBean bean) {

    }

    @Override
    public void successJD(BaseBean bean) {

    }

    @Override
    public void successFenLei(HomeFenLeiEntity entity) {
        if (entity.isFlag()) {
            waitDialog.dismiss();
            // Only the children of the first top-level entry are shown. An empty data list would
            // fail at get(0).
            adapter.setData(this, entity.getData().get(0).getChildren(), result);
            adapter.notifyDataSetChanged();
            // Attaching the adapter here is the first point at which the list becomes visible.
            addSkillRlv.setAdapter(adapter);
        } else {
            waitDialog.dismiss();
            ToastUtils.showLong(entity.getMessage());
        }
    }

    @Override
    public void successNearOrder(NearOrderEntity bean) {

    }

    @Override
    public void successaddSkill(BaseBean bean) {
        if (bean.isFlag()) {
            waitDialog1.dismiss();
            ToastUtils.showLong(bean.getMessage());
            finish();
        } else {
            waitDialog1.dismiss();
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successInitToken(LoginSuccessEntity bean) {

    }

    @Override
    public void success(AppUpdataBean bean) {

    }

    @Override
    public void failer(String error) {
        // either dialog may not exist yet, depending on which request failed
        if (waitDialog != null) {
            waitDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    waitDialog.dismiss();
                }
            });
        }
        if (waitDialog1 != null) {
            waitDialog1.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    waitDialog1.dismiss();
                }
            });
        }
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back to the screen reparses the extra and reloads the
        // categories. A missing extra gives a null result, because Gson returns null for null
        // input.
        String myskill = getIntent().getStringExtra("myskill");
        result = new Gson().fromJson(myskill, new TypeToken<List<SkillMangerEntity>>() {
        }.getType());
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            // Closes a dialog left over from an earlier resume before a new one replaces the
            // field.
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            presenter.getHomeFenLei("-1");
            waitDialog = new WaitDialog.Builder(this)
                    .setMessage("加载中")
                    .show();
        } else {
            // Without a network, nothing is requested and waitDialog is not created.
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        }
    }
}
