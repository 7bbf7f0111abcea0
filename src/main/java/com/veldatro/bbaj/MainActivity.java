package com.veldatro.bbaj;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.fragment.HomeFragment;
import com.veldatro.bbaj.view.fragment.MyFragment;
import com.veldatro.bbaj.view.fragment.OrderFragment;
import com.veldatro.bbaj.view.fragment.ServiceFragment;

/**
 * The launcher and the home of the app: the Home, Order, Service and My tabs above a bottom bar.
 * Each tab's fragment is added once and then hidden or shown, so the fragments refresh in
 * onHiddenChanged. After a logout (the "com.veldatro.bbaj" broadcast) the tabs are built anew,
 * since several of them read the login state only when they are made.
 */
public class MainActivity extends BaseMvpActivity {

    /**
     * Action of the broadcast SettingActivity and UpdataPwdActivity send once the session is
     * cleared.
     */
    private static final String ACTION_LOGOUT = "com.veldatro.bbaj";

    private TextView[] tabViews;
    private Fragment[] fragments = new Fragment[4];
    private int current;

    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            rebuildTabs();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored: the tabs, and the order lists OrderFragment adds to
        // this activity, are added anew by their hosts, so restored copies would be duplicates.
        super.onCreate(null);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        tabViews = new TextView[]{
                findViewById(R.id.mainTabHome),
                findViewById(R.id.mainTabOrder),
                findViewById(R.id.mainTabService),
                findViewById(R.id.mainTabMy)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
    }

    @Override
    protected void init() {
        // The screens that go back home (login, payment results) start a new MainActivity, so
        // the one left below it is closed.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof MainActivity && activity != this) {
                activity.finish();
            }
        }
        registerReceiver(logoutReceiver, new IntentFilter(ACTION_LOGOUT));
        showTab(0);
    }

    /**
     * Hides the other tabs and shows this one, adding its fragment the first time.
     */
    private void showTab(int index) {
        current = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.mainFl, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // The logout broadcast arrives while another screen is in front and this one's state is
        // saved; that state is never restored (onCreate), so nothing is lost.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == index ? Color.parseColor("#FA5252") : Color.parseColor("#666666"));
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new OrderFragment();
            case 2:
                return new ServiceFragment();
            case 3:
                return new MyFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Removes every fragment of this activity (the tabs and the order lists beside them) and
     * shows the current tab again, made for the logged-out user.
     */
    private void rebuildTabs() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        fragments = new Fragment[4];
        showTab(current);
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
    public void failure(String msg) {

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }
}
