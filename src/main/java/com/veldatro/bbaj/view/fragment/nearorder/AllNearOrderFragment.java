/*
 * Shows nearby open orders to a service provider. When the fragment resumes, or becomes visible
 * while online, it gets location permission, takes one AMap fix, and sends the coordinates through
 * the home presenter as JSON encrypted with AESOperator and then Base64-encoded. Of the
 * HomeContract view callbacks, only successNearOrder, successJD and failer act on the response.
 * Pull-to-refresh and load-more reuse the stored fix and the shared page counter. A tap on an
 * item's take-order control sends an encrypted take-order request, and when that request succeeds
 * the row is removed from the shared data list.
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
import com.veldatro.bbaj.adapter.AllNearOrderAdapter;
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
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.ServiceJieDanActivity;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.ToastDialog;

import java.util.HashMap;
import java.util.List;

public class AllNearOrderFragment extends BaseMvpFragment<HomeContract.IHomeModel, HomeContract.HomePresenter> implements HomeContract.IHomeView {

    /**
     * The four views below are assigned by AllNearOrderFragment_ViewBinding. allNearOrderNWLayout
     * is the panel shown in place of the list when offline. allNearOrderLayout is the panel shown
     * when the first page fails or the last row is taken.
     */
    @BindView(R.id.allNearOrderRlv)
    RecyclerView allNearOrderRlv;
    @BindView(R.id.allNearOrderLayout)
    RelativeLayout allNearOrderLayout;
    @BindView(R.id.allNearOrderSRL)
    SmartRefreshLayout allNearOrderSRL;
    @BindView(R.id.allNearOrderNWLayout)
    RelativeLayout allNearOrderNWLayout;
    private AllNearOrderAdapter adapter;
    /**
     * 1-based page number sent with list requests. Load-more increments it before sending, and
     * successNearOrder steps it back when a later page fails, e.g. a failed page 2 returns it to
     * 1.
     */
    private int page = 1;
    /**
     * Last error-free location fix. It stays null until the listener stores one, and refresh and
     * load-more send nothing while it is null.
     */
    private AMapLocation aMapsLocation = null;
    /**
     * Base64 payload from the most recent request builder; each builder overwrites it before
     * sending.
     */
    private String encode;
    /**
     * Wait dialog created when a take-order request is sent and dismissed by successJD or failer.
     */
    private BaseDialog baseDialog;
    /**
     * Parsed once in initView from the stored "workId" JSON integer array and sent as "swid" with
     * take-order requests.
     */
    private List<Integer> workList;
    /**
     * Re-parsed from the same stored "workId" on each successful fix and sent as "wid" by refresh
     * and load-more.
     */
    private List<Integer> workList1;
    /**
     * Index of the row whose take-order request is pending; successJD removes this row when the
     * server accepts and the list has not been reloaded since.
     */
    private int removePosition;
    /**
     * The list object that was current when take-order was tapped; successJD compares it by
     * identity with data.
     */
    private List<NearOrderEntity.DataBean> removeList;
    /**
     * Rows from the last successful list response, replaced on every success. Its size decides
     * whether load-more asks for another page.
     */
    private List<NearOrderEntity.DataBean> data;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
        // Treated as offline only when both network checks report no connection.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()){
            allNearOrderRlv.setVisibility(View.GONE);
            allNearOrderNWLayout.setVisibility(View.VISIBLE);
        }else {
            initLocation();
        }
        }
    }

    @Override
    public void onResume() {
        // Same check as onHiddenChanged, so each resume while online triggers a fresh fix and list
        // request.
        super.onResume();
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()){
            allNearOrderRlv.setVisibility(View.GONE);
            allNearOrderNWLayout.setVisibility(View.VISIBLE);
        }else {
            initLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.all_nearorder_fragment;
    }

    @Override
    protected void initView() {
        adapter = new AllNearOrderAdapter();
        allNearOrderRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        workList  = new Gson().fromJson(SPUtils.getInstance().getString("workId"), new TypeToken<List<Integer>>() {
        }.getType());//字符串转为list集合
        initClick();
    }

    /**
     * Wires the adapter's item, take-order and detail callbacks, which receive data from the
     * adapter, and the refresh layout's refresh and load-more handlers.
     */
    private void initClick() {
        adapter.setOnItemClickListener(new AllNearOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(HashMap<String, Object> hashMap) {
                // A stored "type" of 1 only shows a toast, 2 opens the take-order screen, and any
                // other value does nothing.
                if (SPUtils.getInstance().getInt("type") == 1) {
                    ToastUtils.showLong("你成为了服务者才能进行接单");
                } else if (SPUtils.getInstance().getInt("type") == 2) {
                    // orderType arrives as an Integer and is forwarded as a String extra, while
                    // wid is forwarded unchanged as the Integer extra "oneId".
                    int orderType = (int) hashMap.get("orderType");
                    Intent intent = new Intent(getActivity(), ServiceJieDanActivity.class);
                    intent.putExtra("code", (String) hashMap.get("code"));
                    intent.putExtra("uid", (String) hashMap.get("uid"));
                    intent.putExtra("oneId", (Integer) hashMap.get("wid"));
                    intent.putExtra("orderType", String.valueOf(orderType));
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemJDClickListener(new AllNearOrderAdapter.OnItemJDClickListener() {
            @Override
            public void onClick(HashMap<String, Object> hashMap) {
                if (SPUtils.getInstance().getInt("type") == 1) {
                    ToastUtils.showLong("你成为了服务者才能进行接单");
                }else if (SPUtils.getInstance().getInt("type") == 2){
                    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()){
                        ToastUtils.showLong("当前网络可能有问题!");
                    }else {
                        // Records the row index and the list it came from before sending, so
                        // successJD can remove that row from that same list.
                        removePosition = (int) hashMap.get("removePosition");
                        removeList = data;
                        // Body holds the tapped order's code, uid and wid, this user's stored uid
                        // as "sid", and workList as "swid".
                        HashMap<String, Object> hashsMaps = new HashMap<>();
                        hashsMaps.put("code",hashMap.get("code"));
                        hashsMaps.put("sid",SPUtils.getInstance().getString("uid"));
                        hashsMaps.put("uid",hashMap.get("uid"));
                        hashsMaps.put("wid",hashMap.get("wid"));
                        hashsMaps.put("swid",workList);
                        // Serialized JSON is encrypted, then the cipher string's bytes in the
                        // platform default charset are Base64-encoded.
                        String s = new Gson().toJson(hashsMaps);
                        try {
                            String data1 = AESOperator.getInstance().encrypt(s);
                            encode = Base64Utils.encode(data1.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The wait dialog is shown only when a request was actually sent.
                        if (presenter!=null){
                            presenter.serviceAaswerOrder(encode);
                            baseDialog = new ToastDialog.Builder(getActivity())
                                    .setType(ToastDialog.Type.FINISH)
                                    .setMessage("加载中").show();
                            LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                        }
                    }
                }
            }
        });
        adapter.setOnItemDetailClickListener(new AllNearOrderAdapter.OnItemDetailClickListener() {
            @Override
            public void onClick(String orderId) {
                // Opens order detail with the order code and "from" set to "1".
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("code", orderId);
                intent.putExtra("from", "1");
                startActivity(intent);
            }
        });
        allNearOrderSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()){
                    allNearOrderRlv.setVisibility(View.GONE);
                    refreshLayout.finishLoadMore();
                    allNearOrderNWLayout.setVisibility(View.VISIBLE);
                }else {
                    if (aMapsLocation != null){
                        if (data!=null){
                            // A page with fewer than 10 rows is treated as the last one. For
                            // example, 7 rows only ends the load-more spinner after 1000 ms and
                            // requests nothing.
                            if (data.size() < 10){
                                refreshLayout.finishLoadMore(1000);
                            }else {
                                // Advanced before sending; successNearOrder undoes this if the
                                // server reports failure.
                                page++;
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("lat", aMapsLocation.getLatitude());
                                hashMap.put("lon", aMapsLocation.getLongitude());
                                // Refresh and load-more send type "2" and workList1 as "wid". The
                                // first load from the location listener sends type "1" and no
                                // "wid".
                                hashMap.put("type", "2");
                                // hasCompany is "1" only for a positive stored companyId, e.g. 0
                                // or -3 gives "0".
                                if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                                    if (SPUtils.getInstance().getLong("companyId") > 0) {
                                        hashMap.put("hasCompany", "1");
                                    } else {
                                        hashMap.put("hasCompany", "0");
                                    }
                                }else {
                                    hashMap.put("hasCompany", "0");
                                }
                                hashMap.put("wid",workList1);
                                hashMap.put("status", "0");
                                hashMap.put("page", page);
                                String s = new Gson().toJson(hashMap);
                                try {
                                    String data = AESOperator.getInstance().encrypt(s);
                                    encode = Base64Utils.encode(data.getBytes());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.a("加密后的字串是: " + s + "\n \u52a0\u5bc6\u540e\u5b57\u7b26\u4e32: "+encode);
                                presenter.getNearOrder(encode);
                            }
                        }else {
                            // No list has loaded yet, so there is no page to continue from.
                            refreshLayout.finishLoadMore(1000);
                        }


                    } else {
                        // Without a stored fix no request can be built, so the spinner is stopped
                        // and the user is told.
                        refreshLayout.finishLoadMore();
                        ToastUtils.showLong("请打开定位才能查看订单");
                    }
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()){
                    refreshLayout.finishRefresh();
                    allNearOrderRlv.setVisibility(View.GONE);
                    allNearOrderNWLayout.setVisibility(View.VISIBLE);
                }else {
                    if (aMapsLocation != null) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("lat", aMapsLocation.getLatitude());
                        hashMap.put("lon", aMapsLocation.getLongitude());
                        hashMap.put("type", "2");
                        if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                            if (SPUtils.getInstance().getLong("companyId") > 0) {
                                hashMap.put("hasCompany", "1");
                            } else {
                                hashMap.put("hasCompany", "0");
                            }
                        }else {
                            hashMap.put("hasCompany", "0");
                        }
                        hashMap.put("wid",workList1);
                        hashMap.put("status", "0");
                        hashMap.put("page", 1);
                        String s = new Gson().toJson(hashMap);
                        try {
                            String data = AESOperator.getInstance().encrypt(s);
                            encode = Base64Utils.encode(data.getBytes());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字串是: " + s + "\n \u52a0\u5bc6\u540e\u5b57\u7b26\u4e32: "+encode);
                        presenter.getNearOrder(encode);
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
    protected void loadData() {

    }

    @Override
    public BasePresenter initPresenter() {
        // HomePresenter supplies getNearOrder and serviceAaswerOrder, the two requests this screen
        // sends.
        return new HomePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * This and the other empty HomeContract callbacks have no effect on this screen.
     */
    @Override
    public void failure(String error) {
    }

    @Override
    public void success(HomeBannerEntity bean) {
    }

    @Override
    public void successYiJia(BaseBean bean) {

    }

    @Override
    public void successJD(BaseBean bean) {
        if (bean.isFlag()){
            // If a reload replaced data after the tap, the stored index may point at another row,
            // so removal is skipped.
            if (removeList == data) {
                data.remove(removePosition);
                adapter.notifyItemRemoved(removePosition);
                adapter.notifyItemRangeRemoved(removePosition, data.size());
                adapter.notifyDataSetChanged();
            }
            // For example, taking the only row on the page leaves size 0, and the empty panel
            // replaces the list.
            if (data.size() == 0){
                allNearOrderLayout.setVisibility(View.VISIBLE);
                allNearOrderRlv.setVisibility(View.GONE);
            }
            ToastUtils.showLong("接单成功");
            baseDialog.dismiss();
        }else {
            ToastUtils.showLong(bean.getData());
            baseDialog.dismiss();
        }
    }

    @Override
    public void successFenLei(HomeFenLeiEntity entity) {

    }

    @Override
    public void successNearOrder(NearOrderEntity bean) {
        if (bean.isFlag()){
            data = bean.getData();
            allNearOrderSRL.finishRefresh();
            allNearOrderSRL.finishLoadMore();
            allNearOrderNWLayout.setVisibility(View.GONE);
            allNearOrderLayout.setVisibility(View.GONE);
            allNearOrderRlv.setVisibility(View.VISIBLE);
            adapter.setResult(getActivity(),bean.getData());
            allNearOrderRlv.setAdapter(adapter);
        }else{
            // A failed later page only steps page back, so the next load-more asks for it again;
            // e.g. a failed page 3 becomes 2 and the next load-more returns to 3. A failed first
            // page shows the empty panel.
            if (page > 1){
                page--;
                allNearOrderSRL.finishRefresh();
                allNearOrderSRL.finishLoadMore();
            }else {
                allNearOrderSRL.finishRefresh();
                allNearOrderSRL.finishLoadMore();
                allNearOrderNWLayout.setVisibility(View.GONE);
                allNearOrderRlv.setVisibility(View.GONE);
                allNearOrderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void successaddSkill(BaseBean bean) {

    }

    @Override
    public void successInitToken(LoginSuccessEntity bean) {

    }

    @Override
    public void success(AppUpdataBean bean) {

    }

    @Override
    public void failer(String error) {
        // No wait dialog exists before the first take-order request.
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        LogUtils.a("返回类型不对: " + error);
        allNearOrderSRL.finishRefresh();
        allNearOrderSRL.finishLoadMore();
    }

    private void initLocation() {
        // On API 23 and later, location permission is checked at run time before the fix starts;
        // older versions start directly. A denial only shows a toast, so no list is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XXPermissions.isHasPermission(getActivity(), Permission.Group.LOCATION)) {
                initGaoDe();
            } else {
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                // The all flag is ignored, so a partial grant also starts the fix.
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
    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 高德定位
     */
    public void initGaoDe() {
        // Destroys any earlier client so repeated resumes do not leave several clients running.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Both LocationUtils checks must pass before the fix is used. A fix with a nonzero
            // error code is only logged.
            if (LocationUtils.isGpsEnabled()) {
                if (LocationUtils.isLocationEnabled()) {
                    if (null != aMapLocation) {
                        if (aMapLocation.getErrorCode() == 0) {
                            // Stored so refresh and load-more can build requests without a new
                            // fix.
                            aMapsLocation = aMapLocation;
                            String workId = SPUtils.getInstance().getString("workId");
                            // workList1 is refreshed on each fix, so a changed stored "workId"
                            // reaches later refresh and load-more requests.
                            workList1  = new Gson().fromJson(workId, new TypeToken<List<Integer>>() {
                            }.getType());//字符串转为list集合
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("lat", aMapLocation.getLatitude());
                            hashMap.put("lon", aMapLocation.getLongitude());
                            hashMap.put("type", "1");
                                if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                                    if (SPUtils.getInstance().getLong("companyId") > 0) {
                                        hashMap.put("hasCompany", "1");
                                    } else {
                                        hashMap.put("hasCompany", "0");
                                    }
                                }else {
                                    hashMap.put("hasCompany", "0");
                                }
                            hashMap.put("status", "0");
                            // Sends the current page counter, which resumes do not reset, so after
                            // loading more pages a resume asks for that later page rather than
                            // page 1.
                            hashMap.put("page", page);
                            String s = new Gson().toJson(hashMap);
                            try {
                                String data = AESOperator.getInstance().encrypt(s);
                                encode = Base64Utils.encode(data.getBytes());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + s + "\n \u52a0\u5bc6\u540e\u5b57\u7b26\u4e32: "+encode);
                            presenter.getNearOrder(encode);
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                } else {
                    ToastUtils.showLong("请开启定位权限");
                }
            } else {
                //提示打开GPS
                ToastUtils.showLong("请打开GPS");
            }
        }
    };

}
