/*
 * Shows a list of orders fetched through OrderPresenter, with pull-to-refresh and load-more
 * handled by a SmartRefreshLayout. Every fetch builds a parameter map, turns it into JSON with
 * Gson, AES-encrypts it, Base64-encodes it into the shared encode field and passes it to
 * presenter.getOrder. Results come back through success(OrderEntity) or failer. Load-more
 * increments the page field before its request, those callbacks roll it back on failure, and
 * refresh, resume and unhide reset it to 1. Three views take turns being visible: the list, the
 * layout shown for an empty first page, and the layout shown when offline.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.SuccessTAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderContract;
import com.veldatro.bbaj.mvp.presenter.OrderPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.activity.ServiceOrderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端完工
 */
public class SuccessTFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter>
        implements OrderContract.IOrderView {


    @BindView(R.id.successTRlv)
    RecyclerView successTRlv;
    /**
     * Shown only when a first-page response comes back with flag false.
     */
    @BindView(R.id.successTLayout)
    RelativeLayout successTLayout;
    /**
     * Shown when the device reports neither a connection nor Wi-Fi, and hidden again by any
     * response, successful or not.
     */
    @BindView(R.id.successNWTLayout)
    RelativeLayout successNWTLayout;
    @BindView(R.id.successTSRL)
    SmartRefreshLayout successTSRL;
    private SuccessTAdapter adapter;
    /**
     * Holds the last encoded request and persists between calls, so a failed encryption leaves the
     * previous value in place to be sent.
     */
    private String encode;
    /**
     * List from the latest successful response. It is null until the first one arrives, and
     * onLoadMore uses its size to decide whether to ask for another page.
     */
    private List<OrderEntity.DataBean> data;
    /**
     * The 1-based number of the page last requested.
     */
    private int page = 1;

    @Override
    protected int bindLayout() {
        return R.layout.success_t_fragment;
    }

    @Override
    protected void initView() {

        // The adapter is created once here but attached to the RecyclerView only in success, so
        // the list stays empty until the first successful response.
        adapter = new SuccessTAdapter();
        adapter.setOnItemClickListener(new SuccessTAdapter.OnItemClickListener() {
            @Override
            public void onClick(String code) {
                // The order code reported by the adapter's click is passed to
                // ServiceOrderDetailActivity as the "code" extra.
                Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Only registers the listener; the first fetch is issued from onResume or onHiddenChanged.
        successTSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The device counts as offline only when both checks return false. The indicator
                // is stopped at once so it does not keep spinning.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshlayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    successTLayout.setVisibility(View.GONE);
                    successTRlv.setVisibility(View.GONE);
                    successNWTLayout.setVisibility(View.VISIBLE);
                } else {
                    if (data != null) {
                        // Fewer than 10 items in the latest response means no request is made, and
                        // the indicator closes after a 1000 ms delay. For example, 7 items sends
                        // nothing, while 10 items moves page from 1 to 2 and sends a request.
                        if (data.size() < 10) {
                            refreshlayout.finishLoadMore(1000);
                        } else {

                            page++;
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", "2");
                            map.put("uid", SPUtils.getInstance().getString("uid"));
                            map.put("status", "5");
                            // Page is stored as an Integer here, so Gson writes it as a JSON
                            // number (for example "page":2). The other requests put the string
                            // "1".
                            map.put("page", page);
                            Gson gson = new Gson();
                            String s = gson.toJson(map);
                            try {
                                // Encoding chain: JSON text, then AES encryption, then the bytes
                                // of that result in the platform default charset, then Base64. The
                                // same chain is repeated in onRefresh, onHiddenChanged and
                                // onResume.
                                String encrypt = AESOperator.getInstance().encrypt(s);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                            if (presenter != null) {
                                presenter.getOrder(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }
                    } else {
                        // A null list means no successful response has arrived yet, so there is
                        // nothing to page from.
                        refreshlayout.finishLoadMore(1000);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshlayout.finishRefresh();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    successTLayout.setVisibility(View.GONE);
                    successTRlv.setVisibility(View.GONE);
                    successNWTLayout.setVisibility(View.VISIBLE);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    map.put("uid", SPUtils.getInstance().getString("uid"));
                    map.put("status", "5");
                    // Refresh always asks for the first page.
                    map.put("page", "1");
                    Gson gson = new Gson();
                    String s = gson.toJson(map);
                    try {
                        String encrypt = AESOperator.getInstance().encrypt(s);
                        encode = Base64Utils.encode(encrypt.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                    if (presenter != null) {
                        presenter.getOrder(encode);
                        LogUtils.a("加密后的字串是: ");
                    }
                    // Page is reset after the request is issued, so the next load-more asks for
                    // page 2.
                    page = 1;
                }

            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return new OrderPresenter();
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
    public void success(OrderEntity bean) {
        // A false flag is handled as an unsuccessful response, with no list update.
        if (bean.isFlag()) {
            // The list is replaced, not appended to, and its size decides the next onLoadMore.
            data = bean.getData();
            successTSRL.finishLoadMore();
            successTSRL.finishRefresh();
            successNWTLayout.setVisibility(View.GONE);
            successTLayout.setVisibility(View.GONE);
            successTRlv.setVisibility(View.VISIBLE);
            // Every successful response installs a new layout manager and re-sets the adapter,
            // which receives the whole list from this response.
            successTRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setData(getActivity(), bean.getData());
            successTRlv.setAdapter(adapter);
        } else {
            // A page above 1 means this answered a load-more. Rolling back the increment makes the
            // next load-more ask for the same page again, and the shown list is left unchanged.
            if (page > 1) {
                page--;
                successTSRL.finishRefresh();
                successTSRL.finishLoadMore();
            } else {
                successTSRL.finishRefresh();
                successTSRL.finishLoadMore();
                successNWTLayout.setVisibility(View.GONE);
                successTRlv.setVisibility(View.GONE);
                successTLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void successUpdata(BaseEntity bean) {

    }

    @Override
    public void successStopOrder(BaseBean bean) {

    }

    @Override
    public void successStopOrderTwo(BaseBean bean) {

    }

    @Override
    public void successSurePrice(BaseBean bean) {

    }

    @Override
    public void successSurePriceTwo(BaseBean bean) {

    }

    @Override
    public void successServiceUpdataPrice(BaseBean bean) {

    }

    @Override
    public void successCancleBJ(BaseBean bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    @Override
    public void failer(String error) {
        // Both indicators are finished because a failure can follow either a refresh or a
        // load-more.
        successTSRL.finishRefresh();
        successTSRL.finishLoadMore();
        // Same rollback as in success, so a failed load-more can be retried with the same page
        // number.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a fetch; hiding does nothing beyond the super call.
        if (!hidden) {
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                successTLayout.setVisibility(View.GONE);
                successTRlv.setVisibility(View.GONE);
                successNWTLayout.setVisibility(View.VISIBLE);
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("uid", SPUtils.getInstance().getString("uid"));
                map.put("status", "5");
                map.put("page", "1");
                // Page is reset before the request, so a later load-more continues from page 2.
                page = 1;
                Gson gson = new Gson();
                String s = gson.toJson(map);
                try {
                    String encrypt = AESOperator.getInstance().encrypt(s);
                    encode = Base64Utils.encode(encrypt.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                if (presenter != null) {
                    presenter.getOrder(encode);
                    LogUtils.a("加密后的字串是: ");
                }
            }
        }
    }

    /**
     * Returning to the fragment reloads page 1, which drops any pages reached through load-more
     * and sets page back to 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            successTLayout.setVisibility(View.GONE);
            successTRlv.setVisibility(View.GONE);
            successNWTLayout.setVisibility(View.VISIBLE);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("uid", SPUtils.getInstance().getString("uid"));
            map.put("status", "5");
            map.put("page", "1");
            page = 1;
            Gson gson = new Gson();
            String s = gson.toJson(map);
            try {
                String encrypt = AESOperator.getInstance().encrypt(s);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
            if (presenter != null) {
                presenter.getOrder(encode);
                LogUtils.a("加密后的字串是: ");
            }
        }
    }



}
