/*
 * Shows one service provider's profile, with avatar, nickname, order count and completion
 * percentage, above a list of evaluations. On each resume it reads "serviceId" from the launching
 * intent, puts it in a JSON map, passes that through AESOperator's encrypt and Base64-encodes the
 * result, then hands it to the presenter's serviceInfo request. The reply arrives in
 * successServiceInfo, which fills the views and attaches the adapter. The contract's other view
 * callbacks are empty here, and failer only logs.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.MasterDetailAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.mvp.presenter.UserInfoPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;
import java.util.Map;

public class MasterDetailActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView {

    @BindView(R.id.serviceInfoIcon)
    ImageView serviceInfoIcon;
    @BindView(R.id.serviceInfoName)
    TextView serviceInfoName;
    @BindView(R.id.serviceInfoZJDS)
    TextView serviceInfoZJDS;
    @BindView(R.id.serviceInfoWCL)
    TextView serviceInfoWCL;
    @BindView(R.id.serviceInfoMYZS)
    TextView serviceInfoMYZS;
    @BindView(R.id.serviceInfoJNZS)
    TextView serviceInfoJNZS;
    @BindView(R.id.serviceInfoRlv)
    RecyclerView serviceInfoRlv;
    private MasterDetailAdapter adapter;
    /**
     * Holds the request string built by the latest resume; if encrypt throws, the value from the
     * previous resume (null on the first) is the one sent.
     */
    private String encode;

    @Override
    protected int bindLayoutId() {
        return R.layout.master_detail_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The adapter is only created here; it is set on the RecyclerView once a successful reply
        // arrives, so the list has no adapter before that.
        adapter = new MasterDetailAdapter();
        serviceInfoRlv.setLayoutManager(new LinearLayoutManager(MasterDetailActivity.this));

    }

    @Override
    public BasePresenter initPresenter() {
        return new UserInfoPresenter();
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
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {

    }

    @Override
    public void successServiceInfo(ServiceInfoEntity bean) {
        // A false flag means the server refused the request: its message is shown as a long toast
        // and the views keep their earlier content.
        if (bean.isFlag()) {
            Glide.with(this).load(bean.getData().getHeadimg()).into(serviceInfoIcon);
            serviceInfoName.setText(bean.getData().getNickname());
            // Both numbers get a suffix: the order count is followed by 单 and the completion value
            // by "%", so a complete of 95 shows as "95%".
            serviceInfoZJDS.setText(bean.getData().getOrderNum()+"单");
            serviceInfoWCL.setText(bean.getData().getComplete()+"%");
            // The data goes into the adapter before the change notice, and the same adapter
            // instance is set again on each successful reply.
            adapter.setData(MasterDetailActivity.this,bean.getData().getEvaluateList() );
            adapter.notifyDataSetChanged();
            serviceInfoRlv.setAdapter(adapter);
        }else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void userAppraisals(BaseBean bean) {

    }

    @Override
    public void userAppraisalsZJ(BaseBean bean) {

    }

    @Override
    public void successSetCompany(BaseBean bean) {

    }

    @Override
    public void successDeleteWid(BaseBean bean) {

    }

    @Override
    public void successUpdataUserInfoNo(BaseBean bean) {

    }

    @Override
    public void successUpdataUserInfo(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        // Only logs the error text at assert level; the user sees nothing.
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String serviceId = intent.getStringExtra("serviceId");
        // The toast appears only when both checks report no connection; otherwise the request is
        // built and sent.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong("没有网络了");
        } else {
            // For a serviceId of "12" the JSON is {"serviceId":"12"}; that text is encrypted, and
            // the bytes of the encrypted string in the default charset are Base64-encoded.
            Map<String, Object> map = new HashMap<>();
            map.put("serviceId", serviceId);
            String json = new Gson().toJson(map);
            try {
                String encrypt = AESOperator.getInstance().encrypt(json);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The request is skipped when the presenter is null. Running it on every resume means
            // returning to this screen fetches the data again.
            if (null != presenter) {
                presenter.serviceInfo(encode);
                LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);
            }
        }
    }

}
