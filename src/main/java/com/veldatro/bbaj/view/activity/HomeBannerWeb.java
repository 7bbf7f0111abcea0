/*
 * Sets up the title bar and the WebView in initView and loads the "linkUrl" extra in init, so the
 * page runs with scripts on and links it follows stay in the same view. There is no presenter, and
 * the loading and failure callbacks do nothing.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

/**
 * The web page a banner links to; HomeFragment and ServiceFragment pass its address as
 * "linkUrl".
 */
public class HomeBannerWeb extends BaseMvpActivity {
    @BindView(R.id.homeBannerTitleBar)
    TitleBar homeBannerTitleBar;
    @BindView(R.id.homeBannerWeb)
    WebView homeBannerWeb;

    @Override
    protected int bindLayoutId() {
        return R.layout.home_banner_web;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        homeBannerTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        // Turns scripts on, which a WebView leaves off by default.
        homeBannerWeb.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open here, not in a browser.
        homeBannerWeb.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void init() {
        // The address is loaded as passed, with no check of its form.
        homeBannerWeb.loadUrl(getIntent().getStringExtra("linkUrl"));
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
}
