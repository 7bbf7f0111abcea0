/*
 * Shows one order's details, loaded by its code, and offers the actions that fit its status and
 * the screen it was opened from: cancel it, settle it, change its price, accept it, quote on it,
 * review it, pick a provider, and pay by Alipay, WeChat or wallet. onResume reads the intent
 * extras, clears the image list, and sends two requests: the order detail and the wallet balance.
 * The presenter answers through success(OrderDetailBean) and success(WalletMoneyBean). The first
 * fills the views, stores data, and seeds the shared hashMap used for price-update payment. Each
 * request is sent the same way: a map is serialized to JSON, AES-encrypted, Base64-encoded into
 * encode, then passed to the presenter. The payment popups set ptype before calling initPay or
 * initWaitPay, and the reply callbacks read ptype to choose WeChat, an Alipay background thread
 * that reports back through mHandler, or the wallet result.
 */
package com.veldatro.bbaj.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.alipay.PayResult;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderDetailContract;
import com.veldatro.bbaj.mvp.presenter.OrderDetailPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.ImageLoader;
import com.veldatro.bbaj.uitls.Utils;
import com.veldatro.bbaj.uitls.WXis;
import com.veldatro.bbaj.view.views.CustomListenter;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.PayPasswordDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailContract.IOrderDetailModel, OrderDetailContract.OrderDetailPresenter> implements OrderDetailContract.IOrderDetailView, View.OnClickListener {

    /**
     * Message what-value used by initAli, the price-update Alipay path. SDK_WAIT_PAY_FLAG below
     * tags initWaitAli's results, and mHandler treats both the same way.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝
    private static final int SDK_WAIT_PAY_FLAG = 2;//待支付

    @BindView(R.id.orderDetailTitleBar)
    TitleBar orderDetailTitleBar;
    @BindView(R.id.orderDetailName)
    TextView orderDetailName;
    @BindView(R.id.orderDetailPhone)
    TextView orderDetailPhone;
    @BindView(R.id.orderDetailAddress)
    TextView orderDetailAddress;
    @BindView(R.id.orderDetailContent)
    TextView orderDetailContent;
    @BindView(R.id.orderDetailTitle)
    TextView orderDetailTitle;
    @BindView(R.id.orderDetailPriceOne)
    TextView orderDetailPriceOne;
    @BindView(R.id.orderDetailPriceTwo)
    TextView orderDetailPriceTwo;
    @BindView(R.id.orderDetailVideo)
    JzvdStd orderDetailVideo;
    @BindView(R.id.orderDetailPrice)
    TextView orderDetailPrice;
    @BindView(R.id.orderDetailId)
    TextView orderDetailId;
    @BindView(R.id.orderDetailTime)
    TextView orderDetailTime;
    @BindView(R.id.orderDetailBeizhu)
    TextView orderDetailBeizhu;
    @BindView(R.id.updataOrderDetailPriceText)
    EditText updataOrderDetailPriceText;
    @BindView(R.id.updataOrderDetailPriceNo)
    ImageView updataOrderDetailPriceNo;
    @BindView(R.id.updataOrderDetailPriceYes)
    ImageView updataOrderDetailPriceYes;
    @BindView(R.id.orderDetailCXFB)
    ImageView orderDetailCXFB;
    @BindView(R.id.orderDetailJJZF)
    ImageView orderDetailJJZF;
    @BindView(R.id.orderDetailXZSF)
    ImageView orderDetailXZSF;
    @BindView(R.id.orderDetailLJJD)
    ImageView orderDetailLJJD;
    @BindView(R.id.orderDetailLJPJ)
    ImageView orderDetailLJPJ;
    @BindView(R.id.orderDetailLJJS)
    ImageView orderDetailLJJS;
    @BindView(R.id.orderDetailLJBJ)
    ImageView orderDetailLJBJ;
    @BindView(R.id.orderDetailLXSF)
    ImageView orderDetailLXSF;
    @BindView(R.id.orderDetailXGJG)
    ImageView orderDetailXGJG;
    @BindView(R.id.orderDetailYiJia)
    TextView orderDetailYiJia;
    @BindView(R.id.orderDetailBottomLayout)
    RelativeLayout orderDetailBottomLayout;
    @BindView(R.id.updataOrderDetailPriceLayout)
    RelativeLayout updataOrderDetailPriceLayout;
    @BindView(R.id.contentThreeLayout)
    LinearLayout contentThreeLayout;
    @BindView(R.id.orderDetailPriceThree)
    TextView orderDetailPriceThree;
    @BindView(R.id.orderDetailIconRlv)
    RecyclerView orderDetailIconRlv;
    @BindView(R.id.orderDetailPriceFinalOne)
    TextView orderDetailPriceFinalOne;
    @BindView(R.id.orderDetailPriceFinalTwo)
    TextView orderDetailPriceFinalTwo;
    @BindView(R.id.orderDetailPriceFinalThree)
    TextView orderDetailPriceFinalThree;
    @BindView(R.id.orderDetailExpectTime)
    TextView orderDetailExpectTime;

    /**
     * Order code taken from the intent in onResume; initRequest sends it, and the LJJD handler
     * sends it as the order code instead of data.getCode().
     */
    private String code;
    /**
     * Intent extra that success compares with "1" to choose which group of bottom buttons to show;
     * null or any other value takes the second branch.
     */
    private String from;
    /**
     * Shared output of every encrypt-and-encode step. When encryption throws, the catch only
     * prints the trace, so encode keeps its earlier value, which is null before any request has
     * succeeded.
     */
    private String encode;
    private Intent intent;
    /**
     * From the "serviceNum" extra, default 0; a value above 0 adds the XZSF button when the order
     * status is -1.
     */
    private int serviceNum;
    /**
     * Wallet balance from success(WalletMoneyBean); it stays 0.0 until that reply arrives and is
     * printed in both payment popups.
     */
    private double balance;
    /**
     * Order from the last detail reply. success assigns it before checking the flag, and the click
     * handlers and popups dereference it, so they need a reply to have arrived first.
     */
    private OrderDetailBean.DataBean data;

    /**
     * Wait dialog shown by the No button and by initPay; successUserSureUpdata and failer dismiss
     * it.
     */
    private BaseDialog baseDialog;
    /**
     * Wait dialog for the cancel request; successCancleOrder dismisses it.
     */
    private BaseDialog waitDialog;
    /**
     * Shown after serviceAaswerOrder is sent and dismissed in successJD whatever the result.
     */
    private BaseDialog waitJDDialog;//待接单
    /**
     * Wait dialog for the waitPay request, dismissed in successwaitPay.
     */
    private BaseDialog sssDialog;
    /**
     * Holds the last wallet-password dialog from initYuE or initWaitYuE.
     */
    private BaseDialog show1;

    private ImageAdapter iconShowAdapter;
    /**
     * Parsed in initView from the JSON list of integers stored under "workId", then sent as "swid"
     * when accepting an order.
     */
    private List<Integer> workList;

    /**
     * Price-update payload shared by three places: success puts the code, uid and amounts, onClick
     * adds "confirm" and sometimes "reason", and initPay adds "payType" and "walletPassword". Keys
     * are only overwritten, never removed, so a "reason" put by an earlier No click stays in later
     * Yes payments.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Image names from the order's comma-separated image field, minus the first one; it is cleared
     * in onResume before each reload so success does not append a second copy.
     */
    private List<String> showlist = new ArrayList<>();
    /**
     * Handle to the CustomPopup, which its own pay button dismisses.
     */
    private BasePopupView show;
    /**
     * Handle to the WaitPayCustomPopup, which its pay button dismisses.
     */
    private BasePopupView basePopupView;
    /**
     * Set by the popups to 1, 2 or 4 before a payment request; successUserSureUpdata and
     * successwaitPay read it to decide how to treat the reply. It starts at 1.
     */
    private int ptype = 1;//支付类型

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both cases act the same way: the activity always finishes, and only status "9000"
            // also opens PaySuccessActivity.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Logs memo, result and status together for debugging payment replies.
                    LogUtils.i("AliPay : " + payResult.getMemo() + "______ >  " + payResult.getResult() + "  < _____" + payResult.getResultStatus());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        finish();
                        // finish only schedules the close, so this activity can still start the
                        // next one.
                        startActivity(new Intent(OrderDetailActivity.this, PaySuccessActivity.class));

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        finish();
                    }
                    break;
                }
                case SDK_WAIT_PAY_FLAG:
                    // Its own case block reuses the local names of the SDK_PAY_FLAG case, which is
                    // allowed because that case is wrapped in braces.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        finish();
                        startActivity(new Intent(OrderDetailActivity.this, PaySuccessActivity.class));

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        finish();
                    }
                    break;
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

        // Both price icons go to this activity's onClick switch; the other buttons get anonymous
        // listeners in initClick.
        updataOrderDetailPriceYes.setOnClickListener(this);
        updataOrderDetailPriceNo.setOnClickListener(this);

        iconShowAdapter = new ImageAdapter();
        // Three-column grid; the adapter is attached in success, only once the order has images.
        orderDetailIconRlv.setLayoutManager(new GridLayoutManager(this, 3));
        initClick();

        Gson gson = new Gson();
        // Reads a JSON array of integers stored in SPUtils under "workId".
        workList = gson.fromJson(SPUtils.getInstance().getString("workId"), new TypeToken<List<Integer>>() {
        }.getType());
    }


    private void initClick() {
        orderDetailTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        //撤销发布
        orderDetailCXFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes out only when at least one of the two checks reports a
                // connection.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong("网络呢兄弟");
                } else {
                    // Local map that hides the field hashMap, so the cancel payload never mixes
                    // with the price-update keys.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("code", data.getCode());
                    hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                    hashMap.put("price", data.getFinal_price());//最终订单价格相加：final_price
                    hashMap.put("orderType", data.getOrderType());
                    String order = new Gson().toJson(hashMap);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With no presenter nothing is sent and no dialog is shown; the reply arrives
                    // in successCancleOrder.
                    if (presenter != null) {
                        presenter.cancleOrder(encode);
                        waitDialog = new WaitDialog.Builder(OrderDetailActivity.this).setMessage("加载中").show();

                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                    }
                }
            }
        });
        //结算
        orderDetailJJZF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong("您的网络可能有点问题");
                } else {
                    // Keeps the popup in basePopupView so the popup's pay button can dismiss it.
                    basePopupView = new XPopup.Builder(OrderDetailActivity.this).asCustom(new WaitPayCustomPopup(OrderDetailActivity.this)).show();
                }

            }
        });
        //修改价格
        orderDetailXGJG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order code is passed on; onResume reloads the details when the user
                // comes back.
                Intent intent = new Intent(OrderDetailActivity.this, UpdataPriceActivity.class);
                intent.putExtra("code", data.getCode());
                startActivity(intent);
            }
        });
        //立即接单
        orderDetailLJJD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 only gets a toast, type 2 goes on, and any other stored type makes the
                // tap do nothing.
                if (SPUtils.getInstance().getInt("type") == 1) {
                    ToastUtils.showLong("你成为了服务者才能进行接单");
                } else if (SPUtils.getInstance().getInt("type") == 2) {
                    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                        ToastUtils.showLong("当前网络可能有问题!");
                    } else {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("code", code);
                        hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                        // Sends the order owner's uid and wid, while sid is the current user's
                        // stored uid.
                        hashMap.put("uid", data.getUid());
                        hashMap.put("wid", data.getWid());
                        hashMap.put("swid", workList);
                        String order = new Gson().toJson(hashMap);
                        try {
                            String enString = AESOperator.getInstance().encrypt(order);
                            encode = Base64Utils.encode(enString.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (presenter != null) {
                            // The reply arrives in successJD, which dismisses waitJDDialog.
                            presenter.serviceAaswerOrder(encode);
                            waitJDDialog = new WaitDialog.Builder(OrderDetailActivity.this).setMessage("加载中").show();

                            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                        }
                    }

                }
            }
        });
        //立即报价
        orderDetailLJBJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance().getInt("type") == 1) {
                    ToastUtils.showLong("你成为了服务者才能进行接单");
                } else if (SPUtils.getInstance().getInt("type") == 2) {
                    // Quoting is refused when the order's uid equals the stored uid, meaning the
                    // current user owns the order.
                    if (!data.getUid().equals(SPUtils.getInstance().getString("uid"))) {
                        Intent intent = new Intent(OrderDetailActivity.this, ServiceJieDanActivity.class);
                        intent.putExtra("code", data.getCode());
                        intent.putExtra("uid", data.getUid());
                        intent.putExtra("oneId", data.getWid());
                        // orderType is passed as the string "2", not as an int.
                        intent.putExtra("orderType", "2");
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("不可以对自己订单报价");
                    }

                }
            }
        });

        //立即评价
        orderDetailLJPJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the review screen with the order code, the sid from the order and "two"
                // set to 0.
                Intent intent = new Intent(OrderDetailActivity.this, UserAppraisalsActivity.class);
                intent.putExtra("code", data.getCode());
                intent.putExtra("sid", data.getSid());
                intent.putExtra("two", 0);
                startActivity(intent);
            }
        });
        //选择服务商
        orderDetailXZSF.setOnClickListener(new CustomListenter() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(OrderDetailActivity.this, SeleteServiceActivity.class);
                intent.putExtra("code", data.getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new OrderDetailPresenter();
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
    public void success(OrderDetailBean bean) {
        // Assigned before the flag check, so a failed reply still replaces the order used by the
        // buttons.
        data = bean.getData();
        if (bean.isFlag()) {
            orderDetailName.setText(bean.getData().getNickName());
            // The phone number goes through Utils.getStarMobile before display, not shown raw.
            orderDetailPhone.setText(Utils.getStarMobile(bean.getData().getPhone()));
            orderDetailAddress.setText(bean.getData().getAddress());
            orderDetailContent.setText(bean.getData().getContent());
            orderDetailTitle.setText(bean.getData().getTitle());
            orderDetailPriceOne.setText("￥" + bean.getData().getFinal_maintenance());
            orderDetailPriceTwo.setText("￥" + bean.getData().getFinal_toll());
            orderDetailPriceThree.setText("￥" + bean.getData().getFinal_material());
            orderDetailPrice.setText("￥" + bean.getData().getFinal_price());
            orderDetailId.setText(bean.getData().getCode());
            orderDetailTime.setText(TimeUtils.millis2String(bean.getData().getCreate_time()));
            orderDetailBeizhu.setText(bean.getData().getRemarks());
            orderDetailExpectTime.setText(Utils.getTime(bean.getData().getExpectTime().getTime()));

            if (!TextUtils.isEmpty(bean.getData().getImage())) {
                // Example: "a.jpg,b.jpg,c.jpg" becomes three names, and after remove(0) the grid
                // shows b.jpg and c.jpg. With a single name showlist ends up empty, yet the grid
                // is still made visible.
                List<String> list = Arrays.asList(bean.getData().getImage().split(","));
                for (int i = 0; i < list.size(); i++) {
                    showlist.add(list.get(i));

                }
                showlist.remove(0);
                orderDetailIconRlv.setVisibility(View.VISIBLE);

                // The adapter keeps a reference to showlist itself, so clearing showlist in
                // onResume also empties the adapter.
                iconShowAdapter.setImage(showlist);
                iconShowAdapter.notifyDataSetChanged();
                orderDetailIconRlv.setAdapter(iconShowAdapter);

            }

            // With "1", status -1 shows LJBJ with the YiJia text and hides contentThreeLayout, and
            // status 1 shows LJJD. Other statuses change nothing.
            if ("1".equals(from)) {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    if (bean.getData().getStatus() == -1) {
                        // These calls only make views visible. Since onResume reloads on every
                        // return, views shown for an earlier status stay shown.
                        orderDetailBottomLayout.setVisibility(View.VISIBLE);
                        orderDetailLJBJ.setVisibility(View.VISIBLE);
                        orderDetailYiJia.setVisibility(View.VISIBLE);
                        contentThreeLayout.setVisibility(View.GONE);
                    } else if (bean.getData().getStatus() == 1) {
                        orderDetailBottomLayout.setVisibility(View.VISIBLE);
                        orderDetailLJJD.setVisibility(View.VISIBLE);
                        contentThreeLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showLong("请您先登录!");
                }
            } else {
                // Nothing here runs when no uid is stored, and unlike the "1" branch no toast is
                // shown.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    if (-1 == bean.getData().getStatus()) {//待接单
                        orderDetailBottomLayout.setVisibility(View.VISIBLE);
                        orderDetailCXFB.setVisibility(View.VISIBLE);
                        orderDetailXGJG.setVisibility(View.GONE);
                        // A positive serviceNum adds XZSF; the CXFB and XGJG settings repeat the
                        // ones just above.
                        if (serviceNum > 0) {
                            orderDetailCXFB.setVisibility(View.VISIBLE);
                            orderDetailXGJG.setVisibility(View.GONE);
                            orderDetailXZSF.setVisibility(View.VISIBLE);
                        }
                    } else if (1 == bean.getData().getStatus()) {//已报价
                        orderDetailBottomLayout.setVisibility(View.VISIBLE);
                        orderDetailCXFB.setVisibility(View.VISIBLE);
                        orderDetailXGJG.setVisibility(View.VISIBLE);
                    } else if (2 == bean.getData().getStatus()) {//已接单
                        // Only JJZF is shown here; the bottom layout is not made visible in this
                        // branch.
                        orderDetailJJZF.setVisibility(View.VISIBLE);
                    } else if (3 == bean.getData().getStatus() || 4 == bean.getData().getStatus()) {//服务中|呼叫结算中

                    } else if (5 == bean.getData().getStatus()) {//待支付
                        // Hides the price-reason input for this status; statuses 3, 4, 6 and 7
                        // change no views at all.
                        updataOrderDetailPriceLayout.setVisibility(View.GONE);
                        updataOrderDetailPriceText.setVisibility(View.GONE);

                    } else if (6 == bean.getData().getStatus() || 7 == bean.getData().getStatus()) {//待评价

                    } else if (8 == bean.getData().getStatus()) {//已完成
                        orderDetailLJJS.setVisibility(View.GONE);
                        updataOrderDetailPriceLayout.setVisibility(View.GONE);
                        updataOrderDetailPriceText.setVisibility(View.GONE);
                    }
                }
            }


            // Refreshes the shared price-update payload on every successful load; put overwrites
            // the earlier values for these keys.
            hashMap.put("code", bean.getData().getCode());
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("maintenance", bean.getData().getFinal_maintenance());
            hashMap.put("toll", bean.getData().getFinal_toll());
            hashMap.put("material", bean.getData().getFinal_material());
            hashMap.put("price", bean.getData().getFinal_price());//最终订单价格相加：final_price
        }


    }

    @Override
    public void successYiJia(BaseBean bean) {

    }

    @Override
    public void successJD(BaseBean bean) {
        // Either way the wait dialog closes; on failure bean.getData() is shown as the message.
        if (bean.isFlag()) {
            waitJDDialog.dismiss();
            ToastUtils.showLong("接单成功");
            finish();
        } else {
            waitJDDialog.dismiss();
            ToastUtils.showLong(bean.getData());
        }
    }

    @Override
    public void successUserSure(OrderDetailBean bean) {

    }

    @Override
    public void successUserSureStopService(BaseBean bean) {

    }

    @Override
    public void successUserSurePrice(BaseBean bean) {

    }

    @Override
    public void successUserSureUpdata(BaseEntity bean) {
        if (bean.isFlag()) {
            // packagePay holds the Alipay order string for ptype 1 and a result text for wallet
            // payment (ptype 4). ptype has one value at a time, so at most one of the three
            // branches runs.
            String packagePay = bean.getData().getPackagePay();
            baseDialog.dismiss();
            // The reply to the No button's request also comes here and is handled by whatever
            // ptype holds then (1 unless a popup changed it).
            if (ptype == 2) {
                initWx(bean.getData());
            }
            if (ptype == 1) {
                if (!TextUtils.isEmpty(packagePay)) {
                    initAli(packagePay);
                } else {
                    ToastUtils.showLong("支付宝订单信息有误！");
                }
            }
            if (ptype == 4) {
                // Only the exact text "操作成功" counts as a wallet success; any other text is taken
                // as too little balance and closes the screen.
                if ("操作成功".equals(packagePay)) {
                    startActivity(new Intent(this, PaySuccessActivity.class));
                    finish();

                } else {
                    ToastUtils.showLong("您的账户资金不够,需要充值之后进行支付");
                    finish();
                }
                baseDialog.dismiss();

            }

        } else {
            baseDialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successAppraisals(BaseBean bean) {

    }


    @Override
    public void successCancleOrder(BaseBean bean) {
        // On success the screen closes before the toast; on failure it stays open.
        if (bean.isFlag()) {
            finish();
            waitDialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
        } else {
            waitDialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successwaitPay(BaseEntity bean) {
        if (bean.isFlag()) {
            // Same dispatch as successUserSureUpdata, but for the waitPay request, using
            // initWaitWx and initWaitAli.
            String packagePay = bean.getData().getPackagePay();
            sssDialog.dismiss();
            if (ptype == 2) {
                initWaitWx(bean.getData());
            }
            if (ptype == 1) {
                if (!TextUtils.isEmpty(packagePay)) {
                    initWaitAli(packagePay);
                } else {
                    ToastUtils.showLong("支付宝订单信息有误！");
                }
            }
            if (ptype == 4) {
                // A wallet reply carrying exactly this text closes the screen; any other
                // successful wallet reply counts as paid.
                if ("钱包余额不足，请充值。".equals(bean.getData().getPackagePay())) {
                    ToastUtils.showLong("钱包余额不足，请充值");
                    sssDialog.dismiss();
                    finish();

                } else {

                    sssDialog.dismiss();
                    startActivity(new Intent(this, PaySuccessActivity.class));
                    finish();
                }

            }
        } else {
            // On failure, the wrong-password text keeps the screen open so the user can choose to
            // pay again; any other failure closes it.
            if ("支付密码输入错误".equals(bean.getData().getPackagePay())) {
                sssDialog.dismiss();
                ToastUtils.showLong("支付密码有误,请重新输入");
            } else {
                sssDialog.dismiss();
                finish();
            }
        }

    }


    @Override
    public void success(WalletMoneyBean bean) {
        if (bean.isFlag()) {
            // Only a successful reply updates the balance; otherwise the previous value stays and
            // a log line is written.
            balance = bean.getData().getBalance();
        } else
            LogUtils.a("用户钱包余额获取失败");


    }

    /**
     * Only dialogs that have been created, meaning a request was sent, are handled. The price
     * wait dialog is dismissed directly; each other one is dismissed from its own show callback.
     */
    @Override
    public void failer(String error) {

        if (baseDialog != null) {
            baseDialog.dismiss();
        }
        if (waitDialog != null) {
            waitDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    waitDialog.dismiss();
                }
            });
        }
        if (waitJDDialog != null) {
            waitJDDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    waitJDDialog.dismiss();
                }
            });
        }
        if (sssDialog != null) {
            sssDialog.addOnShowListener(new BaseDialog.OnShowListener() {
                @Override
                public void onShow(BaseDialog dialog) {
                    sssDialog.dismiss();
                }
            });
        }

        // Every failed call ends up here, whichever request it was.
        LogUtils.a("返回类型不对: " + error);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are read again on each resume, and the order and balance are reloaded, so the
        // screen shows fresh data after returning from the price, provider or review screens.
        code = getIntent().getStringExtra("code");
        from = getIntent().getStringExtra("from");
        serviceNum = getIntent().getIntExtra("serviceNum", 0);
        // Empties showlist, and through the shared reference the adapter's list, before the new
        // reply fills it.
        showlist.clear();
        iconShowAdapter.notifyDataSetChanged();
        // An empty or missing code sends nothing, so data stays as before (null on first entry).
        if (!TextUtils.isEmpty(code)) {
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong("当前网络有问题哦");
            } else {
                // The two replies may arrive in either order; the popups print whatever balance is
                // known when they open.
                initRequest();
                requestUserWalletMoney();
            }

        } else {
            ToastUtils.showLong("没有订单id");
        }
    }

    //显示用户余额
    public void requestUserWalletMoney() {
        // Asks for page 1 of the user's wallet list; the reply goes to success(WalletMoneyBean),
        // which reads only the balance.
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

        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
        if (presenter != null) {
            presenter.getUserMoneyList(encode);
            LogUtils.a("加密后的字串是: ");
        }

    }

    private void initRequest() {
        // A String-to-String map, so identityType is sent as the JSON string "0", not a number.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", code);
        hashMap.put("identityType", "0");//重要
        String order = new Gson().toJson(hashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(order);
            encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (presenter != null) {
            // The reply arrives in success(OrderDetailBean), or in failer on error.
            presenter.orderDetail(encode);

            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
        } else {
            ToastUtils.showLong("presenter呢兄弟");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updataOrderDetailPriceYes:
                // Yes sets confirm to 0 and opens the payment popup; nothing is sent until a
                // method is chosen there, which leads to initPay.
                hashMap.put("confirm", 0);
                show = new XPopup.Builder(this).asCustom(new CustomPopup(this)).show();
                break;
            case R.id.updataOrderDetailPriceNo:

                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong("没有网络哦");
                } else {
                    // No sets confirm to 1 and adds the typed reason, then sends the shared
                    // payload at once; payment keys from an earlier initPay are still in it.
                    hashMap.put("confirm", 1);
                    hashMap.put("reason", updataOrderDetailPriceText.getText().toString());

                    String order = new Gson().toJson(hashMap);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (presenter != null) {
                        presenter.userSureUpdata(encode);

                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                    }
                    // The wait dialog is shown even when no presenter exists, in which case
                    // nothing will dismiss it except failer.
                    baseDialog = new WaitDialog.Builder(this).setMessage("加载中").show();
                }

                break;

        }
    }

    /**
     * Asks for the wallet password and then pays the price update by wallet through initPay(4,
     * password); cancelling does nothing.
     */
    private void initYuE() {
        show1 =
                new PayPasswordDialog.Builder(this)
                        .setTitle("请输入支付密码")
                        .setSubTitle("修改价格")
                        .setMoney("￥" + data.getFinal_price())
                        .setListener(new PayPasswordDialog.OnListener() {

                            @Override
                            public void onCompleted(BaseDialog dialog, String password) {
                                initPay(4, password);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();


    }

    /**
     * Same password prompt, but the completed password goes to initWaitPay(4, password), the
     * wait-pay request.
     */
    private void initWaitYuE() {
        show1 =
                new PayPasswordDialog.Builder(this)
                        .setTitle("请输入支付密码")
                        .setSubTitle("修改价格")
                        .setMoney("￥" + data.getFinal_price())
                        .setListener(new PayPasswordDialog.OnListener() {

                            @Override
                            public void onCompleted(BaseDialog dialog, String password) {
                                initWaitPay(4, password);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();


    }

    /**
     * Sends the server's prepay fields to WeChat through the open SDK; "Sign=WXPay" is the fixed
     * package value the SDK expects for app payment. The extData "updataPrice" tells this request
     * apart from initWaitWx's "waitPay", because the SDK echoes it back in the pay response.
     */
    private void initWx(BaseEntity.DataBean data) {
        if (!WXis.isWeixinAvilible(this)) {
            showToast("请先安装微信");
            return;
        }

        // The app id given to createWXAPI comes from this literal, while request.appId comes from
        // the server reply.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        request.extData = "updataPrice";
        iwxapi.sendReq(request);
    }

    /**
     * Same as initWx except that extData is "waitPay".
     */
    private void initWaitWx(BaseEntity.DataBean data) {
        if (!WXis.isWeixinAvilible(this)) {
            showToast("请先安装微信");
            return;
        }

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        request.extData = "waitPay";
        iwxapi.sendReq(request);
    }

    /**
     * payV2 blocks until the payment ends, so it runs on a new thread. The result Map is posted to
     * mHandler with SDK_PAY_FLAG; if Alipay is not installed only a toast is shown and no message
     * is posted.
     */
    private void initAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (!WXis.isZhifubaoAvilible(OrderDetailActivity.this)) {
                    ToastUtils.showLong("请先安装支付宝");
                } else {
                    PayTask alipay = new PayTask(OrderDetailActivity.this);
                    // The second argument, true, lets the SDK show its own loading view while it
                    // works.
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

    /**
     * Same as initAli, but tags the result with SDK_WAIT_PAY_FLAG.
     */
    private void initWaitAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                if (!WXis.isZhifubaoAvilible(OrderDetailActivity.this)) {
                    ToastUtils.showLong("请先安装支付宝");
                } else {

                    PayTask alipay = new PayTask(OrderDetailActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_WAIT_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Adds payType and walletPassword to the shared price-update map and sends userSureUpdata. For
     * WeChat and Alipay the password is the empty string and is still sent. The reply arrives in
     * successUserSureUpdata.
     */
    private void initPay(int payType, String password) {
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong("没有网络哦");
        } else {
            hashMap.put("payType", payType);
            hashMap.put("walletPassword", password);

            String order = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (presenter != null) {
                presenter.userSureUpdata(encode);

                LogUtils.a("加密后的字串是: " + encode);
            }
            baseDialog = new WaitDialog.Builder(this).setMessage("加载中").show();
        }

    }

    /**
     * Builds a fresh map for the waitPay request, using the key "ptype" where initPay uses
     * "payType". walletPassword is added only when non-empty, as with wallet payment. The reply
     * arrives in successwaitPay.
     */
    private void initWaitPay(int payType, String password) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", data.getCode());
        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
        hashMap.put("price", data.getFinal_price());//最终订单价格相加：final_price
        hashMap.put("ptype", payType);//4.钱包支付 1.支付宝 2.微信
        if (!TextUtils.isEmpty(password)) {
            hashMap.put("walletPassword", password);//钱包密码
        }

        String order = new Gson().toJson(hashMap);
        try {
            String enString = AESOperator.getInstance().encrypt(order);
            encode = Base64Utils.encode(enString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (presenter != null) {
            presenter.waitPay(encode);

            LogUtils.a("加密后的字串是: " + encode);
        }
        sssDialog = new WaitDialog.Builder(this).setMessage("加载中").show();

    }


    /**
     * Grid adapter for the order images. setImage must run before the adapter is attached, because
     * getItemCount reads list; success does both in that order.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        private List<String> list;

        public void setImage(List<String> imgUrls) {
            list = imgUrls;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int i) {
            // Each entry is a relative name joined to the release or debug image base chosen by
            // Api.isRelase.
            Glide.with(OrderDetailActivity.this).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i)).into(holder.iconShowAd);

            holder.iconShowAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping opens XPopup's full-screen viewer, starting from the tapped
                    // ImageView with the same URL.
                    new XPopup.Builder(OrderDetailActivity.this).asImageViewer(holder.iconShowAd, (Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i), new ImageLoader()).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (list.size() > 0)
                return list.size();
            else
                return 0;
        }

        public class Holder extends RecyclerView.ViewHolder {
            /**
             * Looked up once per holder, so binding does no findViewById.
             */
            private final ImageView iconShowAd;

            public Holder(@NonNull View itemView) {
                super(itemView);
                iconShowAd = itemView.findViewById(R.id.iconShowAd);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Bottom sheet for choosing a payment method in the price-update flow; its pay button leads to
     * initYuE or initPay.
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

            final TextView confirmedOrderAllPrice = (TextView) findViewById(R.id.confirmedOrderAllPrice);
            final CheckBox walletMoney = (CheckBox) findViewById(R.id.walletMoney);
            final CheckBox wxPay = (CheckBox) findViewById(R.id.wxPay);
            final CheckBox zfbPay = (CheckBox) findViewById(R.id.zfbPay);
            TextView userWalletMoney = (TextView) findViewById(R.id.userWalletMoney);
            // Shows the balance known when the popup is built; it is not updated later.
            userWalletMoney.setText("( " + balance + " )");
            walletMoneyLayout = (RelativeLayout) findViewById(R.id.walletMoneyLayout);

            // Only type 2 users have the wallet row forced visible here.
            if (SPUtils.getInstance().getInt("type") == 2) {
                walletMoneyLayout.setVisibility(View.VISIBLE);
            }
            confirmedOrderAllPrice.setText("￥" + data.getFinal_price());
            // Alipay starts checked, so a tap on pay always has a method.
            zfbPay.setChecked(true);

            // The checkboxes are disabled so taps land on the row layouts, whose listeners keep
            // exactly one box checked.
            wxPay.setEnabled(false);
            zfbPay.setEnabled(false);
            walletMoney.setEnabled(false);
            findViewById(R.id.walletMoneyLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletMoney.setChecked(true);
                    wxPay.setChecked(false);
                    zfbPay.setChecked(false);


                }
            });
            findViewById(R.id.wxPayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxPay.setChecked(true);
                    zfbPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            findViewById(R.id.zfbPayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zfbPay.setChecked(true);
                    wxPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            findViewById(R.id.payMoney).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wallet sets ptype to 4 and goes through the password dialog; WeChat (2) and
                    // Alipay (1) call initPay straight away with an empty password. In each branch
                    // the popup closes.
                    if (walletMoney.isChecked()) {
                        //余额支付 4
                        ptype = 4;
                        // When the stored walletPassword flag is false, which is also the default
                        // when unset, the password dialog opens; when it is true only a toast is
                        // shown.
                        if (!SPUtils.getInstance().getBoolean("walletPassword")) {
                            initYuE();


                        } else {
                            ToastUtils.showLong("您还没有设置支付密码，可以在我的钱包右上角设置支付密码");
                        }
                        show.dismiss();
                    } else if (wxPay.isChecked()) {
                        ptype = 2;
                        initPay(ptype, "");
                        show.dismiss();
                    } else if (zfbPay.isChecked()) {
                        ptype = 1;
                        initPay(ptype, "");
                        show.dismiss();
                    }
                    LogUtils.a("支付方式是啥 " + ptype);
                }
            });
        }


        // 设置最大宽度，看需求而定
        protected int getMaxWidth() {
            // Keeps the library's default maximum width; getMaxHeight below does the same for
            // height.
            return super.getMaxWidth();
        }

        protected int getMaxHeight() {
            return super.getMaxHeight();
        }
    }

    //待支付
    public class WaitPayCustomPopup extends BottomPopupView {

        private RelativeLayout walletMoneyLayout;

        public WaitPayCustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pay_type_popu;
        }

        /**
         * Same layout and selection rules as CustomPopup, but the pay button leads to initWaitYuE
         * or initWaitPay and dismisses basePopupView instead of show.
         */
        @Override
        protected void onCreate() {
            super.onCreate();

            final TextView confirmedOrderAllPrice = (TextView) findViewById(R.id.confirmedOrderAllPrice);
            final CheckBox walletMoney = (CheckBox) findViewById(R.id.walletMoney);
            final CheckBox wxPay = (CheckBox) findViewById(R.id.wxPay);
            final CheckBox zfbPay = (CheckBox) findViewById(R.id.zfbPay);
            TextView userWalletMoney = (TextView) findViewById(R.id.userWalletMoney);
            // Prints the balance held when this popup is built.
            userWalletMoney.setText("( " + balance + " )");
            walletMoneyLayout = (RelativeLayout) findViewById(R.id.walletMoneyLayout);

            if (SPUtils.getInstance().getInt("type") == 2) {
                walletMoneyLayout.setVisibility(View.VISIBLE);
            }
            confirmedOrderAllPrice.setText("￥" + data.getFinal_price());
            // Alipay starts checked here too, so one of the three branches below always runs.
            zfbPay.setChecked(true);

            wxPay.setEnabled(false);
            zfbPay.setEnabled(false);
            walletMoney.setEnabled(false);
            findViewById(R.id.walletMoneyLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    walletMoney.setChecked(true);
                    wxPay.setChecked(false);
                    zfbPay.setChecked(false);


                }
            });
            findViewById(R.id.wxPayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wxPay.setChecked(true);
                    zfbPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            findViewById(R.id.zfbPayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zfbPay.setChecked(true);
                    wxPay.setChecked(false);
                    walletMoney.setChecked(false);
                }
            });
            findViewById(R.id.payMoney).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Wallet sets ptype to 4 and prompts for the password first, while WeChat and
                    // Alipay send the waitPay request at once.
                    if (walletMoney.isChecked()) {
                        //余额支付 4
                        ptype = 4;
                        // The same stored flag rule as in CustomPopup decides whether the password
                        // dialog opens.
                        if (!SPUtils.getInstance().getBoolean("walletPassword")) {
                            initWaitYuE();


                        } else {
                            ToastUtils.showLong("您还没有设置支付密码，可以在我的钱包右上角设置支付密码");
                        }
                        basePopupView.dismiss();
                    } else if (wxPay.isChecked()) {
                        ptype = 2;
                        initWaitPay(ptype, "");
                        basePopupView.dismiss();
                    } else if (zfbPay.isChecked()) {
                        //支付宝 1
                        ptype = 1;
                        initWaitPay(ptype, "");
                        basePopupView.dismiss();
                    }
                    LogUtils.a("支付方式是啥 " + ptype);
                }
            });
        }


        // 设置最大宽度，看需求而定
        protected int getMaxWidth() {
            // Keeps the library's default maximum width; getMaxHeight below does the same for
            // height.
            return super.getMaxWidth();
        }

        protected int getMaxHeight() {
            return super.getMaxHeight();
        }
    }

}
