/*
 * Switches a FrameLayout between three fragments, one per tab. Each fragment is created on its
 * first selection, then only hidden and shown, so it keeps its state while the activity lives.
 * Every switch begins a new transaction in the shared transaction field and hides all existing
 * fragments through hideFragment. It then adds or shows the chosen fragment and commits.
 * initHomeShow first reclaims fragments the FragmentManager restored and then shows the first
 * tab's fragment.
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
import com.veldatro.bbaj.mvp.presenter.NearOrderPresenter;
import com.veldatro.bbaj.view.fragment.nearorder.AllNearOrderFragment;
import com.veldatro.bbaj.view.fragment.nearorder.YJNearOrderFragment;
import com.veldatro.bbaj.view.fragment.nearorder.YKJNearOrderFragment;

import java.util.List;

public class NearOrderActivity extends BaseMvpActivity {

    @BindView(R.id.mNearOrderTitleBar)
    TitleBar mNearOrderTitleBar;
    @BindView(R.id.nearOrderFL)
    FrameLayout nearOrderFL;
    @BindView(R.id.nearOrderTab)
    TabLayout nearOrderTab;

    private AllNearOrderFragment allNearOrderFragment;
    private YKJNearOrderFragment ykjNearOrderFragment;
    private YJNearOrderFragment yjNearOrderFragment;
    /**
     * hideFragment reads this field, so each caller begins a fresh transaction here before calling
     * it.
     */
    private FragmentTransaction transaction;

    @Override
    protected int bindLayoutId() {
        return R.layout.near_order_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mNearOrderTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        // Tab positions 0, 1 and 2 map to the All, YKJ and YJ fragments in the switch below.
        nearOrderTab.addTab(nearOrderTab.newTab().setText("全部"));
        nearOrderTab.addTab(nearOrderTab.newTab().setText("一口价"));
        nearOrderTab.addTab(nearOrderTab.newTab().setText("议价"));

        // Adding the first tab already selected it, before any listener was attached. So the first
        // fragment is shown directly here rather than through onTabSelected.
        initHomeShow();
        nearOrderTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                // Every fragment is hidden first, so only the chosen one is visible after the
                // commit.
                hideFragment();
                switch (tab.getPosition()) {
                    case 0:
                        // The first selection creates and adds the fragment. Later selections only
                        // show it, keeping its view and state.
                        if (allNearOrderFragment == null) {
                            allNearOrderFragment = new AllNearOrderFragment();
                            transaction.add(R.id.nearOrderFL, allNearOrderFragment);

                        } else {
                            transaction.show(allNearOrderFragment);
                        }

                        transaction.commit();
                        break;
                    case 1:
                        if (ykjNearOrderFragment == null) {
                            ykjNearOrderFragment = new YKJNearOrderFragment();
                            transaction.add(R.id.nearOrderFL, ykjNearOrderFragment);

                        } else {
                            transaction.show(ykjNearOrderFragment);
                        }

                        transaction.commit();
                        break;
                    case 2:
                    if (yjNearOrderFragment == null) {
                        yjNearOrderFragment = new YJNearOrderFragment();
                        transaction.add(R.id.nearOrderFL, yjNearOrderFragment);

                    } else {
                        transaction.show(yjNearOrderFragment);
                    }

                    transaction.commit();
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab leaves the fragments as they are.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void initHomeShow() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager already holds the fragments. Matching them by type
        // reuses them instead of adding new copies on top of the restored ones.
        List<Fragment> restored = fragmentManager.getFragments();
        if (restored != null) {
            for (Fragment fragment : restored) {
                if (fragment instanceof AllNearOrderFragment) {
                    allNearOrderFragment = (AllNearOrderFragment) fragment;
                } else if (fragment instanceof YKJNearOrderFragment) {
                    ykjNearOrderFragment = (YKJNearOrderFragment) fragment;
                } else if (fragment instanceof YJNearOrderFragment) {
                    yjNearOrderFragment = (YJNearOrderFragment) fragment;
                }
            }
        }
        transaction = fragmentManager.beginTransaction();
        hideFragment();
        // On a fresh start nothing was restored, so the first fragment is created. After
        // recreation, the restored one is shown and any other restored fragments stay hidden.
        if (allNearOrderFragment == null) {
            allNearOrderFragment = new AllNearOrderFragment();
            transaction.add(R.id.nearOrderFL, allNearOrderFragment);
        } else {
            transaction.show(allNearOrderFragment);
        }
        transaction.commit();
    }

    /**
     * Hides, inside the current transaction, every fragment created so far. Null fields are
     * skipped because those fragments have not been added yet.
     */
    private void hideFragment() {
        if (allNearOrderFragment != null) {
            transaction.hide(allNearOrderFragment);
        }
        if (ykjNearOrderFragment != null) {
            transaction.hide(ykjNearOrderFragment);
        }

        if (yjNearOrderFragment != null) {
            transaction.hide(yjNearOrderFragment);
        }

    }

    @Override
    public BasePresenter initPresenter() {
        return new NearOrderPresenter();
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

}
