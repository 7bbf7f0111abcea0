/*
 * Shows a draft order whose details arrive as intent extras, lets the user pick a coupon and a
 * payment method, and then uploads the order with its images and video before starting payment. On
 * every resume, initResult copies the extras into fields and into the request map hashMap, and
 * onResume then asks the presenter for coupons and the wallet balance. The coupon popup rewrites
 * the price and cpid entries in hashMap. The pay popup sets payType and calls initPay, either
 * directly or after the wallet password dialog; initPay encrypts hashMap and sends it with
 * multipart files through one of the presenter's getReleaseOrder overloads. The reply reaches one
 * of four success callbacks, which branch on payType into WeChat, Alipay or wallet handling; the
 * Alipay result returns through mHandler.
 */
package com.veldatro.bbaj.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.UseCoupnAdapter;
import com.veldatro.bbaj.alipay.PayResult;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.ReleaseOrderContract;
import com.veldatro.bbaj.mvp.presenter.ReleaseOrderPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.FinishActivityManager;
import com.veldatro.bbaj.uitls.ImageLoader;
import com.veldatro.bbaj.uitls.WXis;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.PayPasswordDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * A view of the release-order MVP contract. The presenter calls back into the success,
 * successMult, successVideo, successImageVideo, successUseCoupn, success(WalletMoneyBean) and
 * failer methods, and all of them read state that the popups and onResume set up.
 */
public class ConfirmedOrderActivity extends BaseMvpActivity<ReleaseOrderContract.IReleaseOrderModel,ReleaseOrderContract.ReleaseOrderPresenter> implements ReleaseOrderContract.IReleaseOrderView {
    @BindView(R.id.mReleaseOrderTitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.confirmedOrderContent)
    TextView confirmedOrderContent;
    @BindView(R.id.confirmedImageRlv)
    RecyclerView confirmedImageRlv;
    @BindView(R.id.confitmedOrderMoney)
    TextView confitmedOrderMoney;
    @BindView(R.id.confitmedOrderMoneyTwo)
    TextView confitmedOrderMoneyTwo;
    @BindView(R.id.confitmedOrderMoneyThree)
    TextView confitmedOrderMoneyThree;
    @BindView(R.id.confitmedOrderMoneyAll)
    TextView confitmedOrderMoneyAll;
    @BindView(R.id.confitmedOrderAll)
    TextView confitmedOrderAll;
    @BindView(R.id.orderPayBtn)
    ImageView orderPayBtn;
    @BindView(R.id.confirmedOrderPhone)
    TextView confirmedOrderPhone;
    @BindView(R.id.confirmedOrderAddress)
    TextView confirmedOrderAddress;
    @BindView(R.id.confirmedOrderTitle)
    TextView confirmedOrderTitle;
    @BindView(R.id.confirmedOrderEd)
    EditText confirmedOrderEd;
    @BindView(R.id.confirmedCoupnSelete)
    TextView confirmedCoupnSelete;
    /**
     * The order request body. initResult fills it, the coupon popup overrides price and cpid, and
     * initPay adds ptype, remarks and, for wallet payments only, walletPassword before serialising
     * it to JSON.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * The payment-method popup, kept so that its own pay button can dismiss it once a method has
     * been handled.
     */
    private BasePopupView show;
    /**
     * The payment method chosen in CustomPopup: 1 for Alipay, 2 for WeChat, 4 for wallet. The
     * success callbacks read it when the server replies, so it must be set before initPay runs.
     */
    private int payType;
    /**
     * The packagePay text from the last order reply. For Alipay it is the order string passed to
     * the SDK. For wallet payments it is compared with a fixed reply text to decide between the
     * success and top-up screens.
     */
    private String orderMoneyInfo;
    /**
     * The Message.what value that marks an Alipay result posted from the payment thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created at the end of initPay and dismissed by the order callbacks; it stays null until the
     * first payment attempt, which is why failer checks it.
     */
    private BaseDialog waitDialog;//等待下单dialog
    private String pic,province,city,district,address,lon,lat,expect_time,
            maintenance,toll,material,price,wid,work_id,work_rate,adcode,status;
    private String title, content;
    private String videoPath;
    private String phoneNumber;
    /**
     * A JSON array of image paths taken from the extras. imagesslist holds the parsed form, and
     * imageslist is a copy handed to Luban when there are several images.
     */
    private String imageList;
    private List<String> imageslist = new ArrayList<>();
    private List<String> imagesslist;
    private List<File> files;
    /**
     * encode holds the Base64 payload handed to the presenter. initPay, requestUseCoupn and
     * requestUserWalletMoney each overwrite it just before making their own presenter call.
     */
    private String encode,decrypt,isoString,deString;
    private byte[] decode;
    private String id;
    private ImageAdapter adapter;
    private MultipartBody.Part body,videoData;
    /**
     * Multipart parts for the multi-image upload. initPay clears it first, so a repeated attempt
     * does not resend the parts from the last one.
     */
    private List<MultipartBody.Part> dataList = new ArrayList<>();
    private ReleaseOrderActivity releaseOrderActivity = new ReleaseOrderActivity();
    private BasePopupView coupnSelete;
    private RecyclerView useCoupnRlv;
    /**
     * The coupon list, assigned only when successUseCoupn gets a non-empty list. The coupon popup
     * passes this reference straight to its adapter.
     */
    private List<UseCoupnBean.DataBean.BaCouponTypesBean> baCouponTypes;
    private UseCoupnAdapter useCoupnAdapter;
    /**
     * The price after a coupon has been applied. Zero means no coupon has been picked, and
     * onResume, CustomPopup and the wallet check all test it with > 0.0.
     */
    private double numberPrice;
    @BindView(R.id.useCoupnLayout)
    RelativeLayout useCoupnLayout;
    @BindView(R.id.confirmedVideo)
    JzvdStd confirmedVideo;
    /**
     * A wait dialog opened in onResume before the coupon and wallet requests;
     * success(WalletMoneyBean) closes it.
     */
    private BaseDialog getResult;
    /**
     * The wallet balance from the last wallet reply, or 0 until one arrives. CustomPopup displays
     * it and compares it with the amount due.
     */
    private double balance;
    @BindView(R.id.coupnText)
    TextView coupnText;
    private BaseDialog payDialog;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // Both outcomes close this screen and ask FinishActivityManager to finish
                        // ReleaseOrderActivity as well. Only the success branch opens
                        // PaySuccessActivity; the failure branch just shows a toast.
                        finish();
                        FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                        startActivity(new Intent(ConfirmedOrderActivity.this,PaySuccessActivity.class));

                        LogUtils.a(LogEnum.LOGNAME.getMessage()+resultInfo);
                    } else {
                        finish();
                        FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                        ToastUtils.showLong("订单支付失败，请您到订单列表中支付");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The image adapter is created here but only attached in initResult, and only when the
        // extras contain images. initResult depends on this field already existing.
        initClick();
        adapter = new ImageAdapter();
        // Lays the attached images out in a vertical grid with three columns.
        confirmedImageRlv.setLayoutManager(new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false));
    }


    /**
     * Copies the fields that initResult loaded into the views. An empty material string is shown
     * as "0.0", and both total views show the price before any coupon; onResume and the coupon
     * popup overwrite them with the discounted value.
     */
    private void initSetResult() {
        confirmedOrderPhone.setText(phoneNumber);
        confirmedOrderAddress.setText(province + city + district + address);
        confirmedOrderContent.setText(content);
        confirmedOrderTitle.setText(title);
        confitmedOrderMoney.setText(maintenance);
        confitmedOrderMoneyTwo.setText(toll);
        if ("".equals(material)) {
            confitmedOrderMoneyThree.setText("0.0");
        } else {
            confitmedOrderMoneyThree.setText(material);
        }
        confitmedOrderMoneyAll.setText(price);
        confitmedOrderAll.setText("￥ " + price);
    }

    private void initClick() {
        //标题栏监听
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        //支付按钮选择
        orderPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new CustomPopup and keeps it in show, so that its pay button
                // can dismiss this instance.
                show = new XPopup.Builder(ConfirmedOrderActivity.this)
                        .asCustom(new CustomPopup(ConfirmedOrderActivity.this))
                        .show();
            }
        });

        //优惠卷选择
        confirmedCoupnSelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The coupon popup is rebuilt on every click and kept in coupnSelete so that its
                // back button and coupon clicks can close it.
                coupnSelete = new XPopup.Builder(ConfirmedOrderActivity.this)
                        .asCustom(new CustomCoupnPopup(ConfirmedOrderActivity.this))
                        .show();

            }
        });
    }

    /**
     * Reads every order field from the intent extras, so the intent must carry a Bundle. It then
     * rebuilds the grid, the text views, the video player and hashMap. Because onResume calls it
     * each time, it resets price and cpid in hashMap to the values from the extras.
     */
    private void initResult() {
        Bundle bundle = getIntent().getExtras();
        this.id = bundle.getString("id");
        this.title = bundle.getString("title");
        this.content = bundle.getString("content");
        this.province = bundle.getString("province");
        this.city = bundle.getString("city");
        this.district = bundle.getString("district");
        this.address = bundle.getString("address");
        this.lon = bundle.getString("lon");
        this.lat = bundle.getString("lat");
        this.adcode = bundle.getString("adcode");
        LogUtils.a("经纬度" + lon + " --- " + lat + " --- " + adcode);
        this.status = bundle.getString("status");
        this.expect_time = bundle.getString("expect_time");
        LogUtils.a("时间戳? " + expect_time);
        this.maintenance = bundle.getString("maintenance");
        this.toll = bundle.getString("toll");
        this.material = bundle.getString("material");
        this.price = bundle.getString("price");
        this.wid = bundle.getString("wid");
        this.work_id = bundle.getString("work_id");
        this.work_rate = bundle.getString("work_rate");
        this.phoneNumber = bundle.getString("phoneNumber");
        this.imageList = bundle.getString("imageList");
        this.videoPath = bundle.getString("videoPath");
        bundle.getInt("isIcon");
        if (!TextUtils.isEmpty(imageList)){
            // Parses the JSON array into a fresh list and gives that new reference to the adapter,
            // replacing the one onPause cleared.
            imagesslist = new Gson().fromJson(imageList, new TypeToken<List<String>>() {
            }.getType());
            adapter.setImage(imagesslist);
            adapter.notifyDataSetChanged();
            confirmedImageRlv.setAdapter(adapter);
            // The log reads element 0, so imageList has to parse to at least one path whenever it
            // is non-empty.
            LogUtils.a("图片数量: ", imagesslist.size() + "\n" + imagesslist.get(0));
        }
        initSetResult();
        if (!TextUtils.isEmpty(videoPath)) {
            confirmedVideo.setVisibility(View.VISIBLE);
            // The video player is shown only when a video path was passed in; otherwise it keeps
            // the visibility it has in the layout.
            confirmedVideo.setUp(videoPath,"");
        }
        LogUtils.a("视频地址: ",videoPath );
        hashMap.put("id", this.id);
        hashMap.put("title", this.title);
        hashMap.put("content", this.content);
        hashMap.put("province", this.province);
        hashMap.put("city", this.city);
        hashMap.put("district", this.district);
        hashMap.put("address", this.address);
        hashMap.put("lon", this.lon);
        hashMap.put("lat", this.lat);
        hashMap.put("adcode", this.adcode);
        hashMap.put("status", this.status);
        hashMap.put("maintenance", this.maintenance);
        hashMap.put("toll", this.toll);
        hashMap.put("material", this.material);
        hashMap.put("price", this.price);
        hashMap.put("wid", this.wid);
        hashMap.put("work_id", this.work_id);
        hashMap.put("work_rate", this.work_rate);
        hashMap.put("expect_time", this.expect_time);
        // Remarks are read here from the edit text, but initPay reads them again at payment time,
        // and that later value is the one that gets sent.
        hashMap.put("remarks",confirmedOrderEd.getText().toString());
        hashMap.put("phone",this.phoneNumber);
        hashMap.put("nickName", SPUtils.getInstance().getString("nickName"));
        // Starts with no coupon; onResume restores the previously chosen cpid after this call.
        hashMap.put("cpid", "");
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.confirmed_order_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new ReleaseOrderPresenter();
    }


    @Override
    public void showLoading() {
        // Only makes the status bar transparent; no loading indicator is shown here.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String msg) {

    }


    /**
     * Completes hashMap for the chosen method and serialises it to JSON. The JSON is AES-encrypted
     * and the Base64 of the cipher string's bytes becomes encode. The request is then sent in one
     * of five shapes: one image with a video, one image, several images with a video, several
     * images, or a video alone. Luban's get() compresses synchronously on the calling thread. If
     * compression throws IOException, the method returns before sending anything and before the
     * wait dialog opens.
     */
    private void initPay(int type,String password) {
        hashMap.put("ptype",type+"");
        hashMap.put("remarks",confirmedOrderEd.getText().toString());
        // Only wallet payments carry a password; WeChat and Alipay pass an empty one, and it is
        // not added to the map.
        if (type == 4){
            hashMap.put("walletPassword",password);
        }
        String jsonOrder = new Gson().toJson(hashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(jsonOrder);
            decrypt = AESOperator.getInstance().decrypt(enString);
            encode = Base64Utils.encode(enString.getBytes());
            Base64Utils.decode(encode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageslist.clear();
        dataList.clear();
        if (!TextUtils.isEmpty(imageList)) {
            // imagesslist has to be filled at this point. The check on imageList and the list's
            // size choose between the single-part and list overloads of getReleaseOrder.
            if (imagesslist.size() == 1) {

                if (!TextUtils.isEmpty(videoPath)) {
                    try {
                        files = Luban.with(ConfirmedOrderActivity.this).load(imagesslist.get(0)).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                    // Sends the compressed copy under the form field "file", named after the
                    // compressed file rather than the original path.
                    this.body = MultipartBody.Part.createFormData("file", files.get(0).getName(), body);

                    RequestBody videoBody = RequestBody.create(MediaType.parse(".mp4"),new File(videoPath));
                    // The video goes under the same field name "file" as the images, and its full
                    // local path is used as the part's filename.
                    videoData = MultipartBody.Part.createFormData("file",videoPath,videoBody);
                    LogUtils.a(LogEnum.LOGNAME.getMessage() + "上传的视频 ---> " + videoData);
                    presenter.getReleaseOrder(encode, this.body,videoData);
                } else {
                    try {
                        files = Luban.with(ConfirmedOrderActivity.this).load(imagesslist.get(0)).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                    this.body = MultipartBody.Part.createFormData("file", files.get(0).getName(), body);
                    presenter.getReleaseOrder(encode, this.body);
                }

            } else if (imagesslist.size() > 1) {
                if (!TextUtils.isEmpty(videoPath)) {

                    // Copies the paths into imageslist because Luban's list form of load
                    // compresses every entry and returns one File per path.
                    for (int i = 0; i < imagesslist.size(); i++) {
                        imageslist.add(imagesslist.get(i));
                    }

                    try {
                        files = Luban.with(ConfirmedOrderActivity.this).load(imageslist).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    for (int i = 0; i < files.size(); i++) {
                        RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(i));
                        // Every compressed image becomes its own "file" part, so the field name
                        // repeats once for each image in dataList.
                        MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", files.get(i).getName(), body);
                        dataList.add(body1);
                        LogUtils.a(LogEnum.LOGNAME.getMessage() + "上传的多图 ---> " + dataList.size());
                    }
                    RequestBody videoBody = RequestBody.create(MediaType.parse(".mp4"),new File(videoPath));
                    videoData = MultipartBody.Part.createFormData("file",videoPath,videoBody);
                    LogUtils.a(LogEnum.LOGNAME.getMessage() + "上传的视频 ---> " + videoData);
                    presenter.getReleaseOrder(encode, dataList,videoData);
                } else {
                    for (int i = 0; i < imagesslist.size(); i++) {
                        imageslist.add(imagesslist.get(i));
                    }

                    try {
                        files = Luban.with(ConfirmedOrderActivity.this).load(imageslist).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    for (int i = 0; i < files.size(); i++) {
                        RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(i));
                        MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", files.get(i).getName(), body);
                        dataList.add(body1);
                    }

                    presenter.getReleaseOrder(encode, dataList);
                }

            }
        } else if (!TextUtils.isEmpty(videoPath)) {
            RequestBody videoBody = RequestBody.create(MediaType.parse(".mp4"),new File(videoPath));
            videoData = MultipartBody.Part.createFormData("file",videoPath,videoBody);
            LogUtils.a(LogEnum.LOGNAME.getMessage() + "上传的视频 ---> " + videoData);
            presenter.getReleaseOrder(encode, videoData);
        }

        
        // Opened after the request has been handed to the presenter; the success callbacks dismiss
        // it when the reply arrives.
        waitDialog = new WaitDialog.Builder(this)
                .setMessage("加载中").show();
    }

    @Override
    public void successNo(BaseEntity entity) {

    }

    /**
     * Handles an order reply. On a true flag it stores packagePay and then branches on payType:
     * WeChat gets the signed data, Alipay gets the order string if there is one, and a wallet
     * payment opens PaySuccessActivity only when the reply equals the fixed success text; any
     * other text sends the user to TopUpWalletActivity. On a false flag, a wrong-password reply
     * only shows a toast so the user can try again, and any other message closes this screen and
     * ReleaseOrderActivity.
     */
    @Override
    public void success(BaseEntity entity) {
        if (entity.isFlag()) {
            LogUtils.a(entity.getMessage());

            orderMoneyInfo = entity.getData().getPackagePay();
            waitDialog.dismiss();
            if (payType == 2) {
                initWx(entity.getData());
            }
            if (payType == 1) {
                if (!TextUtils.isEmpty(orderMoneyInfo)) {
                    initAli(orderMoneyInfo);
                }else{
                    ToastUtils.showLong("支付宝订单信息有误！");
                }
            }
            if (payType == 4){
                if ("操作成功".equals(orderMoneyInfo)){
                    startActivity(new Intent(this,PaySuccessActivity.class));
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                    finish();
                }else{
                    ToastUtils.showLong("您的账户资金不够,需要充值之后进行支付");
                    startActivity(new Intent(this,TopUpWalletActivity.class));
                    finish();
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                }
                // Only this handler dismisses the wait dialog a second time in the wallet branch;
                // the other three dismiss it once, before branching.
                waitDialog.dismiss();
            }
        } else {
            if ("支付密码输入错误".equals(entity.getData().getPackagePay())){
                waitDialog.dismiss();
                ToastUtils.showLong("支付密码有误");
            } else{
                ToastUtils.showLong(entity.getData().getPackagePay());
                waitDialog.dismiss();
                finish();
                FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
            }
        }
    }

    /**
     * Handles the order reply the same way as success(BaseEntity). The four order handlers share
     * this branching, so a change to the payType codes or the reply texts has to be made in all of
     * them.
     */
    @Override
    public void successMult(BaseEntity entity) {
        if (entity.isFlag()) {
            LogUtils.a(entity.getMessage());

            orderMoneyInfo = entity.getData().getPackagePay();
            waitDialog.dismiss();
            if (payType == 2) {
                initWx(entity.getData());
            }
            if (payType == 1) {
                if (!TextUtils.isEmpty(orderMoneyInfo)) {
                    initAli(orderMoneyInfo);
                }else{
                    ToastUtils.showLong("支付宝订单信息有误！");
                }
            }
            if (payType == 4){
                if ("操作成功".equals(orderMoneyInfo)){
                    startActivity(new Intent(this,PaySuccessActivity.class));
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                    finish();
                }else{
                    ToastUtils.showLong("您的账户资金不够,需要充值之后进行支付");
                    startActivity(new Intent(this,TopUpWalletActivity.class));
                    finish();
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                }
            }
        } else {
            if ("支付密码输入错误".equals(entity.getData().getPackagePay())){
                waitDialog.dismiss();
                ToastUtils.showLong("支付密码有误");
            } else{
                ToastUtils.showLong(entity.getData().getPackagePay());
                waitDialog.dismiss();
                finish();
                FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
            }
        }
    }

    /**
     * Handles the order reply with the same payType branching as the other order handlers.
     */
    @Override
    public void successVideo(BaseEntity entity) {
        if (entity.isFlag()) {
            LogUtils.a(entity.getMessage());

            orderMoneyInfo = entity.getData().getPackagePay();
            waitDialog.dismiss();
            if (payType == 2) {
                initWx(entity.getData());
            }
            if (payType == 1) {
                if (!TextUtils.isEmpty(orderMoneyInfo)) {
                    initAli(orderMoneyInfo);
                }else{
                    ToastUtils.showLong("支付宝订单信息有误！");
                }

            }
            if (payType == 4){
                if ("操作成功".equals(orderMoneyInfo)){
                    startActivity(new Intent(this,PaySuccessActivity.class));
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                    finish();
                }else{
                    ToastUtils.showLong("您的账户资金不够,需要充值之后进行支付");
                    startActivity(new Intent(this,TopUpWalletActivity.class));
                    finish();
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                }
            }
        } else {
            if ("支付密码输入错误".equals(entity.getData().getPackagePay())){
                waitDialog.dismiss();
                ToastUtils.showLong("支付密码有误");
            } else{
                ToastUtils.showLong(entity.getData().getPackagePay());
                waitDialog.dismiss();
                finish();
                FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
            }
        }
    }

    /**
     * Handles the order reply with the same payType branching as the other order handlers.
     */
    @Override
    public void successImageVideo(BaseEntity entity) {
        if (entity.isFlag()) {
            LogUtils.a(entity.getMessage());
            orderMoneyInfo = entity.getData().getPackagePay();
            waitDialog.dismiss();
            if (payType == 2) {
                initWx(entity.getData());
            }
            if (payType == 1) {
                if (!TextUtils.isEmpty(orderMoneyInfo)) {
                    initAli(orderMoneyInfo);
                }else{
                    ToastUtils.showLong("支付宝订单信息有误！");
                }
            }
            if (payType == 4){
                if ("操作成功".equals(orderMoneyInfo)){
                    startActivity(new Intent(this,PaySuccessActivity.class));
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                    finish();
                }else{
                    ToastUtils.showLong("您的账户资金不够,需要充值之后进行支付");
                    startActivity(new Intent(this,TopUpWalletActivity.class));
                    finish();
                    FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
                }
            }
        } else {
            if ("支付密码输入错误".equals(entity.getData().getPackagePay())){
                waitDialog.dismiss();
                ToastUtils.showLong("支付密码有误");
            } else{
                ToastUtils.showLong(entity.getData().getPackagePay());
                waitDialog.dismiss();
                finish();
                FinishActivityManager.getManager().finishActivity(ReleaseOrderActivity.class);
            }
        }
    }

    /**
     * The coupon row becomes visible only when the reply lists at least one coupon; an empty list
     * or a false flag leaves both the row and baCouponTypes as they were.
     */
    @Override
    public void successUseCoupn(UseCoupnBean bean) {
        if (bean.isFlag()) {
            if (bean.getData().getBaCouponTypes().size() > 0) {
                baCouponTypes = bean.getData().getBaCouponTypes();
                useCoupnLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Closes the onResume wait dialog whether the balance was read or not. On failure, balance
     * keeps its previous value, which is 0 on first use.
     */
    @Override
    public void success(WalletMoneyBean bean) {
        if (bean.isFlag()){
            balance = bean.getData().getBalance();

            getResult.dismiss();
        }else{
            getResult.dismiss();
            LogUtils.a("用户钱包余额获取失败");
        }
    }

    /**
     * Opens the password dialog showing the rounded amount due. Entering the password runs initPay
     * with type 4, which adds it to hashMap as walletPassword. Cancelling does nothing, and
     * payType stays 4.
     */
    private void initYuE(double finalPrice) {
        payDialog = new PayPasswordDialog.Builder(this)
                .setTitle("请输入支付密码")
                .setSubTitle(title)
                .setMoney("￥" + finalPrice)
                .setListener(new PayPasswordDialog.OnListener() {
                    @Override
                    public void onCompleted(BaseDialog dialog, String password) {
                        initPay(4,password);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    //唤起支付宝
    private void initAli(final String orderInfo) {
        // payV2 blocks until the Alipay app returns, so the call runs on a new thread and the
        // result map is posted to mHandler for handling on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                boolean zhifubaoAvilible = WXis.isZhifubaoAvilible(ConfirmedOrderActivity.this);
                if (!zhifubaoAvilible) {
                    ToastUtils.showLong("请先安装支付宝");
                } else {
                    PayTask alipay = new PayTask(ConfirmedOrderActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //唤起微信
    private void initWx(BaseEntity.DataBean data) {

        if (!WXis.isWeixinAvilible(this)) {
            showToast("请先安装微信");
            return;
        }
        // Builds the WeChat API object with the app id string and sends a PayReq whose fields are
        // all taken from the server's signed reply. The payment result is delivered by the WeChat
        // SDK and is not handled in this activity.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");


        LogUtils.a("返回信息: " + data);
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        // WeChat app payments expect this fixed package value alongside the server-signed prepay
        // id.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        // extData is returned by WeChat together with the payment response, which lets the
        // receiver tell that this payment came from order release.
        request.extData = "releaseOrder";
        api.sendReq(request);
    }

    @Override
    public void failer(String error) {
        // Dismissal is attached to the show listener, so it runs when the wait dialog is shown.
        // The coupon and wallet requests can fail before any order request opened it.
        if (waitDialog != null) {
            waitDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    waitDialog.dismiss();
                }
            });
        }
        ToastUtils.showLong("可能出现了问题!!!");
        LogUtils.a(LogEnum.LOGNAME.getMessage() + error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first. It rebuilds the request map from the extras,
        // then puts back the discounted "price" and "cpid" if a coupon was picked. It also refills
        // imagesslist, which onPause clears. initPay depends on that list being filled again
        // before the pay button is used.
        String selectedCpid = hashMap.get("cpid");
        // The chosen cpid is read before this call because initResult resets cpid in hashMap to an
        // empty string.
        initResult();
        if (numberPrice > 0.0) {
            hashMap.put("price", "" + numberPrice);
            hashMap.put("cpid", selectedCpid);
            confitmedOrderMoneyAll.setText("" + numberPrice);
            confitmedOrderAll.setText("￥" + numberPrice);
        }
        // Coupons and the balance are requested only when at least one of the two connectivity
        // checks reports a connection; otherwise only a toast is shown and balance keeps its old
        // value.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong("您的网络可能出了问题，无法获取到优惠券");
        } else {
            getResult = new WaitDialog.Builder(this)
                    .setMessage("加载中").show();
            requestUseCoupn();
            requestUserWalletMoney();
        }
    }

    /**
     * Sends the uid and the original price from the extras, not the discounted one, so the coupons
     * offered stay the same after a coupon is picked. The reply comes to successUseCoupn.
     */
    public void requestUseCoupn() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
        hashMap.put("price", price);
        String order = new Gson().toJson(hashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(order);
            encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (presenter != null) {
            presenter.getUseCoupn(encode);
            LogUtils.a(LogEnum.LOGNAME.getMessage() + order + "\n\n" + encode);
        }
    }

    /**
     * Asks for the first page of the user's wallet data; the reply comes to
     * success(WalletMoneyBean), which stores the balance.
     */
    public void requestUserWalletMoney() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
        hashMap.put("page", 1);
        String order = new Gson().toJson(hashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(order);
            encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.a(LogEnum.LOGNAME.getMessage() + order + "\n\n" + encode);
        if (presenter != null) {
            presenter.getUserMoneyList(encode);
        }
    }


    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is the same list object the image adapter holds, so the grid has no items until
        // initResult on the next resume parses a new list and sets it.
        if (imagesslist != null) {
            imagesslist.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the request map once the activity is gone.
        hashMap.clear();
    }

    /**
     * Shows image paths in the grid; setImage keeps the caller's list rather than copying it, so
     * changes to that list show up after a notify.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        private List<String> list;

        public void setImage(List<String> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_ad,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            // Glide loads each path into the cell, and tapping a cell opens the XPopup image
            // viewer for that same path, with ImageLoader doing the loading.
            Glide.with(ConfirmedOrderActivity.this).load(list.get(i)).into(holder.iconShowAd);
            holder.iconShowAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(ConfirmedOrderActivity.this)
                            .asImageViewer(holder.iconShowAd,list.get(i),new ImageLoader())
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // list has to be set before the adapter is attached, which initResult does; the size
            // check returns the same value as list.size().
            if(list.size() > 0){
                return list.size();
            }
            return 0;
        }

        /**
         * Keeps the image view so that binding does not have to search the cell layout again.
         */
        public class Holder extends RecyclerView.ViewHolder{
            private final ImageView iconShowAd;

            public Holder(@NonNull View itemView) {
                super(itemView);
                iconShowAd = itemView.findViewById(R.id.iconShowAd);
            }
        }
    }

    /**
     * 筛选优惠卷弹窗
     */
    public class CustomCoupnPopup extends BottomPopupView {

        public CustomCoupnPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.use_coupn_item;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TitleBar useCoupnTitleBar = findViewById(R.id.useCoupnTitleBar);
            // Assigns the activity's useCoupnRlv field, so it points at the most recently created
            // sheet.
            useCoupnRlv = findViewById(R.id.useCoupnRlv);
            useCoupnTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    coupnSelete.dismiss();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {

                }
            });
            useCoupnAdapter = new UseCoupnAdapter();
            useCoupnRlv.setLayoutManager(new LinearLayoutManager(ConfirmedOrderActivity.this));
            useCoupnAdapter.setData(ConfirmedOrderActivity.this, baCouponTypes);
            useCoupnAdapter.notifyDataSetChanged();
            useCoupnRlv.setAdapter(useCoupnAdapter);

            // The couponMap values are cast straight to int and double, so the adapter has to put
            // Integer and Double boxes under cpid, jianPrice and numPrice.
            useCoupnAdapter.setOnDetailClickListener(new UseCoupnAdapter.OnDetailClickListener() {
                @Override
                public void onClick(HashMap<String, Object> couponMap) {

                    int cpid = (int) couponMap.get("cpid");
                    hashMap.put("cpid",""+cpid);
                    double jianPrice = (double) couponMap.get("jianPrice");
                    double numPrice = (double) couponMap.get("numPrice");

                    double price = Double.parseDouble(ConfirmedOrderActivity.this.price);

                    // The discount is always taken from the original price, so coupons do not
                    // stack: with a price of "120", picking a coupon worth 20 gives 100.0, and
                    // then picking one worth 30 gives 90.0 rather than 70.0.
                    numberPrice = price - jianPrice;
                    // numPrice is used only in this text; the order threshold is not checked here.
                    coupnText.setText("你享受满￥"+numPrice+"减￥"+jianPrice+"的优惠");
                    hashMap.put("price",""+numberPrice);
                    confitmedOrderMoneyAll.setText(""+numberPrice);
                    confitmedOrderAll.setText("￥"+numberPrice);

                    LogUtils.a("cpid" + cpid);
                    coupnSelete.dismiss();
                }
            });
        }
        //最大高度为Window高度减去状态栏高度
        @Override
        protected int getMaxHeight() {
            // Caps the sheet at the popup's default maximum height minus the status bar height, as
            // measured by getStatusBarHeight.
            return super.getMaxHeight() - getStatusBarHeight(ConfirmedOrderActivity.this);
        }
    }

    /**
     * 支付方式选择弹窗
     */
    public class CustomPopup extends BottomPopupView {

        private RelativeLayout walletMoneyLayout;

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pay_type_popu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView confirmedOrderAllPrice = findViewById(R.id.confirmedOrderAllPrice);
            CheckBox walletMoney = findViewById(R.id.walletMoney);
            CheckBox zfbPay = findViewById(R.id.zfbPay);
            CheckBox wxPay = findViewById(R.id.wxPay);
            TextView userWalletMoney = findViewById(R.id.userWalletMoney);
            userWalletMoney.setText("( "+ balance + " )");
            walletMoneyLayout = findViewById(R.id.walletMoneyLayout);
            // The wallet row is made visible only when the stored user type is 2; for any other
            // value it keeps its layout visibility, but the wallet box can still be reached
            // through its own click listener.
            int rights = SPUtils.getInstance().getInt("type");
            if (rights == 2) walletMoneyLayout.setVisibility(View.VISIBLE);
            // Shows the discounted amount when a coupon was applied, and the original price string
            // otherwise.
            if (numberPrice > 0.0) {
                confirmedOrderAllPrice.setText("￥" + numberPrice);
            } else {
                confirmedOrderAllPrice.setText("￥" + price);
            }

            // Alipay starts checked. Every box and row listener checks one box and unchecks the
            // other two, so exactly one method is selected when pay is pressed.
            zfbPay.setChecked(true);

            walletMoney.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletMoney.setChecked(true);
                    wxPay.setChecked(false);
                    zfbPay.setChecked(false);
                }
            });
            wxPay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxPay.setChecked(true);
                    zfbPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            zfbPay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    zfbPay.setChecked(true);
                    wxPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });

            walletMoneyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletMoney.setChecked(true);
                    wxPay.setChecked(false);
                    zfbPay.setChecked(false);
                }
            });
            findViewById(R.id.wxPayLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxPay.setChecked(true);
                    zfbPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            findViewById(R.id.zfbPayLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    zfbPay.setChecked(true);
                    wxPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            // Checks wallet first, then WeChat, then Alipay. Because exactly one box is checked,
            // exactly one branch runs. In every branch the popup is dismissed after its work is
            // done.
            findViewById(R.id.payMoney).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (walletMoney.isChecked()) {
                        payType = 4;

                        boolean walletPassword = SPUtils.getInstance().getBoolean("walletPassword");
                        if (!walletPassword){
                            DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                            if (numberPrice > 0.0){
                                // The wallet balance and the amount due are both rounded to two
                                // places with "#.00" before comparing, and a balance equal to the
                                // price is accepted. For example, a
                                // balance of 99.999 becomes "100.00" and a price of 100 becomes
                                // "100.00", so payment goes ahead. A value below one
                                // formats as ".50", which Double.parseDouble still reads as 0.5.
                                if (Double.parseDouble(df.format(new BigDecimal(balance))) >= Double.parseDouble(df.format(new BigDecimal(numberPrice)))){
                                    //执行钱包支付流程
                                    initYuE(Double.parseDouble(df.format(new BigDecimal(numberPrice))));
                                }else{
                                    ToastUtils.showLong("钱包余额不足");
                                }
                            }else{
                                // With no coupon, the original price string goes through
                                // BigDecimal(String), so a price that is not a number throws
                                // NumberFormatException here.
                                if(Double.parseDouble(df.format(new BigDecimal(balance))) >= Double.parseDouble(df.format(new BigDecimal(price)))){
                                    //执行钱包支付流程
                                    initYuE(Double.parseDouble(df.format(new BigDecimal(price))));
                                }else{
                                    ToastUtils.showLong("钱包余额不足");
                                }
                            }

                        }else{
                            ToastUtils.showLong("您还没有设置支付密码，可以在我的钱包右上角设置支付密码");
                        }
                        // The sheet closes even when the balance is too low or no password is set;
                        // the user has to reopen it to choose again.
                        show.dismiss();
                    } else if (wxPay.isChecked()){
                        payType = 2;
                        // WeChat and Alipay go straight to initPay with an empty password, and the
                        // server reply decides what happens next.
                        initPay(payType,"");
                        show.dismiss();
                    } else if (zfbPay.isChecked()){
                        payType = 1;
                        initPay(payType,"");
                        show.dismiss();
                    }
                    LogUtils.a("支付方式是啥 " + payType);
                }
            });
        }

        /**
         * Returns the popup's default maximum width unchanged.
         */
        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }

        /**
         * Returns the popup's default maximum height, without the status-bar reduction used by the
         * coupon sheet.
         */
        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }

    }
}
