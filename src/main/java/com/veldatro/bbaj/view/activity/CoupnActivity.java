/*
 * Coupon list screen with three tabs, each backed by its own fragment in the coupnFl container.
 * Fragments are created on first selection and afterwards only hidden or shown, so each keeps its
 * state while another tab is visible. initHomeShow picks up fragments the FragmentManager restored
 * after re-creation and shows the first one; the tab listener then swaps fragments. The
 * transaction field is shared: each path begins a new transaction, lets hideFragment add hide
 * steps to it, and commits it once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.fragment.coupn.CoupnOneFragment;
import com.veldatro.bbaj.view.fragment.coupn.CoupnThreeFragment;
import com.veldatro.bbaj.view.fragment.coupn.CoupnTwoFragment;

public class CoupnActivity extends BaseMvpActivity {
    @BindView(R.id.coupnTitleBar)
    TitleBar coupnTitleBar;
    @BindView(R.id.coupnTab)
    TabLayout coupnTab;
    @BindView(R.id.coupnFl)
    FrameLayout coupnFl;
    private String encode;
    private FragmentTransaction transaction;
    private CoupnOneFragment coupnOneFragment;
    private CoupnTwoFragment coupnTwoFragment;
    private CoupnThreeFragment coupnThreeFragment;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        coupnTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        // Tab positions 0, 1 and 2 match the cases in onTabSelected and the three fragment fields.
        coupnTab.addTab(coupnTab.newTab().setText("未使用"));
        coupnTab.addTab(coupnTab.newTab().setText("已使用"));
        coupnTab.addTab(coupnTab.newTab().setText("已过期"));

        // Runs after the tabs exist but before the listener is attached. The automatic selection
        // of the first tab therefore does not reach onTabSelected, so the first fragment is set up
        // here instead.
        initHomeShow();

        coupnTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager fm = getSupportFragmentManager();
                // A fresh transaction is needed each time because a committed one cannot be
                // reused. hideFragment writes into this field.
                transaction = fm.beginTransaction();
                // Hiding every known fragment first leaves only the chosen one visible after the
                // commit.
                hideFragment();
                switch (tab.getPosition()) {
                    case 0:
                        // The first visit adds the fragment to the container; later visits only
                        // show the existing instance.
                        if (coupnOneFragment == null) {
                            coupnOneFragment = new CoupnOneFragment();
                            transaction.add(R.id.coupnFl, coupnOneFragment);
                        } else {
                            transaction.show(coupnOneFragment);
                        }
                        transaction.commit();
                        break;
                    case 1:
                        if (coupnTwoFragment == null) {
                            coupnTwoFragment = new CoupnTwoFragment();
                            transaction.add(R.id.coupnFl, coupnTwoFragment);
                        } else {
                            transaction.show(coupnTwoFragment);
                        }
                        transaction.commit();
                        break;
                    case 2:
                        if (coupnThreeFragment == null) {
                            coupnThreeFragment = new CoupnThreeFragment();
                            transaction.add(R.id.coupnFl, coupnThreeFragment);
                        } else {
                            transaction.show(coupnThreeFragment);
                        }
                        transaction.commit();
                        break;
                }
            }

            // Unselect and reselect need no work, because onTabSelected already hides every other
            // fragment. Tapping the current tab changes nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //初始化首页显示
    private void initHomeShow() {
        FragmentManager fm = getSupportFragmentManager();
        // After re-creation the container still holds the restored fragments, so reuse them.
        if (fm.getFragments() != null) {
            // Matches by class so each restored instance goes back into its own field. This stops
            // later tab switches from adding a duplicate fragment.
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof CoupnOneFragment) {
                    coupnOneFragment = (CoupnOneFragment) fragment;
                } else if (fragment instanceof CoupnTwoFragment) {
                    coupnTwoFragment = (CoupnTwoFragment) fragment;
                } else if (fragment instanceof CoupnThreeFragment) {
                    coupnThreeFragment = (CoupnThreeFragment) fragment;
                }
            }
        }
        transaction = fm.beginTransaction();
        hideFragment();
        // Null on a fresh start, so the first fragment is added here.
        if (coupnOneFragment == null) {
            coupnOneFragment = new CoupnOneFragment();
            transaction.add(R.id.coupnFl, coupnOneFragment);
        } else {
            transaction.show(coupnOneFragment);
        }
        transaction.commit();
    }

    /**
     * Only adds hide steps to the current transaction, so the caller must begin it first and
     * commit it afterwards. Fragments not yet created are skipped.
     */
    private void hideFragment() {
        if (coupnOneFragment != null) {
            transaction.hide(coupnOneFragment);
        }
        if (coupnTwoFragment != null) {
            transaction.hide(coupnTwoFragment);
        }
        if (coupnThreeFragment != null) {
            transaction.hide(coupnThreeFragment);
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.coupn_activity;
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
    protected void onResume() {
        super.onResume();


    }
}
