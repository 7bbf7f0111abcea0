/*
 * Shows either the company held in the launching intent's extras or an empty state, and sends
 * requests to join or exit a company. onResume reads the extras into bundle and companyId. The
 * title bar's right button checks that same bundle before it opens the QR scanner, and the scan
 * result comes back through onActivityResult. Both the exit button and a scan fill the shared
 * hashMap with cid, sid and type, serialise it with Gson, encrypt it with AESOperator,
 * Base64-encode it into encode and pass it to presenter.setCompany. The presenter's answer arrives
 * in successSetCompany, which closes the screen when the server flags success.
 */
package com.veldatro.bbaj.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.veldatro.bbaj.R;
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
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompanyActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter>
        implements UserInfoContract.IUserInfoView {
    @BindView(R.id.companyTitleBar)
    TitleBar companyTitleBar;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.companyType)
    TextView companyType;
    @BindView(R.id.companyAddress)
    TextView companyAddress;
    @BindView(R.id.outCompanyBtn)
    ImageView outCompanyBtn;
    @BindView(R.id.youCompanyLayout)
    RelativeLayout youCompanyLayout;
    @BindView(R.id.noCompanyLayout)
    RelativeLayout noCompanyLayout;
    /**
     * Reused by both requests. Each put overwrites the same three keys, so the JSON always carries
     * only cid, sid and type.
     */
    private HashMap<String, Object> hashMap = new HashMap<String, Object>();
    /**
     * Holds the last Base64 text handed to presenter.setCompany.
     */
    private String encode;
    /**
     * Filled from the extras in onResume; Bundle.getLong gives 0 when the key is absent.
     */
    private Long companyId;
    private Bundle bundle;
    /**
     * Matched in onActivityResult to recognise the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 200;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        companyTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Scanning is offered only when the extras do not hold exactly four entries.
                // onResume uses the same test to show the empty state and the add title.
                if (bundle.size() != 4) {
                    // If the camera is already granted, the scanner opens with its default
                    // settings. The ZxingConfig below is attached only after a fresh grant.
                    if (XXPermissions.isHasPermission(CompanyActivity.this, Manifest.permission.CAMERA)) {
                        Intent intent = new Intent(CompanyActivity.this, CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    } else {
                        XXPermissions.with(CompanyActivity.this).permission(Manifest.permission.CAMERA)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        Intent intent = new Intent(CompanyActivity.this, CaptureActivity.class);
                                        // 扫码界面配置
                                        ZxingConfig config = new ZxingConfig();
                                        config.setPlayBeep(false);//是否播放扫描声音
                                        config.setShake(true);//是否震动
                                        config.setDecodeBarCode(false);//是否扫描条形码
                                        config.setReactColor(R.color.bbajju);//设置扫描框四个角的颜色
                                        config.setFrameLineColor(R.color.bbajju);//设置扫描框边框颜色
                                        config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色
                                        config.setFullScreenScan(false);//是否全屏扫描
                                        intent.putExtra("zxingConfig", config);
                                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        // When the camera is refused, the user is sent to this
                                        // app's system permission settings.
                                        XXPermissions.gotoPermissionSettings(CompanyActivity.this);
                                    }
                                });
                    }
                }
            }
        });
        outCompanyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either check being true counts as online. Otherwise only a toast is shown and
                // nothing is sent.
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    // The exit request sends the current companyId with type -1. The scan path
                    // sends the scanned id with type 1.
                    hashMap.put("cid", companyId);
                    // sid is the uid string kept in SPUtils' default store.
                    hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                    hashMap.put("type", "-1");
                    // Gson writes cid as a JSON number and type as a string. For example, cid 12
                    // becomes 12 while type stays "-1". Key order follows HashMap iteration, not
                    // insertion order.
                    String order = new Gson().toJson(hashMap);
                    String enString;
                    try {
                        // The AES result is turned into bytes with the platform default charset
                        // and then Base64-encoded before sending.
                        enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (presenter != null) {
                        presenter.setCompany(encode);
                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                    }
                } else {
                    ToastUtils.showLong("无网络兄弟");
                }
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.company_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * The empty view callbacks below leave those presenter results unhandled on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String error) {

    }

    @Override
    public void success(HomeBannerEntity bean) {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {

    }

    @Override
    public void successServiceInfo(ServiceInfoEntity bean) {

    }

    @Override
    public void userAppraisals(BaseBean bean) {

    }

    @Override
    public void userAppraisalsZJ(BaseBean bean) {

    }

    @Override
    public void successSetCompany(BaseBean bean) {
        // On success the screen finishes and the server's message is shown as a toast. On failure
        // only the message is shown and the screen stays open.
        if (bean.isFlag()) {
            finish();
            ToastUtils.showLong(bean.getMessage());
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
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
        // Only logs the error text; nothing changes on screen.
        LogUtils.a("返回类型不对: " + error);
    }

    /**
     * Returns true when str consists only of ASCII digits. The pattern also matches the empty
     * string: "" and "42" both give true, while "4a" gives false, so callers must check for
     * emptiness first.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the layout always follows the current intent extras.
        bundle = getIntent().getExtras();
        LogUtils.a("公司是什么 " + bundle.toString());
        companyId = bundle.getLong("companyId");
        // Exactly four extras (read below as companyId, companyName, companyType and
        // companyAddress) mean a company is shown: its details appear and the add title is
        // cleared. Any other count shows the empty layout with the add title.
        if (bundle.size() == 4) {
            youCompanyLayout.setVisibility(View.VISIBLE);
            companyTitleBar.setRightTitle("");
            noCompanyLayout.setVisibility(View.GONE);
            companyName.setText(bundle.getString("companyName"));
            // Types "1" and "2" get their own labels. Any other value leaves the type text as it
            // was in the layout.
            if ("1".equals(bundle.getString("companyType"))) {
                companyType.setText("家政");
            } else if ("2".equals(bundle.getString("companyType"))) {
                companyType.setText("物业");
            }
            companyAddress.setText(bundle.getString("companyAddress"));
        } else {
            youCompanyLayout.setVisibility(View.GONE);
            companyTitleBar.setRightTitle("添加");
            noCompanyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner request that end with RESULT_OK are handled; a cancelled
        // scan does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner returns the decoded text under the extra key codedContent.
                String content = data.getStringExtra("codedContent");
                // Only non-empty, all-digit text is taken as a company id. For example, "305" is
                // sent as cid 305, while "abc" is only logged.
                if (!content.isEmpty() && isNumeric(content)) {
                    if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                        // Long.valueOf makes cid a JSON number, like the exit request's cid. Type
                        // "1" distinguishes this request from the exit request's "-1".
                        hashMap.put("cid", Long.valueOf(content));
                        hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                        hashMap.put("type", "1");
                        String order = new Gson().toJson(hashMap);
                        String enString;
                        try {
                            enString = AESOperator.getInstance().encrypt(order);
                            encode = Base64Utils.encode(enString.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (presenter != null) {
                            presenter.setCompany(encode);
                        }
                    } else {
                        ToastUtils.showLong("无网络兄弟");
                    }
                } else {
                    LogUtils.a("扫描信息有问题" + content);
                }
            }
        }
    }
}
