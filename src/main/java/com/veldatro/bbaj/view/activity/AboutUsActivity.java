/*
 * Shows a fixed about page whose only changing text is the version line that init fills in, behind
 * a title bar whose back button closes the screen. No presenter is made, so initPresenter returns
 * null and the loading and failure callbacks do nothing.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

/**
 * About the app: its name, version and a short introduction (opened from the My tab, no extras).
 */
public class AboutUsActivity extends BaseMvpActivity {

    @Override
    protected int bindLayoutId() {
        return R.layout.about_us_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        TitleBar aboutUsTitleBar = findViewById(R.id.aboutUsTitleBar);
        aboutUsTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Closing is the only title bar action; title and right clicks are ignored.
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

    /**
     * Builds the version line from the app name string and the installed version name, e.g. with
     * version name 1.2.0 the text is the app name followed by " 版本 1.2.0".
     */
    @Override
    protected void init() {
        ((TextView) findViewById(R.id.aboutUsVersion)).setText(getString(R.string.app_name) + " 版本 " + AppUtils.getAppVersionName());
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
