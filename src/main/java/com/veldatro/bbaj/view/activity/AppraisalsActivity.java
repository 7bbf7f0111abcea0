/*
 * Shows two tabs above one FrameLayout and switches between two commentary fragments inside it:
 * each switch hides every fragment that exists, then shows or adds the selected one in a single
 * transaction. initView wires the title bar's back button, adds both tabs, calls initHomeShow to
 * put the left fragment on screen, and only then registers the tab listener, so the first display
 * comes from initHomeShow rather than from a selection callback. Fragments are created lazily and
 * kept in fields, so switching back shows the existing instance instead of adding a new one. The
 * fragmentTransaction field is shared, so every path must call beginTransaction before
 * hideFragment writes into it.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.fragment.commentary.LeftCommentaryFragment;
import com.veldatro.bbaj.view.fragment.commentary.RightCommentaryFragment;

import java.util.ArrayList;
import java.util.List;

public class AppraisalsActivity extends BaseMvpActivity {


    @BindView(R.id.apprsisalsTitleBar)
    TitleBar apprsisalsTitleBar;
    @BindView(R.id.apprsisalsTab)
    TabLayout apprsisalsTab;
    @BindView(R.id.apprsisalsVp)
    FrameLayout apprsisalsVp;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The transaction currently being built; hideFragment adds its hide operations to whatever
     * this holds, so it must come from a fresh beginTransaction first.
     */
    private FragmentTransaction fragmentTransaction;
    private List<String> titleList = new ArrayList<>();
    /**
     * Both fragment fields stay null until their tab is first shown; once set, later selections
     * call show on them instead of add.
     */
    private LeftCommentaryFragment leftCommentaryFragment;
    private RightCommentaryFragment rightCommentaryFragment;

    @Override
    protected void init() {
    }


    @Override
    protected void initView() {
        apprsisalsTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button closes the screen; the title and right button do
                // nothing.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }


            @Override
            public void onRightClick(View v) {

            }

        });


        apprsisalsTab.addTab(apprsisalsTab.newTab().setText("给别人的评价"));
        apprsisalsTab.addTab(apprsisalsTab.newTab().setText("别人给我的评价"));
        initHomeShow();
        // Registered after initHomeShow so that the initial state is set by that method alone.
        apprsisalsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentManager supportFragmentManager = AppraisalsActivity.this.getSupportFragmentManager();
                // A new transaction is needed for each selection because a committed
                // FragmentTransaction cannot be committed again.
                fragmentTransaction = supportFragmentManager.beginTransaction();
                // Hiding both fragments first means only the one shown or added below is visible
                // after commit.
                hideFragment();
                switch (tab.getPosition()) {
                    case 0:
                        if (leftCommentaryFragment == null) {
                            leftCommentaryFragment = new LeftCommentaryFragment();
                            fragmentTransaction.add(R.id.apprsisalsVp, leftCommentaryFragment);
                        } else {
                            fragmentTransaction.show(leftCommentaryFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 1:
                        if (rightCommentaryFragment == null) {
                            rightCommentaryFragment = new RightCommentaryFragment();
                            // The "right" tag lets initHomeShow find this instance through
                            // findFragmentByTag when the manager already holds it.
                            fragmentTransaction.add(R.id.apprsisalsVp, rightCommentaryFragment, "right");
                        } else {
                            fragmentTransaction.show(rightCommentaryFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    private void initHomeShow() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Looks up fragments the manager already holds under their tags, so existing instances are
        // reused rather than added a second time.
        leftCommentaryFragment = (LeftCommentaryFragment) supportFragmentManager.findFragmentByTag("left");
        rightCommentaryFragment = (RightCommentaryFragment) supportFragmentManager.findFragmentByTag("right");
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // Any recovered fragment, the right one included, is hidden before the left one is shown,
        // so the left one is visible after commit.
        hideFragment();
        if (leftCommentaryFragment == null) {
            leftCommentaryFragment = new LeftCommentaryFragment();
            fragmentTransaction.add(R.id.apprsisalsVp, leftCommentaryFragment, "left");
        } else {
            fragmentTransaction.show(leftCommentaryFragment);
        }
        fragmentTransaction.commit();
    }


    /**
     * Only queues hide operations, which take effect when the caller commits; null fragments are
     * skipped, so it can run before either fragment exists.
     */
    private void hideFragment() {
        if (leftCommentaryFragment != null) {
            fragmentTransaction.hide(leftCommentaryFragment);
        }
        if (rightCommentaryFragment != null) {
            fragmentTransaction.hide(rightCommentaryFragment);
        }
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.apprsisals_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen makes no requests and has no presenter.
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

    /**
     * Pager adapter that returns fragments from the list it is given and page titles from the
     * outer titleList at the same position, so both lists must cover every position up to
     * getCount.
     */
    private class AppraisalsFragment extends FragmentPagerAdapter {
        private Context context;

        private List<Fragment> list;

        public AppraisalsFragment(FragmentManager fm, List<Fragment> list, Context context) {
            super(fm);
            this.list = list;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

}
