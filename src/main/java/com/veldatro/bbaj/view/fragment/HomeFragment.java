/*
 * Home screen of the app, driven by a presenter that calls back into the view methods here. Each
 * time the fragment resumes or is shown again, initResult does four things: it may reveal the
 * near-order entry, starts a one-shot location fix, and requests the banner and category data. The
 * location listener shows the district and sends an encrypted near-order query, whose reply fills
 * the near-order list. loadData asks for the app version, and a positive answer opens the
 * UpdataVersion popup. That popup reads appUpdataData and updataDialog, which must be set before
 * it is shown.
 */
package com.veldatro.bbaj.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.HomeFenLeiAdapter;
import com.veldatro.bbaj.adapter.HomeNearOrderAdapter;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.ImageBean;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.mvp.contract.HomeContract;
import com.veldatro.bbaj.mvp.presenter.HomePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.LocationUtils;
import com.veldatro.bbaj.uitls.Utils;
import com.veldatro.bbaj.uitls.listener.UpdateService;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.activity.HomeBannerWeb;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.activity.MessageListActivity;
import com.veldatro.bbaj.view.activity.NearOrderActivity;
import com.veldatro.bbaj.view.activity.OrderDetailActivity;
import com.veldatro.bbaj.view.activity.ReleaseOrderActivity;
import com.veldatro.bbaj.view.activity.ServiceFenLeiActivity;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment plus presenter view; the presenter answers through success, successFenLei,
 * successNearOrder and failer, and this class also handles clicks on the header views.
 */
public class HomeFragment extends BaseMvpFragment<HomeContract.IHomeModel, HomeContract.HomePresenter>
        implements HomeContract.IHomeView, View.OnClickListener {
    /**
     * ButterKnife fills these fields from the fragment's layout when the view is bound; they are
     * null before that.
     */
    @BindView(R.id.thisPosition)
    TextView thisPosition;
    @BindView(R.id.messageList)
    ImageView messageList;
    @BindView(R.id.allPicStart)
    RelativeLayout allPicStart;
    @BindView(R.id.homeBanner)
    XBanner homeBanner;
    @BindView(R.id.homeFenleiRlv)
    RecyclerView homeFenleiRlv;
    @BindView(R.id.nearOrderRlv)
    RecyclerView nearOrderRlv;
    @BindView(R.id.homeNearOrderIcon)
    ImageView homeNearOrderIcon;
    @BindView(R.id.homeLogoOne)
    ImageView homeLogoOne;
    @BindView(R.id.homeLogoTwo)
    ImageView homeLogoTwo;
    @BindView(R.id.homeLogoThree)
    ImageView homeLogoThree;
    @BindView(R.id.messageReadNum)
    TextView messageReadNum;

    /**
     * Last near-order list received; it is replaced only when a reply has flag true.
     */
    private List<NearOrderEntity.DataBean> nearData;
    private boolean isTop;
    /**
     * Static, so its value is shared by every instance of the fragment; initLocation sets it to 0
     * on every call, and initIsLogin reads a local of the same name instead.
     */
    private static int type;
    /**
     * Holds the Base64 text of the encrypted near-order request; being a field, it keeps its value
     * between calls.
     */
    private String encode;
    /**
     * Banner items with type 1 only; both the banner click listener and the image loader index
     * this list by banner position, not the raw data list.
     */
    private List<ImageBean> list;
    /**
     * Raw banner entries from the last reply, including those of types other than 1.
     */
    private List<HomeBannerEntity.DataBean> data;
    /**
     * Set by success(AppUpdataBean) before the popup is built; UpdataVersion.onCreate reads it, so
     * it must be non-null by then.
     */
    private AppUpdataBean.DataBean appUpdataData;
    /**
     * Shared by the three shortcut listeners, each of which overwrites it before starting the
     * activity.
     */
    private Intent intent;
    /**
     * The shown update popup; its buttons and onDestroyView dismiss it through this field.
     */
    private BasePopupView updataDialog;
    /**
     * Both stay 0.0 until the first successful fix writes them in the location listener.
     */
    private double latitude;
    private double longitude;
    private String locationProvider;
    private List<Integer> workList;


    @Override
    protected int bindLayout() {
        // Layout that the base fragment inflates and binds the fields above from.
        return R.layout.home_fragment;
    }

    /**
     * Recreated on every category reply and on every near-order reply respectively.
     */
    private HomeFenLeiAdapter adapter;
    private HomeNearOrderAdapter adapter1;
    /**
     * Maps the index in the raw banner data to that entry's link type; keys are rewritten on each
     * banner reply.
     */
    private HashMap<Integer, Object> hashMap = new HashMap<>();
    private HashMap<Integer, String> hashMap1 = new HashMap<>();

    /**
     * Replaced by initGaoDe on every location request and released in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * One listener object is reused by every client that initGaoDe creates, so each fix lands
     * here.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // GPS must be on before the location setting is checked; each failing check only shows
            // a toast and skips the result.
            if (LocationUtils.isGpsEnabled()) {
                if (LocationUtils.isLocationEnabled()) {
                    if (amapLocation != null) {
                        // An error code of 0 is the SDK's success value; any other code is only
                        // logged.
                        if (amapLocation.getErrorCode() == 0) {
                            Log.e("AmapSuccess", amapLocation.getCity());
                            //定位成功回调信息，设置相关消息
                            amapLocation.getCity();
                            amapLocation.getProvider();//定位方式
                            amapLocation.getCityCode();
                            // The district, not the city, is what the header shows; it is filled
                            // because initGaoDe asks for address data.
                            String thisStreetName = amapLocation.getDistrict();
                            latitude = amapLocation.getLatitude();//获取纬度
                            longitude = amapLocation.getLongitude();//获取经度
                            thisPosition.setText(thisStreetName);
                            // The near-order query reuses this same fix, so it is only sent after
                            // a successful location.
                            requestNearOrder(amapLocation);
                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                            LogUtils.a("AmapError", "location Error, ErrCode:"
                                    + amapLocation.getErrorCode() + ", errInfo:"
                                    + amapLocation.getErrorInfo());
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
     * Only fenLeiList is filled in this class; it is appended to on each category reply and never
     * cleared.
     */
    private List<Integer> workIdList = new ArrayList<>();
    private List<String> workNameList = new ArrayList<>();
    private List<String> fenLeiList = new ArrayList<>();
    /**
     * Set to true when a near-order reply holds exactly 10 items; nothing here sets it back to
     * false.
     */
    private boolean isMan = false;
    /**
     * Makes initLocation show the permission request at most once per fragment instance, since
     * initLocation runs on every resume.
     */
    private boolean locationAsked = false;

    /**
     * Builds the near-order query from the fix, turns it into JSON with Gson, AES-encrypts it,
     * Base64-encodes the result and hands it to the presenter, which answers in successNearOrder.
     */
    private void requestNearOrder(AMapLocation aMapLocation) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("lat", aMapLocation.getLatitude());
        hashMap.put("lon", aMapLocation.getLongitude());
        hashMap.put("type", "1");
        // hasCompany is "1" only for a stored companyId above 0; for example 12 gives "1", while 0
        // or a negative value gives "0".
        if (!TextUtils.isEmpty(String.valueOf(SPUtils.getInstance().getLong("companyId")))) {
            if (SPUtils.getInstance().getLong("companyId") > 0) {
                hashMap.put("hasCompany", "1");
            } else {
                hashMap.put("hasCompany", "0");
            }
        } else {
            hashMap.put("hasCompany", "0");
        }
        hashMap.put("status", "0");
        // Always the first page, with type "1" and status "0" fixed above.
        hashMap.put("page", "1");
        String nearOrder = new Gson().toJson(hashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(nearOrder);
            // getBytes uses the platform default charset before Base64 encoding.
            encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption threw, this still sends whatever encode held from before.
        presenter.getNearOrder(encode);
    }

    @Override
    protected void initView() {
        // Registers this fragment as the click handler for the three header views dispatched in
        // onClick.
        allPicStart.setOnClickListener(this);
        thisPosition.setOnClickListener(this);
        messageList.setOnClickListener(this);
        // 首页分类
        initHomeFelLeiRlv();

        // Position indexes list: link type 1 opens the web page with linkUrl, type 2 only shows a
        // toast, and any other type does nothing.
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Intent intent = new Intent(getActivity(), HomeBannerWeb.class);
                if (list.get(position).getLinkType() == 1) {
                    intent.putExtra("linkUrl", list.get(position).getLinkUrl());
                    startActivity(intent);
                } else if (list.get(position).getLinkType() == 2) {
                    ToastUtils.showLong("内部banner功能无法跳转");
                }
            }
        });

        // 首页底部常用下单
        homeLogoOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    intent = new Intent(getActivity(), ReleaseOrderActivity.class);
                    intent.putExtra("serviceLeiX", "房屋保洁");
                    intent.putExtra("feiLv", 10.0);
                    intent.putExtra("feiLvOne", 405);
                    intent.putExtra("feiLvTwo", 406);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请您先登录才能进行发布订单");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        homeLogoTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    intent = new Intent(getActivity(), ReleaseOrderActivity.class);
                    intent.putExtra("serviceLeiX", "洗衣机维修");
                    intent.putExtra("feiLv", 10.0);
                    intent.putExtra("feiLvOne", 341);
                    intent.putExtra("feiLvTwo", 328);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请您先登录才能进行发布订单");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        homeLogoThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    intent = new Intent(getActivity(), ReleaseOrderActivity.class);
                    intent.putExtra("serviceLeiX", "房屋维修");
                    intent.putExtra("feiLv", 10.0);
                    intent.putExtra("feiLvOne", 389);
                    intent.putExtra("feiLvTwo", 338);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请您先登录才能进行发布订单");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }

    /**
     * Returns the largest value by a linear scan, for example [3, 7, 5] gives 7; an empty array
     * fails on reading index 0.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Reveals the near-order entry when the stored user type is 2; it never hides it again.
     */
    private void initIsLogin() {
        int type = SPUtils.getInstance().getInt("type");
        if (2 == type) {
            if (!TextUtils.isEmpty(longitude + "")) {
                if (!TextUtils.isEmpty(latitude + "")) {
                    allPicStart.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 初始化首页分类布局管理器
    private void initHomeFelLeiRlv() {
        // Four-column category grid; disabling vertical scrolling keeps the grid from scrolling on
        // its own.
        homeFenleiRlv.setLayoutManager(new GridLayoutManager(getActivity(), 4,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // 初始化附近布局管理器
        nearOrderRlv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    //定位工具类
    private void initLocation() {
        // Below Android M location starts directly. type is reset to 0 on every path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With the permission already held, location starts at once.
            if (XXPermissions.isHasPermission(getActivity(), Permission.Group.LOCATION)) {
                initGaoDe();
            } else if (!locationAsked) {
                // Set before the request so later resumes never ask again, even after a denial.
                locationAsked = true;
                XXPermissions.with(getActivity()).permission(Permission.Group.LOCATION).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Location starts from the grant callback, since the request is
                        // asynchronous.
                        initGaoDe();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.showShort("您需要自行去设置定位权限");
                    }
                });
            }
        } else {
            // Below Android M the permission is granted at install time, so no runtime request is
            // made.
            initGaoDe();
        }
        type = 0;
    }

    /**
     * Destroys any earlier client, then builds a new one in high-accuracy, one-shot mode with
     * address data, so each call gives at most one callback to mLocationListener.
     */
    public void initGaoDe() {
        //初始化定位
        if (mLocationClient != null) {
            // Releasing the old client first stops two clients from running at once after repeated
            // resumes.
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //需要返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        initResult();
    }

    /**
     * Runs in order: entry visibility, asynchronous location, then banner and category requests
     * with "-1" as the category argument.
     */
    private void initResult() {
        initIsLogin();
        initLocation();
        presenter.getHomeBanner();
        presenter.getHomeFenLei("-1");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initResult();
        }
    }

    @Override
    protected void loadData() {
        if (Utils.isNetwork()) {
            presenter.appVersionUpdata();
        } else {
            ToastUtils.showShort(LogEnum.LOGNAME_NETWORK.getMessage());
        }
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
    public void failure(String error) {

    }

    /**
     * Header clicks: position, message list and the near-order entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.thisPosition:
                // Only requests the permission; the grant callback is empty, so location starts on
                // the next initLocation.
                if (!XXPermissions.isHasPermission(getActivity(), Permission.Group.LOCATION)) {
                    XXPermissions.with(getActivity()).permission(Permission.Group.LOCATION).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtils.showLong("您需要自行去设置定位权限");
                        }
                    });
                }
                break;
            case R.id.messageList:
                // Messages need a stored uid; without one the user goes to login.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    Intent intent = new Intent(getActivity(), MessageListActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.allPicStart:
                // Opens the near-order list when location permission is held, or after it is
                // granted.
                if (XXPermissions.isHasPermission(getActivity(), Permission.Group.LOCATION)) {
                    startActivity(new Intent(getActivity(), NearOrderActivity.class));
                } else {
                    XXPermissions.with(getActivity()).permission(Permission.Group.LOCATION).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            startActivity(new Intent(getActivity(), NearOrderActivity.class));
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtils.showLong("当前定位可能有问题，请您查看一下是否打开GPS");
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Banner auto-play stops whenever the fragment is no longer visible.
        homeBanner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and clears the reference so a later check sees null.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    @Override
    public void success(HomeBannerEntity bean) {
        data = bean.getData();
        list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 1) {
                ImageBean imageBean = new ImageBean();
                imageBean.setImage(data.get(i).getImgUrl());
                imageBean.setLinkType(data.get(i).getLinkType());
                imageBean.setLinkUrl(data.get(i).getLinkUrl());
                list.add(imageBean);
            }
        }
        homeBanner.setVisibility(View.VISIBLE);
        homeBanner.setBannerData(list);
        homeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RequestOptions options = new RequestOptions();
                // Rounded corners of 30 pixels with the same placeholder image for loading and
                // errors.
                options = RequestOptions.bitmapTransform(new RoundedCorners(30));
                options.placeholder(R.drawable.pic_banner_pl);
                options.error(R.drawable.pic_banner_pl);
                // The image path from the item is prefixed with the release or debug image base
                // URL, chosen by Api.isRelase.
                Glide.with(getActivity()).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + list.get(position).getXBannerUrl() : Api.BASE_DEBUG_IMG_URL + list.get(position).getXBannerUrl()).apply(options).into(((ImageView) view));
            }
        });
        // Keys here are raw data indexes, so they do not line up with banner positions when some
        // entries were filtered out.
        for (int i = 0; i < data.size(); i++) {
            hashMap.put(i, data.get(i).getLinkType());
        }
    }

    @Override
    public void successYiJia(BaseBean bean) {

    }

    @Override
    public void successJD(BaseBean bean) {

    }

    @Override
    public void successFenLei(HomeFenLeiEntity bean) {
        adapter = new HomeFenLeiAdapter(getActivity(), bean.getData());
        adapter.notifyDataSetChanged();
        homeFenleiRlv.setAdapter(adapter);
        for (int i = 0; i < bean.getData().get(0).getChildren().size(); i++) {
            if (bean.getData().get(0).getChildren().get(i).getIsFront() == 2) {
                fenLeiList.add(bean.getData().get(0).getChildren().get(i).getImage());
                LogUtils.a("当前数组长度: " + fenLeiList.size());
            }
        }
        // A category click opens the category screen with the clicked position and the source tag
        // "homeFragment".
        adapter.setOnItemClickListener(new HomeFenLeiAdapter.OnItemClickListener() {
            private Intent intent;

            @Override
            public void onClick(int position) {
                intent = new Intent(getActivity(), ServiceFenLeiActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("from", "homeFragment");
                intent.putExtras(bundle);
                startActivity(intent);
                LogUtils.a("下标: " + position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void successNearOrder(NearOrderEntity bean) {
        if (bean.isFlag()) {
            nearData = bean.getData();
            if (nearData.size() == 10) {
                isMan = true;
            }
            nearOrderRlv.setVisibility(View.VISIBLE);
            homeNearOrderIcon.setVisibility(View.GONE);
            adapter1 = new HomeNearOrderAdapter(getActivity(), bean.getData());
            nearOrderRlv.setAdapter(adapter1);
            // Viewing an order needs a stored uid; the order code and from "1" go to the detail
            // screen.
            adapter1.setOnItemClickListener(new HomeNearOrderAdapter.OnItemClickListener() {
                @Override
                public void onClick(String code) {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                        intent.putExtra("code", code);
                        intent.putExtra("from", "1");
                        startActivity(intent);
                    } else {
                        ToastUtils.showLong("请您先登录才能查看订单");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            });
        } else {
            nearOrderRlv.setVisibility(View.GONE);
            homeNearOrderIcon.setVisibility(View.VISIBLE);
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
        if (bean.isFlag()) {
            appUpdataData = bean.getData();
            if (Utils.isUpdata(bean)) {
                updataDialog = new XPopup.Builder(getActivity()).dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false).asCustom(new UpdataVersion(getActivity()))
                        .show();
            }

        }
    }

    @Override
    public void failer(String error) {
        LogUtils.a("失败原因: " + error);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (updataDialog != null) {
            updataDialog.dismiss();
        }
    }

    /**
     * Centered update popup; it reads the outer fragment's appUpdataData and closes itself through
     * updataDialog.
     */
    public class UpdataVersion extends CenterPopupView {
        private AppCompatTextView updataClose;
        private AppCompatTextView updataYes;
        private AppCompatTextView updataContent;
        private AppCompatTextView updataVersion;

        public UpdataVersion(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.updata_app;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            updataClose = ((AppCompatTextView) findViewById(R.id.updataClose));
            updataYes = ((AppCompatTextView) findViewById(R.id.updataYes));
            updataContent = ((AppCompatTextView) findViewById(R.id.updataContent));
            updataVersion = ((AppCompatTextView) findViewById(R.id.updataVersion));
            updataContent.setText(appUpdataData.getAppDetails());
            updataVersion.setText(appUpdataData.getAppVersion());
            updataYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateService updateService = new UpdateService(getActivity());
                    // 参一:App下载路径,参二:文件命名规则
                    updateService.download(Api.isRelase?Api.BASE_RELEASE_IMG_URL+appUpdataData.getAppAddress():
                            Api.BASE_DEBUG_IMG_URL+appUpdataData.getAppAddress(), "BBAJV" + appUpdataData.getAppVersion());
                    ToastUtils.showLong("正在下载，下载完成会自动进入安装界面");
                    updataDialog.dismiss();
                }
            });
            updataClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A forced update keeps the popup open and only shows a toast; otherwise
                    // closing stores the skipped version and sets isUpdateVersion to false.
                    if (appUpdataData.isAppForceUpdate()) {// 强制更新
                        ToastUtils.showShort("请您更新最新版，不然无法使用巴巴爱家");
                    } else {// 非强制更新
                        updataDialog.dismiss();
                        SPUtils.getInstance().put("updateVersion", appUpdataData.getAppVersion());
                        SPUtils.getInstance().put("isUpdateVersion", false);// 忽略的话.会提前保存版本号
                    }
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
