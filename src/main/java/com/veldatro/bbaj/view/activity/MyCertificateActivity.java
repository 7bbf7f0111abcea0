/*
 * Shows the certificates for the uid held in SPUtils and lets the user add, edit or delete one.
 * Each onResume sends an encoded uid request through CertificatePresenter, and successG either
 * fills the adapter or shows the empty layout. Confirming a delete stores the row position in
 * certificateCode and sends an encoded id request. successD later removes that same position from
 * data, so the stored position and the list must still match when the reply arrives. Adding and
 * editing happen in other activities, and the list reloads when this one resumes.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.CertificateAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.mvp.contract.CertificateContract;
import com.veldatro.bbaj.mvp.presenter.CertificatePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.MessageDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 我的证书
 */

public class MyCertificateActivity extends BaseMvpActivity<CertificateContract.ICertificateModel, CertificateContract.CertificatePresenter> implements CertificateContract.ICertificateView {
    @BindView(R.id.certificateTitleBar)
    TitleBar certificateTitleBar;
    @BindView(R.id.certficateRlv)
    RecyclerView certficateRlv;
    @BindView(R.id.nullCertifacate)
    LinearLayout nullCertifacate;
    /**
     * Created once in initView and reused on every load; successG gives it new data and attaches
     * it to the list.
     */
    private CertificateAdapter adapter;
    /**
     * Holds the list from the last non-empty load; successD removes the deleted entry from it by
     * position.
     */
    private List<CertificateListEntity.DataBean> data;
    /**
     * Holds the latest delete confirmation so failer and onDestroy can reach it; each delete click
     * replaces it.
     */
    private BaseDialog delCertificateDialog;
    /**
     * Last encoded request body, shared by the load path and the delete path; each request
     * overwrites it just before sending.
     */
    private String encode;
    /**
     * Adapter position of the certificate chosen for deletion, set on confirm and read in
     * successD.
     */
    private int certificateCode;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        adapter = new CertificateAdapter();
        certficateRlv.setLayoutManager(new LinearLayoutManager(this));
        certificateTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Returning from the add screen triggers onResume, which reloads the list so a new
                // certificate shows up.
                startActivity(new Intent(MyCertificateActivity.this, AddCertficateActivity.class));
            }
        });
        adapter.setOnDeleteItemClickListener(new CertificateAdapter.OnDeleteItemClickListener() {
            @Override
            public void onClick(final int certificateId, final int postion) {
                delCertificateDialog = new MessageDialog.Builder(MyCertificateActivity.this)
                        .setMessage("您确定需要删除证书吗？")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Saved before the request goes out because successD gets only the
                                // server reply, not the position.
                                certificateCode = postion;
                                // A request goes out if either connectivity check passes;
                                // otherwise the user gets a toast and nothing is sent.
                                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("id", certificateId);
                                    // For certificate 7 this builds {"id":7}, which is passed to
                                    // AESOperator.encrypt and then Base64-encoded from the
                                    // result's bytes.
                                    String order = new Gson().toJson(hashMap);
                                    try {
                                        String enString = AESOperator.getInstance().encrypt(order);
                                        encode = Base64Utils.encode(enString.getBytes());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null) {
                                        presenter.deleteCertificate(encode);
                                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                                    }
                                } else {
                                    ToastUtils.showLong("没有网络哦兄弟");
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        adapter.setOnUpdataItemClickListener(new CertificateAdapter.OnUpdataItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                Intent intent = new Intent(MyCertificateActivity.this, UpdataCertficateActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.certificate_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new CertificatePresenter();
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
    public void successG(CertificateListEntity bean) {
        // The list is shown only when the flag is set and at least one entry came back; a false
        // flag and an empty list both show the empty layout.
        if (bean.isFlag()) {
            if (bean.getData().size() >0){
                nullCertifacate.setVisibility(View.GONE);
                certficateRlv.setVisibility(View.VISIBLE);
                data = bean.getData();
                adapter.setData(this, bean.getData());
                adapter.notifyDataSetChanged();
                // The adapter is attached after it has its data, and is attached again on each
                // successful load.
                certficateRlv.setAdapter(adapter);
            }else {
                nullCertifacate.setVisibility(View.VISIBLE);
                certficateRlv.setVisibility(View.GONE);
            }
        } else {
            nullCertifacate.setVisibility(View.VISIBLE);
            certficateRlv.setVisibility(View.GONE);
        }
    }

    @Override
    public void successA(BaseBean bean) {

    }

    @Override
    public void successAA(BaseBean bean) {

    }

    @Override
    public void successD(BaseBean bean) {
        if (bean.isFlag()) {
            ToastUtils.showLong(bean.getMessage());
            // Deletes by the stored position: with 5 entries and position 2, entry 2 is removed, 4
            // remain and the range notice covers positions 2 to 5.
            data.remove(certificateCode);
            adapter.notifyItemRemoved(certificateCode);
            adapter.notifyItemRangeRemoved(certificateCode, data.size());
            adapter.notifyDataSetChanged();
            // Removing the last entry switches to the empty layout, the same view a load with no
            // entries shows.
            if (data.size()==0){
                nullCertifacate.setVisibility(View.VISIBLE);
                certficateRlv.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successU(BaseBean bean) {

    }

    @Override
    public void successUU(BaseBean bean) {

    }

    @Override
    public void successUUU(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        // the dialog only exists once a delete has been requested
        if (delCertificateDialog != null) {
            // Instead of dismissing now, registers a listener so the delete dialog dismisses
            // itself the next time it is shown.
            delCertificateDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    delCertificateDialog.dismiss();
                }
            });
        }
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including returns from the add and edit screens, so the list
        // reflects their changes.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            HashMap<String, String> hashMap = new HashMap<>();
            // The body is {"uid":<stored uid>}, encoded the same way as the delete request before
            // it goes to getCertificate.
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            String order = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null) {
                presenter.getCertificate(encode);
                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
            }
        } else {
            ToastUtils.showLong("没有网络哦兄弟");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so an open confirmation does not outlive its activity.
        if (delCertificateDialog != null) {
            delCertificateDialog.dismiss();
        }
    }
}
