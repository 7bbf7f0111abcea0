/*
 * Shows a pull-to-refresh, paged list of the current user's orders, fetched with type "2" and
 * status "2". Each fetch builds a map with the stored uid and a page number, turns it into JSON,
 * AES-encrypts it, Base64-encodes the result into the shared encode field and hands it to the
 * presenter. onResume, onHiddenChanged, refresh and load-more all start fetches this way. The
 * presenter answers through success(OrderEntity) or failer, which stop the spinners and switch
 * between the list, an empty layout and a no-network layout. The page field is the cursor these
 * paths share: it is reset to 1 on full reloads, raised by load-more, and stepped back when a
 * later page fails or comes back unflagged.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ReceivedTOrderAdapter;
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
import com.veldatro.bbaj.view.activity.ActionServiceActivity;
import com.veldatro.bbaj.view.activity.MessageActivity;
import com.veldatro.bbaj.view.activity.ServiceOrderDetailActivity;
import com.veldatro.bbaj.view.activity.StopOrderActivity;
import com.veldatro.bbaj.view.activity.SuccessOrderActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view of the order MVP contract; of its contract callbacks only success(OrderEntity)
 * and failer do any work, and the rest are empty.
 */
public class ReceivedTFragment
        extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter>
        implements OrderContract.IOrderView {

    /**
     * Filled from the inflated layout by ReceivedTFragment_ViewBinding and set to null again on
     * unbind, so these views are usable only between those two calls.
     */
    @BindView(R.id.receivedTRlv)
    RecyclerView receivedTRlv;
    /**
     * Layout shown when the page-1 reply comes back unflagged.
     */
    @BindView(R.id.receivedTLayout)
    RelativeLayout receivedTLayout;
    /**
     * Layout shown whenever a connectivity check fails before a fetch.
     */
    @BindView(R.id.receivedNetWorkTLayout)
    RelativeLayout receivedNetWorkTLayout;
    private ReceivedTOrderAdapter adapter;
    /**
     * One-based page cursor for the order request; load-more raises it, full reloads reset it to
     * 1, and failed or unflagged later pages step it back.
     */
    private int page = 1;
    /**
     * Last encrypted, Base64-encoded request payload; each fetch overwrites it before handing it
     * to the presenter, and if encryption throws it keeps its earlier value, which is then sent.
     */
    private String encode;
    @BindView(R.id.receivedTSRL)
    SmartRefreshLayout receivedTSRL;
    /**
     * Items of the most recent flagged reply; load-more reads its size to decide whether another
     * page exists, and it stays null until the first flagged reply.
     */
    private List<OrderEntity.DataBean> data;

    @Override
    protected int bindLayout() {
        return R.layout.received_t_fragment;
    }

    @Override
    protected void initView() {
        // The adapter is created once and reused; each flagged reply hands it new items in
        // success.
        adapter = new ReceivedTOrderAdapter();

        // Each adapter callback passes along a Bundle built by the adapter and starts a different
        // screen with it.
        adapter.setOnItemClickListener(new ReceivedTOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                Intent intent = new Intent(getActivity(), ActionServiceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.setOnStopItemClickListener(new ReceivedTOrderAdapter.OnStopItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                Intent intent = new Intent(getActivity(), StopOrderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        adapter.setOnSuccessItemClickListener(new ReceivedTOrderAdapter.OnSuccessItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                Intent intent = new Intent(getActivity(), SuccessOrderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The detail screen only needs the order code, sent under the "code" extra.
        adapter.setOnDetailClickListener(new ReceivedTOrderAdapter.OnDetailClickListener() {
            @Override
            public void onClick(String code) {
                Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });

        // Chatting needs RECORD_AUDIO: if it is already held, the contact is added and the chat
        // opens at once; otherwise the permission is requested and the same steps run when it is
        // granted.
        adapter.setOnLXYHClisenter(new ReceivedTOrderAdapter.OnLXYHClisenter() {
            @Override
            public void click(String huanXinId, String userName) {
                if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    // A HyphenateException from addContact is only printed, so the chat screen
                    // still opens when adding the contact fails.
                    try {
                        EMClient.getInstance().contactManager().addContact(huanXinId, "示例应用");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", huanXinId);
                    bundle.putString("userName", userName);
                    bundle.putInt("chatType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    try {
                                        EMClient.getInstance().contactManager().addContact(huanXinId, "示例应用");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", huanXinId);
                                    bundle.putString("userName", userName);
                                    bundle.putInt("chatType", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtils.showLong("请您打开录音权限后方可进行聊天");
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void loadData() {

        // Only installs the refresh and load-more listeners; no request is sent here, and the
        // first fetch comes from onResume.
        receivedTSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Passing either connectivity check counts as online.
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    // Paging stops when there is no earlier reply or it had fewer than 10 items,
                    // which is treated as the last page. For example, 10 items on page 1 allow a
                    // request for page 2, and 4 items there end paging. The else further down
                    // pairs with the null check, not the size check. finishLoadMore(1000) ends the
                    // spinner after a 1000 ms delay.
                    if (data != null)
                        if (data.size() < 10) {
                            refreshlayout.finishLoadMore(1000);
                        } else {
                            // Page is raised before the request is sent; failer or an unflagged
                            // reply steps it back, so a failed page 3 leaves page at 2 and the
                            // next load-more asks for page 3 again.
                            page = page + 1;
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", "2");
                            map.put("uid", SPUtils.getInstance().getString("uid"));
                            map.put("status", "2");
                            // Here page goes in as an int, while the other fetches put the string
                            // "1".
                            map.put("page", page);
                            String json = new Gson().toJson(map);
                            String enString = null;
                            try {
                                // The payload is JSON, AES-encrypted, and then the bytes of the
                                // encrypted string are Base64-encoded. An exception is only
                                // printed and leaves encode unchanged.
                                enString = AESOperator.getInstance().encrypt(json);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            SpannableStringBuilder content = new SpannableStringBuilder();
                            content.append("加密后的字串是: ").append(json).append("\n\n").append(encode);
                            LogUtils.a(content.toString());
                            // The request is skipped when no presenter is attached.
                            if (presenter != null) {
                                presenter.getOrder(encode);
                            }
                        }
                    else {
                        refreshlayout.finishLoadMore(1000);
                    }

                } else {
                    // When offline, the spinner stops at once and the list and empty layouts give
                    // way to the no-network layout.
                    refreshlayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    receivedTLayout.setVisibility(View.GONE);
                    receivedTRlv.setVisibility(View.GONE);
                    receivedNetWorkTLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {

                    // Refresh always asks for page 1 and resets the cursor, dropping any load-more
                    // progress.
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "2");
                    map.put("uid", SPUtils.getInstance().getString("uid"));
                    map.put("status", "2");
                    map.put("page", "1");
                    String json = new Gson().toJson(map);
                    String enString = null;
                    try {
                        enString = AESOperator.getInstance().encrypt(json);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SpannableStringBuilder content = new SpannableStringBuilder();
                    content.append("加密后的字串是: ").append(json).append("\n\n").append(encode);
                    LogUtils.a(content.toString());
                    if (presenter != null) {
                        presenter.getOrder(encode);
                    }
                    // The cursor is reset only after the request has been handed to the presenter.
                    page = 1;
                } else {
                    refreshlayout.finishRefresh();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    receivedTLayout.setVisibility(View.GONE);
                    receivedTRlv.setVisibility(View.GONE);
                    receivedNetWorkTLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        // Returns a new OrderPresenter on each call.
        return new OrderPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void successUpdata(BaseEntity bean) {

    }

    /**
     * A flagged reply stores its items for the load-more check and shows the list. An unflagged
     * reply on a later page only steps page back and keeps the shown list, while on page 1 it
     * shows the empty layout.
     */
    @Override
    public void success(OrderEntity bean) {

        if (bean.isFlag()) {
            data = bean.getData();
            //使用adapter
            receivedTSRL.finishLoadMore();
            receivedTSRL.finishRefresh();
            // The empty-state and network layouts are hidden and the list is shown.
            receivedTLayout.setVisibility(View.GONE);
            receivedNetWorkTLayout.setVisibility(View.GONE);
            receivedTRlv.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set again on every flagged reply, and the adapter
            // receives only this reply's items.
            receivedTRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setData(getActivity(), bean.getData());
            receivedTRlv.setAdapter(adapter);
        } else {
            // For example, load-more asked for page 2 and got an unflagged reply: page goes back
            // to 1 and the list on screen stays as it was.
            if (page > 1) {
                page = page - 1;
                receivedTSRL.finishRefresh();
                receivedTSRL.finishLoadMore();
            } else {
                receivedTSRL.finishRefresh();
                receivedTSRL.finishLoadMore();
                receivedNetWorkTLayout.setVisibility(View.GONE);
                receivedTRlv.setVisibility(View.GONE);
                receivedTLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void failer(String errorStr) {
        // Logs the error text, stops both spinners and steps a load-more page back.
        LogUtils.a("返回类型不对: " + errorStr);
        receivedTSRL.finishRefresh();
        receivedTSRL.finishLoadMore();
        // Stepping back only while page is above 1 keeps the cursor at 1 or more.
        if (page > 1) {
            page = page - 1;
        }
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

    /**
     * The contract's second failure callback does nothing, unlike failer.
     */
    @Override
    public void failure(String error) {
    }


    /**
     * When the fragment becomes visible again it reloads page 1 the same way onResume does; hiding
     * it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {

                Map<String, String> map = new HashMap<>();
                map.put("type", "2");
                map.put("uid", SPUtils.getInstance().getString("uid"));
                map.put("status", "2");
                map.put("page", "1");
                // Here the cursor is reset before the request is built, so page 1 is current when
                // the reply arrives.
                page = 1;
                String json = new Gson().toJson(map);
                String enString = null;
                try {
                    enString = AESOperator.getInstance().encrypt(json);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SpannableStringBuilder content = new SpannableStringBuilder();
                content.append("加密后的字串是: ").append(json).append("\n\n").append(encode);
                LogUtils.a(content.toString());
                if (presenter != null) {
                    presenter.getOrder(encode);
                }
            } else {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                receivedTLayout.setVisibility(View.GONE);
                receivedTRlv.setVisibility(View.GONE);
                receivedNetWorkTLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Every resume resets the cursor and reloads page 1, so coming back from any screen opened
     * from the list shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {

            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("uid", SPUtils.getInstance().getString("uid"));
            map.put("status", "2");
            map.put("page", "1");
            page = 1;
            String json = new Gson().toJson(map);
            String enString = null;
            try {
                enString = AESOperator.getInstance().encrypt(json);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            SpannableStringBuilder content = new SpannableStringBuilder();
            content.append("加密后的字串是: ").append(json).append("\n\n").append(encode);
            LogUtils.a(content.toString());
            if (presenter != null) {
                presenter.getOrder(encode);
            }
        } else {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            receivedTLayout.setVisibility(View.GONE);
            receivedTRlv.setVisibility(View.GONE);
            receivedNetWorkTLayout.setVisibility(View.VISIBLE);
        }
    }
}
