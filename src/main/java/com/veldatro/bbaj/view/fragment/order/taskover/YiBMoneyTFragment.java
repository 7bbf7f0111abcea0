/*
 * Shows the signed-in user's orders of type "2" and status "1" in a pull-to-refresh list, and lets
 * the user cancel a quote or open an order's detail screen. Every request turns a parameter map
 * into JSON with Gson, encrypts it with AESOperator, Base64-encodes the result into the shared
 * encode field, and passes it to the presenter. Replies come back through the OrderContract view
 * callbacks. Page 1 is fetched on resume, when the fragment is shown again, and on pull-down;
 * load-more steps the page counter, and success(OrderEntity) steps it back on a reply whose flag
 * is false. Each cancel request queues its item in removeItems, and successCancleBJ takes items
 * off that queue in the same order to remove them from the list.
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
import com.veldatro.bbaj.adapter.YiBJiaTOrderAdapter;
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
import com.veldatro.bbaj.view.activity.BJOrderDetailActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的报价Fragment
 */

public class YiBMoneyTFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {


    /**
     * The list, the empty layout and the no-network layout below are switched between by setting
     * their visibility in the handlers further down.
     */
    @BindView(R.id.yiBPriceTRlv)
    RecyclerView yiBPriceTRlv;

    //暂无数据
    @BindView(R.id.yiBPriceTLayout)
    RelativeLayout yiBPriceTLayout;

    //无网络
    @BindView(R.id.yiBPriceNwRLayout)
    RelativeLayout yiBPriceNwRLayout;
    /**
     * The refresh and load-more spinners of this layout are finished by success, failer and the
     * offline branches.
     */
    @BindView(R.id.yiBPriceTSRL)
    SmartRefreshLayout yiBPriceTSRL;
    /**
     * Holds the latest list from success(OrderEntity) and is null until the first successful
     * reply, which is why load-more checks it before reading its size; the cancel handlers read
     * from it and remove from it.
     */
    private List<OrderEntity.DataBean> data;

    //加载更多页数问题
    private int page = 1;
    /**
     * The adapter is created in initView but only attached to the list in success(OrderEntity).
     */
    private YiBJiaTOrderAdapter adapter;
    /**
     * Holds the output of the most recent encryption and is shared by all four request builders;
     * if encryption throws, the value left by the previous successful encryption is the one sent.
     */
    private String encode;

    //成员变量移除的item位置
    private int removeItem;

    //已发出取消请求、等待返回的item，按请求顺序
    private final LinkedList<OrderEntity.DataBean> removeItems = new LinkedList<>();

    @Override
    protected int bindLayout() {
        // Layout that holds the four views bound above.
        return R.layout.yi_price_t_fragment;
    }

    /**
     * Sets up the adapter's two click callbacks; no data is fetched here.
     */
    @Override
    protected void initView() {
        //-----------------设置适配器---------------------//
        adapter = new YiBJiaTOrderAdapter();

        //设置管理器
        yiBPriceTRlv.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置监听:取消报价，同时进行网络请求
        adapter.setOnCancleBJClickListener(new YiBJiaTOrderAdapter.OnCancleBJClickListener() {
            @Override
            public void onClick(String orderId,int position) {
                // successCancleBJ removes the items queued in removeItems, in request order.
                if (orderId!=null) {
                    // Requests are sent only when a connection is reported; an offline tap does
                    // nothing and shows no toast.
                    if(NetworkUtils.isConnected()||NetworkUtils.isWifiConnected()){
                        //进行网络请求，取消报价
                        HashMap<String, String> params = new HashMap<>();

                        //订单id
                        params.put("code",orderId);

                        //登录成功后的返回code,用户标识
                        String sid = SPUtils.getInstance().getString("uid");
                        // The sid is the uid saved in SPUtils, so the body holds the keys code and
                        // sid before encryption.
                        params.put("sid", sid);

                        //将hashmap转json字符串
                        Gson gson = new Gson();
                        String order = gson.toJson(params);

                        //进行加密
                        try {
                            String enString = AESOperator.getInstance().encrypt(order);
                            // The encrypted string's bytes, taken in the platform default charset,
                            // are Base64-encoded.
                            encode = Base64Utils.encode(enString.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字符串是: " + order + "\n\n" + encode);


                        // The item is queued only when the request is actually sent, so each reply
                        // in successCancleBJ pops the item of the request it answers. position
                        // indexes data, so it must line up with the adapter's rows.
                        if (presenter!= null) {
                            removeItems.add(data.get(position));
                            presenter.cancleBJia(encode);
                        }

                    }
                }
            }
        });

        //设置监听:查看详情，传递数据，界面跳转
        adapter.setOnDetailClickListener(new YiBJiaTOrderAdapter.OnDetailClickListener() {
            @Override
            public void onClick(String orderId) {
                // The order id is passed to the detail screen as the "code" extra.
                Intent intent = new Intent(getActivity(),BJOrderDetailActivity.class);

                //传递code
                intent.putExtra("code",orderId);
                startActivity(intent);
            }
        });
    }

    /**
     * Only registers the pull-down and load-more listeners; the first page is fetched by onResume
     * and onHiddenChanged.
     */
    @Override
    protected void loadData() {
        //刷新加载事件的监听
        yiBPriceTSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(NetworkUtils.isConnected()||NetworkUtils.isWifiConnected()){
                    //一开始data是空的
                    if (data != null) {
                        // With fewer than 10 rows no request is sent. For example, 7 rows just
                        // ends the spinner after 1000 ms, while 10 rows moves page from 1 to 2 and
                        // fetches that page.
                        if (data.size() < 10) {
                            //延长加载动画的显示时间
                            refreshLayout.finishLoadMore(1000);
                        } else {
                            // page is raised before the request is sent; success(OrderEntity)
                            // lowers it again on a false flag, so a failed page 2 leaves page at
                            // 1.
                            page++;
                            //进行网络请求
                            HashMap<String, Object> params = new HashMap<>();

                            params.put("type", "2");
                            //登录成功后的返回code,用户标识
                            String sid = SPUtils.getInstance().getString("uid");
                            params.put("uid", sid);
                            String status = "1";
                            params.put("status", status);

                            // Here page goes in as a number, while refresh and resume put the
                            // string "1", so the JSON carries 2 rather than "2".
                            params.put("page", page);

                            //将hashmap转json字符串
                            Gson gson = new Gson();
                            String order = gson.toJson(params);

                            //进行加密
                            try {
                                String enString = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字符串是: " + order + "\n\n" + encode);

                            if (presenter!= null) {
                                presenter.getOrder(encode);
                                LogUtils.a("加密后的字符串是: ");
                            }
                        }
                    } else {
                        // data is null before the first successful reply, so load-more only ends
                        // its spinner.
                        refreshLayout.finishLoadMore(1000);
                    }
                }  else {
                    // When offline, the spinner stops and the no-network layout replaces both the
                    // list and the empty layout.
                    refreshLayout.finishLoadMore();
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                    yiBPriceTLayout.setVisibility(View.GONE);
                    yiBPriceTRlv.setVisibility(View.GONE);
                    yiBPriceNwRLayout.setVisibility(View.VISIBLE);
                }

            }

            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                if(NetworkUtils.isConnected()||NetworkUtils.isWifiConnected()){
                    //进行网络请求
                    HashMap<String, String> params = new HashMap<>();

                    String Type = "2";
                    params.put("type", Type);

                    //登录成功后的返回code,用户标识
                    String sid = SPUtils.getInstance().getString("uid");
                    params.put("uid", sid);
                    String status = "1";
                    params.put("status", status);

                    // Refresh always asks for page 1 and then resets page, so the next load-more
                    // asks for page 2.
                    params.put("page", "1");

                    //将hashmap转json字符串
                    Gson gson = new Gson();
                    String order = gson.toJson(params);

                    //进行加密
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtils.a("加密后的字符串是: " + order + "\n\n" + encode);

                    if (presenter!= null) {
                        presenter.getOrder(encode);
                        LogUtils.a("加密后的字符串是: ");
                    }
                    page = 1;
                }else  {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());

                    yiBPriceTLayout.setVisibility(View.GONE);
                    // The refresh spinner is ended here because no reply will arrive to end it.
                    yiBPriceTSRL.finishRefresh();
                    yiBPriceTRlv.setVisibility(View.GONE);
                    yiBPriceNwRLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // The presenter's getOrder and cancleBJia calls lead to the success, successCancleBJ and
        // failer callbacks below.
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
        if (bean.isFlag()) {
            // A reply with a true flag replaces data and the adapter's list with the returned
            // rows, load-more replies included, and then attaches the adapter again.
            data = bean.getData();
            //停止刷新和加载
            yiBPriceTSRL.finishRefresh();
            yiBPriceTSRL.finishLoadMore();
            //显示界面
            yiBPriceNwRLayout.setVisibility(View.GONE);
            yiBPriceTLayout.setVisibility(View.GONE);
            yiBPriceTRlv.setVisibility(View.VISIBLE);


            //数据设置
            adapter.setData(getActivity(),bean.getData());
            yiBPriceTRlv.setAdapter(adapter);
        }else {
            //做判断。且停止刷新和加载
            if (page > 1) {
                page--;
                yiBPriceTSRL.finishRefresh();
                yiBPriceTSRL.finishLoadMore();
            } else {
                yiBPriceTSRL.finishRefresh();
                yiBPriceTSRL.finishLoadMore();
                yiBPriceNwRLayout.setVisibility(View.GONE);
                yiBPriceTRlv.setVisibility(View.GONE);
                yiBPriceTLayout.setVisibility(View.VISIBLE);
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
        // The head of the queue is taken before the flag is checked, so a failed cancel still uses
        // up its entry and later replies stay paired with their own requests.
        OrderEntity.DataBean item = removeItems.poll();
        if (bean.isFlag()) {
            ToastUtils.showLong("取消报价成功");
            //移除数据 1.移除选中的item 2.局部刷新适配器
            //3.适配器界面更新（和2有区别，2是刷新选中的那一项，全局刷新更彻底）

            removeItem = data.indexOf(item);
            if (removeItem >= 0) {
                data.remove(removeItem);


                // The removal is reported three ways: the single row, the rows after it, and
                // finally a full rebind.
                adapter.notifyItemRemoved(removeItem);
                adapter.notifyItemRangeRemoved(removeItem,data.size());
                adapter.notifyDataSetChanged();
            }
            // Once the last row is gone, the empty layout replaces the list; the no-network layout
            // is left as it is.
            if (data.size() == 0) {
                yiBPriceTLayout.setVisibility(View.VISIBLE);

                yiBPriceTRlv.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showLong("取消报价失败");
        }
    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    /**
     * Both spinners are stopped so neither keeps running after an error; the list and the layout
     * visibility are left as they were.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: "+error);
        yiBPriceTSRL.finishRefresh();
        yiBPriceTSRL.finishLoadMore();
    }

    /**
     * Each time the fragment becomes visible, page 1 is fetched and page is reset to 1; hiding it
     * sends nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //false 显示 true 隐藏 。显示时开始网络请求

        if (!hidden) {
            if(NetworkUtils.isConnected()||NetworkUtils.isWifiConnected()){
                HashMap<String, String> params = new HashMap<>();

                String Type = "2";
                params.put("type", Type);

                //登录成功后的返回code,用户标识
                String sid = SPUtils.getInstance().getString("uid");
                params.put("uid", sid);
                String status = "1";
                params.put("status", status);

                params.put("page", "1");
                page = 1;

                //将hashmap转json字符串
                Gson gson = new Gson();
                String order = gson.toJson(params);

                //进行加密
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.a("加密后的字符串是: " + order + "\n\n" + encode);

                if (presenter!= null) {
                    presenter.getOrder(encode);
                    LogUtils.a("加密后的字符串是: ");

                }

            }else {
                // Offline, the no-network layout replaces the list and the empty layout, with a
                // toast.
                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());

                yiBPriceTLayout.setVisibility(View.GONE);
                yiBPriceTRlv.setVisibility(View.GONE);
                yiBPriceNwRLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every return to the foreground reloads page 1 and sets page back to 1, so a later
        // load-more asks for page 2.
        if(NetworkUtils.isConnected()||NetworkUtils.isWifiConnected()) {
            HashMap<String, String> params = new HashMap<>();

            String Type = "2";
            params.put("type", Type);

            //登录成功后的返回code,用户标识
            String sid = SPUtils.getInstance().getString("uid");
            params.put("uid", sid);
            String status = "1";
            params.put("status", status);

            params.put("page", "1");
            page = 1;

            //将hashmap转json字符串
            Gson gson = new Gson();
            String order = gson.toJson(params);

            //进行加密
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字符串是: " + order + "\n\n" + encode);

            if (presenter != null) {
                presenter.getOrder(encode);
                LogUtils.a("加密后的字符串是: ");

            }
        }else  {
            // Offline, the no-network layout is shown instead of the list, the same as in
            // onHiddenChanged.
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            yiBPriceTLayout.setVisibility(View.GONE);
            yiBPriceTRlv.setVisibility(View.GONE);
            yiBPriceNwRLayout.setVisibility(View.VISIBLE);
        }
    }
}
