/*
 * Shows the user's order list in a pull-to-refresh RecyclerView and sends taps on a row to detail,
 * stop, success, action or chat screens. Each load builds a map with the stored uid and fixed
 * type, status and page values. It serializes the map with Gson, encrypts it with AESOperator,
 * Base64-encodes the result and passes it to the presenter's getOrder. The callbacks
 * success(OrderEntity) and failer then close the refresh and load-more spinners and adjust page.
 * The page field is shared by every path: onResume, onHiddenChanged and pull-to-refresh reset it
 * to 1, load-more raises it, and the failure paths step it back. Three views take turns being
 * visible: the list, allTLayout when the first page comes back with a false flag, and allTNWLayout
 * when no network is detected.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.content.Intent;
import android.os.Bundle;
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
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.AllTAdapter;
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

public class AllTFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {

    @BindView(R.id.allTRlv)
    RecyclerView allTRlv;
    @BindView(R.id.allTLayout)
    LinearLayout allTLayout;

    /**
     * Shown in place of the list and allTLayout whenever a network check fails.
     */
    @BindView(R.id.allTNWLayout)
    LinearLayout allTNWLayout;
    @BindView(R.id.allTSRL)
    SmartRefreshLayout allTSRL;

    private AllTAdapter adapter;
    /**
     * Page number of the most recent list request. It starts at 1, is raised before each load-more
     * request, and is lowered again by failer or a false flag so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Holds the last encrypted request as a field, so if encryption throws, the value from the
     * previous request (null before any) is what gets sent.
     */
    private String encode;
    /**
     * Holds the rows of the most recent successful response only, not all pages; onLoadMore reads
     * its size to decide whether another page can exist.
     */
    private List<OrderEntity.DataBean> data;


    @Override
    protected int bindLayout() {
        return R.layout.all_t_fragment;
    }

    @Override
    protected void initView() {
        // initOnclick registers listeners on this adapter, so it must run after the adapter is
        // created. The adapter is attached to the RecyclerView only in success(OrderEntity).
        adapter = new AllTAdapter();
        allTRlv.setLayoutManager(new LinearLayoutManager(getActivity()));

        initOnclick();

    }

    private void initOnclick() {

        allTSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                //加载更多
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    if (data != null) {
                        // A last page with fewer than 10 rows means nothing further to fetch: with
                        // 7 rows the spinner closes after 1000 ms and no request is made. With 10
                        // rows, page goes from 1 to 2 and page 2 is requested.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            page++;
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("type", "2");
                            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("status", "-1");
                            hashMap.put("page", page);
                            // The JSON map is AES-encrypted, the resulting string's bytes are
                            // Base64-encoded, and that string is the single argument getOrder
                            // receives. The same steps repeat in onRefresh, onHiddenChanged and
                            // onResume.
                            String order = new Gson().toJson(hashMap);
                            try {
                                String enString = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                            // A request is sent only when a presenter exists; success(OrderEntity)
                            // or failer then ends the load-more animation.
                            if (presenter != null) {
                                presenter.getOrder(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }
                    }else {
                        // Reached when no successful response has set data yet; the spinner closes
                        // without a request.
                        refreshLayout.finishLoadMore(1000);
                    }
                } else {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    allTLayout.setVisibility(View.GONE);
                    allTRlv.setVisibility(View.GONE);
                    allTNWLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    // Uses the same type, uid and status values as load-more but always asks for
                    // page "1".
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "2");
                    hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                    hashMap.put("status", "-1");
                    hashMap.put("page", "1");
                    String order = new Gson().toJson(hashMap);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                    if (presenter != null) {
                        presenter.getOrder(encode);
                        LogUtils.a("加密后的字串是: ");
                    }
                    // Reset after the request is issued, so a following onLoadMore increments it
                    // to 2.
                    page = 1;

                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    allTLayout.setVisibility(View.GONE);
                    allTRlv.setVisibility(View.GONE);
                    allTNWLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // A row tap opens the order detail, passing the order id from the adapter under the extra
        // key "code".
        adapter.setOnItemClickListener(new AllTAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderId) {
                Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                intent.putExtra("code", orderId);
                startActivity(intent);
            }
        });

        // The stop, success and action callbacks each pass the adapter's Bundle unchanged as
        // extras to their activity, so AllTAdapter defines the keys.
        adapter.setOnStopItemClickListener(new AllTAdapter.OnStopItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                Intent stopOrderIntent = new Intent(getActivity(), StopOrderActivity.class);
                stopOrderIntent.putExtras(bundle);
                startActivity(stopOrderIntent);
            }
        });

        adapter.setOnSuccessItemClickListener(new AllTAdapter.OnSuccessItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                Intent successOrderIntent = new Intent(getActivity(), SuccessOrderActivity.class);
                successOrderIntent.putExtras(bundle);
                startActivity(successOrderIntent);
            }
        });
        adapter.setOnActionItemClickListener(new AllTAdapter.OnActionItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                Intent intent = new Intent(getActivity(), ActionServiceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        adapter.setOnLXYHClickListener(new AllTAdapter.OnLXYHClickListener() {
            @Override
            public void onClick(final String huanXinId, final String nickName) {

                //先判断录音权限，有权限则执行点击事件，没权限则请求权限
                if (XXPermissions.isHasPermission(getActivity(), Permission.RECORD_AUDIO)) {
                    try {
                        //向好友中添加该用户
                        EMClient.getInstance().contactManager().addContact(huanXinId, "示例应用");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    //跳转到聊天界面
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", huanXinId);
                    bundle.putString("userName", nickName);
                    // chatType is sent as the int 1 in this path.
                    bundle.putInt("chatType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    try {
                                        //向好友中添加该用户
                                        EMClient.getInstance().contactManager().addContact(huanXinId, "示例应用");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    //跳转到聊天界面
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", huanXinId);
                                    bundle.putString("userName", nickName);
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

        // The huanXinId argument is not read: both branches open MessageActivity with the fixed
        // userId "10001" and chatType as the EMMessage.ChatType.Chat enum, which travels as a
        // Serializable extra. No contact is added on this path.
        adapter.setOnLXKFClickListener(new AllTAdapter.OnLXKFClickListener() {
            @Override
            public void onClick(String huanXinId, final String nickName) {
                if (XXPermissions.isHasPermission(getActivity(), Permission.RECORD_AUDIO)) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    intent.putExtra("userId", "10001");
                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
                    startActivity(intent);
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    intent.putExtra("userId", "10001");
                                    intent.putExtra("userName", nickName);
                                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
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

    /**
     * Empty; list loads come from onResume and onHiddenChanged instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // OrderPresenter supplies getOrder, the only presenter call this fragment makes.
        return new OrderPresenter();
    }

    /**
     * showLoading, hideLoading and failure have empty bodies; spinners are closed by
     * success(OrderEntity) and failer instead.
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
        // The flag picks the outcome. True replaces the adapter's whole list with this response;
        // false either undoes a load-more page or shows allTLayout.
        if (bean.isFlag()) {
            data = bean.getData();
            allTSRL.finishRefresh();
            allTSRL.finishLoadMore();

            allTNWLayout.setVisibility(View.GONE);
            allTLayout.setVisibility(View.GONE);
            allTRlv.setVisibility(View.VISIBLE);

            // setResult receives only this response's rows, so page 2 replaces page 1 on screen
            // rather than following it. The adapter is set on the RecyclerView again on each
            // success.
            adapter.setResult(getActivity(), bean.getData());
            allTRlv.setAdapter(adapter);
        } else {
            // A false flag on a later page, such as page 3, steps page back to 2 and keeps the
            // current rows. On page 1, the list is hidden and allTLayout is shown.
            if (page > 1) {
                page--;
                allTSRL.finishRefresh();
                allTSRL.finishLoadMore();
            } else {
                allTSRL.finishRefresh();
                allTSRL.finishLoadMore();
                allTNWLayout.setVisibility(View.GONE);
                allTRlv.setVisibility(View.GONE);
                allTLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The remaining callbacks are empty, so results of other presenter calls change nothing on
     * this screen.
     */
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
        // Closes both spinners and undoes a load-more increment: page 3 drops to 2, so the next
        // load-more asks for 3 again, while page 1 stays 1. View visibility is left as it was.
        LogUtils.a("加密后的字串是: " + error);
        allTSRL.finishRefresh();
        allTSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on hide and show transitions; only becoming visible resets page and reloads page 1.
        if (!hidden) {
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "2");
                hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                hashMap.put("status", "-1");
                hashMap.put("page", "1");
                page = 1;
                String order = new Gson().toJson(hashMap);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                if (presenter != null) {
                    presenter.getOrder(encode);
                    LogUtils.a("加密后的字串是: ");
                }
            } else {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                allTLayout.setVisibility(View.GONE);
                allTRlv.setVisibility(View.GONE);
                allTNWLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        // Every resume resets page and reloads page 1, so returning from a detail, stop or chat
        // screen shows fresh first-page rows.
        super.onResume();

        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "2");
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("status", "-1");
            hashMap.put("page", "1");
            page = 1;
            String order = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null) {
                presenter.getOrder(encode);
                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
            }
        } else {
            // Offline: only the no-network view is shown. No spinner is running on this path, so
            // none is closed.
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            allTLayout.setVisibility(View.GONE);
            allTRlv.setVisibility(View.GONE);
            allTNWLayout.setVisibility(View.VISIBLE);
        }

    }
}
