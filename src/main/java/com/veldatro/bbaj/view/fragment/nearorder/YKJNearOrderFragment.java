/*
 * Shows a refreshable list of nearby orders and lets the user take one. A one-shot location fix,
 * started on resume or when the fragment is shown again, triggers the first page request.
 * Pull-to-refresh and load-more reuse the stored fix. Each request is a map serialized to JSON,
 * encrypted with AESOperator, Base64-encoded and passed to the presenter. The presenter's
 * callbacks (successNearOrder, successJD, failer) then update the list, the empty and no-network
 * layouts and the refresh state. Taking an order records the row and the current list so the reply
 * can remove that row.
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
import com.veldatro.bbaj.adapter.YKJNearOrderAdapter;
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
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.ToastDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Implements the whole home view contract, but only the near-order, take-order and failure
 * callbacks do any work; the other callbacks are empty.
 */
public class YKJNearOrderFragment extends BaseMvpFragment<HomeContract.IHomeModel, HomeContract.HomePresenter> implements HomeContract.IHomeView {
    @BindView(R.id.ykjNearOrderRlv)
    RecyclerView ykjNearOrderRlv;
    @BindView(R.id.ykjNearOrderLayout)
    RelativeLayout ykjNearOrderLayout;
    @BindView(R.id.ykjNearOrderNWLayout)
    RelativeLayout ykjNearOrderNWLayout;
    @BindView(R.id.ykjNearOrderSRL)
    SmartRefreshLayout ykjNearOrderSRL;
    private YKJNearOrderAdapter adapter;
    /**
     * Rows of the last flagged near-order reply. Each reply replaces this list instead of
     * appending to it, and it stays null until the first reply arrives.
     */
    private List<NearOrderEntity.DataBean> data;
    private BaseDialog baseDialog;
    /**
     * Last encrypted request body, written by every request builder in this class just before it
     * calls the presenter.
     */
    private String encode;
    /**
     * Page number of the current list. Refresh resets it to 1, load-more raises it, and
     * successNearOrder lowers it again when a later page comes back unflagged.
     */
    private int page = 1;
    /**
     * Last successful location fix. Refresh and load-more need its coordinates and stop with a
     * toast while it is null.
     */
    private AMapLocation aMapsLocation = null;
    public AMapLocationClient mLocationClient = null;
    /**
     * Work ids read from the workId preference in onResume; sent as swid with a take-order
     * request.
     */
    private List<Integer> workList;
    /**
     * The same preference list, read again on each successful fix; sent as wid with refresh and
     * load-more requests.
     */
    private List<Integer> workList1;
    /**
     * Index of the row whose take-order request is in flight. successJD removes this row when the
     * list has not been reloaded since.
     */
    private int removePosition;
    /**
     * The data list as it was at the take-order click. successJD compares it by identity with data
     * to tell whether a reload has replaced the list since.
     */
    private List<NearOrderEntity.DataBean> removeList;

    @Override
    public void onHiddenChanged(boolean hidden) {
        /*是否隐藏*/
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible: locate again, which reloads the list through the
        // listener, or show the no-network layout when offline.
        if (!hidden) {
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                initLocation();
            } else {
                ykjNearOrderRlv.setVisibility(View.GONE);
                ykjNearOrderNWLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locates again on every resume, which also reloads the list, then reads workList from
        // preferences.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            initLocation();
        } else {
            ykjNearOrderRlv.setVisibility(View.GONE);
            ykjNearOrderNWLayout.setVisibility(View.VISIBLE);
        }
        Gson gson = new Gson();
        String string = SPUtils.getInstance().getString("workId");
        // The preference holds a JSON array of integers, for example [3,7], parsed into a
        // List<Integer>.
        workList = gson.fromJson(string, new TypeToken<List<Integer>>() {
        }.getType());
    }

    /**
     * Receives the single fix requested by initGaoDe. With GPS and location services on and error
     * code 0, it stores the fix and requests nearby orders with type 1 and no wid. Otherwise it
     * logs the error or asks the user to turn on GPS or location.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (LocationUtils.isGpsEnabled()) {
                if (LocationUtils.isLocationEnabled()) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            aMapsLocation = aMapLocation;
                            Gson gson = new Gson();
                            String string = SPUtils.getInstance().getString("workId");
                            workList1 = gson.fromJson(string, new TypeToken<List<Integer>>() {
                            }.getType());
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("lat", aMapLocation.getLatitude());
                            map.put("lon", aMapLocation.getLongitude());
                            map.put("type", "1");
                            // hasCompany is "1" when the stored companyId is above 0, else "0".
                            if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                                if (SPUtils.getInstance().getLong("companyId") > 0) {
                                    map.put("hasCompany", "1");
                                } else {
                                    map.put("hasCompany", "0");
                                }
                            } else {
                                map.put("hasCompany", "0");
                            }
                            map.put("status", "1");
                            // page is not reset here, so locating again after load-more reached
                            // page 3 requests page 3 again.
                            map.put("page", page);
                            String nearOrder = new Gson().toJson(map);
                            // Request body: JSON, AES-encrypted, then Base64 of the encrypted
                            // string's bytes.
                            try {
                                String data = AESOperator.getInstance().encrypt(nearOrder);
                                encode = Base64Utils.encode(data.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + nearOrder + "\n 加密后字符串: " + encode);
                            // The reply arrives in successNearOrder on success or in failer.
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
    /**
     * Options for the current client, rebuilt by initGaoDe each time it runs.
     */
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected int bindLayout() {
        return R.layout.ykj_nearorder_fragment;
    }

    @Override
    protected void initView() {
        // The adapter is attached to the RecyclerView only in successNearOrder, once rows have
        // arrived.
        adapter = new YKJNearOrderAdapter();
        ykjNearOrderRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tapping the detail area opens OrderDetailActivity with the row's order code and from set
        // to "1".
        adapter.setOnItemDetailClickListener(new YKJNearOrderAdapter.OnItemDetailClickListener() {
            @Override
            public void onClick(String s) {
                Intent orderDetailintent = new Intent(getActivity(), OrderDetailActivity.class);
                orderDetailintent.putExtra("code", s);
                orderDetailintent.putExtra("from", "1");
                startActivity(orderDetailintent);
            }
        });
        // Take-order tap. The adapter's map carries the row's removePosition, code, uid and wid.
        adapter.setOnItemClickListener(new YKJNearOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(HashMap<String, Object> map) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    removePosition = (int) map.get("removePosition");
                    // Records which list was shown, so successJD removes the row only if no reload
                    // has happened in the meantime.
                    removeList = data;
                    HashMap<String, Object> hashmap = new HashMap<>();
                    // sid is the stored uid and swid is the user's own work ids, sent with the
                    // row's code, uid and wid.
                    hashmap.put("sid", SPUtils.getInstance().getString("uid"));
                    hashmap.put("swid", workList);
                    hashmap.put("code", map.get("code"));
                    hashmap.put("uid", map.get("uid"));
                    hashmap.put("wid", map.get("wid"));
                    String s = new Gson().toJson(hashmap);
                    try {
                        String data = AESOperator.getInstance().encrypt(s);
                        encode = Base64Utils.encode(data.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The wait dialog is created only after the request goes out; successJD and
                    // failer dismiss it.
                    if (presenter != null) {
                        presenter.serviceAaswerOrder(encode);
                        baseDialog = new ToastDialog.Builder(getActivity())
                                .setType(ToastDialog.Type.FINISH)
                                .setMessage("加载中")
                                .show();
                        LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                    }
                } else {
                    ToastUtils.showLong("当前网络可能有问题!");
                }
            }
        });
        ykjNearOrderSRL.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    if (aMapsLocation != null) {
                        if (data != null) {
                            // Fewer than 10 rows means the last reply was not a full page, so no
                            // further page is requested. For example, with 7 rows load-more just
                            // finishes after a 1000 ms delay.
                            if (data.size() < 10) {
                                refreshLayout.finishLoadMore(1000);
                            } else {
                                // page is raised before sending. successNearOrder lowers it back
                                // if this reply is not flagged.
                                page++;
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("lat", aMapsLocation.getLatitude());
                                map.put("lon", aMapsLocation.getLongitude());
                                map.put("type", "2");
                                if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                                    if (SPUtils.getInstance().getLong("companyId") > 0) {
                                        map.put("hasCompany", "1");
                                    } else {
                                        map.put("hasCompany", "0");
                                    }
                                } else {
                                    map.put("hasCompany", "0");
                                }
                                // Unlike the request sent from the location listener, refresh and
                                // load-more use type 2 and add wid from workList1.
                                map.put("wid", workList1);
                                map.put("status", "1");
                                map.put("page", page);
                                String nearOrder = new Gson().toJson(map);
                                try {
                                    String data = AESOperator.getInstance().encrypt(nearOrder);
                                    encode = Base64Utils.encode(data.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.a("加密后的字串是: " + nearOrder + "\n 加密后字符串: " + encode);
                                presenter.getNearOrder(encode);
                            }
                        } else {
                            refreshLayout.finishLoadMore(1000);
                        }
                    } else {
                        // No fix yet: stop the spinner and ask the user to turn on location.
                        refreshLayout.finishLoadMore();
                        ToastUtils.showLong("请打开定位才能查看订单");
                    }
                } else {
                    // Offline: stop the spinner and show the empty layout instead of the list.
                    refreshLayout.finishLoadMore();
                    ykjNearOrderRlv.setVisibility(View.GONE);
                    ykjNearOrderLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    if (aMapsLocation != null) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("lat", aMapsLocation.getLatitude());
                        map.put("lon", aMapsLocation.getLongitude());
                        map.put("type", "2");
                        if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
                            if (SPUtils.getInstance().getLong("companyId") > 0) {
                                map.put("hasCompany", "1");
                            } else {
                                map.put("hasCompany", "0");
                            }
                        } else {
                            map.put("hasCompany", "0");
                        }
                        map.put("wid", workList1);
                        map.put("status", "1");
                        // Refresh always asks for page 1 and then resets the counter. After
                        // load-more reached page 3, the next load-more therefore asks for page 2.
                        map.put("page", 1);
                        String nearOrder = new Gson().toJson(map);
                        try {
                            String data = AESOperator.getInstance().encrypt(nearOrder);
                            encode = Base64Utils.encode(data.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字串是: " + nearOrder + "\n 加密后字符串: " + encode);
                        presenter.getNearOrder(encode);
                        page = 1;
                    } else {
                        refreshLayout.finishRefresh();
                        ToastUtils.showLong("请打开定位才能查看订单");
                    }
                } else {
                    refreshLayout.finishRefresh();
                    ykjNearOrderRlv.setVisibility(View.GONE);
                    ykjNearOrderLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loading starts from onResume and onHiddenChanged instead, through initLocation.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return new HomePresenter();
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
    public void success(HomeBannerEntity entity) {

    }

    @Override
    public void successYiJia(BaseBean bean) {
    }

    /**
     * Result of the take-order request. When flagged, it removes the clicked row if data is still
     * the list shown at click time, shows the empty layout when no rows remain, shows a toast and
     * closes the wait dialog. When not flagged, it shows the server's message from getData and
     * closes the dialog.
     */
    @Override
    public void successJD(BaseBean bean) {
        if (bean.isFlag()) {
            // Identity check: if a refresh or load-more replaced data after the click,
            // removePosition may point at a different row, so nothing is removed.
            if (removeList == data) {
                data.remove(removePosition);
                adapter.notifyItemRemoved(removePosition);
                adapter.notifyItemRangeRemoved(removePosition, data.size());
                adapter.notifyDataSetChanged();
            }
            if (data.size() == 0) {
                ykjNearOrderLayout.setVisibility(View.VISIBLE);
                ykjNearOrderRlv.setVisibility(View.GONE);
            }
            ToastUtils.showLong("接单完成");
            baseDialog.dismiss();
        } else {
            ToastUtils.showLong(bean.getData());
            baseDialog.dismiss();
        }
    }

    @Override
    public void successFenLei(HomeFenLeiEntity entity) {

    }

    /**
     * Each flagged reply replaces data and the adapter contents with that page's rows, stops both
     * spinners, shows the list and attaches the adapter again.
     */
    @Override
    public void successNearOrder(NearOrderEntity bean) {
        if (bean.isFlag()) {
            data = bean.getData();
            ykjNearOrderSRL.finishRefresh();
            ykjNearOrderSRL.finishLoadMore();
            ykjNearOrderNWLayout.setVisibility(View.GONE);
            ykjNearOrderLayout.setVisibility(View.GONE);
            ykjNearOrderRlv.setVisibility(View.VISIBLE);
            adapter.setResult(getActivity(), bean.getData());
            ykjNearOrderRlv.setAdapter(adapter);
        } else {
            // An unflagged later page undoes the load-more increment, for example 3 back to 2, and
            // keeps the rows already shown. An unflagged first page shows the empty layout.
            if (page > 1) {
                page--;
                ykjNearOrderSRL.finishRefresh();
                ykjNearOrderSRL.finishLoadMore();
            } else {
                ykjNearOrderSRL.finishRefresh();
                ykjNearOrderSRL.finishLoadMore();
                ykjNearOrderNWLayout.setVisibility(View.GONE);
                ykjNearOrderRlv.setVisibility(View.GONE);
                ykjNearOrderLayout.setVisibility(View.VISIBLE);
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

    /**
     * Called for any failed request: closes the wait dialog if one exists and stops both spinners.
     */
    @Override
    public void failer(String error) {
        // No wait dialog exists before the first take-order request.
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        LogUtils.a("返回类型不对: " + error);
        ykjNearOrderSRL.finishRefresh();
        ykjNearOrderSRL.finishLoadMore();
    }

    /**
     * Releases the location client created by initGaoDe.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLocation() {
        // Location permission is checked only on Android 6.0 (API 23) and up. Below that location
        // starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With permission already granted, location starts at once. Otherwise the user is
            // asked; a denial only shows a toast, so no fix and no request follow.
            if (XXPermissions.isHasPermission(getActivity(), Permission.Group.LOCATION)) {
                initGaoDe();
            } else {
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.LOCATION)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // 用户授予了定位权限
                                initGaoDe();
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // 用户拒绝了定位权限
                                ToastUtils.showLong("您需要自行去设置定位权限");
                            }
                        });
            }
        } else {
            initGaoDe();
        }
    }

    /**
     * Destroys any earlier client first so repeated resumes do not leave several clients running.
     * Then it starts one high-accuracy single fix that includes the address; the result arrives in
     * mLocationListener.
     */
    public void initGaoDe() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置单次定位
        mLocationOption.setOnceLocation(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }
}
