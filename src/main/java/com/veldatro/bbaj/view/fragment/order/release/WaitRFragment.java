/*
 * Lists the orders that the server returns for the saved uid with type "1" and status "1". The
 * list supports pull-to-refresh and load-more, and a row can be cancelled, repriced, opened in
 * detail or sent to service selection. Every request is built the same way: a map is serialized to
 * JSON with Gson, encrypted with AESOperator and Base64-encoded into encode, then passed to the
 * presenter's getOrder or getCancelOrder. Replies come back through the success overloads and
 * failer. Page 1 is reloaded on onResume and whenever the fragment is shown again, while page
 * tracks load-more and is rolled back when a later page fails. Three views take turns being
 * visible: the list, an empty-state layout and a no-network layout.
 */
package com.veldatro.bbaj.view.fragment.order.release;

import android.content.Context;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.WaitROrderAdapter;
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
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.SeleteServiceActivity;
import com.veldatro.bbaj.view.activity.UpdataPriceActivity;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.util.HashMap;
import java.util.List;

public class WaitRFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter>
        implements OrderContract.IOrderView {

    /**
     * Created once in initView and kept for the fragment's life; success(OrderEntity) hands it
     * each returned page.
     */
    private WaitROrderAdapter adapter;
    @BindView(R.id.waitRRlv)
    RecyclerView waitRRlv;
    @BindView(R.id.waitRLayout)
    RelativeLayout waitRLayout;
    @BindView(R.id.waitNetWorkRLayout)
    RelativeLayout waitNetWorkRLayout;
    @BindView(R.id.waitRSRL)
    SmartRefreshLayout waitRSRL;
    /**
     * orderIds, prices and orderTypes hold the row the cancel popup was opened for; the popup's
     * confirm button sends them unchanged.
     */
    private String orderIds;
    private double prices;
    private int orderTypes;
    /**
     * Index into data of the row to drop once the cancel request reports success.
     */
    private int removePosition;
    private BasePopupView cancelPopuView;
    /**
     * Shared by every request builder. If encryption throws, the catch leaves the value from the
     * previous request in place, and that value is what gets sent.
     */
    private String encode;
    private BaseDialog baseDialog;
    /**
     * One-based number of the last requested page. Refresh, onResume and re-show reset it to 1,
     * load-more raises it by one, and a failed reply for a page above 1 lowers it again.
     */
    private int page = 1;
    /**
     * The list from the most recent successful order reply, replaced on each success. It stays
     * null until the first one, which load-more uses to refuse paging.
     */
    private List<OrderEntity.DataBean> data;

    @Override
    protected int bindLayout() {
        return R.layout.wait_r_fragment;
    }

    @Override
    protected void initView() {
        adapter = new WaitROrderAdapter();
        adapter.setOnItemClickListener(new WaitROrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int positon, String orderId, double price, int orderType) {
                removePosition = positon;
                orderIds = orderId;
                prices = price;
                orderTypes = orderType;
                // A new popup is built on every tap; the confirm and cancel buttons dismiss it,
                // and so does onDestroyView.
                cancelPopuView = new XPopup.Builder(getActivity()).asCustom(new CancelOrderPopu(getActivity()));
                cancelPopuView.show();
            }
        });
        adapter.setOnUpdataClickListener(new WaitROrderAdapter.OnUpdataClickListener() {
            @Override
            public void onClick(String orderId) {
                Intent intent = new Intent(getActivity(), UpdataPriceActivity.class);
                // The update-price, detail and service-selection screens each receive the order id
                // under the extra "code".
                intent.putExtra("code", orderId);
                startActivity(intent);
            }
        });
        adapter.setOnDetailClickListener(new WaitROrderAdapter.OnDetailClickListener() {
            @Override
            public void onClick(String orderId, int serviceNum) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("code", orderId);
                intent.putExtra("serviceNum", serviceNum);
                startActivity(intent);
            }
        });
        adapter.setOnOnServiceClickListener(new WaitROrderAdapter.OnServiceClickListener() {
            @Override
            public void onClick(String orderId) {
                Intent intent = new Intent(getActivity(), SeleteServiceActivity.class);
                intent.putExtra("code", orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // The listener is attached in loadData, so refresh and load-more only work after the base
        // fragment has called it.
        waitRSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only when both connectivity checks are false is the device treated as offline:
                // the spinner stops and the no-network layout replaces the list and the empty
                // state.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshLayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    waitRLayout.setVisibility(View.GONE);
                    waitRRlv.setVisibility(View.GONE);
                    waitNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    // A null data means no page has loaded yet, so there is nothing to page from.
                    if (data != null) {
                        // fewer than a full page means there is nothing more to load
                        if (data.size() < 10) {
                            // The argument is a delay in milliseconds before the footer closes.
                            // For example, a last reply of 7 rows ends here, while 10 rows goes on
                            // to request the next page.
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            // Raised before the request is sent; success(OrderEntity) steps it
                            // back if the server's flag is false.
                            ++page;
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("type", "1");
                            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("status", "1");
                            // Here page is stored as an Integer in an Object map, so Gson writes
                            // it as a JSON number; refresh and reload write the string "1"
                            // instead.
                            hashMap.put("page", page);
                            String order = new Gson().toJson(hashMap);
                            try {
                                String enString = AESOperator.getInstance().encrypt(order);
                                // Base64 is applied to the bytes of the already encrypted string,
                                // using the platform default charset.
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (presenter != null) {
                                presenter.getOrder(encode);
                                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);

                            }
                        }
                    } else {
                        refreshLayout.finishLoadMore(1000);
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshLayout.finishRefresh();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    waitRLayout.setVisibility(View.GONE);
                    waitRRlv.setVisibility(View.GONE);
                    waitNetWorkRLayout.setVisibility(View.VISIBLE);
                } else {
                    // A refresh always asks for the first page; page is reset below so that the
                    // next load-more asks for page 2.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "1");
                    hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                    hashMap.put("status", "1");
                    hashMap.put("page", "1");
                    String order = new Gson().toJson(hashMap);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (presenter != null) {
                        presenter.getOrder(encode);
                        LogUtils.a(LogEnum.LOGNAME.getMessage() + order + "\n\n" + encode);

                    }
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
     * showLoading, hideLoading and failure are left empty; request errors are handled in failer.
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
        // When the flag is true, the returned page replaces data, both spinners stop and the list
        // is shown. The layout manager and adapter are set again on every such reply.
        if (bean.isFlag()) {
            data = bean.getData();
            waitRSRL.finishRefresh();
            waitRSRL.finishLoadMore();
            waitNetWorkRLayout.setVisibility(View.GONE);
            waitRLayout.setVisibility(View.GONE);
            waitRRlv.setVisibility(View.VISIBLE);
            waitRRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setData(getActivity(), bean.getData());
            waitRRlv.setAdapter(adapter);
        } else {
            // A false flag after load-more (page above 1) means that page was refused. page steps
            // back, for example from 3 to 2, and the current list stays on screen.
            if (page > 1) {
                page--;
                waitRSRL.finishRefresh();
                waitRSRL.finishLoadMore();
            } else {
                // A false flag for page 1 means there is nothing to show, so the empty-state
                // layout replaces the list.
                waitRSRL.finishRefresh();
                waitRSRL.finishLoadMore();
                waitNetWorkRLayout.setVisibility(View.GONE);
                waitRRlv.setVisibility(View.GONE);
                waitRLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void success(BaseBean bean) {
        if (bean.isFlag()) {
            // baseDialog is the wait dialog that the confirm button opened just after sending the
            // cancel request.
            baseDialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
            cancelPopuView.dismiss();
            data.remove(removePosition);
            adapter.notifyItemRemoved(removePosition);
            adapter.notifyItemRangeRemoved(removePosition, data.size());
            adapter.notifyDataSetChanged();
            if (data.size() == 0) {
                waitRLayout.setVisibility(View.VISIBLE);
                waitRRlv.setVisibility(View.GONE);
            }
        } else {
            // On a refused cancel only the wait dialog closes and the message is logged; the row
            // stays in the list.
            baseDialog.dismiss();
            LogUtils.a(LogEnum.LOGNAME_EEROR.getMessage() + bean.getMessage());
        }
    }

    /**
     * This and the following callbacks come from the shared order view contract. This screen only
     * sends getOrder and getCancelOrder, so they are left empty.
     */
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
        LogUtils.a(LogEnum.LOGNAME_EEROR.getMessage() + error);
        waitRSRL.finishRefresh();
        waitRSRL.finishLoadMore();
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                waitRLayout.setVisibility(View.GONE);
                waitRRlv.setVisibility(View.GONE);
                waitNetWorkRLayout.setVisibility(View.VISIBLE);
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "1");
                hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                hashMap.put("status", "1");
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
                    LogUtils.a(LogEnum.LOGNAME.getMessage() + order + "\n\n" + encode);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            waitRLayout.setVisibility(View.GONE);
            waitRRlv.setVisibility(View.GONE);
            waitNetWorkRLayout.setVisibility(View.VISIBLE);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("status", "1");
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
                LogUtils.a(LogEnum.LOGNAME.getMessage() + order + "\n\n" + encode);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cancelPopuView != null){
            cancelPopuView.dismiss();
        }
    }

    /**
     * An inner class, so its buttons read the fragment's stored row fields, views and presenter
     * directly.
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
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.tv_ui_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline: the popup closes without sending and the no-network layout is
                    // shown.
                    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                        ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                        waitRLayout.setVisibility(View.GONE);
                        cancelPopuView.dismiss();
                        waitRRlv.setVisibility(View.GONE);
                        waitNetWorkRLayout.setVisibility(View.VISIBLE);
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // The cancel payload holds the order code, uid, price (a double, written
                        // as a JSON number) and orderType of the row that was tapped.
                        hashMap.put("code", orderIds);
                        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                        hashMap.put("price", prices);
                        hashMap.put("orderType", orderTypes);
                        String order = new Gson().toJson(hashMap);
                        try {
                            String enString = AESOperator.getInstance().encrypt(order);
                            encode = Base64Utils.encode(enString.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (presenter != null) {
                            presenter.getCancelOrder(encode);
                            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);

                        }
                        cancelPopuView.dismiss();
                        // The wait dialog opens only after the request call returns;
                        // success(BaseBean) and failer both dismiss it.
                        baseDialog = new WaitDialog.Builder(getActivity())
                                .setMessage("加载中")

                                .show();
                    }
                }
            });
            findViewById(R.id.tv_ui_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelPopuView.dismiss();
                }
            });
        }

        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }

        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }
    }

}
