/*
 * Shows one user's order list for a fixed type and status, fetched page by page through
 * OrderPresenter. Every request is built the same way in onResume, onHiddenChanged, onRefresh and
 * onLoadMore: a map holding the stored uid is turned into JSON, AES-encrypted, Base64-encoded into
 * the shared encode field and passed to presenter.getOrder. The presenter answers through
 * success(OrderEntity) or failer. These stop the refresh and load-more indicators and choose which
 * of three views is visible: the list, successRLayout or the network layout. The page counter is
 * raised before a load-more request and lowered again when that request fails, so a retry asks for
 * the same page.
 */
package com.veldatro.bbaj.view.fragment.order.release;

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
import com.veldatro.bbaj.adapter.SuccessROrderAdapter;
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
import com.veldatro.bbaj.view.activity.UserAppraisalsActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Of the IOrderView callbacks, only success(OrderEntity) and failer do anything here; the others
 * are left empty.
 */
public class SuccessRFragment extends BaseMvpFragment<OrderContract.IOrderModel, OrderContract.OrderPresenter>
        implements OrderContract.IOrderView {
    @BindView(R.id.successRRlv)
    RecyclerView successRRlv;

    @BindView(R.id.successRLayout)
    RelativeLayout successRLayout;
    @BindView(R.id.successNetWorkRLayout)
    RelativeLayout successNetWorkRLayout;
    @BindView(R.id.successRSRL)
    SmartRefreshLayout successRSRL;
    /**
     * Holds the last Base64 request string; all four request paths overwrite it before calling the
     * presenter.
     */
    private String encode;


    @Override
    protected int bindLayout() {
        // The layout must contain all four ids bound above, or the binding step fails when the
        // view is created.
        return R.layout.success_r_fragment;
    }

    private SuccessROrderAdapter adapter;

    @Override
    protected void initView() {

        adapter = new SuccessROrderAdapter();
        // Both comment callbacks open UserAppraisalsActivity with the order id under "code" and
        // the sid. They differ only in the "two" extra: 0 here, 1 in the listener below.
        adapter.setOnPLClisenter(new SuccessROrderAdapter.OnPLClisenter() {
            @Override
            public void click(String orderId, String sid) {
                Intent intent = new Intent(getActivity(), UserAppraisalsActivity.class);
                intent.putExtra("code",orderId);
                intent.putExtra("sid",sid);
                intent.putExtra("two",0);
                startActivity(intent);
            }
        });
        adapter.setOnZJPLClisenter(new SuccessROrderAdapter.OnZJPLClisenter() {

            @Override
            public void click(String orderId, String sid) {
                Intent intent = new Intent(getActivity(), UserAppraisalsActivity.class);
                intent.putExtra("code",orderId);
                intent.putExtra("sid",sid);
                intent.putExtra("two",1);
                startActivity(intent);
            }
        });
        // A tap on an order row opens OrderDetailActivity with just the order id under "code".
        adapter.setOnItemClickListener(new SuccessROrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderId) {
                  Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                  intent.putExtra("code",orderId);
                  startActivity(intent);

            }
        });
    }
    /**
     * Holds the list from the last successful response only, not everything loaded so far;
     * onLoadMore reads its size to decide whether another page may exist.
     */
    private List<OrderEntity.DataBean> data;
     /**
      * One-based page number of the last page requested; success and failer roll it back when a
      * load-more request fails.
      */
     private int page = 1;
    @Override
    protected void loadData() {




        // Only the listener is set here; the first request comes from onResume or onHiddenChanged,
        // not from loadData.
        successRSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Treated as offline only when both checks report no connection; the list and
                    // successRLayout are hidden, the network layout is shown, and load-more ends
                    // at once.
                    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {

                        ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                        successRLayout.setVisibility(View.GONE);
                        refreshLayout.finishLoadMore();
                        successRRlv.setVisibility(View.GONE);
                        successNetWorkRLayout.setVisibility(View.VISIBLE);
                    }else {
                        // If no successful response has arrived yet, data is null and load-more
                        // simply ends after 1000 ms without a request.
                        if (data!=null){
                            // A page with fewer than 10 entries counts as the last one. For
                            // example, page 1 returns 10 orders, so load-more requests page 2; if
                            // that returns 4, the next load-more only closes the indicator.
                            if (data.size()<10) {
                                refreshLayout.finishLoadMore(1000);
                            } else {
                                // The counter is raised before sending; if the request fails,
                                // failer or the flag-false branch of success lowers it back.
                                page++;
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("type", "1");
                                hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                                hashMap.put("status", "4");
                                hashMap.put("page", page);
                                String s = new Gson().toJson(hashMap);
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
                        }else {
                            refreshLayout.finishLoadMore(1000);
                        }


                    }






            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                    // Same offline handling as load-more, except that the refresh indicator is the
                    // one closed.
                    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {

                        ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                        successRLayout.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        successRRlv.setVisibility(View.GONE);
                        successNetWorkRLayout.setVisibility(View.VISIBLE);
                    }else {

                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "1");
                        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                        hashMap.put("status", "4");
                        // A refresh always asks for page 1, and the counter is reset to match.
                        hashMap.put("page", "1");
                        String s = new Gson().toJson(hashMap);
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

    /**
     * Called for every order response, whether from a refresh, a load-more or a reload on show or
     * resume.
     */
    @Override
    public void success(OrderEntity bean) {
           // On success, the adapter gets only this response's list. The layout manager and
           // adapter are set again each time, and both indicators are closed whichever one was
           // running.
           if (bean.isFlag()){
               data = bean.getData();
               successRSRL.finishLoadMore();
               successRSRL.finishRefresh();
               successNetWorkRLayout.setVisibility(View.GONE);

               successRLayout.setVisibility(View.GONE);
               successRRlv.setVisibility(View.VISIBLE);
               successRRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
               adapter.setData(getActivity(), bean.getData());
               successRRlv.setAdapter(adapter);
           }else {
              // A failed load-more (page above 1) puts the counter back so the next attempt
              // repeats the same page, and it leaves the list as it was.
              if (page>1){
                  page--;
                  successRSRL.finishRefresh();
                  successRSRL.finishLoadMore();
              }else {
                  successRSRL.finishRefresh();
                  successRSRL.finishLoadMore();
                  successNetWorkRLayout.setVisibility(View.GONE);
                  successRRlv.setVisibility(View.GONE);
                  successRLayout.setVisibility(View.VISIBLE);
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
     * Closes both indicators so neither keeps spinning after an error, and undoes a load-more
     * increment; page 1 is never lowered below 1.
     */
    @Override
    public void failer(String error) {
        successRSRL.finishRefresh();
        successRSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    /**
     * When the fragment is shown again after being hidden, it reloads page 1; no indicator runs
     * here, so the offline branch only switches views.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {

                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                successRLayout.setVisibility(View.GONE);
                successRRlv.setVisibility(View.GONE);
                successNetWorkRLayout.setVisibility(View.VISIBLE);
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "1");
                hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                hashMap.put("status", "4");
                hashMap.put("page", "1");
                page = 1;
                String s = new Gson().toJson(hashMap);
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
     * Reloads page 1 on every resume; the counter is reset before the request, so a later
     * load-more continues from page 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {

            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            successRLayout.setVisibility(View.GONE);
            successRRlv.setVisibility(View.GONE);
            successNetWorkRLayout.setVisibility(View.VISIBLE);
        }else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "1");
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("status", "4");
            hashMap.put("page", "1");
            page = 1;
            String s = new Gson().toJson(hashMap);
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
