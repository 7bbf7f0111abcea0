/*
 * Shows a paged list of orders fetched through OrderPresenter, where each request is a JSON map
 * with type 1, status 2, the stored uid and a page number, encrypted with AESOperator and then
 * Base64-encoded before presenter.getOrder receives it. onResume, onHiddenChanged when shown and
 * pull-to-refresh ask for page 1, while load-more asks for the next page. Results arrive in
 * success(OrderEntity) or failer, which switch between the list, an empty layout and a no-network
 * layout, and roll page back after a failed later page. Item clicks open detail screens or, once
 * record-audio permission is held, a chat.
 */
package com.veldatro.bbaj.view.fragment.order.release;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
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
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ReceivedROrderAdapter;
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
import com.veldatro.bbaj.view.activity.MessageActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.StopOrderDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the order view contract but acts only in success(OrderEntity) and failer; the other
 * callbacks have empty bodies.
 */
public class ReceivedRFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {

    @BindView(R.id.receivedRRlv)
    RecyclerView receivedRRlv;
    private ReceivedROrderAdapter adapter;
    @BindView(R.id.receivedRLayout)
    RelativeLayout receivedRLayout;
    @BindView(R.id.receivedNetWorkRLayout)
    RelativeLayout receivedNetWorkRLayout;
    @BindView(R.id.receivedRSRL)
    SmartRefreshLayout receivedRSRL;
    /**
     * 1-based page of the latest request; it is raised before a load-more request and lowered when
     * that request fails, so it tracks the page last asked for.
     */
    private int page = 1;
    /**
     * Holds only the list from the most recent successful response, not all pages so far;
     * load-more reads its size to decide whether another page may exist.
     */
    private List<OrderEntity.DataBean> data;
    /**
     * Encrypted payload of the latest request, shared by every request path.
     */
    private String encode;

    @Override
    protected int bindLayout() {
        return R.layout.received_r_fragment;
    }

    @Override
    protected void initView() {
        adapter = new ReceivedROrderAdapter();
        // A plain item click opens OrderDetailActivity with the order code as the "code" extra.
        adapter.setOnItemClickListener(new ReceivedROrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(String code) {
                LogUtils.a("发布: " + code);
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });
        // A stop-item click opens StopOrderDetailActivity and passes only the order code; the
        // other two arguments are not forwarded.
        adapter.setOnItemStopClickListener(new ReceivedROrderAdapter.OnItemStopClickListener() {
            @Override
            public void onClick(String mCode, String stopBID, String stopBJ) {
                Intent intent = new Intent(getActivity(), StopOrderDetailActivity.class);
                intent.putExtra("code", mCode);
                startActivity(intent);
            }
        });
        adapter.setOnItemLXSFListener(new ReceivedROrderAdapter.OnItemLXSFListener() {
            @Override
            public void onClick(String huanXinID, String nickName) {
                // The chat opens only while RECORD_AUDIO is held: at once if already granted,
                // otherwise from the grant callback of the XXPermissions request below.
                if (XXPermissions.isHasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    try {
                        // A HyphenateException from adding the contact is printed and the chat
                        // still opens.
                        EMClient.getInstance().contactManager().addContact(huanXinID, "演示应用");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", huanXinID);
                    bundle.putString("userName", nickName);
                    // The grant callback below builds the same extras, so any change to the chat
                    // extras must be made in both places.
                    bundle.putInt("chatType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {

                                // Repeats the granted branch above after the user allows
                                // recording.
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    try {
                                        EMClient.getInstance().contactManager().addContact(huanXinID, "演示应用");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", huanXinID);
                                    bundle.putString("userName", nickName);
                                    bundle.putInt("chatType", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                }

                                // On denial only a long toast is shown and no chat is opened.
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
        // One listener serves both gestures; each first checks connectivity and, when offline,
        // swaps the list for the no-network layout and ends the animation without sending a
        // request.
        receivedRSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline means both checks report false; either connection lets the request
                // proceed.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    receivedRLayout.setVisibility(View.GONE);
                    refreshLayout.finishLoadMore();
                    receivedRRlv.setVisibility(View.GONE);
                    receivedNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    if (data != null) {
                        // Fewer than 10 items is treated as the last page. For example, a 7-item
                        // response ends the load-more animation after 1000 ms with no request,
                        // while a full 10-item response moves page from 1 to 2 and fetches.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            page++;
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("type", "1");
                            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("status", "2");
                            // Gson writes page here as a JSON number, such as 2, while the refresh
                            // paths send it as the string "1".
                            hashMap.put("page", page);
                            String string = new Gson().toJson(hashMap);
                            try {
                                // 加密
                                String enString = AESOperator.getInstance().encrypt(string);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + string + "\n\n" + encode);
                            if (presenter != null) {
                                presenter.getOrder(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }
                    } else {
                        // With no successful response yet there is nothing to page from, so
                        // load-more just ends.
                        refreshLayout.finishLoadMore(1000);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    receivedRLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    receivedRRlv.setVisibility(View.GONE);
                    receivedNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    // Refresh always asks for the first page again, whatever page was reached.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "1");
                    hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                    hashMap.put("status", "2");
                    hashMap.put("page", "1");
                    String string = new Gson().toJson(hashMap);
                    try {
                        // 加密
                        String enString = AESOperator.getInstance().encrypt(string);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字串是: " + string + "\n\n" + encode);
                    if (presenter != null) {
                        presenter.getOrder(encode);
                    }
                    // page is reset only after the request goes to the presenter; a refresh made
                    // while offline leaves page unchanged.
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
    public void failure(String msg) {

    }

    @Override
    public void success(OrderEntity bean) {
        // flag true means the response carries a list: both animations stop, the empty and
        // no-network layouts hide, and the list is shown.
        if (bean.isFlag()) {
            // The stored list is this response's page only, so the next load-more decision looks
            // at its size.
            data = bean.getData();
            receivedRSRL.finishRefresh();
            receivedRSRL.finishLoadMore();
            receivedRLayout.setVisibility(View.GONE);
            receivedNetWorkRLayout.setVisibility(View.GONE);
            receivedRRlv.setVisibility(View.VISIBLE);
            // A new layout manager is set and the adapter is re-attached on every success, and the
            // adapter receives just this response's list.
            receivedRRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setData(getActivity(), bean.getData());
            receivedRRlv.setAdapter(adapter);
        } else {
            // A flag-false reply to a load-more (page > 1) undoes the increment, so page 3 goes
            // back to 2 and the next load-more retries page 3 while the current list stays; on
            // page 1 the empty layout is shown instead.
            if (page > 1) {
                page--;
                receivedRSRL.finishRefresh();
                receivedRSRL.finishLoadMore();
            } else {
                receivedRSRL.finishRefresh();
                receivedRSRL.finishLoadMore();
                receivedNetWorkRLayout.setVisibility(View.GONE);
                receivedRRlv.setVisibility(View.GONE);
                receivedRLayout.setVisibility(View.VISIBLE);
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

    /**
     * Logs the error, stops both animations and steps a load-more page back.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("error: " + error);
        receivedRSRL.finishRefresh();
        receivedRSRL.finishLoadMore();
        // For example, a failed request for page 3 leaves page at 2, and page is never lowered
        // below 1.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Reloads page 1 each time the fragment becomes visible, with the same request as onRefresh
     * but no refresh animation to finish.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                receivedRLayout.setVisibility(View.GONE);
                receivedRRlv.setVisibility(View.GONE);
                receivedNetWorkRLayout.setVisibility(View.VISIBLE);
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "1");
                hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                hashMap.put("status", "2");
                hashMap.put("page", "1");
                // Here page is reset before encryption, whereas onRefresh resets it after the
                // request is sent.
                page = 1;
                String string = new Gson().toJson(hashMap);
                try {
                    // 加密
                    String enString = AESOperator.getInstance().encrypt(string);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.a("加密后的字串是: " + string + "\n\n" + encode);
                if (presenter != null) {
                    presenter.getOrder(encode);
                }
            }
        }
    }

    /**
     * Requests page 1 on every resume, dropping any load-more position; when offline it only shows
     * the no-network layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            receivedRLayout.setVisibility(View.GONE);
            receivedRRlv.setVisibility(View.GONE);
            receivedNetWorkRLayout.setVisibility(View.VISIBLE);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("status", "2");
            hashMap.put("page", "1");
            page = 1;
            String string = new Gson().toJson(hashMap);
            try {
                // 加密
                String enString = AESOperator.getInstance().encrypt(string);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + string + "\n\n" + encode);
            if (presenter != null) {
                presenter.getOrder(encode);
            }
        }
    }
}
