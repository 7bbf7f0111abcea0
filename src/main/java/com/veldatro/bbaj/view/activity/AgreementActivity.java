/*
 * Loads one fixed page into a WebView behind a title bar whose back button closes the screen.
 * There is no presenter, and the loading and failure callbacks are empty. The "agreement" extra is
 * not read here, so every launch shows the same page.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

/**
 * The privacy policy page. Its one caller (ServiceFragment's agreement link) passes "agreement"
 * 2, the privacy policy, the page the agreement popup shows too.
 */
public class AgreementActivity extends BaseMvpActivity {

    @Override
    protected int bindLayoutId() {
        return R.layout.agreement_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        TitleBar agreementTitleBar = findViewById(R.id.agreementTitleBar);
        agreementTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
    }

    @Override
    protected void init() {
        WebView agreementWeb = findViewById(R.id.agreementWeb);
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        agreementWeb.setWebViewClient(new WebViewClient());
        // JavaScript is left at the WebView default, which is off, so scripts on the page do not
        // run.
        agreementWeb.loadUrl("https://www.privacy-host.example/PrivacyPolicy");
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
