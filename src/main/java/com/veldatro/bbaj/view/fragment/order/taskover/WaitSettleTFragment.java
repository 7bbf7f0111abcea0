/*
 * Shows one user's orders as a paged list that can be refreshed. Each request is built the same
 * way: a map holding type "2", the uid stored in SPUtils, status "4" and a page number is turned
 * into JSON by Gson, AES-encrypted, Base64-encoded and passed to the presenter's getOrder. A
 * request for page 1 is sent on onResume, when the fragment is shown again and on pull-to-refresh,
 * while load-more asks for the next page. The presenter answers through success(OrderEntity) or
 * failer, which end the refresh animations, choose which of three views to show (list, empty
 * layout or no-network layout) and step the shared page counter back when a later page fails.
 * Tapping a list item opens the order detail screen or a chat screen; the chat screen opens only
 * once the RECORD_AUDIO permission is granted.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.veldatro.bbaj.adapter.WaitPriceTAdapter;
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
import com.veldatro.bbaj.view.activity.ServiceOrderDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class WaitSettleTFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {


    /**
     * Assigned by WaitSettleTFragment_ViewBinding from the layout and set back to null by its
     * unbind, so these views are usable only while the binding is active.
     */
    @BindView(R.id.waitPriceTRlv)
    RecyclerView waitPriceTRlv;
    @BindView(R.id.waitPriceTLayout)
    RelativeLayout waitPriceTLayout;
    @BindView(R.id.waitPriceNwTLayout)
    RelativeLayout waitPriceNwTLayout;
    @BindView(R.id.waitPriceTSRL)
    SmartRefreshLayout waitPriceTSRL;
    /**
     * Created in initView and attached to the RecyclerView again after every successful response.
     */
    private WaitPriceTAdapter adapter;
    /**
     * 1-based number of the last page requested. Load-more raises it before sending its request.
     * Refresh, resume and show set it back to 1. A failed or unflagged response lowers it when it
     * is above 1, so a failed load-more from page 2 leaves it at 1 again.
     */
    private int page = 1;
    /**
     * type : 2
     * uid : 用户id
     * status : 4
     * page : 页码
     */
    private String encode;
    /**
     * Only the most recent flagged response's list, or null before the first one. Load-more reads
     * its size to decide whether another page can exist.
     */
    private List<OrderEntity.DataBean> data;

    @Override
    protected int bindLayout() {
        // Must contain the four view ids that the view binding looks up.
        return R.layout.wait_price_t_fragment;
    }

    @Override
    protected void initView() {
        // The two listeners registered here only start other screens; they never change page or
        // data.
        adapter = new WaitPriceTAdapter();
        adapter.setOnDetailClickListener(new WaitPriceTAdapter.OnDetailClickListener() {
            @Override
            public void onClick(String orderId) {
                Intent intent = new Intent(getActivity(), ServiceOrderDetailActivity.class);
                // The order id travels to the detail screen under the "code" extra.
                intent.putExtra("code",orderId);
                startActivity(intent);
            }
        });
        // Both branches run the same steps: add the other user as a contact on the Hyphenate
        // client, then open MessageActivity with userId, userName and chatType 1. A
        // HyphenateException from addContact is only printed, and the chat screen still opens.
        adapter.setOnLXYHClisenter(new WaitPriceTAdapter.OnLXYHClisenter() {
            @Override
            public void click(final String huanXinId, final String userName) {
                if (XXPermissions.isHasPermission(getActivity(),Manifest.permission.RECORD_AUDIO)){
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
                }else {
                    // Without the permission, the contact and chat steps wait for this request's
                    // result and run only in hasPermission.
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
                                    // On denial, only a toast appears and no chat screen opens.
                                    ToastUtils.showLong("请您打开录音权限后方可进行聊天");
                                }
                            });
                }

            }
        });

    }

    @Override
    protected void loadData() {
        // One listener handles both gestures. Each gesture must end with finishLoadMore or
        // finishRefresh, either here or in a presenter callback, or its spinner keeps running.
        waitPriceTSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    if (data != null) {
                        // Pages seem to hold 10 items. If the last response had 7, no request is
                        // sent and the spinner stops after 1000 ms. If it had 10, page moves from
                        // 1 to 2 and page 2 is requested.
                        if (data.size() < 10) {
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            // Raised before the request so that failer or an unflagged success can
                            // undo it.
                            page++;
                            // The page is put in as an Integer here, so Gson writes it as a JSON
                            // number. The refresh, resume and show requests put "1" in as a
                            // String.
                            Map<String, Object> rand = new HashMap<>();
                            rand.put("type", "2");
                            rand.put("uid", SPUtils.getInstance().getString("uid"));
                            rand.put("status", "4");
                            rand.put("page", page);

                            Gson gson = new Gson();
                            String json = gson.toJson(rand);
                            try {
                                // The cipher text's bytes from getBytes, in the platform default
                                // charset, are Base64-encoded, and the result is stored in encode
                                // for the presenter call.
                                String encrypt = AESOperator.getInstance().encrypt(json);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);
                            // The presenter comes from initPresenter through the base class. The
                            // null check skips the request if it is not set yet.
                            if (presenter != null) {
                                presenter.getOrder(encode);
                                LogUtils.a("加密后的字串是: ");
                            }

                        }
                    } else {
                        // A load-more before any response has arrived just stops the spinner.
                        refreshLayout.finishLoadMore(1000);
                    }
                } else {
                    // Offline: the spinner stops at once and only the no-network layout stays
                    // visible.
                    refreshLayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    waitPriceTLayout.setVisibility(GONE);
                    waitPriceTRlv.setVisibility(GONE);
                    waitPriceNwTLayout.setVisibility(VISIBLE);

                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A refresh always asks for page 1, whatever page load-more had reached.
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    Map<String, String> rand = new HashMap<>();
                    rand.put("type", "2");
                    rand.put("uid", SPUtils.getInstance().getString("uid"));
                    rand.put("status", "4");
                    rand.put("page", 1 + "");

                    Gson gson = new Gson();
                    String json = gson.toJson(rand);
                    try {
                        String encrypt = AESOperator.getInstance().encrypt(json);
                        encode = Base64Utils.encode(encrypt.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);
                    if (presenter != null) {
                        presenter.getOrder(encode);
                        LogUtils.a("加密后的字串是: ");
                    }
                    // page is reset after getOrder is called; the listener code runs on the main
                    // thread before any callback it handles, so the reset comes first.
                    page = 1;
                } else {
                    refreshLayout.finishRefresh();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    waitPriceTLayout.setVisibility(GONE);
                    waitPriceTRlv.setVisibility(GONE);
                    waitPriceNwTLayout.setVisibility(VISIBLE);

                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // The base class keeps this as presenter, the object that getOrder is called on.
        return new OrderPresenter();
    }

    /**
     * No loading indicator beyond the SmartRefreshLayout spinners.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Does nothing. Only failer stops the spinners and steps page back.
     */
    @Override
    public void failure(String msg) {

    }

    @Override
    public void success(OrderEntity bean) {
        // A flagged response replaces data, stops both spinners and shows only the list, with the
        // layout manager and adapter set again each time.
        if (bean.isFlag()) {
            data = bean.getData();
            waitPriceTSRL.finishLoadMore();
            waitPriceTSRL.finishRefresh();
            waitPriceNwTLayout.setVisibility(GONE);
            waitPriceTLayout.setVisibility(GONE);
            waitPriceTRlv.setVisibility(VISIBLE);
            waitPriceTRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter gets only this response's items.
            adapter.setData(getActivity(), bean.getData());
            waitPriceTRlv.setAdapter(adapter);

        } else {
            // An unflagged response on a later page undoes the load-more step and keeps the list
            // as it was. On page 1 it shows the empty layout instead.
            if (page > 1) {
                page--;
                waitPriceTSRL.finishRefresh();
                waitPriceTSRL.finishLoadMore();
            } else {
                waitPriceTSRL.finishRefresh();
                waitPriceTSRL.finishLoadMore();
                waitPriceNwTLayout.setVisibility(GONE);
                waitPriceTRlv.setVisibility(GONE);
                waitPriceTLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The remaining OrderContract callbacks serve other order screens and do nothing here.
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
        // Stops whichever gesture is running and undoes a load-more step. For example, a failure
        // on page 3 sets page back to 2, and page 1 is never lowered.
        waitPriceTSRL.finishRefresh();
        waitPriceTSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Runs when the fragment is shown again after being hidden, for example by show/hide
     * switching. It reloads page 1 and sets page back to 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Builds the same page-1 request as onResume. When offline, it shows only the no-network
        // layout.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                Map<String, String> rand = new HashMap<>();
                rand.put("type", "2");
                rand.put("uid", SPUtils.getInstance().getString("uid"));
                rand.put("status", "4");
                rand.put("page", 1 + "");
                page = 1;

                Gson gson = new Gson();
                String json = gson.toJson(rand);
                try {
                    String encrypt = AESOperator.getInstance().encrypt(json);
                    encode = Base64Utils.encode(encrypt.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);
                if (presenter != null) {
                    presenter.getOrder(encode);
                    LogUtils.a("加密后的字串是: ");
                }
            } else {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                waitPriceTLayout.setVisibility(GONE);
                waitPriceTRlv.setVisibility(GONE);
                waitPriceNwTLayout.setVisibility(VISIBLE);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment always reloads page 1 and sets page
        // back to 1.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            //请求网络
            Map<String, String> rand = new HashMap<>();
            rand.put("type", "2");
            rand.put("uid", SPUtils.getInstance().getString("uid"));
            rand.put("status", "4");
            rand.put("page", 1 + "");
            page = 1;

            Gson gson = new Gson();
            String json = gson.toJson(rand);
            try {
                String encrypt = AESOperator.getInstance().encrypt(json);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);
            if (presenter != null) {
                presenter.getOrder(encode);
                LogUtils.a("加密后的字串是: ");
            }
        } else {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            waitPriceTLayout.setVisibility(GONE);
            waitPriceTRlv.setVisibility(GONE);
            waitPriceNwTLayout.setVisibility(VISIBLE);

        }
    }

}
