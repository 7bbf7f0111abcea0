/*
 * Fetches one service order from the server and shows its details, with buttons that lead to
 * follow-up screens. Each onResume reads the "code" extra, empties the image list, checks the
 * network and calls initRequest. initRequest turns the code and identityType "1" into JSON,
 * AES-encrypts it, Base64-encodes the result and hands it to the presenter's orderDetail. The
 * presenter answers through success(OrderDetailBean), which stores the order in data, fills the
 * text views, feeds image paths to ImageAdapter and sets which buttons show by status. The click
 * handlers read data, so they depend on a flagged response having arrived first.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.veldatro.bbaj.R;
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
import com.veldatro.bbaj.view.views.CustomListenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ties the activity to the order-detail contract; initPresenter supplies an OrderDetailPresenter,
 * which initRequest reaches through the inherited presenter field.
 */
public class ServiceOrderDetailActivity extends BaseMvpActivity<OrderDetailContract.IOrderDetailModel, OrderDetailContract.OrderDetailPresenter>
        implements OrderDetailContract.IOrderDetailView {

    @BindView(R.id.serviceOrderDetailTitleBar)
    TitleBar serviceOrderDetailTitleBar;
    @BindView(R.id.serviceOrderDetailName)
    TextView serviceOrderDetailName;
    @BindView(R.id.serviceOrderDetailPhone)
    TextView serviceOrderDetailPhone;
    @BindView(R.id.serviceOrderDetailAddress)
    TextView serviceOrderDetailAddress;
    @BindView(R.id.serviceOrderDetailContent)
    TextView serviceOrderDetailContent;
    @BindView(R.id.serviceOrderDetailTitle)
    TextView serviceOrderDetailTitle;
    @BindView(R.id.serviceOrderDetailPriceOne)
    TextView serviceOrderDetailPriceOne;
    @BindView(R.id.serviceOrderDetailPriceTwo)
    TextView serviceOrderDetailPriceTwo;
    @BindView(R.id.serviceOrderDetailPriceThree)
    TextView serviceOrderDetailPriceThree;
    @BindView(R.id.serviceOrderDetailPrice)
    TextView serviceOrderDetailPrice;
    @BindView(R.id.serviceOrderDetailId)
    TextView serviceOrderDetailId;
    @BindView(R.id.serviceOrderDetailTime)
    TextView serviceOrderDetailTime;
    @BindView(R.id.serviceOrderDetailBeizhu)
    TextView serviceOrderDetailBeizhu;
    @BindView(R.id.serviceOrderDetailPriceFinalOne)
    TextView serviceOrderDetailPriceFinalOne;
    @BindView(R.id.serviceOrderDetailPriceFinalTwo)
    TextView serviceOrderDetailPriceFinalTwo;
    @BindView(R.id.serviceOrderDetailPriceFinalThree)
    TextView serviceOrderDetailPriceFinalThree;
    @BindView(R.id.serviceOrderDetailIconRlv)
    RecyclerView serviceOrderDetailIconRlv;
    @BindView(R.id.updataserviceOrderDetailPriceLayout)
    RelativeLayout updataserviceOrderDetailPriceLayout;
    @BindView(R.id.updataServiceOrderDetailPriceBtn)
    ImageView updataServiceOrderDetailPriceBtn;
    @BindView(R.id.updataserviceOrderDetailPriceText)
    TextView updataserviceOrderDetailPriceText;
    @BindView(R.id.serviceOrderDetailExpectTime)
    TextView serviceOrderDetailExpectTime;
    @BindView(R.id.updataserviceOrderDetailPriceNoText)
    TextView updataserviceOrderDetailPriceNoText;
    @BindView(R.id.serviceOrderDetailVideo)
    JzvdStd serviceOrderDetailVideo;
    @BindView(R.id.serviceOrderDetailKSFW)
    ImageView serviceOrderDetailKSFW;
    @BindView(R.id.serviceOrderDetailFWWC)
    ImageView serviceOrderDetailFWWC;
    @BindView(R.id.serviceOrderDetailZZFW)
    ImageView serviceOrderDetailZZFW;
    @BindView(R.id.serviceOrderDetailBottomLayout)
    RelativeLayout serviceOrderDetailBottomLayout;
    /**
     * Created once in initView and kept across resumes; it is attached to the grid only when an
     * order with images arrives.
     */
    private ImageAdapter adapter;
    /**
     * Image paths for the grid. The adapter holds this same list after setImage, so clearing it in
     * onResume also empties what the adapter sees.
     */
    private List<String> showlist = new ArrayList<>();
    /**
     * Order code from the launching intent's "code" extra; while it is null no request is sent and
     * a toast is shown instead.
     */
    private String code;
    /**
     * Last encrypted and Base64-encoded request body; if encryption throws, the field keeps its
     * earlier value, null on the first attempt, and that value is what initRequest passes on.
     */
    private String encode;
    /**
     * Order payload from the latest response whose flag was true; it stays null until then and is
     * read by all four button handlers.
     */
    private OrderDetailBean.DataBean data;


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        adapter = new ImageAdapter();
        // Three columns, vertical scrolling, not reversed.
        serviceOrderDetailIconRlv.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        initClick();

    }

    /**
     * 绑定事件
     */
    private void initClick() {
        // Only the left title-bar action does anything: it closes this screen. The title and right
        // actions are empty.
        serviceOrderDetailTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        updataServiceOrderDetailPriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until an order has loaded.
                if (data == null) {
                    return;
                }
                // Opens the price-change screen with the order code and finishes this one, so
                // leaving that screen does not return here.
                Intent intent = new Intent(ServiceOrderDetailActivity.this, ServiceUpdataPriceActivity.class);
                intent.putExtra("orderCode", data.getCode());
                startActivity(intent);
                finish();

            }
        });

        serviceOrderDetailZZFW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the order code, title, customer nickname, phone and address under the
                // same keys the service-complete handler below uses.
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", data.getCode());
                bundle.putString("orderType", data.getTitle());
                bundle.putString("orderUserName", data.getNickName());
                bundle.putString("orderUserPhone", data.getPhone());
                bundle.putString("orderUserAddress", data.getAddress());

                Intent intent = new Intent(ServiceOrderDetailActivity.this, StopOrderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);


            }
        });

        serviceOrderDetailFWWC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceOrderDetailActivity.this, SuccessOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", data.getCode());
                bundle.putString("orderType", data.getTitle());
                bundle.putString("orderUserName", data.getNickName());
                bundle.putString("orderUserPhone", data.getPhone());
                bundle.putString("orderUserAddress", data.getAddress());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Only onSingleClick acts; onFastClick is left empty.
        serviceOrderDetailKSFW.setOnClickListener(new CustomListenter() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                Bundle bundle = new Bundle();
                bundle.putString("orderCode", data.getCode());
                bundle.putString("orderType", data.getTitle());
                bundle.putString("orderUserName", data.getNickName());
                bundle.putString("orderUserPhone", data.getPhone());
                bundle.putString("orderUserAddress", data.getAddress());
                // Unlike the other two order handlers, this bundle also carries the uid.
                bundle.putString("uid", data.getUid());

                Intent intent = new Intent(ServiceOrderDetailActivity.this, ActionServiceActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.service_order_detail_activity;
    }

    @Override
    public void success(OrderDetailBean bean) {
        // A response whose flag is false changes nothing on screen, and data keeps whatever it
        // held before.
        if (bean.isFlag()) {
            data = bean.getData();
            serviceOrderDetailName.setText(bean.getData().getNickName());
            // Statuses 3 and 6 show the phone number as returned; every other status shows it
            // through Utils.getStarMobile.
            if (bean.getData().getStatus() == 3 || bean.getData().getStatus() == 6) {
                serviceOrderDetailPhone.setText(bean.getData().getPhone());
            }else {

                serviceOrderDetailPhone.setText(Utils.getStarMobile(bean.getData().getPhone()));
            }
            serviceOrderDetailAddress.setText(bean.getData().getAddress());
            serviceOrderDetailContent.setText(bean.getData().getContent());
            serviceOrderDetailTitle.setText(bean.getData().getTitle());

            // Each amount is shown as returned, only prefixed with the currency sign; no rounding
            // or formatting is applied.
            serviceOrderDetailPriceOne.setText("￥" + bean.getData().getFinal_maintenance());
            serviceOrderDetailPriceTwo.setText("￥" + bean.getData().getFinal_toll());
            serviceOrderDetailPriceThree.setText("￥" + bean.getData().getFinal_material());
            serviceOrderDetailPrice.setText("￥" + bean.getData().getFinal_price());

            serviceOrderDetailId.setText(bean.getData().getCode());
            // create_time is treated as epoch milliseconds and formatted by
            // TimeUtils.millis2String with its default pattern.
            serviceOrderDetailTime.setText(TimeUtils.millis2String(bean.getData().getCreate_time()));
            serviceOrderDetailBeizhu.setText(bean.getData().getRemarks());
            serviceOrderDetailExpectTime.setText(Utils.getTime(bean.getData().getExpectTime().getTime()));

            // Image is a comma-separated list of paths. It is split, copied into showlist, and
            // then the first entry is removed before display. For example "a.jpg,b.jpg,c.jpg"
            // shows b.jpg and c.jpg, and a single path shows an empty grid.
            if (!TextUtils.isEmpty(bean.getData().getImage())) {
                List<String> list = Arrays.asList(bean.getData().getImage().split(","));
                for (int i = 0; i < list.size(); i++) {
                    showlist.add(list.get(i));
                }
                showlist.remove(0);
                // The grid becomes visible only when the image string is non-empty; otherwise it
                // keeps the visibility set in the layout.
                serviceOrderDetailIconRlv.setVisibility(View.VISIBLE);
                adapter.setImage(showlist);
                adapter.notifyDataSetChanged();
                // The adapter is attached here, after its list is set, so the grid has no adapter
                // until the first order with images arrives.
                serviceOrderDetailIconRlv.setAdapter(adapter);
            }

            /**
             * 判断显示
             */
            if (bean.getData().getStatus() == 3 || bean.getData().getStatus() == 4 || bean.getData().getStatus() == 5) {
            } else if (bean.getData().getStatus() == 6) {
                // Only status 6 changes the layout: it reveals the bottom bar and the
                // start-service button and hides the price-change button. Statuses 3, 4, 5, 7 and
                // any other value leave everything as laid out.
                serviceOrderDetailBottomLayout.setVisibility(View.VISIBLE);
                serviceOrderDetailKSFW.setVisibility(View.VISIBLE);

                /**
                 * 隐藏修改价格按钮
                 */
                updataServiceOrderDetailPriceBtn.setVisibility(View.GONE);
            } else if (bean.getData().getStatus() == 7) {

            } else {

            }


        }

    }

    @Override
    public void successYiJia(BaseBean bean) {

    }

    @Override
    public void successJD(BaseBean bean) {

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

    }

    @Override
    public void successAppraisals(BaseBean bean) {

    }

    @Override
    public void successCancleOrder(BaseBean bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }
    @Override
    public void successwaitPay(BaseEntity bean) {

    }

    @Override
    public void failer(String error) {
        // Errors are only written to the log at assert level; the user sees no message.
        LogUtils.a("返回类型不对: " + error);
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a follow-up screen fetches the order again
        // with fresh data.
        code = getIntent().getStringExtra("code");
        // The list is cleared and the adapter notified before any request, so an earlier order's
        // images are not shown twice once success adds them again.
        showlist.clear();
        adapter.notifyDataSetChanged();
        if (code != null) {
            // The toast appears only when both checks report no connection; otherwise the request
            // goes out.
            if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                ToastUtils.showLong("当前网络有问题哦");
            } else {
                initRequest();
            }

        } else {
            ToastUtils.showLong("没有订单id");
        }

    }

    private void initRequest() {
        // The request body is a JSON object of two string fields: the order code and identityType
        // "1".
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("identityType", "1");

        Gson gson = new Gson();
        String json = gson.toJson(map);
        try {
            // The JSON is encrypted by the AESOperator singleton. The ciphertext string is turned
            // into bytes in the platform default charset, and those bytes are Base64-encoded.
            String enString = AESOperator.getInstance().encrypt(json);
            String encode = Base64Utils.encode(enString.getBytes());
            this.encode = encode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nothing is sent if no presenter exists. Both the plain JSON and the encoded body are
        // logged.
        if (presenter != null) {
            presenter.orderDetail(encode);
            LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);
        }
    }

    /**
     * Shows each image path as a thumbnail loaded with Glide. The URL is the release or debug
     * image base, chosen by Api.isRelase, followed by the path. Tapping a thumbnail opens the same
     * URL in a full-size XPopup viewer.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
        private List<String> list;

        /**
         * Stores the reference, not a copy, so later changes to the caller's list show up after
         * the next notify.
         */
        public void setImage(List<String> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int i) {
            // For example, with path "b.jpg" Glide loads the chosen image base followed by "b.jpg"
            // into the item's image view.
            Glide.with(ServiceOrderDetailActivity.this).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i)).into(holder.iconShowAd);
            holder.iconShowAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a single-image viewer anchored to the tapped thumbnail, loading the
                    // image through ImageLoader.
                    new XPopup.Builder(ServiceOrderDetailActivity.this)
                            .asImageViewer(holder.iconShowAd, (Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i), new ImageLoader())
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The item count is simply the list's size, so an empty list gives 0.
            if (list.size() > 0) {
                return list.size();
            }
            return 0;
        }

        /**
         * Caches the iconShowAd image view of an inflated image_ad item, so binding does not
         * search for it again.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private final ImageView iconShowAd;

            public Holder(@NonNull View itemView) {
                super(itemView);
                iconShowAd = itemView.findViewById(R.id.iconShowAd);
            }
        }
    }
}
