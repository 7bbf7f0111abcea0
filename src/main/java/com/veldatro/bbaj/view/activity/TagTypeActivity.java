/*
 * Lists orders for one service tag near the device's position, fetched page by page through a
 * presenter. On each resume the activity reads the title and twoId from the launching intent and
 * starts a single location fix. When the fix succeeds it stores the coordinates and sends the
 * first request. Every request is a JSON map of workId, lon, lat and page, AES-encrypted and then
 * Base64-encoded, and passed to presenter.serviceTag. Pull-to-refresh and load-more reuse the
 * stored coordinates and move page. The success and failer callbacks close the spinners, switch
 * between the list, empty and no-network layouts, and roll page back when a later page fails.
 */
package com.veldatro.bbaj.view.activity;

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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ServiceTagAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.mvp.contract.ServiceTagContract;
import com.veldatro.bbaj.mvp.presenter.ServiceTagPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.LocationUtils;

import java.util.HashMap;
import java.util.List;

public class TagTypeActivity extends BaseMvpActivity<ServiceTagContract.IServiceTagModel, ServiceTagContract.ServiceTagPresenter> implements ServiceTagContract.IServiceTagView {

    @BindView(R.id.serviceTagTitle)
    TitleBar serviceTagTitle;
    @BindView(R.id.serviceTagLayout)
    RelativeLayout serviceTagLayout;
    @BindView(R.id.serviceTagNWLayout)
    RelativeLayout serviceTagNWLayout;
    @BindView(R.id.serviceTagSRL)
    SmartRefreshLayout serviceTagSRL;
    @BindView(R.id.serviceTagRlv)
    RecyclerView serviceTagRlv;

    private ServiceTagAdapter serviceTagAdapter;
    private String title;
    private int twoId;
    private int oneId;
    /**
     * Integer list parsed in onResume from the JSON string stored under the "workId" preference
     * key.
     */
    private List<Integer> workList;
    /**
     * One-based page number sent with every request. Refresh resets it to 1 and load-more raises
     * it by one. A failed or unsuccessful later page lowers it again, so the next load-more asks
     * for the same page.
     */
    private int page = 1;
    /**
     * Stays null until the first successful location fix. Refresh and load-more check it and send
     * no request without coordinates.
     */
    private AMapLocation aMapLocations = null;
    private double latitude;
    private double longitude;
    /**
     * Encoded payload of the most recent request; every request path overwrites it before handing
     * it to the presenter.
     */
    private String data;
    /**
     * Orders from the most recent successful response only; its size decides whether load-more
     * asks for another page.
     */
    private List<OrderEntity.DataBean> data1;


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        serviceTagAdapter = new ServiceTagAdapter();
        serviceTagRlv.setLayoutManager(new LinearLayoutManager(this));
        serviceTagTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                TagTypeActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        serviceTagSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The checks run in this order: connectivity first, then the location fix,
                    // then whether the last page was full.
                    if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                        if (aMapLocations != null) {
                            if (data1 != null) {
                                // Fewer than 10 orders in the last page is taken as the end of the
                                // list. The spinner closes after 1000 ms and no request is sent.
                                // For example, 7 orders stop here, while 10 move on to page 2.
                                if (data1.size() < 10) {
                                    refreshLayout.finishLoadMore(1000);
                                } else {
                                    // page is raised before the request is sent; failer, or a
                                    // success(OrderEntity) whose flag is false, lowers it back.
                                    page++;
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("workId", twoId);
                                    hashMap.put("lon", longitude);
                                    hashMap.put("lat", latitude);
                                    hashMap.put("page", page);
                                    // The map becomes JSON, is AES-encrypted by AESOperator, and
                                    // the encrypted string's bytes are Base64-encoded into data.
                                    // The same three steps repeat in every request path of this
                                    // class.
                                    final String result = new Gson().toJson(hashMap);
                                    try {
                                        String enSting = AESOperator.getInstance().encrypt(result);
                                        data = Base64Utils.encode(enSting.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    LogUtils.a("加密后的字串是: "+result+"\n\n"+data);
                                    // presenter comes from the base class and is only called when
                                    // it is set.
                                    if (presenter != null){
                                        presenter.serviceTag(data);
                                    }
                                }
                            } else {
                                // There has been no successful response yet, so there is no page
                                // to continue from.
                                refreshLayout.finishLoadMore(1000);
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            ToastUtils.showLong("请打开定位才能查看订单");
                        }
                    } else {
                        // When offline, load-more shows serviceTagLayout, whereas an offline
                        // refresh shows serviceTagNWLayout.
                        refreshLayout.finishLoadMore();
                        serviceTagRlv.setVisibility(View.GONE);
                        serviceTagLayout.setVisibility(View.VISIBLE);
                    }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    if (aMapLocations != null) {
                        // Refresh always starts again from the first page, keeping the coordinates
                        // from the last fix.
                        page = 1;
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("workId", twoId);
                        hashMap.put("lon", longitude);
                        hashMap.put("lat", latitude);
                        hashMap.put("page", page);
                        final String result = new Gson().toJson(hashMap);
                        try {
                            String enSting = AESOperator.getInstance().encrypt(result);
                            data = Base64Utils.encode(enSting.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字串是: "+result+"\n\n"+data);
                        if (presenter != null){
                            presenter.serviceTag(data);
                        }
                    } else {
                        refreshLayout.finishRefresh();
                        ToastUtils.showLong("请打开定位才能查看订单");
                    }
                } else {
                    refreshLayout.finishRefresh();
                    serviceTagRlv.setVisibility(View.GONE);
                    serviceTagLayout.setVisibility(View.GONE);
                    serviceTagNWLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The item, plain and YJ click listeners all do the same thing. Each opens
        // OrderDetailActivity with the order id as the "code" extra and "from" set to "1". The
        // order type and uid they receive are not passed on.
        serviceTagAdapter.setOnItemClickListener(new ServiceTagAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderType, String uid,String orderId) {
                Intent intent = new Intent(TagTypeActivity.this,OrderDetailActivity.class);
                intent.putExtra("code",orderId);
                intent.putExtra("from","1");
                startActivity(intent);
            }
        });
        serviceTagAdapter.setOnClickListener(new ServiceTagAdapter.OnClickListener() {
            @Override
            public void onClick(String orderType,String uid, String orderId) {
                Intent intent = new Intent(TagTypeActivity.this,OrderDetailActivity.class);
                intent.putExtra("code",orderId);
                intent.putExtra("from","1");
                startActivity(intent);
            }
        });
        serviceTagAdapter.setOnItemYJClickListener(new ServiceTagAdapter.OnItemYJClickListener() {
            @Override
            public void onClick(String orderType, String uid,String orderId) {
                Intent intent = new Intent(TagTypeActivity.this,OrderDetailActivity.class);
                intent.putExtra("code",orderId);
                intent.putExtra("from","1");
                startActivity(intent);
            }
        });
        // JD clicks receive a map but do nothing here.
        serviceTagAdapter.setOnItemJDClickListener(new ServiceTagAdapter.OnItemJDClickListener() {
            @Override
            public void onClick(HashMap<String, Object> hashMap) {

            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.service_tag_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new ServiceTagPresenter();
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
    protected void onResume() {
        super.onResume();
        // The intent is read again on every resume. The location restart below then reloads
        // whatever value page holds, because page is not reset here.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        twoId = intent.getIntExtra("twoId", 0);
        oneId = intent.getIntExtra("oneId", 0);
        LogUtils.a("传参 "+oneId);
        String workId = SPUtils.getInstance().getString("workId");
        workList = new Gson().fromJson(workId, new TypeToken<List<Integer>>() {
        }.getType());
        // Location starts last because its callback reads title and twoId, which must already be
        // set.
        initLocation();
    }

    /**
     * On Android 6.0 and above location starts once permission is held. Below that, initGaoDe is
     * called directly.
     */
    private void initLocation() {
        // 6.0 才用动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查是否有定位权限
            if (XXPermissions.isHasPermission(this, Permission.Group.LOCATION)) {
                initGaoDe();
            } else {
                // Requests the location permission group. hasPermission starts location whether or
                // not every permission was granted. A denial only shows a toast, so no fix and no
                // request follow.
                XXPermissions.with(this)
                        // 申请定位权限
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {

                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                initGaoDe();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtils.showLong("您需要自行去设置定位权限");
                            }
                        });
            }

        } else {
            initGaoDe();
        }
    }
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A fix counts only when GPS and location services are on, the location is non-null
            // and getErrorCode is 0. In every other case aMapLocations and the coordinates keep
            // their earlier values.
            if (LocationUtils.isGpsEnabled()) {
                if (LocationUtils.isLocationEnabled()) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            Log.e("AmapSuccess",aMapLocation.getCity());
                            //可在其中解析amapLocation获取相应内容。
                            aMapLocation.getCity();//城市信息
                            aMapLocation.getProvider();//定位方式
                            aMapLocation.getCityCode();
                            aMapLocation.getDistrict();
                            //纬度
                            latitude = aMapLocation.getLatitude();
                            //经度
                            longitude = aMapLocation.getLongitude();
                            // Setting aMapLocations here is what lets refresh and load-more send
                            // requests.
                            aMapLocations = aMapLocation;
                            // Only the title can fail this test, because twoId + "" always yields
                            // at least one digit.
                            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(twoId + "")) {
                                serviceTagTitle.setTitle(title);
                                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("workId", twoId);
                                    hashMap.put("lon", longitude);
                                    hashMap.put("lat", latitude);
                                    // page keeps its current value here: 1 on first open, or the
                                    // last loaded page after a later resume.
                                    hashMap.put("page", page);
                                    final String result = new Gson().toJson(hashMap);
                                    try {
                                        String enSting = AESOperator.getInstance().encrypt(result);
                                        data = Base64Utils.encode(enSting.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    LogUtils.a("加密后的字串是: "+result+"\n\n"+data);
                                    if (presenter != null){
                                        presenter.serviceTag(data);
                                    }
                                } else {
                                    // Without a network the list and empty layouts are hidden and
                                    // the no-network layout is shown.
                                    serviceTagRlv.setVisibility(View.GONE);
                                    serviceTagLayout.setVisibility(View.GONE);
                                    serviceTagNWLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.showLong("标题为空");
                            }
                        } else {
                            //定位失败,可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                            Log.e("AmapError","location Error, ErrCode:"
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

    /**
     * Destroys any earlier client first, so repeated resumes never leave two clients reporting.
     * The new client is set to one high-accuracy fix with address data and is started at once. Its
     * result arrives in mLocationListener.
     */
    public void initGaoDe() {
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void success(OrderEntity bean) {
        // When flag is true, the list is shown and the adapter gets this page's orders. data1
        // keeps the same list for the next load-more size check.
        if (bean.isFlag()) {
            data1 = bean.getData();
            serviceTagSRL.finishRefresh();
            serviceTagSRL.finishLoadMore();
            serviceTagNWLayout.setVisibility(View.GONE);
            serviceTagLayout.setVisibility(View.GONE);
            serviceTagRlv.setVisibility(View.VISIBLE);
            serviceTagAdapter.setData(this, bean.getData());
            serviceTagAdapter.notifyDataSetChanged();
            // The adapter is set again on every success, after its data has been set and the
            // change notified.
            serviceTagRlv.setAdapter(serviceTagAdapter);
        } else {
            // When flag is false on a later page, page steps back so load-more retries it and the
            // current list stays. On page 1 the empty layout replaces the list. For example, a
            // failed page 3 leaves page at 2.
            if (page > 1) {
                page--;
                serviceTagSRL.finishRefresh();
                serviceTagSRL.finishLoadMore();
            } else {
                serviceTagSRL.finishRefresh();
                serviceTagSRL.finishLoadMore();
                serviceTagNWLayout.setVisibility(View.GONE);
                serviceTagRlv.setVisibility(View.GONE);
                serviceTagLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void success(BaseBean bean) {
        // A successful action reloads the current page with the stored coordinates and shows the
        // server message. An unsuccessful one is only logged.
        if (bean.isFlag()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("workId", twoId);
            hashMap.put("lon", longitude);
            hashMap.put("lat", latitude);
            hashMap.put("page", page);
            final String result = new Gson().toJson(hashMap);
            try {
                String enSting = AESOperator.getInstance().encrypt(result);
                data = Base64Utils.encode(enSting.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: "+result+"\n\n"+data);
            if (presenter != null){
                presenter.serviceTag(data);
            }
            serviceTagAdapter.notifyDataSetChanged();
            ToastUtils.showLong(bean.getMessage());
        } else {
            LogUtils.a("承接: " + bean.getMessage());
        }
    }

    /**
     * Errors are logged, any refresh or load-more spinner is finished here and a load-more page is
     * stepped back.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("承接: " + error);
        serviceTagSRL.finishRefresh();
        serviceTagSRL.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is destroyed and cleared so that no later fix reaches this activity.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
        TagTypeActivity.this.finish();
    }
}
