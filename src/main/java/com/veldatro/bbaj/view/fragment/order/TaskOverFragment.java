/*
 * Builds an order screen that shows either six tabbed pages or a single register image, chosen by
 * a stored "type" preference. initView fills two parallel lists, one page fragment and one title
 * per tab. It hands them to the inner pager adapter and links the TabLayout to the ViewPagerNo, so
 * the tab headers come from the titles. Tapping the register image opens ServerActivity. onResume
 * and onHiddenChanged both read "type" and decide which views are visible, so the layout is
 * checked again whenever the fragment resumes or is shown again.
 */
package com.veldatro.bbaj.view.fragment.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.activity.ServerActivity;
import com.veldatro.bbaj.view.fragment.order.taskover.AllTFragment;
import com.veldatro.bbaj.view.fragment.order.taskover.ComlaintsTFragment;
import com.veldatro.bbaj.view.fragment.order.taskover.ReceivedTFragment;
import com.veldatro.bbaj.view.fragment.order.taskover.SuccessTFragment;
import com.veldatro.bbaj.view.fragment.order.taskover.WaitSettleTFragment;
import com.veldatro.bbaj.view.fragment.order.taskover.YiBMoneyTFragment;
import com.veldatro.bbaj.view.views.ViewPagerNo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class TaskOverFragment extends BaseMvpFragment {
    /**
     * These three views are assigned by TaskOverFragment_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.taskoverTab)
    TabLayout taskoverTab;
    @BindView(R.id.taskoverVp)
    ViewPagerNo taskoverVp;
    @BindView(R.id.startServiceRegister)
    ImageView startServiceRegister;
    /**
     * Page fragments in tab order; the adapter holds this same list, so an index here is a pager
     * position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private AllTFragment allTFragment;
    private YiBMoneyTFragment yiBMoneyTFragment;
    private ReceivedTFragment receivedTFragment;
    private WaitSettleTFragment waitSettleTFragment;
    private SuccessTFragment successTFragment;
    private ComlaintsTFragment comlaintsTFragment;
    /**
     * Tab titles read by getPageTitle at the pager position; this list must match fragmentList in
     * length and order.
     */
    private List<String> titleList = new ArrayList<>();
    private FragmentTransaction transaction;

    /**
     * Pager adapter that serves pages from the list it is given and titles from the outer
     * titleList.
     */
    private class TaskOverVPFragment extends FragmentPagerAdapter {
        private List<Fragment> list;
        private Context context;

        public TaskOverVPFragment(FragmentManager fm, List<Fragment> list, Context context) {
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
            // For example, position 2 returns the third title added in initView, which labels the
            // third page, ReceivedTFragment.
            return titleList.get(position);
        }
    }

    /**
     * No presenter is created here, and the loading and failure callbacks below are left empty.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int bindLayout() {
        return R.layout.task_over_fragment;
    }

    @Override
    protected void initView() {
        // The add order fixes page positions 0 to 5; a new page needs its title added at the same
        // index below.
        fragmentList.add(new AllTFragment());
        fragmentList.add(new YiBMoneyTFragment());
        fragmentList.add(new ReceivedTFragment());
        fragmentList.add(new WaitSettleTFragment());
        fragmentList.add(new SuccessTFragment());
        fragmentList.add(new ComlaintsTFragment());
        titleList.add("全部");
        titleList.add("已报价");
        titleList.add("已接单");
        titleList.add("待结算");
        titleList.add("已完成");
        titleList.add("纠纷单");
        // The child fragment manager is used because the pages are nested inside this fragment.
        TaskOverVPFragment taskOverVPFragment = new TaskOverVPFragment(getChildFragmentManager(), fragmentList, getContext());//绑定Adapter
        taskoverVp.setAdapter(taskOverVPFragment);
        // setupWithViewPager creates one tab per adapter page and labels each one from
        // getPageTitle.
        taskoverTab.setupWithViewPager(taskoverVp);
        taskoverVp.setOffscreenPageLimit(0);

        startServiceRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ServerActivity.class));
            }
        });

        taskoverTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab position moves the pager to the page with the same index; a position
                // outside 0 to 5 does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        taskoverVp.setCurrentItem(0);
                        break;
                    case 1:
                        taskoverVp.setCurrentItem(1);
                        break;
                    case 2:
                        taskoverVp.setCurrentItem(2);
                        break;
                    case 3:
                        taskoverVp.setCurrentItem(3);
                        break;
                    case 4:
                        taskoverVp.setCurrentItem(4);
                        break;
                    case 5:
                        taskoverVp.setCurrentItem(5);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs when a FragmentTransaction shows or hides the fragment, and onResume does not
        // fire for that, so the same check is repeated here.
        if (!hidden) {
            // Only the values 1 and 2 change anything: with 1, only the register image shows; with
            // 2, only the tabs and pager show; any other stored value leaves visibility as it was.
            if (SPUtils.getInstance().getInt("type") == 1) {
                startServiceRegister.setVisibility(View.VISIBLE);
                taskoverTab.setVisibility(View.GONE);
                taskoverVp.setVisibility(View.GONE);
            } else if (SPUtils.getInstance().getInt("type") == 2) {
                taskoverTab.setVisibility(View.VISIBLE);
                taskoverVp.setVisibility(View.VISIBLE);
                startServiceRegister.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as in onHiddenChanged, applied each time the fragment resumes.
        if (SPUtils.getInstance().getInt("type") == 1) {
            startServiceRegister.setVisibility(View.VISIBLE);
            taskoverTab.setVisibility(View.GONE);
            taskoverVp.setVisibility(View.GONE);
        } else if (SPUtils.getInstance().getInt("type") == 2) {
            taskoverTab.setVisibility(View.VISIBLE);
            taskoverVp.setVisibility(View.VISIBLE);
            startServiceRegister.setVisibility(View.GONE);
        }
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
