/*
 * Drives a service screen: a banner carousel filled from the presenter, plus three entry points
 * that each need a stored uid before opening their activities. Each time the fragment resumes or
 * becomes visible again, it requests banner data if the network is up, rereads uid and the stored
 * type from SPUtils, and swaps the certification area for the order-taking area when type is 2.
 * The banner callback keeps only type-2 entries, as ImageBean items in list, which both the image
 * loader and the tap listener index by position. The certification entry opens an agreement popup
 * whose WebView callbacks set the shared loadFailed and isLoadError flags that gate its confirm
 * button.
 */
package com.veldatro.bbaj.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ImageBean;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.mvp.presenter.UserInfoPresenter;
import com.veldatro.bbaj.view.activity.AgreementActivity;
import com.veldatro.bbaj.view.activity.HomeBannerWeb;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.activity.NearOrderActivity;
import com.veldatro.bbaj.view.activity.ServerActivity;
import com.veldatro.bbaj.view.activity.ServiceFenLeiActivity;
import com.veldatro.bbaj.view.views.TermsWebView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseMvpFragment<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView, View.OnClickListener {
    /**
     * Injected by the generated ServiceFragment_ViewBinding, so these views are non-null only
     * between binding and unbind.
     */
    @BindView(R.id.serverRenZ)
    ImageView serverRenZ;
    @BindView(R.id.fadanLayout)
    RelativeLayout fadanLayout;
    @BindView(R.id.jiedanLayout)
    RelativeLayout jiedanLayout;
    @BindView(R.id.serverRenZLayout)
    LinearLayout serverRenZLayout;
    @BindView(R.id.servicerBanner)
    XBanner servicerBanner;
    /**
     * Login id read from SPUtils on resume or unhide; when it is null or empty, every click branch
     * in onClick redirects to LoginActivity instead of opening its feature.
     */
    private String uid;
    private String encode;
    /**
     * Raw banner entries from the last successful response, before filtering by type.
     */
    private List<HomeBannerEntity.DataBean> data;
    /**
     * Type-2 banners converted to ImageBean, where index i is XBanner page i; null until the first
     * successful banner response.
     */
    private List<ImageBean> list;

    @Override
    protected int bindLayout() {
        return R.layout.service_fragment;
    }

    @Override
    protected void initView() {
        initClick();
    }

    /**
     * Routes the three tappable views to onClick below and handles banner taps inline.
     */
    private void initClick() {
        serverRenZ.setOnClickListener(this);
        fadanLayout.setOnClickListener(this);
        jiedanLayout.setOnClickListener(this);
        servicerBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent intent = new Intent(getActivity(), HomeBannerWeb.class);
                // Link type 1 opens HomeBannerWeb with the item's linkUrl, type 2 only shows a
                // toast, and any other type does nothing, so a banner with linkType 3 ignores the
                // tap.
                if (list.get(position).getLinkType() == 1) {
                    intent.putExtra("linkUrl", list.get(position).getLinkUrl());
                    startActivity(intent);
                } else if (list.get(position).getLinkType() == 2) {
                    ToastUtils.showLong("内部banner功能无法跳转");
                }

            }
        });
    }

    /**
     * Nothing is loaded here; banners are requested from onResume and onHiddenChanged instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * These view-contract callbacks do nothing in this fragment.
     */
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
    public void onClick(View v) {
        // Each branch first checks uid; when it is empty, a toast is shown and LoginActivity opens
        // instead.
        switch (v.getId()) {
            case R.id.serverRenZ:
                if (!TextUtils.isEmpty(uid)) {
                    // The popup handle is kept in show so the popup's own buttons can dismiss it.
                    show = new XPopup.Builder(getActivity()).asCustom(new CustomPopup(getActivity())).show();
                } else {
                    showToast("请您先登录哦！");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fadanLayout:
                if (!TextUtils.isEmpty(uid)) {
                    Intent intent = new Intent(getActivity(), ServiceFenLeiActivity.class);
                    // ServiceFenLeiActivity receives from = "sFragment" and position = 0 in its
                    // extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "sFragment");
                    bundle.putInt("position", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    showToast("请您先登录哦！");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.jiedanLayout:
                if (!TextUtils.isEmpty(uid)) {
                    // If the location group is already granted, NearOrderActivity opens at once;
                    // otherwise a request is made and the activity opens from hasPermission.
                    if (!XXPermissions.isHasPermission(
                            getActivity(),
                            Permission.Group.LOCATION)) {
                        XXPermissions.with(getActivity())
                                .permission(Permission.Group.LOCATION)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {

                                        startActivity(new Intent(getActivity(), NearOrderActivity.class));

                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        ToastUtils.showShort("您需要自行去设置定位权限");
                                    }
                                });
                    } else {
                        startActivity(new Intent(getActivity(), NearOrderActivity.class));
                    }
                } else {
                    showToast("请您先登录哦！");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // The banner is requested before the uid check, so it loads for logged-out users too; the
        // early return only skips the layout switch.
        super.onResume();
        // Either connectivity check being true is enough to make the request.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            requestBanner();
        } else {
            ToastUtils.showLong("请检查您的网络");
        }
        uid = SPUtils.getInstance().getString("uid");
        if (TextUtils.isEmpty(uid)) {
            return;
        } else if (SPUtils.getInstance().getInt("type") != 1) {
            if (SPUtils.getInstance().getInt("type") == 2) {
                serverRenZLayout.setVisibility(View.GONE);
                jiedanLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 服務界面只有显示的时候才调用
     */
    private void requestBanner() {
        presenter.getHomeBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                requestBanner();
            } else {
                ToastUtils.showLong("请检查您的网络");
            }
            uid = SPUtils.getInstance().getString("uid");
            if (TextUtils.isEmpty(uid)) {
                return;
            } else if (SPUtils.getInstance().getInt("type") != 1) {
                if (SPUtils.getInstance().getInt("type") == 2) {
                    serverRenZLayout.setVisibility(View.GONE);
                    jiedanLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void success(HomeBannerEntity entity) {
        if (entity.isFlag()) {
            data = entity.getData();
            list = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                // Only type-2 entries become pages; for entries with types 1, 2, 2, the last two
                // become pages 0 and 1.
                if (data.get(i).getType() == 2) {
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImage(data.get(i).getImgUrl());
                    imageBean.setLinkType(data.get(i).getLinkType());
                    imageBean.setLinkUrl(data.get(i).getLinkUrl());
                    list.add(imageBean);
                }
            }

            servicerBanner.setVisibility(View.VISIBLE);
            servicerBanner.setBannerData(list);
            servicerBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.service_banner_pl);
                    options.error(R.drawable.service_banner_pl);
                    // The URL is the release or debug image base, chosen by Api.isRelase, followed
                    // by the item's banner URL; the same placeholder shows while loading and on
                    // error.
                    Glide.with(getActivity()).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + (list.get(position).getXBannerUrl())).apply(options).into((ImageView) view);
                }
            });
        }
    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {
        bean.getData();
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

    }

    /**
     * Set to true once the agreement page reaches 100% progress without a load error, and set back
     * to false when a load error is received. It gates both the confirm button and its enabling on
     * scroll.
     */
    private boolean isLoadError = false;

    /**
     * Set to true once the WebView client reports a load error and reset at each initWebSetting
     * call, so a new popup starts clean; it stops a failed page from counting as loaded when
     * progress reaches 100.
     */
    private boolean loadFailed = false;

    /**
     * Configures the agreement WebView and installs the clients that drive the two load flags; it
     * must run before loadUrl so that the flags are reset and the callbacks are in place for that
     * load.
     */
    private void initWebSetting(WebView mPrContentWv) {

        mPrContentWv.getSettings().setDatabaseEnabled(true);

        WebSettings webSettings = mPrContentWv.getSettings();

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // Skips the cache, so the agreement is fetched from the network on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持js
        webSettings.setJavaScriptEnabled(true);  //支持js

        webSettings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放

        webSettings.setLoadWithOverviewMode(true);   //自适应屏幕

        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件

        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(false);

        webSettings.setAllowContentAccess(true);

        /** 让html页面可以适配手机屏幕 */
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);

        loadFailed = false;
        mPrContentWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                isLoadError = false;
            }
        });


        mPrContentWv.setHorizontalScrollBarEnabled(false);
        mPrContentWv.setVerticalScrollBarEnabled(false);

        mPrContentWv.setWebChromeClient(new WebChromeClient() {

            @Override

            public void onProgressChanged(WebView view, int newProgress) {

                // Success is declared only at 100% with no error seen so far.
                if (newProgress == 100 && !loadFailed) {
                    isLoadError = true;
                }

            }

        });


    }
    /**
     * Popup last shown from the certification click; null until then.
     */
    private BasePopupView show;

    /**
     * Centered XPopup that shows the agreement page with accept and decline buttons; it is an
     * inner class so it can read the fragment's load flags and start activities.
     */
    public class CustomPopup extends CenterPopupView {
        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.agreement_popu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Button serviceAgreementBtnYes = (Button) findViewById(R.id.serviceAgreementBtnYes);
            serviceAgreementBtnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accept proceeds only once the page has finished loading without error;
                    // otherwise a toast asks the user to read first.
                    if (!isLoadError) {
                        ToastUtils.showLong("请您先阅读完协议");
                        return;
                    }
                    // ServerActivity opens, then the popup is dismissed through the fragment's
                    // show field.
                    startActivity(new Intent(getActivity(), ServerActivity.class));
                    show.dismiss();
                }
            });
            findViewById(R.id.serviceAgreementBtnNo).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });
            TermsWebView serviceAgreementText = findViewById(R.id.serviceAgreementText);
            // Settings and the flag reset come before loadUrl so that this load is tracked.
            initWebSetting(serviceAgreementText);
            serviceAgreementText.loadUrl("https://www.privacy-host.example/PrivacyPolicy");

            // Enables accept when the view can scroll no further down (canScrollVertically(1) is
            // false) and the page has loaded; nothing here disables the button again.
            serviceAgreementText.setOnCustomScrollChangeListener(((scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (!serviceAgreementText.canScrollVertically(1) && isLoadError) {//已滑动到底部
                    serviceAgreementBtnYes.setEnabled(true);
                }
            }));
        }

        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }

        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }
    }

    /**
     * Clickable text span that opens AgreementActivity with agreement = 2 and draws the link in a
     * fixed color.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(getActivity(), AgreementActivity.class);
            intent.putExtra("agreement",2);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#ED6C1D"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
