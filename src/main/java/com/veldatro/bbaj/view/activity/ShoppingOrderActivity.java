/*
 * Hosts order tabs over a pager and opens on the tab chosen by the intent's orderCode. The tabs
 * are all, awaiting payment, awaiting shipment, awaiting receipt, awaiting review and after-sales.
 * initView fills the title list, attaches MPagerAdapter to the pager, links the TabLayout to it
 * and then selects the starting page. It uses no presenter, and its loading and failure callbacks
 * are empty.
 */
package com.veldatro.bbaj.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.view.views.ViewPagerNo;

import java.util.ArrayList;
import java.util.List;

public class ShoppingOrderActivity extends BaseMvpActivity {

    @BindView(R.id.soTab)
    TabLayout soTab;
    @BindView(R.id.soVp)
    ViewPagerNo soVp;
    /**
     * Pages shown by the pager; getCount and getItem read this list.
     */
    private List<Fragment> list=new ArrayList<>();
    /**
     * Tab titles indexed by page position, so it needs at least as many entries as list has
     * fragments.
     */
    private List<String> titleList=new ArrayList<>();
    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        titleList.add( "全部" );
        titleList.add( "待付款" );
        titleList.add( "待发货" );
        titleList.add( "待收货" );
        titleList.add( "待评价" );
        titleList.add( "售后" );
        MPagerAdapter mPagerAdapter = new MPagerAdapter( getSupportFragmentManager() );
        soVp.setAdapter( mPagerAdapter );
        // setupWithViewPager builds the tabs from the adapter's page count and getPageTitle, so
        // the titles must be filled before this call.
        soTab.setupWithViewPager( soVp );
        // Defaults to 0 when the extra is absent; 0 and any value outside 1..5 leave the pager on
        // its first page.
        int orderCode = getIntent().getIntExtra( "orderCode", 0 );
        // Each code from 1 to 5 selects the page at the same index; e.g. 2 selects the third tab,
        // awaiting shipment.
        if (orderCode==1){
            soVp.setCurrentItem( 1 );
            LogUtils.a( "走这把，大哥1" );
        } else if (orderCode==2) {
            soVp.setCurrentItem( 2 );
            LogUtils.a( "走这把，大哥2" );
        } else if (orderCode==3) {
            soVp.setCurrentItem( 3 );
            LogUtils.a( "走这把，大哥3" );
        } else if (orderCode==4) {
            soVp.setCurrentItem( 4 );
            LogUtils.a( "走这把，大哥4" );
        } else if (orderCode==5) {
            soVp.setCurrentItem( 5 );
            LogUtils.a( "走这把，大哥5" );
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.shopping_order_activity;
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
    public void failure( String msg ) {

    }
    /**
     * Inner adapter reading the activity's list and titleList, so pages and titles pair up by
     * position.
     */
    private class MPagerAdapter extends FragmentPagerAdapter{

        public MPagerAdapter( FragmentManager fm ) {
            super( fm );
        }

        @Override
        public Fragment getItem( int position ) {
            return list.get( position );
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle( int position ) {
            return titleList.get( position );
        }
    }
}
