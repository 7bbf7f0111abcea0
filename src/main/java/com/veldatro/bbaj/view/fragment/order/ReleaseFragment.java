package com.veldatro.bbaj.view.fragment.order;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.fragment.order.release.AllRFragment;
import com.veldatro.bbaj.view.fragment.order.release.ComlaintsRFragment;
import com.veldatro.bbaj.view.fragment.order.release.ReceivedRFragment;
import com.veldatro.bbaj.view.fragment.order.release.SuccessRFragment;
import com.veldatro.bbaj.view.fragment.order.release.WaitRFragment;
import com.veldatro.bbaj.view.fragment.order.release.WaitSettleRFragment;
import com.veldatro.bbaj.view.views.ViewPagerNo;

import java.util.ArrayList;
import java.util.List;

/**
 * "发布" tab of the order page: six pages of the orders the user posted, one per status. Each
 * page loads its list itself when it resumes.
 */
public class ReleaseFragment extends BaseMvpFragment {
    @BindView(R.id.releaseTab)
    TabLayout releaseTab;
    @BindView(R.id.releaseVp)
    ViewPagerNo releaseVp;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    /**
     * Adapter over the page list; titles are taken from titleList at the same index.
     */
    private class ReleaseVPFragment extends FragmentPagerAdapter {

        public ReleaseVPFragment(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int bindLayout() {
        return R.layout.release_fragment;
    }

    @Override
    protected void initView() {
        // Pages in status order; the titles below are matched by index.
        fragmentList.add(new AllRFragment());
        fragmentList.add(new WaitRFragment());
        fragmentList.add(new ReceivedRFragment());
        fragmentList.add(new WaitSettleRFragment());
        fragmentList.add(new SuccessRFragment());
        fragmentList.add(new ComlaintsRFragment());
        titleList.add("全部");
        titleList.add("待接单");
        titleList.add("已接单");
        titleList.add("待结算");
        titleList.add("已完成");
        titleList.add("纠纷单");
        // The pages belong to this fragment, so they go and come with it.
        releaseVp.setAdapter(new ReleaseVPFragment(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from getPageTitle and switches the pages on a tab
        // click.
        releaseTab.setupWithViewPager(releaseVp);
    }

    @Override
    protected void loadData() {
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
