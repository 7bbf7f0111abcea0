/*
 * Shows the signed-in user's wallet balance log as a list that loads ten rows per request. Each
 * request is a JSON map of the stored uid, a page number and a row count; the map is encrypted
 * with AESOperator, Base64-encoded and passed to the presenter's getUserMoneyList. The reply comes
 * back through success(WalletMoneyBean) or failer. onResume and pull-to-refresh ask for page 1,
 * and load-more asks for the next page. The shared page field is lowered again when a load-more
 * fails, so the next load-more asks for the same page. Tapping a row opens PriceDetailActivity
 * with that row's price code.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.UserWalletListAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;
import com.veldatro.bbaj.mvp.contract.TopUpWalletContract;
import com.veldatro.bbaj.mvp.presenter.TopUpWalletPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;
import java.util.List;

public class UserWalletListActivity extends BaseMvpActivity<TopUpWalletContract.ITopUpWalletModel, TopUpWalletContract.TopUpWalletPresenter> implements TopUpWalletContract.ITopUpWalletView
{
    /**
     * Created in initView, but attached to the RecyclerView only inside success, so the list has
     * no adapter until the first successful reply.
     */
    private UserWalletListAdapter adapter;
    /**
     * One-based number of the page last requested. Load-more raises it before sending, success
     * (flag false) and failer lower it when that page fails, and refresh and resume reset it to 1.
     */
    private int page = 1;
    /**
     * Holds only the rows of the most recent successful reply, not every row loaded so far.
     * onLoadMore reads its size to decide whether another page can exist, and it stays null until
     * a reply with flag true arrives.
     */
    private List<WalletMoneyBean.DataBean.BaBanlanceLogsBean> data;
    /**
     * All three request paths share this field. If encryption throws, it keeps whatever the
     * previous request left in it, which is null before the first success, and that value is what
     * the presenter receives.
     */
    private String encode;
    @BindView(R.id.userMoneyListTitleBar)
    TitleBar userMoneyListTitleBar;
    @BindView(R.id.userMoneyListSRL)
    SmartRefreshLayout userMoneyListSRL;
    @BindView(R.id.userMoneyListRlv)
    RecyclerView userMoneyListRlv;
    @BindView(R.id.userMoneyListLayout)
    LinearLayout userMoneyListLayout;

    @Override
    protected void init()
    {
    }

    @Override
    protected void initView()
    {
        adapter = new UserWalletListAdapter();
        // The layout manager is set before any adapter exists, so the first setAdapter call in
        // success can draw at once.
        userMoneyListRlv.setLayoutManager(new LinearLayoutManager(this));
        userMoneyListTitleBar.setOnTitleBarListener(new OnTitleBarListener()
        {
            @Override
            public void onLeftClick(View v)
            {
                // The left title bar button just closes this screen.
                finish();
            }

            @Override
            public void onTitleClick(View v)
            {
            }

            @Override
            public void onRightClick(View v)
            {
            }
        });

        userMoneyListSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                /*加载更多*/
                if (data != null)
                {
                    // A full page holds 10 rows, so a shorter reply means the last page was
                    // reached. For example, 7 rows ends paging, while 10 rows leads to a request
                    // for page + 1. finishLoadMore(1000) closes the footer after a one-second
                    // delay.
                    if (data.size() < 10)
                    {
                        /*说明没有更多数据*/
                        refreshLayout.finishLoadMore(1000);
                    } else
                    {
                        // The page is raised before the request is built, so the map carries the
                        // new number. For example, after page 2 this request asks for page 3.
                        page++;
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                        hashMap.put("page", page);
                        // "row" must stay at 10 to match the size check above, or the end of the
                        // list would be detected wrongly.
                        hashMap.put("row", 10);
                        final String s = new Gson().toJson(hashMap);
                        try
                        {
                            // The encrypted string's bytes are then Base64-encoded. getBytes()
                            // uses the platform default charset.
                            String aesStr = AESOperator.getInstance().encrypt(s);
                            encode = Base64Utils.encode(aesStr.getBytes());
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        if (presenter != null)
                        {
                            presenter.getUserMoneyList(encode);
                            LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                        }
                    }
                } else
                {
                    // No successful reply has arrived yet, so there is nothing to page from and
                    // the footer is simply closed.
                    refreshLayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                /*刷新*/
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected())
                {
                    ToastUtils.showLong("网络有点异常");
                    refreshLayout.finishRefresh();
                } else
                {
                    /*加载一页数据*/
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                    // Refresh always asks for page 1, whatever page load-more has reached.
                    hashMap.put("page", 1);
                    hashMap.put("row", 10);
                    final String s = new Gson().toJson(hashMap);
                    try
                    {
                        String aesStr = AESOperator.getInstance().encrypt(s);
                        encode = Base64Utils.encode(aesStr.getBytes());
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                    if (presenter != null)
                    {
                        presenter.getUserMoneyList(encode);
                        LogUtils.a("加密后的字串是: ");
                    }
                    // The reset happens after the request call. From then on, the next load-more
                    // asks for page 2 again.
                    page = 1;
                }
            }
        });

        // The adapter reports the tapped row's price code, and it is forwarded to
        // PriceDetailActivity under the "priceCode" key.
        adapter.setOnItemClickListener(new UserWalletListAdapter.OnItemClickListener()
        {
            @Override
            public void onClick(String priceCode)
            {
                Intent intent = new Intent(UserWalletListActivity.this, PriceDetailActivity.class);
                intent.putExtra("priceCode", priceCode);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int bindLayoutId()
    {
        return R.layout.user_money_list_activity;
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
    public void success(BaseEntity bean)
    {

    }

    /**
     * With flag true, the adapter receives only this reply's rows, and data is overwritten with
     * them for the next load-more size check. With flag false, what happens depends on page, as
     * handled below.
     */
    @Override
    public void success(WalletMoneyBean bean)
    {
        if (bean.isFlag())
        {
            data = bean.getData().getBaBanlanceLogs();
            adapter.setData(this, bean.getData().getBaBanlanceLogs());
            adapter.notifyDataSetChanged();

            userMoneyListRlv.setVisibility(View.VISIBLE);
            userMoneyListLayout.setVisibility(View.GONE);

            // The adapter is set again on every success, and the first success is what attaches
            // it.
            userMoneyListRlv.setAdapter(adapter);

            userMoneyListSRL.finishLoadMore();
            userMoneyListSRL.finishRefresh();
        } else
        {
            // A page above 1 means a load-more failed. The page is rolled back (3 becomes 2) and
            // the rows already shown stay visible.
            if (page > 1)
            {
                page--;
                userMoneyListSRL.finishRefresh();
                userMoneyListSRL.finishLoadMore();
            } else
            {
                userMoneyListSRL.finishRefresh();
                userMoneyListSRL.finishLoadMore();

                // When page 1 fails, the list is hidden and userMoneyListLayout is shown in its
                // place.
                userMoneyListRlv.setVisibility(View.GONE);
                userMoneyListLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void success(WalletMoneyDetailBean bean)
    {

    }

    /**
     * Both indicators are closed and a load-more page is rolled back (3 becomes 2), as in the
     * failed-flag branch of success. Unlike that branch, list and layout visibility are left
     * untouched.
     */
    @Override
    public void failer(String error)
    {
        LogUtils.a("返回类型不对: " + error);
        userMoneyListSRL.finishRefresh();
        userMoneyListSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void failure(String msg)
    {

    }

    @Override
    public BasePresenter initPresenter()
    {
        // This presenter is the one whose getUserMoneyList the request paths call.
        return new TopUpWalletPresenter();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Page 1 is reloaded on every resume, so coming back from PriceDetailActivity refreshes
        // the list and sets page back to 1.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected())
        {
            ToastUtils.showLong("网络有点异常");
        } else
        {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("page", 1);
            // page is reset here, before the request is built, so a load-more after resuming
            // starts from page 2.
            page = 1;
            hashMap.put("row", 10);
            final String s = new Gson().toJson(hashMap);
            try
            {
                String aesStr = AESOperator.getInstance().encrypt(s);
                encode = Base64Utils.encode(aesStr.getBytes());
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
            if (presenter != null)
            {
                presenter.getUserMoneyList(encode);
                LogUtils.a("加密后的字串是: ");
            }
        }
    }
}
