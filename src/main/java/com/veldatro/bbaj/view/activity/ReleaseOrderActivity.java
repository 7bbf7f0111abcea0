/*
 * Collects a repair order on one screen and submits it down one of two paths, chosen by the radio
 * group. The submit handler validates the form, then geocodes the region label plus the detail
 * address through AMap. The geocode callback stores latitude, longitude and adcode, then does one
 * of two things: for type 1 it bundles everything for ConfirmedOrderActivity; for type 2 it
 * compresses the images, builds multipart parts and hands an AES-encrypted, Base64-encoded JSON
 * payload to the presenter. Shared fields such as sheng/shi/qu, selectList, localMedia and the
 * multipart parts are filled by pickers, location and activity results before submission reads
 * them. Presenter success callbacks close the wait dialog and open the success screen.
 */
package com.veldatro.bbaj.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ReleaseGridImageAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.ReleaseOrderBean;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.ReleaseOrderContract;
import com.veldatro.bbaj.mvp.presenter.ReleaseOrderPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.LocationUtils;
import com.veldatro.bbaj.uitls.Moneyfilter;
import com.veldatro.bbaj.uitls.Utils;
import com.veldatro.bbaj.uitls.image.FullyGridLayoutManager;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.vondear.rxtool.RxFileTool;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * As the view side of the release-order MVP contract, this activity receives the presenter's
 * outcomes through the success*, successNo and failer callbacks near the end. initPresenter
 * supplies the ReleaseOrderPresenter that requestYiJia calls.
 */
public class ReleaseOrderActivity extends BaseMvpActivity<ReleaseOrderContract.IReleaseOrderModel, ReleaseOrderContract.ReleaseOrderPresenter> implements ReleaseOrderContract.IReleaseOrderView {
    @BindView(R.id.releaseDelVideo)
    ImageView releaseDelVideo;
    @BindView(R.id.releaseAddVideo)
    TextView releaseAddVideo;
    /**
     * Video player, made visible only after a recording comes back in onActivityResult and hidden
     * again when the recording is deleted.
     */
    @BindView(R.id.releaseGSY)
    JzvdStd releaseGSY;
    @BindView(R.id.releaseOrderTime)
    TextView releaseOrderTime;
    @BindView(R.id.releaseOrderAdress)
    TextView releaseOrderAdress;
    /**
     * Repair fee field. Together with the visit fee (serviceMoneyTwo) and material fee
     * (serviceMoneyThree) fields, its value feeds the total label through the three text watchers.
     */
    @BindView(R.id.serviceMoney)
    EditText serviceMoney;
    @BindView(R.id.serviceMoneyTwo)
    EditText serviceMoneyTwo;
    @BindView(R.id.releaseOrderBtn)
    ImageView releaseOrderBtn;
    @BindView(R.id.getAutoAddress)
    RelativeLayout getAutoAddress;
    @BindView(R.id.serviceMoneyThree)
    EditText serviceMoneyThree;
    /**
     * Total label, written only by the fee watchers and sent as price in the type 1 bundle.
     */
    @BindView(R.id.serviceMoneyAll)
    TextView serviceMoneyAll;
    @BindView(R.id.testRb1)
    RadioButton testRb1;
    @BindView(R.id.testRb2)
    RadioButton testRb2;
    @BindView(R.id.testRg)
    RadioGroup testRg;
    @BindView(R.id.releaseOrderTitle)
    TextView releaseOrderTitle;
    @BindView(R.id.mReleaseOrderTitleBar)
    TitleBar mReleaseOrderTitleBar;
    @BindView(R.id.releaseOrderEd)
    EditText releaseOrderEd;
    @BindView(R.id.releaseOrderDetail)
    EditText releaseOrderDetail;
    @BindView(R.id.releaseOrderPhone)
    EditText releaseOrderPhone;
    @BindView(R.id.yiPriceText)
    TextView yiPriceText;
    @BindView(R.id.yikouPriceLayout)
    LinearLayout yikouPriceLayout;
    @BindView(R.id.releaseImageRlv)
    RecyclerView releaseImageRlv;
    /**
     * Order type, 1 or 2, set by the radio group. It selects both the validation branch in the
     * submit handler and the branch taken in the geocode callback. It starts at 1, matching
     * testRb1.
     */
    private int isLeiX=1;
    /**
     * Filled only by a successful geocode in getLatlon; before that both are 0.0. They are sent as
     * decimal strings under lat and lon.
     */
    private double latitude,longititude;
    /**
     * Wait dialog created when a submission passes validation. It is dismissed by the geocode
     * error branches, by requestYiKouJia and by the presenter callbacks, so it must already be
     * assigned when those run.
     */
    private BaseDialog releaseOrderDialog;
    /**
     * Epoch milliseconds of the chosen visit hour. getTimeSs recomputes it from the time label on
     * every submit click, and it is sent as expect_time.
     */
    private long timeSs;
    /**
     * Province, city and district names, written by the city picker or by the location callback,
     * whichever ran last. adcode comes only from the geocode result.
     */
    private String sheng, shi, qu, adcode;
    /**
     * Cap on chosen images. It is shared by the gallery request, the adapter's add slot and the
     * append loop in onActivityResult.
     */
    private int maxSelectNum = 3;
    /**
     * Chosen images. The same list instance is given to the adapter, so appending here and then
     * notifying the adapter is how the grid updates.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Result of the video recording. Null means no video, and every media branch checks it before
     * reading index 0.
     */
    private List<LocalMedia> localMedia;
    private ReleaseGridImageAdapter adapter;
    /**
     * Multipart part for the single-image case. requestList holds the parts when several images
     * are chosen, and videoMultPath holds the video part; requestYiJia reads all three.
     */
    private MultipartBody.Part body;
    private List<MultipartBody.Part> requestList = new ArrayList<>();
    /**
     * Image paths. They are serialized to JSON for type 1 and passed to Luban for compression in
     * type 2 when several images are chosen.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> seleteImageList = new ArrayList<>();
    /**
     * Compressed image files returned by Luban during a type 2 submission; they become the
     * multipart image parts.
     */
    private List<File> files;
    private MultipartBody.Part videoMultPath;
    private String videospath = null;
    private ReleaseOrderBean bean = new ReleaseOrderBean();
    /**
     * Reused by each call of requestYiKouJia. Every call overwrites all the keys it writes, so a
     * later call does not carry stale values for those keys.
     */
    private Bundle bundle=new Bundle();
    private AMapLocation getAMapLocation;
    /**
     * Location client. initGaoDe destroys any previous instance before creating a new one, and
     * onDestroy releases the last one.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private String uid;
    /**
     * Rate and two ids read from the launching Intent in getIntentData. Both submission paths pass
     * them on as work_rate, wid and work_id.
     */
    private double feiLv;
    private int feiLvOne;
    private int feiLvTwo;
    @Override
    protected void initView() {
        initClick();
        initInput();
        initWidget();
    }
    private void initInput() {
        // Rejects a whole insertion when any character of the source lies in the listed ranges.
        // Returning an empty string drops the inserted text, while returning null keeps it
        // unchanged. So pasting a sentence that contains one emoji inserts nothing and shows a
        // toast.
        InputFilter emojiFilter = new InputFilter() {
            // The first two alternatives match surrogate pairs for supplementary-plane symbols.
            // The third matches the BMP block from U+2600 to U+27FF.
            Pattern emoji = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtils.showLong("不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        // Accepts input only when the source has no character outside ASCII letters, digits,
        // underscore and the CJK range U+4E00 to U+9FA5. Anything else is rejected whole with a
        // toast.
        InputFilter contraryFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                } else {
                    ToastUtils.showLong("只能输入汉字,英文，数字");
                    return "";
                }
            }
        };
        // Filters run in array order: the emoji check first, then a 200-character cap on the
        // reason text.
        releaseOrderEd.setFilters(new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(200)});
    }
    /**
     * Called from onResume, so it runs again after every return to this screen. The launching
     * Intent must carry serviceLeiX as a String, feiLv as a Double, and feiLvOne and feiLvTwo as
     * Integers. The unboxing casts throw if a key is missing or holds another type.
     */
    private void getIntentData() {
        // The user id comes from shared preferences rather than the Intent. It is sent as id in
        // both submission paths.
        uid = SPUtils.getInstance().getString("uid");
        Bundle bundle = getIntent().getExtras();
        String serviceLeiX = (String) bundle.get("serviceLeiX");
        feiLv = (double) bundle.get("feiLv");
        feiLvOne=(int)bundle.get("feiLvOne");
        feiLvTwo=(int)bundle.get("feiLvTwo");
        // An empty service type leaves the layout's title text in place; the submit handler later
        // rejects an empty title with a toast.
        if (!TextUtils.isEmpty(serviceLeiX)){
            releaseOrderTitle.setText(serviceLeiX);
        }else {
            showToast("没有title值");
        }
    }
    private void initClick() {
        //限制输入框内容大小
        Moneyfilter moneyfilter = new Moneyfilter();
        // The three fee fields share one filter set to a maximum of 10000 with two decimals. The
        // total label gets a separate filter set to 30000, three times the per-field cap.
        moneyfilter.setMaxValue(10000);
        moneyfilter.setDecimalLength(2);
        Moneyfilter moneyfilters= new Moneyfilter();
        moneyfilters.setMaxValue(30000);
        moneyfilters.setDecimalLength(2);
        serviceMoney.setFilters(new InputFilter[]{moneyfilter});
        serviceMoneyTwo.setFilters(new InputFilter[]{moneyfilter});
        serviceMoneyThree.setFilters(new InputFilter[]{moneyfilter});
        serviceMoneyAll.setFilters(new InputFilter[]{moneyfilters});
        //格式化数字
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        mReleaseOrderTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
            @Override
            public void onRightClick(View v) {
            }
            @Override
            public void onTitleClick(View v) {
            }
        });
        //当上门维修费输入框的值发生改变的时候加总总费用
        serviceMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Recomputes the total on every change. The changing field's value is read from s and
            // the other two fields from their views; empty fields count as 0. Example: 12.5 here,
            // 30 as the visit fee and an empty material field give 42.5, which formats to 42.50
            // and parses back.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double num = 0;
                if (!TextUtils.isEmpty(serviceMoneyThree.getText().toString().trim())) {
                    num += Double.parseDouble(serviceMoneyThree.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(serviceMoneyTwo.getText().toString().trim())) {
                    num += Double.parseDouble(serviceMoneyTwo.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString().trim());
                }
                // Round-tripping through df rounds to two decimals but drops trailing zeros when
                // shown, so 42.50 appears as 42.5 and 40.00 as 40.0.
                serviceMoneyAll.setText("" + Double.parseDouble(df.format(num)));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        serviceMoneyTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same total computation as the repair-fee watcher, with this field's value taken from
            // s and the repair and material fields read from their views.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double num = 0;
                if (!TextUtils.isEmpty(serviceMoneyThree.getText().toString().trim())) {
                    num += Double.parseDouble(serviceMoneyThree.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(serviceMoney.getText().toString().trim())) {
                    num += Double.parseDouble(serviceMoney.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString().trim());
                }
                serviceMoneyAll.setText("" + Double.parseDouble(df.format(num)));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        serviceMoneyThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Same total computation, with the material value taken from s and the repair and
            // visit fees read from their views.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double num = 0;
                if (!TextUtils.isEmpty(serviceMoney.getText().toString().trim())) {
                    num += Double.parseDouble(serviceMoney.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(serviceMoneyTwo.getText().toString().trim())) {
                    num += Double.parseDouble(serviceMoneyTwo.getText().toString().trim());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString().trim());
                }
                serviceMoneyAll.setText("" + Double.parseDouble(df.format(num)));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //选择类型
        testRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.testRb1:
                        isLeiX=1;
                        LogUtils.a(isLeiX);
                        testRb2.setChecked(false);
                        testRb2.setTextColor(Color.parseColor("#777777"));
                        testRb2.setBackgroundColor(Color.parseColor("#FFEFE6"));
                        testRb1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        testRb1.setTextColor(Color.parseColor("#FA5252"));
                        yiPriceText.setVisibility(View.GONE);
                        yikouPriceLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.testRb2:
                        isLeiX=2;
                        LogUtils.a(isLeiX);
                        testRb2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        testRb2.setTextColor(Color.parseColor("#FA5252"));
                        testRb1.setChecked(false);
                        testRb1.setTextColor(Color.parseColor("#777777"));
                        testRb1.setBackgroundColor(Color.parseColor("#FFEFE6"));
                        yikouPriceLayout.setVisibility(View.GONE);
                        yiPriceText.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        //选择时间
        releaseOrderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KeyboardUtils.isSoftInputVisible(ReleaseOrderActivity.this)) {
                    LogUtils.a("软键盘存在");
                    KeyboardUtils.hideSoftInput(ReleaseOrderActivity.this);
                    Calendar selectedDate = Calendar.getInstance();
                    Calendar startDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    int year = selectedDate.get(Calendar.YEAR);
                    int month = selectedDate.get(Calendar.MONTH);
                    int day = selectedDate.get(Calendar.DATE);
                    int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
                    int minute = selectedDate.get(Calendar.MINUTE);
                    if (month == 0) {
                        // The allowed window starts three hours from now and ends seven days after
                        // that start. Calendar is lenient, so an hour past 23 rolls into the next
                        // day: at 22:30 the window runs from 01:30 tomorrow to 01:30 eight days
                        // from today.
                        startDate.set(year, month, day, hour + 3, minute);
                        endDate.set(year, month, day + 7, hour + 3, minute);
                    } else {
                        startDate.set(year, month, day, hour + 3, minute);
                        endDate.set(year, month, day + 7, hour + 3, minute);
                    }
                    TimePickerView pvTime = new TimePickerBuilder(ReleaseOrderActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The picker shows minutes, but getTimes keeps only the date and hour.
                            // A pick of 14:45 is therefore shown, and later parsed, as 14:00.
                            releaseOrderTime.setText(getTimes(date));//将选择的时间显示到TextView中
                        }
                    })
                            .setType(new boolean[]{true, true, true, true, true, false}) //分别对应年月日时分秒，设置为true，代表显示对应项，假如设置month为false，那么日期选择器中就不会出现月份这一项了
                            .setLabel("年", "月", "日", "时", "分", "")
                            .setTitleText("请选择期望上门时间")
                            .setRangDate(startDate, endDate)
                            .build();
                    pvTime.show();
                } else {
                    Calendar selectedDate = Calendar.getInstance();
                    Calendar startDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    int year = selectedDate.get(Calendar.YEAR);
                    int month = selectedDate.get(Calendar.MONTH);
                    int day = selectedDate.get(Calendar.DATE);
                    int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
                    int minute = selectedDate.get(Calendar.MINUTE);
                    if (month == 0) {
                        startDate.set(year, month, day, hour + 3, minute);
                        endDate.set(year, month, day + 7, hour + 3, minute);
                    } else {
                        startDate.set(year, month, day, hour + 3, minute);
                        endDate.set(year, month, day + 7, hour + 3, minute);
                    }
                    TimePickerView pvTime = new TimePickerBuilder(ReleaseOrderActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            releaseOrderTime.setText(getTimes(date));//将选择的时间显示到TextView中
                        }
                    })
                            .setType(new boolean[]{true, true, true, true, true, false}) //分别对应年月日时分秒，设置为true，代表显示对应项，假如设置month为false，那么日期选择器中就不会出现月份这一项了
                            .setLabel("年", "月", "日", "时", "分", "")
                            .setTitleText("请选择期望上门时间")
                            .setRangDate(startDate, endDate)
                            .build();
                    pvTime.show();
                }
            }
        });
        //省市区选择
        releaseOrderAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KeyboardUtils.isSoftInputVisible(ReleaseOrderActivity.this)) {
                    LogUtils.a("软键盘存在");
                    KeyboardUtils.hideSoftInput(ReleaseOrderActivity.this);
                    JDCityPicker cityPicker = new JDCityPicker();
                    JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                    jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                    cityPicker.init(ReleaseOrderActivity.this);
                    cityPicker.setConfig(jdCityConfig);
                    cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            sheng = province.getName();
                            shi = city.getName();
                            qu = district.getName();
                            releaseOrderAdress.setText(province.getName() + city.getName() + district.getName());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    cityPicker.showCityPicker();
                } else {
                    LogUtils.a("软键盘不存在");
                    KeyboardUtils.hideSoftInput(ReleaseOrderActivity.this);
                    JDCityPicker cityPicker = new JDCityPicker();
                    JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                    jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                    cityPicker.init(ReleaseOrderActivity.this);
                    cityPicker.setConfig(jdCityConfig);
                    cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            sheng = province.getName();
                            shi = city.getName();
                            qu = district.getName();

                            releaseOrderAdress.setText(province.getName() + city.getName() + district.getName());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    cityPicker.showCityPicker();
                }
            }
        });
        //添加视频
        releaseAddVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XXPermissions.isHasPermission(ReleaseOrderActivity.this, Manifest.permission.CAMERA)){
                    PictureSelector.create(ReleaseOrderActivity.this).openCamera(PictureMimeType.ofVideo()).previewVideo(true).recordVideoSecond(10).forResult(2);
                }else {
                    XXPermissions.with(ReleaseOrderActivity.this)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    PictureSelector.create(ReleaseOrderActivity.this).openCamera(PictureMimeType.ofVideo()).previewVideo(true).recordVideoSecond(10).forResult(2);

                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtils.showLong("您需要自己打开相机权限才能拍摄视频");
                                }
                            });
                }
            }
        });
        //删除视频
        releaseDelVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxFileTool.deleteFile(localMedia.get(0).getPath());
                if (RxFileTool.deleteFile(localMedia.get(0).getPath())) {
                    LogUtils.a("录像回调： 删除成功" + localMedia.get(0).getPath());
                    releaseDelVideo.setVisibility(View.GONE);
                    releaseGSY.setVisibility(View.GONE);
                    localMedia = null;
                } else {
                    ToastUtils.showLong("文件可能不存在" + localMedia.get(0).getPath());
                }
            }
        });
        // Fills the region label and detail address from a one-shot device location, after the
        // permission handling in initLocation.
        getAutoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
            }
        });
        //确认下单
        releaseOrderBtn.setOnClickListener(new View.OnClickListener() {
            private String encode;

            @Override
            public void onClick(View v) {
                String time = releaseOrderTime.getText().toString();
                LogUtils.a("时间" + time);
                timeSs = getTimeSs(time);
                LogUtils.a("时间戳" + timeSs);
                String trim = releaseOrderAdress.getText().toString().trim();
                String trim1 = releaseOrderDetail.getText().toString().trim();
                // Type 1 adds fee checks to the common ones. The repair and visit fees must be
                // filled and at least 0.1. The material fee may be left empty, but if filled it
                // must be at least 0.
                if (1==isLeiX){
                    if (!TextUtils.isEmpty(releaseOrderTitle.getText().toString())) {
                        if (!TextUtils.isEmpty(releaseOrderEd.getText().toString())) {
                            if (!TextUtils.isEmpty(trim)) {
                                if (!TextUtils.isEmpty(trim1)) {
                                    if (!TextUtils.isEmpty(releaseOrderPhone.getText().toString())) {
                                        if (Utils.isPhone(releaseOrderPhone.getText().toString())) {
                                            if (!TextUtils.isEmpty(time)) {
                                                if (!TextUtils.isEmpty("" + timeSs)) {
                                                    if (!TextUtils.isEmpty(serviceMoney.getText().toString())) {
                                                        if (Double.parseDouble(serviceMoney.getText().toString()) >= 0.1) {
                                                            if (!TextUtils.isEmpty(serviceMoneyTwo.getText().toString())) {
                                                                if (Double.parseDouble(serviceMoneyTwo.getText().toString()) >= 0.1) {
                                                                    if (!TextUtils.isEmpty(serviceMoneyThree.getText().toString())) {
                                                                        if (Double.parseDouble(serviceMoneyThree.getText().toString()) >= 0) {
                                                                            // However the branches nest, the outcome is the
                                                                            // same: the order proceeds when at least one image
                                                                            // or a recorded video is present. Otherwise a toast
                                                                            // asks for photos or video.
                                                                            if (0 < selectList.size() ) {
                                                                                if (localMedia != null) {
                                                                                    // The query text is the region label followed
                                                                                    // directly by the detail address. The wait dialog is
                                                                                    // assigned right after the asynchronous geocode
                                                                                    // request starts, and the callback dismisses it
                                                                                    // later.
                                                                                    getLatlon(trim + trim1);
                                                                                    releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                                } else {
                                                                                    getLatlon(trim + trim1);
                                                                                    releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                                }
                                                                            } else if (0 == selectList.size()) {
                                                                                if (localMedia != null) {
                                                                                    if (0 < selectList.size()) {
                                                                                        getLatlon(trim + trim1);
                                                                                        releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                                    } else {
                                                                                        getLatlon(trim + trim1);
                                                                                        releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                                    }
                                                                                } else {
                                                                                    ToastUtils.showLong("请上传视频或照片，方便师傅为您服务");
                                                                                }
                                                                            }
                                                                        } else {
                                                                            ToastUtils.showLong("材料费可不填但不可小于0元");
                                                                        }
                                                                    } else {
                                                                        // An empty material field skips its range check and
                                                                        // goes straight to the same media rule as a filled
                                                                        // one.
                                                                        if (0 < selectList.size() ) {
                                                                            if (localMedia != null) {
                                                                                getLatlon(trim + trim1);
                                                                                releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                            } else {
                                                                                getLatlon(trim + trim1);
                                                                                releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                            }
                                                                        } else if (0 == selectList.size()) {
                                                                            if (localMedia != null) {
                                                                                if (0 < selectList.size()) {
                                                                                    getLatlon(trim + trim1);
                                                                                    releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                                } else {
                                                                                    getLatlon(trim + trim1);
                                                                                    releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                                                }
                                                                            } else {
                                                                                ToastUtils.showLong("请上传视频或照片，方便师傅为您服务");
                                                                            }
                                                                        }
                                                                    }
                                                                } else {
                                                                    ToastUtils.showLong("上门费不能小于0.1元");
                                                                }
                                                            } else {
                                                                serviceMoneyTwo.requestFocus();
                                                                showSoftInputFromWindow(ReleaseOrderActivity.this, serviceMoneyTwo);
                                                                ToastUtils.showLong("请填写上门费用");
                                                            }
                                                        } else {
                                                            ToastUtils.showLong("维修费不能小于0.1元");
                                                        }
                                                    } else {
                                                        serviceMoney.requestFocus();
                                                        showSoftInputFromWindow(ReleaseOrderActivity.this, serviceMoney);
                                                        ToastUtils.showLong("请填写维修费用");
                                                    }
                                                } else {
                                                    ToastUtils.showLong("请选择上门时间");
                                                }
                                            } else {
                                                ToastUtils.showLong("请选择上门时间");
                                            }
                                        } else {
                                            releaseOrderPhone.requestFocus();
                                            showSoftInputFromWindow(ReleaseOrderActivity.this, releaseOrderPhone);
                                            ToastUtils.showLong("请填写正确手机号");
                                        }

                                    } else {
                                        releaseOrderPhone.requestFocus();
                                        showSoftInputFromWindow(ReleaseOrderActivity.this, releaseOrderPhone);
                                        ToastUtils.showLong("请填写手机号");
                                    }
                                } else {
                                    ToastUtils.showLong("请填写详细信息");
                                }
                            } else {
                                ToastUtils.showLong("请选择城市区");
                            }
                        } else {
                            releaseOrderEd.requestFocus();
                            showSoftInputFromWindow(ReleaseOrderActivity.this, releaseOrderEd);
                            ToastUtils.showLong("请输入维修原因");
                        }
                    } else {
                        ToastUtils.showLong("标题有问题");
                    }
                }else if (2==isLeiX){
                    if (!TextUtils.isEmpty(releaseOrderTitle.getText().toString())) {
                        if (!TextUtils.isEmpty(releaseOrderEd.getText().toString())) {
                            if (!TextUtils.isEmpty(trim)) {
                                if (!TextUtils.isEmpty(trim1)) {
                                    if (!TextUtils.isEmpty(releaseOrderPhone.getText().toString())) {
                                        if (Utils.isPhone(releaseOrderPhone.getText().toString())) {
                                            if (!TextUtils.isEmpty(time)) {
                                                if (!TextUtils.isEmpty("" + timeSs)) {
                                                    if (0 < selectList.size()) {
                                                        if (localMedia != null) {
                                                            getLatlon(trim + trim1);
                                                            releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                        } else {
                                                            getLatlon(trim + trim1);
                                                            releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                        }
                                                    } else if (0 == selectList.size()) {
                                                        if (localMedia != null) {
                                                            if (0 < selectList.size()) {
                                                                getLatlon(trim + trim1);
                                                                releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                            } else {
                                                                getLatlon(trim + trim1);
                                                                releaseOrderDialog = new WaitDialog.Builder(ReleaseOrderActivity.this).setMessage("加载中").show();
                                                            }
                                                        } else {
                                                            ToastUtils.showLong("请上传视频或照片，方便师傅为您服务");
                                                        }
                                                    }
                                                } else {
                                                    ToastUtils.showLong("请选择上门时间");
                                                }
                                            } else {
                                                ToastUtils.showLong("请选择上门时间");
                                            }
                                        } else {
                                            releaseOrderPhone.requestFocus();
                                            showSoftInputFromWindow(ReleaseOrderActivity.this, releaseOrderPhone);
                                            ToastUtils.showLong("请填写正确手机号");
                                        }

                                    } else {
                                        releaseOrderPhone.requestFocus();
                                        showSoftInputFromWindow(ReleaseOrderActivity.this, releaseOrderPhone);
                                        ToastUtils.showLong("请填写手机号");
                                    }
                                } else {
                                    ToastUtils.showLong("请填写详细信息");
                                }
                            } else {
                                ToastUtils.showLong("请选择城市区");
                            }
                        } else {
                            releaseOrderEd.requestFocus();
                            showSoftInputFromWindow(ReleaseOrderActivity.this, releaseOrderEd);
                            ToastUtils.showLong("请填写维修原因");
                        }
                    } else {
                        ToastUtils.showLong("标题有问题");
                    }
                }
            }
        });
    }
    //弹出软键盘
    public static void showSoftInputFromWindow(Activity activity,EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
    //调用相机相册
    private ReleaseGridImageAdapter.onAddPicClickListener onAddPicClickListener = new ReleaseGridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            if (XXPermissions.isHasPermission(ReleaseOrderActivity.this, Manifest.permission.CAMERA)) {
                if (KeyboardUtils.isSoftInputVisible(ReleaseOrderActivity.this)) {
                    KeyboardUtils.hideSoftInput(ReleaseOrderActivity.this);
                    new XPopup.Builder(ReleaseOrderActivity.this)
                            .asCustom(new CustomPopup(ReleaseOrderActivity.this)).show();
                } else {
                    new XPopup.Builder(ReleaseOrderActivity.this)
                            .asCustom(new CustomPopup(ReleaseOrderActivity.this)).show();
                }
            } else {
                XXPermissions.with(ReleaseOrderActivity.this)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                if (KeyboardUtils.isSoftInputVisible(ReleaseOrderActivity.this)) {
                                    LogUtils.a("软键盘存在");
                                    KeyboardUtils.hideSoftInput(ReleaseOrderActivity.this);
                                    new XPopup.Builder(ReleaseOrderActivity.this)
                                            .asCustom(new CustomPopup(ReleaseOrderActivity.this)).show();
                                } else {
                                    new XPopup.Builder(ReleaseOrderActivity.this)
                                            .asCustom(new CustomPopup(ReleaseOrderActivity.this)).show();
                                }

                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                ToastUtils.showLong("您需要自己打开相机权限才能拍摄视频");
                            }
                        });
            }
        }
    };


    //选择拍照或相册的弹窗
    public class CustomPopup extends BottomPopupView {

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.bottom_popw_item;
        }

        /**
         * Wires the three buttons of bottom_popw_item. Camera capture and gallery pick both return
         * under request code 188, so onActivityResult treats them alike. Every button dismisses
         * the popup after acting.
         */
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.bottomOne).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector.create(ReleaseOrderActivity.this).openCamera(PictureMimeType.ofImage()).forResult(188);
                    dismiss();
                }
            });
            findViewById(R.id.bottomTwo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery lets the user pick up to maxSelectNum images regardless of how
                    // many are already chosen; the excess is dropped in onActivityResult. With two
                    // images chosen and three more picked, only the first new one is kept.
                    PictureSelector.create(ReleaseOrderActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSelectNum)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(2)
                            .forResult(188);
                    dismiss();
                }
            });
            findViewById(R.id.bottomCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
    //视频和图片的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for both request codes. Code 2 is the video
        // recording; 188 is the image picks from either popup option.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // 录像添加视频
                localMedia = PictureSelector.obtainMultipleResult(data);
                // A new recording replaces localMedia outright, so only the latest video is sent.
                // The player is set up on its path with an empty title.
                releaseDelVideo.setVisibility(View.VISIBLE);
                releaseGSY.setVisibility(View.VISIBLE);
                releaseGSY.setUp(localMedia.get(0).getPath(), "");
            } else if (requestCode == 188) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Picks are appended to the images already chosen, up to maxSelectNum images in
                // total. The adapter holds this same list instance.
                for (LocalMedia image : images) {
                    if (selectList.size() < maxSelectNum) {
                        selectList.add(image);
                    }
                }
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Builds a three-column grid whose adapter shares selectList and shows an add slot up to
     * maxSelectNum. A tap previews the tapped item with PictureSelector according to its media
     * type.
     */
    private void initWidget() {
        //选择图片
        FullyGridLayoutManager mGridLayoutManager = new FullyGridLayoutManager(ReleaseOrderActivity.this, 3, GridLayoutManager.VERTICAL, false);
        releaseImageRlv.setLayoutManager(mGridLayoutManager);
        adapter = new ReleaseGridImageAdapter(ReleaseOrderActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        releaseImageRlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReleaseGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check keeps get(position) from running against an empty list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReleaseOrderActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReleaseOrderActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReleaseOrderActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }
    //时间转时间戳
    private long getTimeSs(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH");
        Date date = new Date();
        try {
            date = sdr.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long times = 0;
        times = date.getTime();
        return times;
    }
    //格式化时间
    private String getTimes(Date date) {
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH");
        return format.format(date);
    }
    //获取经纬度地理编码
    private void getLatlon(String cityName) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only the first match is used. A non-success code, a null or empty result list,
                // and a missing adcode each dismiss the wait dialog and show a toast.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        latitude = address.getLatLonPoint().getLatitude();//获取纬度
                        longititude = address.getLatLonPoint().getLongitude();//获取经度
                        adcode = address.getAdcode();//获取地理编码
                        LogUtils.a("lgq地理编码", "" + address.getAdcode());
                        LogUtils.a("lgq纬度latitude", "" + latitude);
                        LogUtils.a("lgq经度longititude", "" + longititude);
                        if (!TextUtils.isEmpty(""+latitude)&&!TextUtils.isEmpty(""+longititude)&&!TextUtils.isEmpty(adcode)){
                            // Type 1 uploads nothing here. It serializes the image paths to JSON
                            // and passes them, with the video path, to requestYiKouJia. The isIcon
                            // code records the case: 1 is one image with video, 2 one image, 3
                            // several images with video, 4 several images, 5 video only.
                            if (1==isLeiX){
                                if (0 < selectList.size()) { //有图片
                                    if (selectList.size() == 1) { //一张图片
                                        for (int j = 0; j < selectList.size(); j++) {
                                            imageList.add(selectList.get(j).getPath());
                                        }
                                        String imagesJson = new Gson().toJson(imageList);
                                        if (localMedia != null) { //有视频
                                            requestYiKouJia(1, imagesJson, localMedia.get(0).getPath());
                                        } else {
                                            requestYiKouJia(2, imagesJson, "");
                                        }
                                    } else if (selectList.size() > 1) { //多张图片
                                        for (int j = 0; j < selectList.size(); j++) {
                                            imageList.add(selectList.get(j).getPath());
                                        }
                                        String imagesJson = new Gson().toJson(imageList);
                                        if (localMedia != null) { //有视频
                                            requestYiKouJia(3, imagesJson, localMedia.get(0).getPath());
                                        } else {
                                            requestYiKouJia(4, imagesJson, "");
                                        }
                                    }
                                } else if (0 == selectList.size()) {
                                    if (localMedia != null) { //有视频
                                        requestYiKouJia(5, "", localMedia.get(0).getPath());
                                    } else {
                                        ToastUtils.showLong("请上传视频或照片，方便师傅为您服务");
                                    }
                                }
                            }else if (2==isLeiX){
                                // Type 2 clears both lists first, so a repeated submission does
                                // not upload parts from an earlier attempt a second time.
                                imageList.clear();
                                requestList.clear();
                                if (0 < selectList.size()) { //有图片
                                    if (selectList.size() == 1) { //一张图片
                                        if (localMedia != null) { //有视频
                                            try {
                                                // Luban compresses synchronously here, inside the
                                                // geocode callback. On IOException the dialog is
                                                // closed, a generic error toast is shown and nothing
                                                // is sent.
                                                files = Luban.with(ReleaseOrderActivity.this).load(selectList.get(0).getPath()).get();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                releaseOrderDialog.dismiss();
                                                ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
                                                return;
                                            }
                                            // The single image goes into the body field. Image and
                                            // video parts are both sent under the form name file,
                                            // and the video part uses its full path as the
                                            // filename.
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                                            body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);
                                            RequestBody requestBodyVideo = RequestBody.create(MediaType.parse(".mp4"), new File(localMedia.get(0).getPath()));
                                            videoMultPath = MultipartBody.Part.createFormData("file", localMedia.get(0).getPath(), requestBodyVideo);
                                            requestYiJia();
                                        } else {
                                            try {
                                                files = Luban.with(ReleaseOrderActivity.this).load(selectList.get(0).getPath()).get();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                releaseOrderDialog.dismiss();
                                                ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
                                                return;
                                            }
                                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                                            body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);
                                            requestYiJia();
                                        }
                                    } else if (selectList.size() > 1) { //多张图片
                                        if (localMedia != null) { //有视频
                                            for (int j = 0; j < selectList.size(); j++) {
                                                imageList.add(selectList.get(j).getPath());
                                            }
                                            try {
                                                files = Luban.with(ReleaseOrderActivity.this).load(imageList).get();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                releaseOrderDialog.dismiss();
                                                ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
                                                return;
                                            }
                                            // Each compressed file becomes its own file part in
                                            // requestList, which requestYiJia sends when more than
                                            // one image is chosen.
                                            for (int q = 0; q < files.size(); q++) {
                                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(q));
                                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(q).getName(), requestBody);
                                                requestList.add(body);
                                            }
                                            RequestBody requestBodyVideo = RequestBody.create(MediaType.parse(".mp4"), new File(localMedia.get(0).getPath()));
                                            videoMultPath = MultipartBody.Part.createFormData("file", localMedia.get(0).getPath(), requestBodyVideo);
                                            requestYiJia();
                                        } else {
                                            for (int j = 0; j < selectList.size(); j++) {
                                                imageList.add(selectList.get(j).getPath());
                                            }
                                            try {
                                                files = Luban.with(ReleaseOrderActivity.this).load(imageList).get();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                releaseOrderDialog.dismiss();
                                                ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
                                                return;
                                            }
                                            for (int q = 0; q < files.size(); q++) {
                                                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(q));
                                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(q).getName(), requestBody);
                                                requestList.add(body);
                                            }
                                            requestYiJia();
                                        }
                                    }
                                } else if (0 == selectList.size()) {
                                    // A video-only order leaves body and requestList unfilled;
                                    // requestYiJia takes its video-only presenter call when
                                    // selectList is empty.
                                    if (localMedia != null) { //有视频
                                        RequestBody requestBodyVideo = RequestBody.create(MediaType.parse(".mp4"), new File(localMedia.get(0).getPath()));
                                        videoMultPath = MultipartBody.Part.createFormData("file", localMedia.get(0).getPath(), requestBodyVideo);
                                        requestYiJia();
                                    } else {
                                        ToastUtils.showLong("请上传视频或照片，方便师傅为您服务");
                                    }
                                }
                            }
                        }else {
                            releaseOrderDialog.dismiss();
                             ToastUtils.showLong("经纬度没有获取到");
                        }
                    } else {
                        releaseOrderDialog.dismiss();
                        ToastUtils.showLong("你输入的地址可能有点问题");
                    }
                } else {
                    releaseOrderDialog.dismiss();
                    ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
                }
            }
        });
        GeocodeQuery geocodeQuery;
        // The trimmed address is the location name; the second argument is passed as the query's
        // city parameter as given.
        geocodeQuery = new GeocodeQuery(cityName.trim(), "29");
        // The listener is set above before this call because the result is delivered only to it.
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }
    //一口价下单，跳转确认订单页
    public void requestYiKouJia(int isIcon, String imageList, String videoPath) {
        Intent intent = new Intent(ReleaseOrderActivity.this, ConfirmedOrderActivity.class);
        bundle.putString("id",uid);
        bundle.putString("title",releaseOrderTitle.getText().toString());
        bundle.putString("content",releaseOrderEd.getText().toString());
        bundle.putString("province",sheng);
        bundle.putString("city",shi);
        bundle.putString("district",qu);
        bundle.putString("address", releaseOrderDetail.getText().toString());
        bundle.putString("lon",""+longititude);
        bundle.putString("lat",""+latitude);
        bundle.putString("adcode",adcode);
        // status "2" and ptype "2" are fixed for this path; the type 2 payload uses status "-1"
        // and has no ptype.
        bundle.putString("status","2");
        bundle.putString("phoneNumber", releaseOrderPhone.getText().toString());
        bundle.putString("ptype","2");
        // expect_time is the millisecond timestamp from getTimeSs, written as a decimal string.
        bundle.putString("expect_time",""+timeSs);
        bundle.putString("maintenance", serviceMoney.getText().toString());
        bundle.putString("toll", serviceMoneyTwo.getText().toString());
        bundle.putString("material", serviceMoneyThree.getText().toString());
        bundle.putString("price",serviceMoneyAll.getText().toString());
        bundle.putString("wid",""+feiLvOne);
        bundle.putString("work_id",""+feiLvTwo);
        bundle.putString("work_rate",""+feiLv);
        bundle.putString("imageList", imageList);
        bundle.putString("videoPath", videoPath);
        bundle.putInt("isIcon", isIcon);
        intent.putExtras(bundle);
        startActivity(intent);
        // The wait dialog is closed only after the next screen has been started; this activity
        // stays in the back stack behind it.
        releaseOrderDialog.dismiss();
    }
    private String encode;
    /**
     * Builds the order map, serializes it to JSON, AES-encrypts it, and Base64-encodes the
     * ciphertext's bytes into encode. It then picks the presenter overload from the image count
     * and whether a video exists. The geocode callback must already have filled body, requestList
     * or videoMultPath for the matching case.
     */
    public void requestYiJia() {
        //拿到订单信息，加密后上传
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id",uid);
        hashMap.put("title",releaseOrderTitle.getText().toString());
        hashMap.put("content",releaseOrderEd.getText().toString());
        hashMap.put("province",sheng);
        hashMap.put("city",shi);
        hashMap.put("district",qu);
        hashMap.put("address", releaseOrderDetail.getText().toString());
        hashMap.put("lon",""+longititude);
        hashMap.put("lat",""+latitude);
        hashMap.put("adcode",adcode);
        hashMap.put("status","-1");
        hashMap.put("expect_time",""+timeSs);
        hashMap.put("wid",""+feiLvOne);
        hashMap.put("work_id",""+feiLvTwo);
        hashMap.put("work_rate",""+feiLv);
        hashMap.put("phone", releaseOrderPhone.getText().toString());
        // nickName, like uid, comes from shared preferences; the phone is the field's current
        // text.
        hashMap.put("nickName",SPUtils.getInstance().getString("nickName"));
        String releaseOrderData = new Gson().toJson(hashMap);
        try {
            // encode is the field declared just above. It is written only when every step of this
            // try block succeeds.
            String enString = AESOperator.getInstance().encrypt(releaseOrderData);
            LogUtils.a("加密后的字符串是: " + releaseOrderData+"\n\n"+enString);
            AESOperator.getInstance().decrypt(enString);
            encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One image sends body and several images send requestList, each together with
        // videoMultPath when a recording exists. With no images, only the video part is sent.
        if (0 < selectList.size()) {
            if (selectList.size() == 1) {
                if (localMedia != null) { //有视频
                    presenter.getReleaseOrder(encode,body,videoMultPath);
                    LogUtils.a("有一张图片，有视频");
                } else {
                    presenter.getReleaseOrder(encode,body);
                    LogUtils.a("有一张图片，无视频");
                }
            } else if (selectList.size() > 1) { //多张图片
                if (localMedia != null) { //有视频
                    presenter.getReleaseOrder(encode,requestList,videoMultPath);
                    LogUtils.a("有多张图片，有视频");
                } else {
                    presenter.getReleaseOrder(encode,requestList);
                    LogUtils.a("有多张图片，无视频");
                }
            }
        } else {
            presenter.getReleaseOrder(encode,videoMultPath);
        }
    }
    @Override
    protected int bindLayoutId() {
        // Layout holding every view bound above.
        return R.layout.release_order;
    }
    @Override
    protected void init() {
    }
    @Override
    public BasePresenter initPresenter() {
        // The presenter created here is the one requestYiJia calls to send the order.
        return new ReleaseOrderPresenter();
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
     * A true flag closes the dialog, opens YijiaSuccessActivity and finishes this screen with a
     * success toast. Otherwise the server message is shown and the form stays filled for another
     * attempt.
     */
    @Override
    public void successNo(BaseEntity entity) {
        if (true==entity.isFlag()){
            releaseOrderDialog.dismiss();
            Intent intent=new Intent(this,YijiaSuccessActivity.class);
            startActivity(intent);
            finish();
            ToastUtils.showLong("下单成功");
        }else {
            releaseOrderDialog.dismiss();
            ToastUtils.showLong(entity.getMessage());
        }
    }
    @Override
    public void success(BaseEntity entity) {
        if (true==entity.isFlag()){
            releaseOrderDialog.dismiss();
            Intent intent=new Intent(this,YijiaSuccessActivity.class);
            startActivity(intent);
            finish();
            ToastUtils.showLong("下单成功");
        }else {
            releaseOrderDialog.dismiss();
            ToastUtils.showLong(entity.getMessage());
        }
    }
    @Override
    public void success(WalletMoneyBean bean) {
    }
    @Override
    public void successMult(BaseEntity entity) {
        if (true==entity.isFlag()){
            releaseOrderDialog.dismiss();
            Intent intent=new Intent(this,YijiaSuccessActivity.class);
            startActivity(intent);
            finish();
            ToastUtils.showLong("下单成功");
        }else {
            releaseOrderDialog.dismiss();
            ToastUtils.showLong(entity.getMessage());
        }
    }
    @Override
    public void successVideo(BaseEntity entity) {
        if (true==entity.isFlag()){
            releaseOrderDialog.dismiss();
            Intent intent=new Intent(this,YijiaSuccessActivity.class);
            startActivity(intent);
            finish();
            ToastUtils.showLong("下单成功");
        }else {
            releaseOrderDialog.dismiss();
            ToastUtils.showLong(entity.getMessage());
        }
    }
    @Override
    public void successImageVideo(BaseEntity entity) {
        if (true==entity.isFlag()){
            releaseOrderDialog.dismiss();
            Intent intent=new Intent(this,YijiaSuccessActivity.class);
            startActivity(intent);
            finish();
            ToastUtils.showLong("下单成功");
        }else {
            releaseOrderDialog.dismiss();
            ToastUtils.showLong(entity.getMessage());
        }
    }
    @Override
    public void successUseCoupn(UseCoupnBean bean) {

    }
    @Override
    public void failer(String error) {
        releaseOrderDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                releaseOrderDialog.dismiss();
            }
        });
        ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
        LogUtils.a("加密后的字符串" + error);
    }
    public void finishRelase() {
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        // Runs after creation and again after every return from the pickers, the camera or the
        // confirmation screen. It reloads the Intent extras and resets the phone field to the
        // stored phone value, replacing any edit made before leaving.
        super.onResume();
        getIntentData();
        // imageList is appended to by the geocode callback. Clearing it here keeps
        // paths from an earlier submission out of the next JSON list.
        imageList.clear();
        releaseOrderPhone.setText(SPUtils.getInstance().getString("phone"));
    }
    /****************************高德地图定位开始*********************************/
    private void initLocation() {
        // From Android M up, where runtime permissions exist, the permission is asked first; on
        // older versions location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requires the whole LOCATION permission group. A denial only shows a toast, and the
            // address fields stay unchanged.
            if (XXPermissions.isHasPermission(ReleaseOrderActivity.this, Permission.Group.LOCATION)) {
                initGaoDe();
            } else {
                XXPermissions.with(this)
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

    /**
     * Creates a fresh client for each request, destroying the previous one first. The options ask
     * for a single high-accuracy fix with address fields, which onLocationChanged needs for
     * province, city, district, street and AOI name.
     */
    public void initGaoDe() {
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(ReleaseOrderActivity.this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (LocationUtils.isGpsEnabled()) {
                if (LocationUtils.isLocationEnabled()) {
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            Log.e("AmapSuccess", amapLocation.getCity());
                            LogUtils.a("地址: " + amapLocation.toString());
                            LogUtils.a("地址" + amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict());
                            LogUtils.a("地址" + amapLocation.getPoiName());
                            releaseOrderAdress.setText(amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict());
                            sheng = amapLocation.getProvince();
                            shi = amapLocation.getCity();
                            qu = amapLocation.getDistrict();
                            releaseOrderDetail.setText(amapLocation.getStreet() + amapLocation.getAoiName());
                        } else {
                            Log.e("AmapError", "location Error, ErrCode:"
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
    /****************************高德地图定位结束*********************************/
    @Override
    protected void onDestroy() {
        // Closes a dialog still open and releases the location client created by initGaoDe.
        super.onDestroy();
        if (releaseOrderDialog != null) {
            releaseOrderDialog.dismiss();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        finish();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
