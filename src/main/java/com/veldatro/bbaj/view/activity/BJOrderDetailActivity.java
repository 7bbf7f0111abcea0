/*
 * Shows the details of one order, identified by the "code" Intent extra. Each onResume clears the
 * image list and, when a network is connected, initRequest builds JSON from that code and the
 * stored "uid", AES-encrypts it, Base64-encodes the result and hands it to the presenter. The
 * presenter replies through success or failer. success fills the text views and the three-column
 * image grid from a comma-separated list of paths, and sets up the video player from a second one.
 * Every path gets the release or debug base URL, chosen by Api.isRelase.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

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
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.mvp.contract.BJOrderDetailContract;
import com.veldatro.bbaj.mvp.presenter.BJOrderDetailPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.ImageLoader;
import com.veldatro.bbaj.uitls.Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BJOrderDetailActivity extends BaseMvpActivity<BJOrderDetailContract.IBJOrderDetailModel, BJOrderDetailContract.BJOrderDetailPresenter> implements BJOrderDetailContract.IBJOrderDetailView {


    @BindView(R.id.bjOrderDetailTitleBar)
    TitleBar bjOrderDetailTitleBar;
    @BindView(R.id.bjOrderDetailName)
    TextView bjOrderDetailName;
    @BindView(R.id.bjOrderDetailPhone)
    TextView bjOrderDetailPhone;
    @BindView(R.id.bjOrderDetailAddress)
    TextView bjOrderDetailAddress;
    @BindView(R.id.bjOrderDetailContent)
    TextView bjOrderDetailContent;
    @BindView(R.id.bjOrderDetailTitle)
    TextView bjOrderDetailTitle;
    @BindView(R.id.bjOrderDetailPriceOne)
    TextView bjOrderDetailPriceOne;
    @BindView(R.id.bjOrderDetailPriceTwo)
    TextView bjOrderDetailPriceTwo;
    @BindView(R.id.bjOrderDetailPriceThree)
    TextView bjOrderDetailPriceThree;
    @BindView(R.id.bjOrderDetailPrice)
    TextView bjOrderDetailPrice;
    @BindView(R.id.bjOrderDetailId)
    TextView bjOrderDetailId;
    @BindView(R.id.bjOrderDetailExpectTime)
    TextView bjOrderDetailExpectTime;
    @BindView(R.id.bjOrderDetailTime)
    TextView bjOrderDetailTime;
    @BindView(R.id.bjOrderDetailBeizhu)
    TextView bjOrderDetailBeizhu;
    @BindView(R.id.bjOrderDetailIconRlv)
    RecyclerView bjOrderDetailIconRlv;
    @BindView(R.id.bjOrderDetailVideo)
    JzvdStd bjOrderDetailVideo;
    /**
     * Created in initView and reused; it reads showlist, so onResume clearing that list also
     * empties the grid.
     */
    private ImageAdapter iconShowAdapter;
    private String code;
    /**
     * Base64 text built by initRequest and passed to the presenter.
     */
    private String encode;
    private HashMap<String, Object> hashMap = new HashMap<>();
    private BaseDialog baseDialog;
    private Intent intent;
    private BaseDialog waitDialog;
    /**
     * The latest order data from success, stored even when the response flag is false.
     */
    private OrderDetailBean.DataBean data;
    private List<Integer> workList;
    /**
     * Same list object the adapter receives through setImage; success appends to it, so it must be
     * cleared before each reload.
     */
    private List<String> showlist = new ArrayList<>();
    private BasePopupView show;
    private BaseDialog show1;
    private String from;
    private BasePopupView basePopupView;
    private int serviceNum;
    private double balance;


    @Override
    protected void init() {
    }


    @Override
    protected void initView() {
        iconShowAdapter = new ImageAdapter();
        // Three images per row.
        bjOrderDetailIconRlv.setLayoutManager(new GridLayoutManager(BJOrderDetailActivity.this, 3));
        initClick();

        // The stored "workId" string is parsed as a JSON array of integers.
        workList = new Gson().fromJson(SPUtils.getInstance().getString("workId"), new TypeToken<List<Integer>>() {
        }.getType());
    }

    private void initClick() {
        bjOrderDetailTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.bjorder_detail_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new BJOrderDetailPresenter();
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
        data = bean.getData();
        // Views are filled only when the flag is true; otherwise the data is stored and nothing on
        // screen changes.
        if (bean.isFlag()) {
            bjOrderDetailName.setText(bean.getData().getNickName());
            bjOrderDetailPhone.setText(Utils.getStarMobile(bean.getData().getPhone()));
            bjOrderDetailAddress.setText(bean.getData().getAddress());
            bjOrderDetailContent.setText(bean.getData().getContent());
            bjOrderDetailTitle.setText(bean.getData().getTitle());
            // Each of the four price fields shows its value after a currency sign.
            bjOrderDetailPriceOne.setText("￥" + bean.getData().getFinal_maintenance());
            bjOrderDetailPriceTwo.setText("￥" + bean.getData().getFinal_toll());
            bjOrderDetailPriceThree.setText("￥" + bean.getData().getFinal_material());
            bjOrderDetailPrice.setText("￥" + bean.getData().getFinal_price());
            bjOrderDetailId.setText(bean.getData().getCode());
            bjOrderDetailTime.setText(TimeUtils.millis2String(bean.getData().getCreate_time()));
            bjOrderDetailBeizhu.setText(bean.getData().getRemarks());
            bjOrderDetailExpectTime.setText(Utils.getTime(bean.getData().getExpectTime().getTime()));
            if (!TextUtils.isEmpty(bean.getData().getImage())) {
                // The image field is comma-separated and every piece is appended to showlist.
                List<String> list = Arrays.asList(bean.getData().getImage().split(","));
                for (int i = 0; i < list.size(); i++) {
                    showlist.add(list.get(i));
                }
                // The first piece is dropped, so "p0,p1,p2" shows p1 and p2.
                showlist.remove(0);
                bjOrderDetailIconRlv.setVisibility(View.VISIBLE);
                iconShowAdapter.setImage(showlist);
                iconShowAdapter.notifyDataSetChanged();
                // The adapter is attached only after setImage, because getItemCount reads its list
                // without a null check.
                bjOrderDetailIconRlv.setAdapter(iconShowAdapter);
            }

            if (!TextUtils.isEmpty(bean.getData().getVideo())) {
                // The video field is also comma-separated, and the piece at index 1 is played, so
                // "v0,v1" plays v1; the string needs at least two pieces.
                List<String> list = Arrays.asList(bean.getData().getVideo().split(","));
                bjOrderDetailVideo.setVisibility(View.VISIBLE);
                // The base URL is chosen the same way as for images, and the player gets an empty
                // title.
                bjOrderDetailVideo.setUp(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + list.get(1) : Api.BASE_DEBUG_IMG_URL + list.get(1), "");
            }

        }

    }

    @Override
    public void failer(String error) {
        // Closes the waiting dialog if one was created, then logs the error.
        if (null != waitDialog) {
            waitDialog.dismiss();
        }
        LogUtils.a("返回类型不对: " + error);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The code is read again on every resume, so the order is fetched each time the screen
        // returns to the foreground.
        this.code = getIntent().getStringExtra("code");
        // Cleared before the request because success appends; without this, the images would be
        // listed once more on every resume.
        showlist.clear();
        iconShowAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(code)) {
            // Either connectivity check passing is enough to send the request.
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                initRequest();
            } else {
                ToastUtils.showLong("当前网络有问题哦");
            }
        } else {
            ToastUtils.showLong("没有订单id");
        }


    }


    private void initRequest() {
        // This local map hides the hashMap field; only code and sid go into the request.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("code", code);
        hashMap.put("sid", SPUtils.getInstance().getString("uid"));
        /**
         * 将map转成json
         */
        String s = new Gson().toJson(hashMap);
        /**
         * aes 加密
         */
        String encrypt = null;
        try {
            // Base64 is applied to the bytes of the encrypted string; if encryption throws, the
            // stack trace is printed and the presenter still receives the current encode.
            encrypt = AESOperator.getInstance().encrypt(s);
            /**
             * base64 编码
             */
            encode = Base64Utils.encode(encrypt.getBytes());

        } catch (Exception e) {
            e.printStackTrace();
        }
        //发起网络请求的地方
        if (null != presenter) {
            // The result arrives later through success or failer.
            presenter.getBJOrderDetail(encode);
            LogUtils.a("加密后的字符串是: " + s + "\n\n" + encode);
        } else {
            ToastUtils.showLong("presenter呢兄弟");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads each image path into a grid cell; tapping a cell opens a full image viewer for that
     * same URL.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
        private List<String> list;

        public void setImage(List<String> list) {
            this.list = list;
        }

        public ImageAdapter() {

        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder viewHolder, int i) {

            // The full URL is the release or debug base URL followed by the path, the same rule
            // used for the video.
            Glide.with(BJOrderDetailActivity.this).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + list.get(i) : Api.BASE_DEBUG_IMG_URL + list.get(i)).into(viewHolder.iconShowAd);
            viewHolder.iconShowAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer is anchored to the tapped ImageView and loads the image through
                    // ImageLoader.
                    new XPopup.Builder(BJOrderDetailActivity.this)
                            .asImageViewer(viewHolder.iconShowAd, Api.isRelase ? Api.BASE_RELEASE_IMG_URL + list.get(i) : Api.BASE_DEBUG_IMG_URL + list.get(i), new ImageLoader())
                            .show();

                }
            });
        }


        @Override
        public int getItemCount() {
            // Requires setImage to have run, since list is read directly; an empty list reports no
            // items.
            if (list.size() > 0) {
                // The item count is logged on every call.
                LogUtils.a(LogEnum.LOGNAME.getMessage() + list.size());
                return list.size();
            }
            return 0;
        }

        public class Holder extends RecyclerView.ViewHolder {

            private final ImageView iconShowAd;

            public Holder(@NonNull View itemView) {
                super(itemView);
                iconShowAd = itemView.findViewById(R.id.iconShowAd);
            }
        }
    }
}
