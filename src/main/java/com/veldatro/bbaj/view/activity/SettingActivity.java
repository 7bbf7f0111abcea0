/*
 * Runs the settings screen, which shows the app version, the size of the local caches and the
 * signed-in user's avatar. It also opens the profile or password screens and logs the user out.
 * Each time the screen resumes with a stored "uid", it builds a JSON request, AES-encrypts it,
 * Base64-encodes it and hands it to the presenter. The presenter's `success(UserInfoBean)`
 * callback then stores the returned data in `data`, which the avatar click handler reads. Logging
 * out goes through a confirmation dialog and the chat client's logout; only when that logout
 * succeeds are the stored session keys removed and a broadcast sent.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lxj.xpopup.XPopup;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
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
import com.veldatro.bbaj.uitls.ImageLoader;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.MessageDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the whole user-info view contract, but only `success(UserInfoBean)` and `failer` act
 * on a result; the other callbacks are left empty on this screen.
 */
public class SettingActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView, View.OnClickListener {

    @BindView(R.id.startInfo)
    TextView startInfo;
    @BindView(R.id.startUpdataPwd)
    TextView startUpdataPwd;
    @BindView(R.id.appThisVersion)
    TextView appThisVersion;
    @BindView(R.id.appCache)
    TextView appCache;
    @BindView(R.id.outLogin)
    ImageView outLogin;
    @BindView(R.id.settingMeIcon)
    CircleImageView settingMeIcon;
    @BindView(R.id.settingTitleBar)
    TitleBar settingTitleBar;
    /**
     * Stays null until a user-info response with a true flag arrives, so the avatar viewer has
     * nothing to show before then.
     */
    private UserInfoBean.DataBean data;
    private String cache;
    /**
     * Holds the Base64 text of the encrypted request built in `onResume`; it is a field, so it
     * keeps the last value between resumes.
     */
    private String encode;


    @Override
    protected void init() {
        // These three views are routed to this activity's own `onClick`, which switches on the
        // view id.
        startInfo.setOnClickListener(this);
        startUpdataPwd.setOnClickListener(this);
        outLogin.setOnClickListener(this);
        // The version name gets a "V" prefix, so a version name of 2.1.0 is shown as "V2.1.0".
        appThisVersion.setText("V" + AppUtils.getAppVersionName());
        settingMeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // user info not loaded yet (e.g. logged out)
                if (data == null) {
                    return;
                }
                // A non-empty avatar path is appended to the release or debug image base URL,
                // picked by `Api.isRelase`, and opened in a full-screen viewer. Without a path,
                // type 1 and type 2 get their own default drawable, and any other type opens no
                // viewer.
                if (!TextUtils.isEmpty(data.getHeadimg())) {
                    new XPopup.Builder(SettingActivity.this)
                            .asImageViewer(settingMeIcon,Api.isRelase ? Api.BASE_RELEASE_IMG_URL+ data.getHeadimg() :
                                    Api.BASE_DEBUG_IMG_URL+ data.getHeadimg(), new ImageLoader())
                            .show();
                } else {
                    if (data.getType() == 1) {
                        new XPopup.Builder(SettingActivity.this)
                                .asImageViewer(settingMeIcon, R.drawable.pic_wode_yonghutouxiang_normal, new ImageLoader())
                                .show();
                    } else if (data.getType() == 2) {
                        new XPopup.Builder(SettingActivity.this)
                                .asImageViewer(settingMeIcon, R.drawable.pic_wode_shifutouxiang_normal, new ImageLoader())
                                .show();
                    }
                }
            }
        });

        appCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        settingTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button closes the screen.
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
    protected void initView() {


    }


    @Override
    protected int bindLayoutId() {
        return R.layout.setting_activity;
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startInfo:
                // Both the profile screen and the password screen need a stored "uid". Without
                // one, the user sees a log-in prompt and is sent to `LoginActivity` instead.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    Intent intent = new Intent(SettingActivity.this, MyInfoActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                }
                break;
            case R.id.startUpdataPwd:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(SettingActivity.this, UpdataPwdActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                }
                break;
            case R.id.outLogin:
                // Asks for confirmation before logging out; the cancel button only dismisses the
                // dialog.
                new MessageDialog.Builder(this)
                        .setMessage("是否确定退出登录")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                try {
                                    // Local session data is cleared only inside `onSuccess`. If
                                    // the chat logout fails, every stored key stays and the user
                                    // remains signed in on this device.
                                    EMClient.getInstance().logout(true, new EMCallBack() {

                                        @Override
                                        public void onSuccess() {
                                            // Removes the login-mode flags, the identity and type,
                                            // the tokens and their expiry, and the cached profile
                                            // fields, so that later screens see no "uid" and treat
                                            // the user as logged out.
                                            SPUtils.getInstance().remove("namePwdLogin");
                                            SPUtils.getInstance().remove("phoneCodeLogin");
                                            SPUtils.getInstance().remove("uid");
                                            SPUtils.getInstance().remove("type");
                                            SPUtils.getInstance().remove("nickName");
                                            SPUtils.getInstance().remove("walletPassword");
                                            SPUtils.getInstance().remove("token");
                                            SPUtils.getInstance().remove("workId");
                                            SPUtils.getInstance().remove("userIcon");
                                            SPUtils.getInstance().remove("phone");
                                            SPUtils.getInstance().remove("hxUserImId");
                                            SPUtils.getInstance().remove("token");
                                            SPUtils.getInstance().remove("companyId");
                                            SPUtils.getInstance().remove("refreshToken");
                                            SPUtils.getInstance().remove("tokenCacheOutTime");
                                            // The broadcast with action "com.veldatro.bbaj"
                                            // tells receivers elsewhere in the app that the
                                            // session has ended. This screen itself is not
                                            // finished here.
                                            Intent intent = new Intent("com.veldatro.bbaj");
                                            sendBroadcast(intent);
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            // Only a toast is shown on failure; no stored key is
                                            // touched.
                                            ToastUtils.showLong("退出登录失败，请稍后重试");
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });


                                } finally {

                                }


                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so edits made in the profile screen show up here
        // when the user comes back.
        super.onResume();
        String uid = SPUtils.getInstance().getString("uid");
        // The logout button is shown only while a "uid" is stored.
        if (!TextUtils.isEmpty(uid)){
            outLogin.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                // Example: uid "42" becomes the JSON {"uid":"42"}. That JSON is AES-encrypted, and
                // the bytes of the resulting string are Base64-encoded into `encode`.
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                Gson gson = new Gson();
                String nearOrder = gson.toJson(map);
                //加密String
                try {
                    String s = AESOperator.getInstance().encrypt(nearOrder);
                    encode = Base64Utils.encode(s.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request is skipped while no presenter exists.
                if (presenter != null) {
                    presenter.getUserInfo(encode);
                    LogUtils.a(LogEnum.LOGNAME.getMessage() + nearOrder + "\n\n" + encode);
                }
            }else {
                // With no network, only a log line is written and the avatar and profile are not
                // refreshed.
                LogUtils.a(LogEnum.LOGNAME.getMessage());
            }
        }else {
            outLogin.setVisibility(View.GONE);
        }

        //获取缓存大小
        long length = CacheDiskUtils.getInstance().getCacheSize();
        long cacheDiskSize = CacheDoubleUtils.getInstance().getCacheDiskSize();
        int cacheSize = Integer.parseInt(String.valueOf(length)) + Integer.parseInt(String.valueOf(cacheDiskSize));
        appCache.setText(cacheSize + "");

    }

    @Override
    public void success(HomeBannerEntity entity) {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {
        // A response whose flag is false is ignored, so `data` and the stored preferences keep
        // their earlier values.
        if (bean.isFlag()) {
            data = bean.getData();
            // Nickname and type are written to preferences so that other screens can read them
            // without a new request.
            SPUtils.getInstance().put("nickName", bean.getData().getNickname());
            SPUtils.getInstance().put("type", bean.getData().getType());
            // A non-null avatar path is loaded from the same base-URL scheme as the viewer and
            // also stored as "userIcon".
            if (bean.getData().getHeadimg() != null) {
                Glide.with(this)
                        .load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL+  data.getHeadimg() :
                                Api.BASE_DEBUG_IMG_URL+  data.getHeadimg())
                        .into(settingMeIcon);
                SPUtils.getInstance().put("userIcon", data.getHeadimg());
            } else {
                if (data.getType() == 1) {
                    Glide.with(this).load(R.drawable.pic_wode_yonghutouxiang_normal).into(settingMeIcon);
                    // With no avatar path, "userIcon" is set to a fixed text marker rather than
                    // removed, so readers of the key can tell "no avatar" apart from "never
                    // loaded".
                    SPUtils.getInstance().put("userIcon", "当前用户没有头像");
                } else if (data.getType() == 2) {
                    Glide.with(this).load(R.drawable.pic_wode_shifutouxiang_normal).into(settingMeIcon);
                    SPUtils.getInstance().put("userIcon", "当前用户没有头像");
                }
            }
        }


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
        // Presenter errors are only logged; the screen itself does not change.
        LogUtils.a("返回类型不对: " + error);
    }
}
