/*
 * Shows the orders for the uid stored in SPUtils, with type "1" and status "3", in a
 * pull-to-refresh list fetched through OrderPresenter. onResume, onHiddenChanged (when shown) and
 * pull-to-refresh request page 1, and load-more requests the next page. Each request map is turned
 * into JSON, encrypted by AESOperator, Base64-encoded into the shared encode field and passed to
 * presenter.getOrder. Responses arrive in success(OrderEntity) or failer, which stop the spinners,
 * adjust page and switch between three views: the list, the empty layout and the network layout.
 * Tapping a row opens the order detail, and the chat button opens a chat after the recording
 * permission is granted.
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
import com.veldatro.bbaj.adapter.WaitSettleROrderAdapter;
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
import com.veldatro.bbaj.view.activity.StopOrderDetailActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the IOrderView for OrderPresenter; of its view callbacks, only success(OrderEntity)
 * and failer do any work.
 */
public class WaitSettleRFragment extends BaseMvpFragment<OrderContract.IOrderModel,
        OrderContract.OrderPresenter> implements OrderContract.IOrderView {
    @BindView(R.id.waitSettleRRlv)
    RecyclerView waitSettleRRlv;
    @BindView(R.id.waitSettleRLayout)
    RelativeLayout waitSettleRLayout;
    @BindView(R.id.waitSettleNetWorkRLayout)
    RelativeLayout waitSettleNetWorkRLayout;
    @BindView(R.id.waitSettleRSRL)
    SmartRefreshLayout waitSettleRSRL;

    /**
     * Holds the last encrypted, Base64-encoded request. Every request path overwrites it before
     * calling getOrder, and if encryption throws, the previous value is sent instead.
     */
    private String encode;
    private WaitSettleROrderAdapter adapter;
    /**
     * Orders from the latest successful response. It is null until the first one arrives, and
     * load-more uses only its size.
     */
    private List<OrderEntity.DataBean> data;
    /**
     * Number of the last page requested. It starts at 1, load-more raises it before sending, and a
     * failed or empty response above page 1 lowers it again so the same page is asked for next
     * time.
     */
    private int page = 1;

    @Override
    protected int bindLayout() {
        return R.layout.wait_settle_r_fragment;
    }

    @Override
    protected void initView() {
        // The adapter is created once here; each later success() passes it that response's orders.
        adapter = new WaitSettleROrderAdapter();
        adapter.setOnItemClickListener(new WaitSettleROrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderId) {
                // The tapped row's order id goes to StopOrderDetailActivity under the "code"
                // extra.
                Intent intent = new Intent(getActivity(), StopOrderDetailActivity.class);
                intent.putExtra("code", orderId);
                startActivity(intent);
            }
        });
        //设置环信聊天事件
        adapter.setOnItemLXSFListener(new WaitSettleROrderAdapter.OnItemLXSFListener() {
            @Override
            public void onClick(final String UserId, final String UserName) {
                // Chat needs RECORD_AUDIO. If it is already granted the chat opens at once;
                // otherwise the permission is requested and the same steps run from hasPermission.
                if (XXPermissions.isHasPermission(getActivity(), Manifest.permission
                        .RECORD_AUDIO)) {
                    // Adds the other user as an EMClient contact with a fixed reason text. A
                    // HyphenateException is only printed, and the chat screen still opens.
                    try {
                        EMClient.getInstance().contactManager().addContact(UserId,
                                "巴巴爱家");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle b = new Bundle();
                    b.putString("userId", UserId);
                    b.putString("userName", UserName);
                    // The user id, user name and chatType 1 are all handed to MessageActivity in
                    // one Bundle.
                    b.putInt("chatType", 1);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                    try {
                                        EMClient.getInstance().contactManager().addContact(UserId,
                                                "巴巴爱家");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle b = new Bundle();
                                    b.putString("userId", UserId);
                                    b.putString("userName", UserName);
                                    b.putInt("chatType", 1);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    // On refusal no chat opens; a toast only asks the user to
                                    // allow recording.
                                    ToastUtils.showLong("请您打开录音权限后方可进行聊天");
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // One listener handles both pull directions, and neither makes a request unless the device
        // reports a network.
        waitSettleRSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offline means neither isConnected nor isWifiConnected is true; the spinner then
                // stops and only the network placeholder stays visible.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    waitSettleRLayout.setVisibility(View.GONE);
                    waitSettleRRlv.setVisibility(View.GONE);
                    waitSettleNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    if (data != null) {
                        // Fewer than 10 orders in the last response is taken as the final page.
                        // For example, with 7 orders page stays unchanged and the spinner closes
                        // after 1000 ms without a request.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            // page is raised before the request, and failer or an empty response
                            // rolls it back. For example, a failed page 3 leaves page at 2, so the
                            // next pull asks for page 3 again.
                            page++;
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("type", "1");
                            map.put("uid", SPUtils.getInstance().getString("uid"));
                            map.put("status", "3");
                            // This map holds Object values, so Gson writes page as a JSON number,
                            // whereas the page-1 requests put the string "1".
                            map.put("page", page);
                            String encryptData = new Gson().toJson(map);
                            try {
                                String SHA256 = AESOperator.getInstance().encrypt(encryptData);
                                encode = Base64Utils.encode(SHA256.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a(LogEnum.LOGNAME.getMessage() + encryptData + "\n\n" + encode);
                            if (presenter != null) {
                                presenter.getOrder(encode);
                            }
                        }
                    } else {
                        // No response has arrived yet, so there is no page to go past.
                        refreshLayout.finishLoadMore(1000);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshLayout.finishRefresh();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    waitSettleRLayout.setVisibility(View.GONE);
                    waitSettleRRlv.setVisibility(View.GONE);
                    waitSettleNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    // Refresh asks for page 1 with the same type, uid and status keys that
                    // load-more uses.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("uid", SPUtils.getInstance().getString("uid"));
                    map.put("status", "3");
                    map.put("page", "1");
                    String encryptData = new Gson().toJson(map);

                    try {
                        String SHA256 = AESOperator.getInstance().encrypt(encryptData);
                        encode = Base64Utils.encode(SHA256.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字串是: " + encryptData + "\n\n" + encode);
                    if (presenter != null) {
                        presenter.getOrder(encode);
                        LogUtils.a("加密后的字串是: ");
                    }
                    // page goes back to 1 so that the next load-more asks for page 2.
                    page = 1;
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return new OrderPresenter();
    }

    /**
     * The loading, failure and remaining contract callbacks below have empty bodies, so those
     * presenter results change nothing on this screen.
     */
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
        // A true flag means orders came back. The list is shown, both placeholders are hidden, and
        // both spinners are stopped because either pull may have started the request.
        if (bean.isFlag()) {
            data = bean.getData();
            waitSettleRSRL.finishLoadMore();
            waitSettleRSRL.finishRefresh();
            waitSettleNetWorkRLayout.setVisibility(View.GONE);
            waitSettleRLayout.setVisibility(View.GONE);
            waitSettleRRlv.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set again on each success, and the adapter
            // receives only this response's orders.
            waitSettleRRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setData(getActivity(), bean.getData());
            waitSettleRRlv.setAdapter(adapter);
        } else {
            // Above page 1, a false flag just ends paging: page steps back and the current list
            // stays. On page 1, the empty layout replaces the list.
            if (page > 1) {
                page--;
                waitSettleRSRL.finishRefresh();
                waitSettleRSRL.finishLoadMore();
            } else {
                waitSettleRSRL.finishRefresh();
                waitSettleRSRL.finishLoadMore();
                waitSettleNetWorkRLayout.setVisibility(View.GONE);
                waitSettleRRlv.setVisibility(View.GONE);
                waitSettleRLayout.setVisibility(View.VISIBLE);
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
    public void successStopOrder(BaseBean bookBean) {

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
    public void successServiceUpdataPrice(BaseBean bookBean) {

    }

    @Override
    public void successCancleBJ(BaseBean bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    /**
     * An error stops both spinners and undoes a load-more's page increase; the visible views are
     * left as they are.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("test: " + error);
        waitSettleRSRL.finishRefresh();
        waitSettleRSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. It requests page 1 and sets page
        // back to 1.
        if (!hidden) {
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                waitSettleRLayout.setVisibility(View.GONE);
                waitSettleRRlv.setVisibility(View.GONE);
                waitSettleNetWorkRLayout.setVisibility(View.VISIBLE);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("uid", SPUtils.getInstance().getString("uid"));
                map.put("status", "3");
                map.put("page", "1");
                // page is reset before the request here, while onRefresh resets it after calling
                // getOrder.
                page = 1;
                String encryptData = new Gson().toJson(map);
                try {
                    String SHA256 = AESOperator.getInstance().encrypt(encryptData);
                    encode = Base64Utils.encode(SHA256.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.a("加密后的字串是: " + encryptData + "\n\n" + encode);
                if (presenter != null) {
                    presenter.getOrder(encode);
                    LogUtils.a("加密后的字串是: ");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail or chat screen reloads page 1 and
        // resets page to 1.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            waitSettleRLayout.setVisibility(View.GONE);
            waitSettleRRlv.setVisibility(View.GONE);
            waitSettleNetWorkRLayout.setVisibility(View.VISIBLE);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "1");
            map.put("uid", SPUtils.getInstance().getString("uid"));
            map.put("status", "3");
            map.put("page", "1");
            page = 1;
            String encryptData = new Gson().toJson(map);
            try {
                String SHA256 = AESOperator.getInstance().encrypt(encryptData);
                encode = Base64Utils.encode(SHA256.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + encryptData + "\n\n" + encode);
            if (presenter != null) {
                presenter.getOrder(encode);
                LogUtils.a("加密后的字串是: ");
            }
        }
    }
}
