/*
 * Shows a paged, pull-to-refresh list of orders requested with type "1" and status "5" for the uid
 * read from SPUtils, and sends taps on its rows to an order detail screen, a service category
 * screen or a chat screen. Every request builds a small map, turns it into JSON with Gson,
 * encrypts it with AESOperator, Base64-encodes the result into encode and passes it to the
 * presenter's getOrder. onResume and onHiddenChanged load page 1; the refresh layout's listener
 * reloads page 1 or asks for the next page. Answers arrive in success(OrderEntity) or failer,
 * which stop the indicators, choose which of the three views is visible and keep page in step with
 * the last accepted response.
 */
package com.veldatro.bbaj.view.fragment.order.release;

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
import com.veldatro.bbaj.adapter.ComlaintsROrderAdapter;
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
import com.veldatro.bbaj.view.activity.ServiceFenLeiActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Of the contract's many view callbacks, only success(OrderEntity) and failer change any state
 * here.
 */
public class ComlaintsRFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {

    @BindView(R.id.comlaintsRRlv)
    RecyclerView comlaintsRRlv;
    @BindView(R.id.comlaintsRLayout)
    RelativeLayout comlaintsRLayout;
    @BindView(R.id.comlaintsNetWorkRLayout)
    RelativeLayout comlaintsNetWorkRLayout;
    @BindView(R.id.comlaintsRSRL)
    SmartRefreshLayout comlaintsRSRL;

    /**
     * Holds the most recently built request body and is overwritten by every load path. If
     * encryption throws, the exception is only printed and the value from the previous request is
     * what gets sent.
     */
    private String encode;
    private ComlaintsROrderAdapter adapter;
    /**
     * The page most recently requested. Load-more raises it before sending, and a failed or
     * rejected response lowers it again. Refresh, resume and re-show all set it back to 1.
     */
    private int page = 1;
    /**
     * Rows from the last accepted response. onLoadMore reads its size to decide whether a further
     * page can exist, and it stays null until the first successful load.
     */
    private List<OrderEntity.DataBean> data;

    @Override
    protected int bindLayout() {
        return R.layout.comlaints_r_fragment;
    }

    @Override
    protected void initView() {

        // The adapter is only attached to the RecyclerView in success(OrderEntity), together with
        // its layout manager. Until the first accepted response the list has no adapter, even
        // though all four row callbacks are already set here.
        adapter = new ComlaintsROrderAdapter();

        // A row tap opens OrderDetailActivity and passes the row's code under the "code" extra.
        adapter.setOnItemClickListener(new ComlaintsROrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(String code) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });

        // This button opens ServiceFenLeiActivity with from = "sFragment" and position = 0 in its
        // extras bundle.
        adapter.setOnItemFBClickListener(new ComlaintsROrderAdapter.OnItemFBClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ServiceFenLeiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("from", "sFragment");
                bundle.putInt("position", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Opens a one-to-one chat (chatType 1) with the given chat id and nickname. The chat
        // screen is opened only once RECORD_AUDIO is held, either already granted or granted when
        // asked.
        adapter.setOnLXSFClisenter(new ComlaintsROrderAdapter.OnLXSFClisenter() {
            @Override
            public void click(String huanxinId, String namenick) {
                if (XXPermissions.isHasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
                    try {

                        // Sends a contact request to huanxinId through the EMClient contact
                        // manager before the chat opens. A HyphenateException is only printed, so
                        // the chat screen still opens when this call fails.
                        EMClient.getInstance().contactManager().addContact(huanxinId, "示例应用");

                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", huanxinId);
                    bundle.putString("userName", namenick);
                    bundle.putInt("chatType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Asks for RECORD_AUDIO at runtime. The grant branch repeats the add-contact
                    // and open-chat steps above.
                    XXPermissions.with(getActivity())
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    try {

                                        EMClient.getInstance().contactManager().addContact(huanxinId, "示例应用");

                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", huanxinId);
                                    bundle.putString("userName", namenick);
                                    bundle.putInt("chatType", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // When the permission is refused, no chat opens; the user only
                                    // sees a long toast.
                                    ToastUtils.showLong("请您打开录音权限后方可进行聊天");
                                }
                            });
                }
            }
        });

        // Works like the previous listener, including the permission handling, but opens the chat
        // straight away without sending a contact request first.
        adapter.setOnLXKFClisenter(new ComlaintsROrderAdapter.OnLXKFClisenter() {
            @Override
            public void click(String huanxinId, String namenick) {

                if (XXPermissions.isHasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", huanxinId);
                    bundle.putString("userName", namenick);
                    bundle.putInt("chatType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    XXPermissions.with(getActivity())
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", huanxinId);
                                    bundle.putString("userName", namenick);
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

        // loadData only registers the pull listeners. The first page is requested by onResume and
        // onHiddenChanged, not from here.
        comlaintsRSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The offline branch ends the load-more animation so the footer does not spin
                // forever. It also hides both the list and the other layout and shows the network
                // layout instead.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    comlaintsRLayout.setVisibility(View.GONE);
                    comlaintsRRlv.setVisibility(View.GONE);
                    comlaintsNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {

                    if (data != null) {
                        // A page with fewer than 10 rows is taken to be the last one, so the
                        // footer is closed after 1000 ms and no request is sent. For example, if
                        // the last response held 7 rows, page stays unchanged. If it held 10, page
                        // goes from 1 to 2 and page 2 is requested.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            page++;
                            // This map holds Object values, so page is written to the JSON as a
                            // number such as 2. The refresh and resume paths write page as the
                            // string "1".
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("type", "1");
                            map.put("uid", SPUtils.getInstance().getString("uid"));
                            map.put("status", "5");
                            map.put("page", page);
                            String data = new Gson().toJson(map);
                            try {
                                String encrypt = AESOperator.getInstance().encrypt(data);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + data + "\n\n" + encode);
                            if (presenter != null) {
                                presenter.getOrder(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }
                    } else {
                        // When no response has been accepted yet, load-more just closes its footer
                        // after 1000 ms.
                        refreshLayout.finishLoadMore(1000);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Offline, the refresh animation is stopped and the network layout replaces the
                // list.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    comlaintsRLayout.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    comlaintsRRlv.setVisibility(View.GONE);
                    comlaintsNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {

                    // A refresh always asks for page 1 with the same type, uid and status values
                    // as load-more.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("uid", SPUtils.getInstance().getString("uid"));
                    map.put("status", "5");
                    map.put("page", "1");
                    String data = new Gson().toJson(map);
                    try {
                        String encrypt = AESOperator.getInstance().encrypt(data);
                        encode = Base64Utils.encode(encrypt.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字串是: " + data + "\n\n" + encode);
                    if (presenter != null) {
                        presenter.getOrder(encode);
                        LogUtils.a("加密后的字串是: ");
                    }

                    // page is reset only after the request has been sent.
                    page = 1;
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter that getOrder is called on.
        return new OrderPresenter();
    }

    /**
     * The loading, generic failure and remaining result callbacks below are left empty, because
     * this fragment only ever calls getOrder.
     */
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
        // An accepted response stops both indicators, so it ends whichever gesture started it. It
        // also shows the list, hides the other two views, stores the rows for the next load-more
        // check and hands them to the adapter.
        if (bean.isFlag()) {
            data = bean.getData();
            comlaintsRSRL.finishRefresh();
            comlaintsRSRL.finishLoadMore();
            comlaintsNetWorkRLayout.setVisibility(View.GONE);
            comlaintsRLayout.setVisibility(View.GONE);
            comlaintsRRlv.setVisibility(View.VISIBLE);
            // A new LinearLayoutManager and a fresh adapter binding are set on every accepted
            // response, not once.
            comlaintsRRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setData(getActivity(), bean.getData());
            comlaintsRRlv.setAdapter(adapter);
        } else {
            // If a page beyond the first is rejected, page is lowered so the next load-more asks
            // for the same page again. For example, page 3 rejected falls back to 2, and the next
            // pull sends 3 once more.
            if (page > 1) {
                page--;
                comlaintsRSRL.finishRefresh();
                comlaintsRSRL.finishLoadMore();
            } else {
                comlaintsRSRL.finishRefresh();
                comlaintsRSRL.finishLoadMore();
                comlaintsNetWorkRLayout.setVisibility(View.GONE);
                comlaintsRRlv.setVisibility(View.GONE);
                comlaintsRLayout.setVisibility(View.VISIBLE);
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
     * A failed request stops both indicators and, like a rejected response, rolls page back by
     * one. Page 1 is never rolled back, so page stays at 1 or higher.
     */
    @Override
    public void failer(String string) {
        comlaintsRSRL.finishRefresh();
        comlaintsRSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Each time the fragment becomes visible again, the list is reloaded from page 1, or the
     * network layout is shown when offline.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                comlaintsRRlv.setVisibility(View.GONE);
                comlaintsRLayout.setVisibility(View.GONE);
                comlaintsNetWorkRLayout.setVisibility(View.VISIBLE);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("uid", SPUtils.getInstance().getString("uid"));
                map.put("status", "5");
                map.put("page", "1");
                // page is reset before sending, unlike onRefresh.
                page = 1;
                String data = new Gson().toJson(map);
                try {
                    String encrypt = AESOperator.getInstance().encrypt(data);
                    encode = Base64Utils.encode(encrypt.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.a("加密后的字串是: " + data + "\n\n" + encode);
                if (presenter != null) {
                    presenter.getOrder(encode);
                    LogUtils.a("加密后的字串是: ");
                }
            }
        }
    }

    /**
     * Runs on every resume, so returning from the detail or chat screens reloads page 1. When
     * offline it shows the network layout instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            comlaintsRRlv.setVisibility(View.GONE);
            comlaintsRLayout.setVisibility(View.GONE);
            comlaintsNetWorkRLayout.setVisibility(View.VISIBLE);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("uid", SPUtils.getInstance().getString("uid"));
            map.put("status", "5");
            map.put("page", "1");
            page = 1;
            String data = new Gson().toJson(map);
            try {
                String encrypt = AESOperator.getInstance().encrypt(data);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + data + "\n\n" + encode);
            if (presenter != null) {
                presenter.getOrder(encode);
                LogUtils.a("加密后的字串是: ");
            }
        }
    }
}
