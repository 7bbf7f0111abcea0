/*
 * Shows the order screen: either a two-tab bar that swaps child fragments inside orderFL, or a
 * login prompt when no user id is stored. initView chooses between the two from the saved "uid"
 * preference. For a logged-in user it shows the first child at once, then adds the tabs and the
 * selection listener. The initial display and tab changes share one FragmentTransaction field and
 * two lazily created children. Each child is added once and afterwards only hidden or shown, so it
 * keeps its state.
 */
package com.veldatro.bbaj.view.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.fragment.order.ReleaseFragment;
import com.veldatro.bbaj.view.fragment.order.TaskOverFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseMvpFragment {

    @BindView(R.id.orderTab)
    TabLayout orderTab;
    @BindView(R.id.orderFL)
    FrameLayout orderFL;
    /**
     * A new transaction is begun for every switch. hideFragment reads this field, so a transaction
     * must be begun before hideFragment is called.
     */
    private FragmentTransaction fragmentTransaction;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<String>();
    private ReleaseFragment releaseFragment;
    private TaskOverFragment taskOverFragment;
    @BindView(R.id.orderStartLogin)
    TextView orderStartLogin;
    @BindView(R.id.orderLayout)
    LinearLayout orderLayout;

    @Override
    protected int bindLayout() {
        return R.layout.order_fragment;
    }

    @Override
    protected void initView() {
        // An empty or missing uid counts as logged out. Only the login prompt is made visible
        // then, and no child fragment is added in this method.
        String uid = SPUtils.getInstance().getString("uid");
        if (!TextUtils.isEmpty(uid)) {
            orderLayout.setVisibility(View.VISIBLE);
            initHomeShow();
        } else {
            orderStartLogin.setVisibility(View.VISIBLE);
        }
        // The first tab added to an empty TabLayout becomes selected before the listener below is
        // registered, so that selection fires no callback. This is why initHomeShow is needed to
        // put the first child on screen.
        orderTab.addTab(orderTab.newTab().setText("发布"));
        orderTab.addTab(orderTab.newTab().setText("承接"));

        //为TabLayout绑定监听
        orderTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager supportFragmentManager = getChildFragmentManager();
                fragmentTransaction = supportFragmentManager.beginTransaction();
                // Both existing children are hidden in the same transaction before one is added or
                // shown, which leaves only the chosen one visible. Example: the first press of
                // position 1 hides releaseFragment, creates a TaskOverFragment and adds it to
                // orderFL. A later press of position 0 hides that fragment and shows the existing
                // releaseFragment again.
                hideFragment();
                int position = tab.getPosition();
                switch (position) {
                    case 0:

                        if (releaseFragment == null) {
                            releaseFragment = new ReleaseFragment();
                            fragmentTransaction.add(R.id.orderFL, releaseFragment);
                        } else {
                            fragmentTransaction.show(releaseFragment);
                        }
                        fragmentTransaction.commit();

                        break;
                    case 1:

                        if (taskOverFragment == null) {
                            taskOverFragment = new TaskOverFragment();
                            fragmentTransaction.add(R.id.orderFL, taskOverFragment);
                        } else {
                            fragmentTransaction.show(taskOverFragment);
                        }
                        fragmentTransaction.commit();

                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, because its child is already showing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        orderStartLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });


    }

    /**
     * Performs the same create-or-show step as tab 0, but without hiding anything; it is used for
     * the initial display from initView.
     */
    private void initHomeShow() {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        if (releaseFragment == null) {
            releaseFragment = new ReleaseFragment();
            fragmentTransaction.add(R.id.orderFL, releaseFragment);
        } else {
            fragmentTransaction.show(releaseFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * The null checks cover children that have not been built yet, since each child is created
     * only when it is first selected.
     */
    private void hideFragment() {
        if (releaseFragment != null) {
            fragmentTransaction.hide(releaseFragment);
        }
        if (taskOverFragment != null) {
            fragmentTransaction.hide(taskOverFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {

    }


    /**
     * No presenter is supplied to the base class.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
