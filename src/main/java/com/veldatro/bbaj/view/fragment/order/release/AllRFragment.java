/*
 * Shows the signed-in user's released orders in a pull-to-refresh list, and lets each row open
 * detail, price, review and chat screens or cancel the order. Every order query is a map of type
 * 1, the stored uid, status -1 and a page number. The map is turned into JSON, AES-encrypted,
 * Base64-encoded into the shared encode field and handed to the presenter. onResume,
 * onHiddenChanged and pull-to-refresh ask for page 1, and load-more asks for the next page. The
 * presenter answers through success(OrderEntity), which swaps the visible layout and rebinds the
 * adapter. A cancel goes through a centered popup whose confirm calls getCancelOrder, and its
 * result comes back in success(BaseBean), which reads the data and removePosition fields set
 * earlier.
 */
package com.veldatro.bbaj.view.fragment.order.release;

import android.content.Context;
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
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.AllRAdapter;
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
import com.veldatro.bbaj.view.activity.SeleteServiceActivity;
import com.veldatro.bbaj.view.activity.StopOrderDetailActivity;
import com.veldatro.bbaj.view.activity.UpdataPriceActivity;
import com.veldatro.bbaj.view.activity.UserAppraisalsActivity;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view side of the order contract: the presenter calls back into success, failer and
 * the other view methods, and most of those callbacks are empty here.
 */
public class AllRFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {

    /**
     * ButterKnife fills these four fields through the generated binding class; the list, the empty
     * layout and the network layout are switched by making one visible and hiding the others.
     */
    @BindView(R.id.allOrderRRlv)
    RecyclerView allOrderRRlv;
    @BindView(R.id.allRLayout)
    RelativeLayout allRLayout;
    @BindView(R.id.allNetWorkRLayout)
    RelativeLayout allNetWorkRLayout;
    /**
     * Its refresh and load-more callbacks start the order queries, and each reply path calls
     * finishRefresh and finishLoadMore so the spinner stops whichever gesture started it.
     */
    @BindView(R.id.allRSRL)
    SmartRefreshLayout allRSRL;

    private AllRAdapter adapter;
    /**
     * One-based number of the last requested page: load-more raises it, refresh, resume and unhide
     * set it back to 1, and a reply with flag false lowers it again.
     */
    private int page = 1;
    /**
     * Holds the last encrypted payload built by any query or cancel request, and is read right
     * after it is built.
     */
    private String encode;

    /**
     * The selected order's id, price and type, written by the row cancel click and read later by
     * the popup's confirm button.
     */
    private String orderIds;
    private double prices;
    private int orderTypes;


    /**
     * Adapter position of the row being cancelled, used when the cancel reply arrives to remove
     * that row.
     */
    private int removePosition;

    /**
     * Rows from the last successful order reply; it is replaced, not appended to, on each success,
     * and it stays null until the first one, which load-more treats as nothing to page past.
     */
    private List<OrderEntity.DataBean> data;

    /**
     * Created each time a row's cancel button is tapped; the popup's buttons and onDestroy dismiss
     * it.
     */
    private BasePopupView cancelPopuView;

    /**
     * Created only when the cancel confirm sends a request, so it is null before that; failer
     * checks for null before dismissing it.
     */
    private BaseDialog wait;//等待提示框

    @Override
    protected int bindLayout() {
        return R.layout.all_r_fragment;
    }

    @Override
    protected void initView() {
        // The adapter is created here but is attached to the RecyclerView only in
        // success(OrderEntity), after the first reply with data.
        adapter = new AllRAdapter();
        allOrderRRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One listener serves both gestures: refresh reloads page 1 and load-more fetches page +
        // 1.
        allRSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //判断网络时候连接
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    // With neither a general nor a Wi-Fi connection, the spinner is stopped at
                    // once and the network layout replaces the list and the empty layout, with no
                    // request sent.
                    refreshLayout.finishLoadMore();
                    ToastUtils.showLong("当前网络有点问题");
                    allOrderRRlv.setVisibility(View.GONE);
                    allRLayout.setVisibility(View.GONE);
                    allNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    if (data != null) {
                        // A page of fewer than 10 rows is taken as the last one, so no request is
                        // made; with 7 rows, the footer just closes after a 1000 ms delay.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            // The counter is advanced before the request is sent, and success moves
                            // it back if the response comes back with flag false.
                            page++;
                            // Query fields: type "1", the uid saved in SharedPreferences, status
                            // "-1" and the page as an integer.
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("type", "1");
                            map.put("uid", SPUtils.getInstance().getString("uid"));
                            map.put("status", "-1");
                            map.put("page", page);
                            String s = new Gson().toJson(map);
                            try {
                                // The JSON is encrypted by the shared AES operator, then the bytes
                                // of the cipher text are Base64-encoded; an exception is only
                                // printed.
                                String encrypt = AESOperator.getInstance().encrypt(s);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Without a presenter nothing is sent and the log line is skipped.
                            if (presenter != null) {
                                presenter.getOrder(encode);
                                LogUtils.a(LogEnum.LOGNAME.getMessage() + s + "\n\n" + encode);

                            }
                        }
                    } else {
                        // No rows loaded yet, so there is nothing to page past.
                        refreshLayout.finishLoadMore(1000);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //判断网络时候连接
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong("当前网络有点问题");
                    refreshLayout.finishRefresh();
                    allOrderRRlv.setVisibility(View.GONE);
                    allRLayout.setVisibility(View.GONE);
                    allNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("uid", SPUtils.getInstance().getString("uid"));
                    map.put("status", "-1");
                    // Refresh always asks for page 1 as an integer.
                    map.put("page", 1);
                    String s = new Gson().toJson(map);
                    try {
                        String encrypt = AESOperator.getInstance().encrypt(s);
                        encode = Base64Utils.encode(encrypt.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (presenter != null) {
                        presenter.getOrder(encode);
                        LogUtils.a(LogEnum.LOGNAME.getMessage() + s + "\n\n" + encode);
                    }
                    // Set after sending, so the next load-more asks for page 2.
                    page = 1;
                }
            }
        });

    }

    /**
     * Wires every adapter row callback to its screen; it runs from success(OrderEntity) after each
     * successful load.
     */
    private void initOnclick() {
        // Only the order code is passed to the stop-order detail screen; status and the two stage
        // prices are not forwarded.
        adapter.setOnDetailStopClickListener(new AllRAdapter.OnDetailStopClickListener() {
            @Override
            public void onClick(String code, int status, String orderStagePrice, String orderStagePrice2) {
                Intent intent = new Intent(getActivity(), StopOrderDetailActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
            }
        });
        // Opens the order detail screen with the code and the service count of the tapped row.
        adapter.setOnDDetailClickListener(new AllRAdapter.OnDDetailClickListener() {
            @Override
            public void onClick(String code, int status, int serviceNum) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("serviceNum", serviceNum);
                startActivity(intent);
            }
        });
        // The tapped order's details are stored in fields first because the popup's confirm button
        // reads them later, after this callback has returned.
        adapter.setOnItemClickListener(new AllRAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String orderId, double price, int orderType) {
                removePosition = position;
                orderIds = orderId;
                prices = price;
                orderTypes = orderType;
                cancelPopuView = new XPopup.Builder(getActivity()).asCustom(new CancelOrderPopu(getActivity())).show();
            }
        });
        //选择服务商
        adapter.setOnOnServiceClickListener(new AllRAdapter.OnServiceClickListener() {
            @Override
            public void onClick(String orderId) {
                Intent intent = new Intent(getActivity(), SeleteServiceActivity.class);
                intent.putExtra("code", orderId);
                startActivity(intent);
            }
        });
        //修改价格
        adapter.setOnUpdataClickListener(new AllRAdapter.OnUpdataClickListener() {
            @Override
            public void onClick(String orderId) {
                Intent intent = new Intent(getActivity(), UpdataPriceActivity.class);
                intent.putExtra("code", orderId);
                startActivity(intent);
            }
        });
        //等待结算按钮的点击
        adapter.setOnWaitSettleClickListener(new AllRAdapter.OnWaitSettleClickListener() {
            @Override
            public void onClick(String code) {
                Intent intent = new Intent(getActivity(), StopOrderDetailActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);

            }
        });
        //评论按钮
        adapter.setOnPLClisenter(new AllRAdapter.OnPLClisenter() {
            @Override
            public void click(String orderId, String sid) {
                Intent intent = new Intent(getActivity(), UserAppraisalsActivity.class);
                intent.putExtra("code", orderId);
                intent.putExtra("sid", sid);
                // The "two" extra tells the review screen which button was used: 0 here and 1 for
                // the second review button below.
                intent.putExtra("two", 0);
                startActivity(intent);
            }
        });
        adapter.setOnZJPLClisenter(new AllRAdapter.OnZJPLClisenter() {
            @Override
            public void click(String orderId, String sid) {
                Intent intent = new Intent(getActivity(), UserAppraisalsActivity.class);
                intent.putExtra("code", orderId);
                intent.putExtra("sid", sid);
                intent.putExtra("two", 1);
                startActivity(intent);
            }
        });
        // Chat with the service provider needs RECORD_AUDIO; when it is held, huanXinId is added
        // as a Hyphenate contact, with any HyphenateException only printed, then MessageActivity
        // opens with userId, userName and chatType 1 in a Bundle.
        adapter.setOnLXSFClisenter(new AllRAdapter.OnLXSFClisenter() {
            @Override
            public void click(String huanXinId, String userName) {
                if (XXPermissions.isHasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
                    try {
                        EMClient.getInstance().contactManager().addContact(huanXinId, "巴巴爱家");
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", huanXinId);
                    bundle.putString("userName", userName);
                    //单聊标志
                    bundle.putInt("chatType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Without the permission it is requested first; a grant runs the same contact
                    // and chat steps, and a denial only shows a toast.
                    XXPermissions.with(getActivity())
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    try {
                                        EMClient.getInstance().contactManager().addContact(huanXinId, "巴巴爱家");
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userId", huanXinId);
                                    bundle.putString("userName", userName);
                                    //单聊标志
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
        //联系客服
        adapter.setOnLXKFClisenter(new AllRAdapter.OnLXKFClisenter() {
            @Override
            public void click(String huanXinId, String userName) {
                // Unlike the provider chat, no contact is added, the fixed user id and name are
                // put as separate extras, and chatType is passed as the EMMessage.ChatType.Chat
                // enum value rather than an int.
                if (XXPermissions.isHasPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    intent.putExtra("userId", "10001");
                    intent.putExtra("userName", "客服");
                    intent.putExtra("chatType", EMMessage.ChatType.Chat);
                    startActivity(intent);
                } else {
                    // Same request flow as the provider chat: a grant opens the chat and a denial
                    // shows a toast.
                    XXPermissions.with(getActivity())
                            .permission("android.permission.RECORD_AUDIO")
                            .request(new OnPermission() {

                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                                    intent.putExtra("userId", "10001");
                                    intent.putExtra("userName", "客服");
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
     * Left empty; orders are requested from onResume, onHiddenChanged and the refresh listener.
     */
    @Override
    protected void loadData() {

    }


    @Override
    public BasePresenter initPresenter() {
        // Returns the presenter whose getOrder and getCancelOrder calls the fragment makes.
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
        // With flag true the new rows replace the old ones, both spinners stop, the list is shown,
        // the adapter gets the rows, is attached again and has its callbacks wired again.
        if (bean.isFlag()) {
            data = bean.getData();
            allRSRL.finishRefresh();
            allRSRL.finishLoadMore();
            allNetWorkRLayout.setVisibility(View.GONE);
            allRLayout.setVisibility(View.GONE);
            allOrderRRlv.setVisibility(View.VISIBLE);
            adapter.setResult(getActivity(), bean.getData());
            allOrderRRlv.setAdapter(adapter);
            initOnclick();
        } else {
            // A reply with flag false on a later page undoes the load-more increment and keeps the
            // rows on screen; a failed request for page 3 sets page back to 2, so the next
            // load-more asks for 3 again.
            if (page > 1) {
                page--;
                allRSRL.finishRefresh();
                allRSRL.finishLoadMore();
            } else {
                allRSRL.finishRefresh();
                allRSRL.finishLoadMore();
                allNetWorkRLayout.setVisibility(View.GONE);
                allOrderRRlv.setVisibility(View.GONE);
                allRLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void success(BaseBean bean) {
        // Reply to the cancel request sent from the popup: the wait dialog is closed and the
        // server message is shown as a toast.
        if (bean.isFlag()) {
            wait.dismiss();
            ToastUtils.showLong(bean.getMessage());
            cancelPopuView.dismiss();
            // The row is taken out of the current list by the position saved when its cancel
            // button was tapped.
            data.remove(removePosition);
            adapter.notifyItemRemoved(removePosition);
            adapter.notifyItemRangeRemoved(removePosition, data.size());
            // The full refresh last makes the adapter redraw every row, whatever the two ranged
            // calls announced.
            adapter.notifyDataSetChanged();
            // Removing the last row brings back the empty layout.
            if (data.size() == 0) {
                allRLayout.setVisibility(View.VISIBLE);
                allOrderRRlv.setVisibility(View.GONE);
            }
        } else {
           // With flag false only the wait dialog closes and the message is logged; the row stays
           // in the list.
           wait.dismiss();
            LogUtils.a(LogEnum.LOGNAME.getMessage() + bean.getMessage());
        }
    }

    /**
     * These contract callbacks have no work to do in this list, so they are left empty.
     */
    @Override
    public void successUpdata(BaseEntity bean) {

    }

    @Override
    public void successStopOrder(BaseBean bwanChatType) {

    }

    @Override
    public void successStopOrderTwo(BaseBean bwanChatType) {

    }

    @Override
    public void successSurePrice(BaseBean baseBean) {

    }

    @Override
    public void successSurePriceTwo(BaseBean baseBean) {

    }

    @Override
    public void successServiceUpdataPrice(BaseBean baseBean) {

    }

    @Override
    public void successCancleBJ(BaseBean baseBean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    /**
     * Any failed request ends here: the error is logged, the wait dialog closes if one was
     * created, and both spinners stop; the visible layout is left as it was.
     */
    @Override
    public void failer(String error) {
        LogUtils.a(LogEnum.LOGNAME_EEROR.getMessage() + error);
        if (wait != null) {
            wait.dismiss();
        }
        allRSRL.finishRefresh();
        allRSRL.finishLoadMore();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload of page 1; hiding the fragment does nothing.
        if (!hidden) {
            //判断网络时候连接
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong("当前网络有点问题");
                allOrderRRlv.setVisibility(View.GONE);
                allRLayout.setVisibility(View.GONE);
                allNetWorkRLayout.setVisibility(View.VISIBLE);
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "1");
                map.put("uid", SPUtils.getInstance().getString("uid"));
                map.put("status", "-1");
                map.put("page", "1");
                page = 1;
                String s = new Gson().toJson(map);
                try {
                    String encrypt = AESOperator.getInstance().encrypt(s);
                    encode = Base64Utils.encode(encrypt.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (presenter != null) {
                    presenter.getOrder(encode);
                    LogUtils.a(LogEnum.LOGNAME.getMessage() + s + "\n\n" + encode);
                }
            }
        }
    }

    /**
     * Every resume reloads page 1; without a connection only the network layout is shown, with no
     * toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断网络时候连接
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            allOrderRRlv.setVisibility(View.GONE);
            allRLayout.setVisibility(View.GONE);
            allNetWorkRLayout.setVisibility(View.VISIBLE);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "1");
            map.put("uid", SPUtils.getInstance().getString("uid"));
            map.put("status", "-1");
            // As in onHiddenChanged, page is sent as a string and the page field is set back
            // to 1.
            map.put("page", "1");
            page = 1;
            String s = new Gson().toJson(map);
            try {
                String encrypt = AESOperator.getInstance().encrypt(s);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null) {
                presenter.getOrder(encode);
                LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is dismissed here only if a row's cancel button was ever tapped.
        if (cancelPopuView != null) {
            cancelPopuView.dismiss();
        }
    }

    /**
     * An inner, non-static class, so its buttons can read the fragment's selected-order fields,
     * the presenter and the views directly.
     */
    public class CancelOrderPopu extends CenterPopupView {
        public CancelOrderPopu(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.cancle_order_popu;
        }

        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }

        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Confirm without a connection closes the popup and shows the network layout, and no
            // request is sent.
            findViewById(R.id.tv_ui_confirm).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断网络时候连接
                    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                        cancelPopuView.dismiss();
                        ToastUtils.showLong("当前网络有点问题");
                        allOrderRRlv.setVisibility(View.GONE);
                        allRLayout.setVisibility(View.GONE);
                        allNetWorkRLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Cancel body: the order code, the stored uid, the price as a double and
                        // the order type, all taken from the fields saved by the row click.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", orderIds);
                        map.put("uid", SPUtils.getInstance().getString("uid"));
                        map.put("price", prices);
                        map.put("orderType", orderTypes);
                        String json = new Gson().toJson(map);
                        try {
                            String s = AESOperator.getInstance().encrypt(json);
                            encode = Base64Utils.encode(s.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (presenter != null) {
                            presenter.getCancelOrder(encode);
                            LogUtils.a(LogEnum.LOGNAME.getMessage() + json + "\n\n" + encode);
                        }
                        // The popup closes and a wait dialog opens once the request is handed
                        // over; success(BaseBean) or failer closes that dialog.
                        cancelPopuView.dismiss();
                        wait = new WaitDialog.Builder(getActivity())
                                .setMessage("加载中")
                                .show();
                    }
                }
            });
            // Cancel only closes the popup and leaves the saved selection in place.
            findViewById(R.id.tv_ui_cancel).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelPopuView.dismiss();
                }
            });
        }
    }
}
