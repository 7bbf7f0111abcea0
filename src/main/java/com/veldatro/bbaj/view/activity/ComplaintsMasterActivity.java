/*
 * Screen using the complaints_master_activity layout with no presenter. A 30-minute countdown
 * timer is created in initView and cancelled in onDestroy.
 */
package com.veldatro.bbaj.view.activity;

import android.os.CountDownTimer;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

public class ComplaintsMasterActivity extends BaseMvpActivity {
    private CountDownTimer countDownTimer;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes, ticking every 1000 ms; both callbacks
        // are empty.
        countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

            }
        };
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.complaints_master_activity;
    }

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
    public void failure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it cannot fire after the screen is gone. This relies on initView
        // having set countDownTimer.
        countDownTimer.cancel();
    }
}
