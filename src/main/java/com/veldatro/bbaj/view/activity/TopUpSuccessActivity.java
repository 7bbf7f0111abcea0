/*
 * Shows a top-up success screen whose only behaviour is closing itself. Both the title bar's left
 * button and the topUpSuccessBtn image call finish. No presenter is used, and bindLayoutId
 * supplies the top_up_success_activity layout.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

public class TopUpSuccessActivity extends BaseMvpActivity {


    @BindView(R.id.mTopUpTitleBar)
    TitleBar mTopUpTitleBar;
    @BindView(R.id.topUpSuccessBtn)
    ImageView topUpSuccessBtn;

    private String walletPrice;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mTopUpTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                TopUpSuccessActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The image works as the confirm button and simply ends the screen, the same way the back
        // action does.
        topUpSuccessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopUpSuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.top_up_success_activity;
    }

    /**
     * Returns null because this screen sends no requests, so there is nothing for a presenter to
     * do.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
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
    protected void onDestroy() {
        super.onDestroy();
        TopUpSuccessActivity.this.finish();
    }
}
