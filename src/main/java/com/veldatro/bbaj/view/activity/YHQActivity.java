/*
 * Inflates its own layout with no presenter. The only behaviour is the title bar's left button,
 * which finishes the activity; title and right clicks, init and the loading and failure callbacks
 * do nothing.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

/**
 * The coupon screen; only its title bar exists. Nothing in the app opens it.
 */
public class YHQActivity extends BaseMvpActivity {
    @BindView(R.id.yHQTitleBar)
    TitleBar yHQTitleBar;

    @Override
    protected int bindLayoutId() {
        return R.layout.yhq_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is made, so this returns null.
        return null;
    }

    @Override
    protected void initView() {
        yHQTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Closing is all the left button does; nothing is saved or returned.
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
