/*
 * Fills a TabLayout with four sort tabs and logs which tab is picked or picked again. It sets up
 * no presenter and sends no request, so choosing a tab changes nothing beyond the log.
 */
package com.veldatro.bbaj.view.activity;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

public class WuJinActivity extends BaseMvpActivity
{

    /**
     * The field name differs from its layout id, and the binding class maps one to the other.
     */
    @BindView(R.id.allFenleiTabLayout)
    TabLayout alltablayout;

    @Override
    protected void init()
    {

    }

    @Override
    protected void initView()
    {
        // The order in which tabs are added fixes their positions 0 to 3, and those positions are
        // what the switch below matches.
        alltablayout.addTab(alltablayout.newTab().setText("综合排序"));
        alltablayout.addTab(alltablayout.newTab().setText("销量"));
        alltablayout.addTab(alltablayout.newTab().setText("价格升序"));
        alltablayout.addTab(alltablayout.newTab().setText("价格降序"));

        alltablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Each position only writes a log line naming the chosen sort.
                switch (tab.getPosition())
                {
                    case 0:
                        /*选择了综合排序*/
                        LogUtils.a("综合排序");
                        break;
                    case 1:
                        /*选择了销量*/
                        LogUtils.a("销量");
                        break;
                    case 2:
                        /*价格升序排列*/
                        LogUtils.a("价格升序");
                        break;
                    case 3:
                        /*价格降序排列*/
                        LogUtils.a("价格降序                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                         ");

                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            // Tapping the tab that is already selected logs its position again.
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                LogUtils.a("再次刷新 --- " + tab.getPosition());
            }
        });
    }

    @Override
    protected int bindLayoutId()
    {
        return R.layout.wujin_activity;
    }

    @Override
    public BasePresenter initPresenter()
    {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void failure(String msg)
    {

    }
}
