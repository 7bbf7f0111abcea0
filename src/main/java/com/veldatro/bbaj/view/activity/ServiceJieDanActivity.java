/*
 * Shows one order's details and lets the service side either accept it at its preset price or send
 * a quote made of three fee fields. On each resume it reads the order code, user id, oneId and
 * order type from the launching intent, plus a JSON list of work ids kept in SPUtils under
 * "workId", and asks OrderDetailPresenter for the order detail. success(OrderDetailBean) fills the
 * text views, shows the order's extra images in a three-column grid, and reveals one of two bottom
 * layouts based on the order type. Every request is built the same way: a map is turned into JSON
 * by Gson, passed through AESOperator and Base64Utils into the shared data field, and handed to
 * the presenter. The replies come back through successYiJia and successJD.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.veldatro.bbaj.uitls.Moneyfilter;
import com.veldatro.bbaj.uitls.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 可接单界面
 */
public class ServiceJieDanActivity extends BaseMvpActivity<OrderDetailContract.IOrderDetailModel, OrderDetailContract.OrderDetailPresenter>
        implements OrderDetailContract.IOrderDetailView, View.OnClickListener {
    @BindView(R.id.wYJDTitle)
    TitleBar wYJDTitle;
    @BindView(R.id.serviceJDName)
    TextView serviceJDName;
    @BindView(R.id.serviceJDPhone)
    TextView serviceJDPhone;
    @BindView(R.id.serviceJDAddress)
    TextView serviceJDAddress;
    @BindView(R.id.serviceJDContent)
    TextView serviceJDContent;
    @BindView(R.id.serviceJDTitle)
    TextView serviceJDTitle;
    @BindView(R.id.yijiaOne)
    EditText yijiaOne;
    @BindView(R.id.yijiaTwo)
    EditText yijiaTwo;
    @BindView(R.id.yijiaThree)
    EditText yijiaThree;
    @BindView(R.id.yiJiaMoney)
    TextView yiJiaMoney;
    @BindView(R.id.serviceJDId)
    TextView serviceJDId;
    @BindView(R.id.serviceJDExpectTime)
    TextView serviceJDExpectTime;
    @BindView(R.id.serviceJDTime)
    TextView serviceJDTime;
    @BindView(R.id.serviceJDBeizhu)
    TextView serviceJDBeizhu;
    @BindView(R.id.bottomOneLayout)
    RelativeLayout bottomOneLayout;
    @BindView(R.id.bottomTwoLayout)
    RelativeLayout bottomTwoLayout;
    @BindView(R.id.sureYiJiaPrice)
    ImageView sureYiJiaPrice;
    @BindView(R.id.actionOrderPrice)
    ImageView actionOrderPrice;
    @BindView(R.id.serviceJDIconRlv)
    RecyclerView serviceJDIconRlv;
    /**
     * code and uid come from the intent on every resume. data holds the last encoded request body
     * and is overwritten by each request builder.
     */
    private String code, uid, data;
    /**
     * Read from the intent extra "oneId" (default 0) and sent as "wid" in both the quote request
     * and the accept request.
     */
    private int oneId;//wid
    private int orderType;
    private ImageAdapter iconShowAdapter;//图片适配器
    /**
     * Filled by success(OrderDetailBean) and never cleared, so each later detail reply appends its
     * images to the ones already there.
     */
    private List<String> showlist = new ArrayList<>();//接收需要展示的图片类
    /**
     * Parsed from the stored "workId" preference on each resume and sent unchanged as "swid". If
     * that preference holds no JSON list, Gson yields null and "swid" carries null.
     */
    private List<Integer> workList;
    private String wid;

    @Override
    protected void init() {

    }

    /**
     * Only prepares views: both action buttons route to onClick, and the grid gets its layout
     * manager now. The adapter is attached only once a detail reply with images arrives.
     */
    @Override
    protected void initView() {
        sureYiJiaPrice.setOnClickListener(this);
        actionOrderPrice.setOnClickListener(this);
        iconShowAdapter = new ImageAdapter();
        serviceJDIconRlv.setLayoutManager(new GridLayoutManager(this, 3));
        initEditText();
    }

    /**
     * The three fee fields share one Moneyfilter instance, so they all have the same limits of
     * 10000 and two decimals. Each field gets a watcher that recomputes the total in yiJiaMoney.
     */
    private void initEditText() {
        //设置过滤器
        Moneyfilter moneyfilter = new Moneyfilter();
        //设置最大值
        moneyfilter.setMaxValue(10000);
        //设置小数位位数
        moneyfilter.setDecimalLength(2);
        yijiaOne.setFilters(new InputFilter[]{moneyfilter});
        yijiaTwo.setFilters(new InputFilter[]{moneyfilter});
        yijiaThree.setFilters(new InputFilter[]{moneyfilter});
        // Locale.US forces a dot as the decimal separator, so Double.parseDouble can read the
        // formatted text back on any device locale.
        final DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        wYJDTitle.setOnTitleBarListener(new OnTitleBarListener() {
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
        yijiaOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // s is the new text of this field; the other two fields are read from their views. For
            // example, with "12.5" here, "3" in yijiaTwo and yijiaThree empty, num becomes 15.5.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double num = 0;
                //只累加非空的费用
                if (!TextUtils.isEmpty(yijiaThree.getText().toString().trim())) {
                    num += Double.parseDouble(yijiaThree.getText().toString());
                }
                if (!TextUtils.isEmpty(yijiaTwo.getText().toString().trim())) {
                    num += Double.parseDouble(yijiaTwo.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                // Rounds through the "0.00" format and parses the result back, so the total drops
                // trailing zeros. For example, 15.5 is formatted as "15.50" but shown as "15.5",
                // and 0 is shown as "0.0".
                yiJiaMoney.setText(String.valueOf(Double.parseDouble(df.format(num))));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same sum as the first watcher, but it takes this field's new text from s and reads
        // yijiaOne and yijiaThree from their views.
        yijiaTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double num = 0;
                //只累加非空的费用
                if (!TextUtils.isEmpty(yijiaThree.getText().toString().trim())) {
                    num += Double.parseDouble(yijiaThree.getText().toString());
                }
                if (!TextUtils.isEmpty(yijiaOne.getText().toString().trim())) {
                    num += Double.parseDouble(yijiaOne.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                yiJiaMoney.setText(String.valueOf(Double.parseDouble(df.format(num))));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same sum again for the third fee field. An empty field adds nothing to the total.
        yijiaThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double num = 0;
                //只累加非空的费用
                if (!TextUtils.isEmpty(yijiaOne.getText().toString().trim())) {
                    num += Double.parseDouble(yijiaOne.getText().toString());
                }
                if (!TextUtils.isEmpty(yijiaTwo.getText().toString().trim())) {
                    num += Double.parseDouble(yijiaTwo.getText().toString());
                }
                if (!TextUtils.isEmpty(s)) {
                    num += Double.parseDouble(s.toString());
                }
                yiJiaMoney.setText(String.valueOf(Double.parseDouble(df.format(num))));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.service_jiedan_activity;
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

    /**
     * Does nothing when the reply's flag is false. getExpectTime() is dereferenced directly, so
     * the detail data must carry an expected time.
     */
    @Override
    public void success(OrderDetailBean bean) {
        if (bean.isFlag()) {
            serviceJDName.setText(bean.getData().getNickName());
            serviceJDPhone.setText(Utils.getStarMobile(bean.getData().getPhone()));
            serviceJDAddress.setText(bean.getData().getAddress());
            serviceJDContent.setText(bean.getData().getContent());
            serviceJDTitle.setText(bean.getData().getTitle());
            serviceJDId.setText(bean.getData().getCode());
            serviceJDTime.setText(TimeUtils.millis2String(bean.getData().getCreate_time()));
            serviceJDBeizhu.setText(bean.getData().getRemarks());
            serviceJDExpectTime.setText(Utils.getTime(bean.getData().getExpectTime().getTime()));
            if (!TextUtils.isEmpty(bean.getData().getImage())) {
                // The comma-separated image string is split, and then the first entry is dropped.
                // For example, "a.jpg,b.jpg,c.jpg" shows only b.jpg and c.jpg.
                List<String> list = Arrays.asList(bean.getData().getImage().split(","));
                for (int i = 0; i < list.size(); i++) {
                    String maStr = list.get(i);
                    showlist.add(maStr);
                }
                //移除第一张图片
                showlist.remove(0);
                serviceJDIconRlv.setVisibility(View.VISIBLE);
                iconShowAdapter.setImage(showlist);
                iconShowAdapter.notifyDataSetChanged();
                serviceJDIconRlv.setAdapter(iconShowAdapter);
            }
            // Order type 1 reveals bottomTwoLayout and type 2 reveals bottomOneLayout. Any other
            // value leaves both layouts as they were.
            if (bean.getData().getOrderType() == 1) {//预设价格(可接单)
                bottomTwoLayout.setVisibility(View.VISIBLE);
            } else if (bean.getData().getOrderType() == 2) {//可报价
                bottomOneLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * On a false flag, the reply's data text is shown as a toast and the screen stays open. On
     * success the activity finishes.
     */
    @Override
    public void successYiJia(BaseBean bean) {
        if (bean.isFlag()) {
            ToastUtils.showLong("报价成功");
            finish();
        } else {
            ToastUtils.showLong(bean.getData());
        }
    }

    /**
     * Behaves the same as successYiJia: a toast plus finish on success, and a toast of the reply's
     * data otherwise.
     */
    @Override
    public void successJD(BaseBean bean) {
        if (bean.isFlag()) {
            ToastUtils.showLong("报价成功");
            finish();
        } else {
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

    }

    @Override
    public void successAppraisals(BaseBean bean) {

    }

    @Override
    public void successCancleOrder(BaseBean bean) {

    }

    @Override
    public void successwaitPay(BaseEntity bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    @Override
    public void failer(String error) {

    }

    /**
     * The intent extras and the work-id list are read here rather than in init, so every return to
     * this screen reloads them and requests the detail again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        code = getIntent().getStringExtra("code");
        uid = getIntent().getStringExtra("uid");
        oneId = getIntent().getIntExtra("oneId", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        LogUtils.a("传参 " + oneId + "   " + uid);
        workList = new Gson().fromJson(SPUtils.getInstance().getString("workId"), new TypeToken<List<Integer>>() {
        }.getType());
        // The detail is requested only when a connection is reported; otherwise just a toast is
        // shown, and the views keep their layout defaults.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            initRequest();
        } else {
            ToastUtils.showLong("当前网络有问题哦");
        }
    }

    /**
     * The detail request carries only the order code and identityType "1".
     */
    private void initRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("identityType", "1");
        String str = new Gson().toJson(map);
        // If encryption throws, the stack trace is printed and data keeps whatever value it last
        // held, or null on the first call, and that value is still sent below.
        try {
            String aseStr = AESOperator.getInstance().encrypt(str);
            data = Base64Utils.encode(aseStr.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (presenter != null) {
            presenter.orderDetail(data);
            LogUtils.a("加密后的字串是: " + str + "\n\n" + data);
        } else {
            ToastUtils.showLong("presenter呢兄弟");
        }
    }

    /**
     * For the quote button, the fields are checked in order: repair fee present and at least 0.1,
     * then call-out fee present and at least 0.1, then the optional material fee not below 0. The
     * first failing check shows its toast. For example, a repair fee of "0.05" stops at the
     * repair-fee toast before the other fields are looked at.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sureYiJiaPrice:
                if (!TextUtils.isEmpty(yijiaOne.getText().toString())) {
                    if (Double.parseDouble(yijiaOne.getText().toString()) >= 0.1) {//维修费不得小于0.1元
                        if (!TextUtils.isEmpty(yijiaTwo.getText().toString())) {
                            if (Double.parseDouble(yijiaTwo.getText().toString()) >= 0.1) {
                                if (!TextUtils.isEmpty(yijiaThree.getText().toString())) {
                                    if (Double.parseDouble(yijiaThree.getText().toString()) >= 0) {
                                        initYiJia();
                                    } else {
                                        ToastUtils.showLong("材料费可不填但不可小于0元");
                                    }
                                } else {
                                    initYiJia();
                                }
                            } else {
                                ToastUtils.showLong("上门费不得小于0.1元");
                            }
                        } else {
                            ToastUtils.showLong("请输入上门费");
                        }
                    } else {
                        ToastUtils.showLong("维修费不得小于0.1元");
                    }
                } else {
                    ToastUtils.showLong("请输入维修费");
                }
                break;
            case R.id.actionOrderPrice:
                initOrderPrice();
                break;
        }
    }

    /**
     * 报价
     */
    private void initYiJia() {
        // The uid from the intent must be non-empty before a quote is built.
        if (!TextUtils.isEmpty(uid)) {
            Map<String, Object> map = new HashMap<>();
            map.put("code", code);
            // sid is the "uid" value stored in SPUtils, which is separate from the uid taken from
            // the intent.
            map.put("sid", SPUtils.getInstance().getString("uid"));
            map.put("uid", uid);//用户id
            map.put("maintenance", Double.parseDouble(yijiaOne.getText().toString()));
            map.put("toll", Double.parseDouble(yijiaTwo.getText().toString()));
            // An empty material field is sent as an empty string rather than a number, so the JSON
            // carries "material":"" in that case.
            if (!TextUtils.isEmpty(yijiaThree.getText().toString())) {
                map.put("material", Double.parseDouble(yijiaThree.getText().toString()));
            } else {
                map.put("material", yijiaThree.getText().toString());
            }
            map.put("wid", oneId);
            map.put("swid", workList);
            String str = new Gson().toJson(map);
            try {
                String aseStr = AESOperator.getInstance().encrypt(str);
                data = Base64Utils.encode(aseStr.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + str + "\n\n" + data);
            if (presenter != null) {
                presenter.serviceYiJiaOrder(data);
            }
        } else {
            ToastUtils.showLong("");
        }
    }

    /**
     * 预价接单
     */
    private void initOrderPrice() {
        // Unlike initYiJia, this accept request does not check uid and carries no fee fields: only
        // code, sid, uid, wid and swid.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("sid", SPUtils.getInstance().getString("uid"));
        map.put("uid", uid);//用户id
        map.put("wid", oneId);
        map.put("swid", workList);
        String str = new Gson().toJson(map);
        try {
            String aseStr = AESOperator.getInstance().encrypt(str);
            data = Base64Utils.encode(aseStr.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.a("加密后的字串是: " + str + "\n\n" + data);
        if (presenter != null) {
            presenter.serviceAaswerOrder(data);
        }
    }

    /**
     * 图片展示适配器
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
        /**
         * Set by setImage before the adapter is attached. The activity passes its own showlist, so
         * the adapter reads that same list object.
         */
        private List<String> list;

        public void setImage(List<String> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_ad, viewGroup, false));
        }

        /**
         * The full URL is built from the release or debug image base, chosen by Api.isRelase, plus
         * the stored path. Tapping a thumbnail opens the XPopup image viewer for that same URL,
         * anchored on the tapped view.
         */
        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int i) {
            //读取出Arraylist中的数据
            Glide.with(ServiceJieDanActivity.this).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i)).into(holder.iconShowAd);
            holder.iconShowAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(ServiceJieDanActivity.this)
                            .asImageViewer(holder.iconShowAd, (Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i), new ImageLoader())
                            .show();
                }
            });
        }

        /**
         * Returns the list size; an empty list gives 0.
         */
        @Override
        public int getItemCount() {
            if (list.size() > 0) {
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
