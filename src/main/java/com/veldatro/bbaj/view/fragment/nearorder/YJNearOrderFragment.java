/*
 * Shows orders near the user's current position in a pull-to-refresh list. Each time the fragment
 * is resumed or shown while online, it checks location permission and starts a one-shot AMap fix.
 * The location listener stores the fix, reads the "workId" list from preferences, and builds a
 * request map. That map is turned into JSON, AES-encrypted, Base64-encoded and sent through
 * presenter.getNearOrder. Refresh and load-more reuse the stored fix and work list, so they send
 * nothing until a fix has arrived. Results come back through successNearOrder or failer, which
 * settle the page counter and switch between the list, the empty layout and the no-network layout.
 */
package com.veldatro.bbaj.view.fragment.nearorder;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.YJNearOrderAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.mvp.contract.HomeContract;
import com.veldatro.bbaj.mvp.presenter.HomePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.LocationUtils;
import com.veldatro.bbaj.view.activity.ServiceJieDanActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for HomePresenter, which is created in initPresenter; near-order results reach
 * this class only through successNearOrder and failer.
 */
public class YJNearOrderFragment extends BaseMvpFragment<HomeContract.IHomeModel, HomeContract.HomePresenter> implements HomeContract.IHomeView {

    @BindView(R.id.yjNearOrderRlv)
    RecyclerView yjNearOrderRlv;
    /**
     * Created in initView but attached to the RecyclerView only in successNearOrder, after each
     * successful response.
     */
    private YJNearOrderAdapter adapter;
    @BindView(R.id.yjNearOrderLayout)
    RelativeLayout yjNearOrderLayout;
    @BindView(R.id.yjNearOrderNWLayout)
    RelativeLayout yjNearOrderNWLayout;
    @BindView(R.id.yjNearOrderSRL)
    SmartRefreshLayout yjNearOrderSRL;
    /**
     * Holds the list from the last successful response. onLoadMore uses its size to decide whether
     * another page may exist, and stays null until the first success.
     */
    private List<NearOrderEntity.DataBean> data;
    /**
     * One-based page counter. It is incremented before a load-more request, decremented again when
     * that request fails (only while above 1), and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Overwritten by every request build. If encryption throws, the field keeps the previous
     * payload, which is then passed to the presenter.
     */
    private String encode;
    /**
     * Null until the first fix with error code 0; while it is null, refresh and load-more only
     * stop their indicator and show a toast.
     */
    private AMapLocation aMapsLocation = null;
    /**
     * Parsed from the "workId" preference on each successful fix and sent as "wid" by refresh and
     * load-more; the listener's own request does not include it.
     */
    private List<Integer> workList;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, so hidden fragments never start
        // location.
        if (!hidden) {
            // Treated as offline only when both checks report no connection.
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                yjNearOrderRlv.setVisibility(View.GONE);
                yjNearOrderNWLayout.setVisibility(View.VISIBLE);
            } else {
                initLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            yjNearOrderRlv.setVisibility(View.GONE);
            yjNearOrderNWLayout.setVisibility(View.VISIBLE);
        } else {
            // Every resume starts a new location fix, and therefore a new request for the current
            // page.
            initLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the client and drops the reference, so a later initGaoDe call starts from a new
        // client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected int bindLayout() {
        return R.layout.yj_nearorder_fragment;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BasePresenter initPresenter() {
        return new HomePresenter();
    }

    /**
     * Wires the adapter callbacks and the refresh listener; no request is sent from here, because
     * requests need a location fix first.
     */
    @Override
    protected void initView() {
        adapter = new YJNearOrderAdapter();
        yjNearOrderRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setOnItemDetailClickListener(new YJNearOrderAdapter.OnItemDetailClickListener() {
            @Override
            public void onClick(String unid) {

            }
        });
        adapter.setOnItemClickListener(new YJNearOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(HashMap<String, Object> orderData) {
                // The stored "type" decides the action: 1 shows a toast, 2 opens
                // ServiceJieDanActivity, and any other value does nothing.
                if (SPUtils.getInstance().getInt("type") == 1) {
                    ToastUtils.showLong("你成为了服务者才能进行接单");
                } else if (SPUtils.getInstance().getInt("type") == 2) {
                    Intent intent = new Intent(getActivity(), ServiceJieDanActivity.class);
                    intent.putExtra("code", (String) orderData.get("code"));
                    intent.putExtra("uid", (String) orderData.get("uid"));
                    // The casts require the adapter's map to hold Integer values under "wid" and
                    // "orderType" and String values under "code" and "uid"; other types throw
                    // ClassCastException.
                    intent.putExtra("oneId", (Integer) orderData.get("wid"));
                    intent.putExtra("orderType", (Integer) orderData.get("orderType"));
                    startActivity(intent);
                }
            }
        });
        yjNearOrderSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshLayout.finishLoadMore();
                    yjNearOrderRlv.setVisibility(View.GONE);
                    // Without a network, this shows yjNearOrderLayout, the same layout
                    // successNearOrder shows when the first page fails.
                    yjNearOrderLayout.setVisibility(View.VISIBLE);
                } else {
                    if (aMapsLocation != null) {
                        if (data != null) {
                            // A page with fewer than 10 items is taken as the last one: with 7
                            // items no request is sent, while with 10 the next page is requested.
                            // The 1000 argument delays closing the indicator by 1000 ms.
                            if (data.size() < 10) {
                                refreshLayout.finishLoadMore(1000);
                            } else {
                                // The page is advanced before the request so it goes out in the
                                // payload; failer or successNearOrder moves it back if the request
                                // fails.
                                page++;
                                // This local map shadows the data field, which still refers to the
                                // last page's list.
                                HashMap<String, Object> data = new HashMap<>();
                                data.put("lat", aMapsLocation.getLatitude());
                                data.put("lon", aMapsLocation.getLongitude());
                                data.put("type", "2");
                                // String.valueOf of a long always yields digits, so the > 0 test
                                // alone decides the value: a stored companyId of 42 sends "1", and
                                // 0 sends "0".
                                if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                                    if (SPUtils.getInstance().getLong("companyId") > 0) {
                                        data.put("hasCompany", "1");
                                    } else {
                                        data.put("hasCompany", "0");
                                    }
                                } else {
                                    data.put("hasCompany", "0");
                                }
                                data.put("wid", workList);
                                data.put("status", "-1");
                                data.put("page", page);
                                // Payload pipeline: the map becomes JSON, the JSON is
                                // AES-encrypted to a string, and that string's bytes are
                                // Base64-encoded.
                                Gson gson = new Gson();
                                String secret = gson.toJson(data);
                                try {
                                    String encrypted = AESOperator.getInstance().encrypt(secret);
                                    encode = Base64Utils.encode(encrypted.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.a("加密后的字串是: " + secret + "\n 加密后字符串: " + encode);
                                // The response arrives in successNearOrder on success or in failer
                                // on error; both close the load-more indicator.
                                presenter.getNearOrder(encode);
                            }
                        } else {
                            refreshLayout.finishLoadMore(1000);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        ToastUtils.showLong("请打开定位才能查看订单");
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    refreshLayout.finishRefresh();
                    yjNearOrderRlv.setVisibility(View.GONE);
                    yjNearOrderLayout.setVisibility(View.VISIBLE);
                } else {
                    if (aMapsLocation != null) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("lat", aMapsLocation.getLatitude());
                        data.put("lon", aMapsLocation.getLongitude());
                        data.put("type", "2");
                        if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                            if (SPUtils.getInstance().getLong("companyId") > 0) {
                                data.put("hasCompany", "1");
                            } else {
                                data.put("hasCompany", "0");
                            }
                        } else {
                            data.put("hasCompany", "0");
                        }
                        data.put("wid", workList);
                        data.put("status", "-1");
                        data.put("page", 1);
                        Gson gson = new Gson();
                        String secret = gson.toJson(data);
                        try {
                            String encrypted = AESOperator.getInstance().encrypt(secret);
                            encode = Base64Utils.encode(encrypted.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字串是: " + secret + "\n 加密后字符串: " + encode);
                        presenter.getNearOrder(encode);
                        // The counter is reset after the request is sent.
                        page = 1;
                    } else {
                        refreshLayout.finishRefresh();
                        ToastUtils.showLong("请打开定位才能查看订单");
                    }
                }
            }
        });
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
    public void success(HomeBannerEntity data) {
    }

    @Override
    public void successYiJia(BaseBean data) {

    }

    @Override
    public void successJD(BaseBean data) {

    }

    @Override
    public void successFenLei(HomeFenLeiEntity data) {

    }


    /**
     * A true flag stores the new list, stops both indicators, hides both overlay layouts and hands
     * the list to the adapter before attaching it. A false flag on a later page only moves the
     * counter back, so the list on screen stays unchanged; for example, a failed page 3 sets page
     * to 2. A false flag on page 1 shows the empty layout instead of the list.
     */
    @Override
    public void successNearOrder(NearOrderEntity data) {
        if (data.isFlag()) {
            this.data = data.getData();
            yjNearOrderSRL.finishRefresh();
            yjNearOrderSRL.finishLoadMore();
            yjNearOrderNWLayout.setVisibility(View.GONE);
            yjNearOrderLayout.setVisibility(View.GONE);
            yjNearOrderRlv.setVisibility(View.VISIBLE);
            adapter.setResult(getActivity(),data.getData());
            yjNearOrderRlv.setAdapter(adapter);
        } else {
            if (page > 1) {
                page--;
                yjNearOrderSRL.finishRefresh();
                yjNearOrderSRL.finishLoadMore();
            } else {
                yjNearOrderSRL.finishRefresh();
                yjNearOrderSRL.finishLoadMore();
                yjNearOrderNWLayout.setVisibility(View.GONE);
                yjNearOrderRlv.setVisibility(View.GONE);
                yjNearOrderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void successaddSkill(BaseBean data) {

    }
    @Override
    public void successInitToken(LoginSuccessEntity data) {

    }

    @Override
    public void success(AppUpdataBean data) {

    }

    /**
     * Stops both indicators and moves the page back by one when above 1, so the next load-more
     * asks for the same page again; visible layouts are left as they are.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);
        yjNearOrderSRL.finishRefresh();
        yjNearOrderSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    //定位相关的成员变量
    public AMapLocationClient mLocationClient = null;
    /**
     * Rebuilt on every initGaoDe call, together with mLocationClient.
     */
    public AMapLocationClientOption mLocationOption = null;

    // 定位
    private void initLocation() {
        // 判断Android版本是否是6.0
        // 开始定位之前，请先动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the location permission is checked first; lower versions start
            // location directly.
            if (XXPermissions.isHasPermission(getActivity(), Permission.Group.LOCATION)) {
                initGaoDe();
            } else {
                // Runs only when the permission is missing; the request's result decides whether
                // location starts.
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // Starts location even when isAll is false, so a partial grant
                                // still attempts a fix.
                                initGaoDe();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // On denial, no fix is requested and aMapsLocation keeps its
                                // earlier value, which is null if no fix has ever arrived.
                                ToastUtils.showLong("您需要自行去设置定位权限");
                            }
                        });
            }
        } else {
            initGaoDe();
        }
    }

    /**
     * 高德地图定位
     */
    public void initGaoDe() {
        // initGaoDe runs on every resume and show, so any previous client is destroyed before a
        // new one replaces it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Sends a request only when GPS and location services are both on, the result is non-null, and
     * its error code is 0. Because the option is set to locate once, each initGaoDe call leads to
     * at most one request from here.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (LocationUtils.isGpsEnabled()) {
                if (LocationUtils.isLocationEnabled()) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // Storing the fix is what lets refresh and load-more send requests.
                            aMapsLocation = aMapLocation;
                            String asString = SPUtils.getInstance().getString("workId");
                            Gson gson = new Gson();
                            // "workId" is expected to hold a JSON array of integers; for example,
                            // "[3,5]" becomes a list of 3 and 5.
                            workList = gson.fromJson(asString, new TypeToken<List<Integer>>() {
                            }.getType());
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("lat", aMapLocation.getLatitude());
                            data.put("lon", aMapLocation.getLongitude());
                            // This request sends type "1", while refresh and load-more send "2".
                            data.put("type", "1");
                            if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                                if (SPUtils.getInstance().getLong("companyId") > 0) {
                                    data.put("hasCompany", "1");
                                } else {
                                    data.put("hasCompany", "0");
                                }
                            } else {
                                data.put("hasCompany", "0");
                            }
                            data.put("status", "-1");
                            // Uses the current counter rather than 1; after two load-mores, a
                            // resume asks for page 3.
                            data.put("page", page);
                            Gson gson1 = new Gson();
                            String secret = gson1.toJson(data);
                            try {
                                String encrypted = AESOperator.getInstance().encrypt(secret);
                                encode = Base64Utils.encode(encrypted.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + secret + "\n 加密后字符串: " + encode);
                            // This shares the response path with refresh and load-more.
                            presenter.getNearOrder(encode);
                        } else {
                            //定位失败
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                } else {
                    ToastUtils.showLong("请开启定位权限");
                }
            } else {
                ToastUtils.showLong("请打开GPS");
            }
        }
    };
}
