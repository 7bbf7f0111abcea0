package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StopServiceOrderDetailActivity extends BaseMvpActivity<OrderDetailContract.IOrderDetailModel, OrderDetailContract.OrderDetailPresenter> implements OrderDetailContract.IOrderDetailView {
    @BindView(R.id.orderStopServiceDetailName)
    TextView orderStopServiceDetailName;
    @BindView(R.id.orderStopServiceDetailPhone)
    TextView orderStopServiceDetailPhone;
    @BindView(R.id.orderStopServiceDetailAddress)
    TextView orderStopServiceDetailAddress;
    @BindView(R.id.orderStopServiceDetailTitle)
    TextView orderStopServiceDetailTitle;
    @BindView(R.id.orderStopServiceDetailContent)
    TextView orderStopServiceDetailContent;
    @BindView(R.id.orderStopServiceDetailId)
    TextView orderStopServiceDetailId;
    @BindView(R.id.orderStopServiceDetailTime)
    TextView orderStopServiceDetailTime;
    @BindView(R.id.orderStopServiceDetailBeizhu)
    TextView orderStopServiceDetailBeizhu;
    @BindView(R.id.orderStopServiceDetailExpectTime)
    TextView orderStopServiceDetailExpectTime;
    @BindView(R.id.sureStopServiceYes)
    ImageView sureStopServiceYes;
    @BindView(R.id.sureStopServiceNo)
    ImageView sureStopServiceNo;
    @BindView(R.id.sureSuccessServiceYes)
    ImageView sureSuccessServiceYes;
    @BindView(R.id.sureSuccessServiceNo)
    ImageView sureSuccessServiceNo;
    @BindView(R.id.sureStopServiceLayout)
    RelativeLayout sureStopServiceLayout;
    @BindView(R.id.sureSuccessServiceLayout)
    RelativeLayout sureSuccessServiceLayout;
    @BindView(R.id.sureStopServiceNoEd)
    EditText sureStopServiceNoEd;
    @BindView(R.id.stopServiceOrderDetailVideo)
    JzvdStd stopServiceOrderDetailVideo;
    @BindView(R.id.stopServiceOrderDetailIconRlv)
    RecyclerView stopServiceOrderDetailIconRlv;
    private String encode;
    private ImageAdapter adapter;
    private HashMap<String, Object> hashMap = new HashMap<>();
    private HashMap<String, Object> hashMapS = new HashMap<>();
    private BaseDialog baseDialog;
    private List<String> showlist = new ArrayList<>();

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        adapter = new ImageAdapter();
        // Three columns; the adapter is attached only once an order arrives with images.
        stopServiceOrderDetailIconRlv.setLayoutManager(new GridLayoutManager(this, 3));
        // Accept on the stop-service panel: sends hashMap with confirm 0. hashMap only carries
        // order fields after successUserSure has run.
        sureStopServiceYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog=new WaitDialog.Builder(StopServiceOrderDetailActivity.this).setMessage("加载中").show();
                hashMap.put("confirm", 0);
                // Request body: JSON, then AES-encrypted, then the bytes of that string are
                // Base64-encoded. Every request in this class is built this way.
                String order = new Gson().toJson(hashMap);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (presenter != null) {
                    presenter.userSureStopService(encode);
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                }
            }
        });
        // Reject on the stop-service panel: confirm 1 plus the typed reason. Nothing is sent while
        // the reason box is empty.
        sureStopServiceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sureStopServiceNoEd.getText())) {
                    baseDialog=new WaitDialog.Builder(StopServiceOrderDetailActivity.this).setMessage("加载中").show();
                    hashMap.put("confirm", 1);
                    hashMap.put("reason", sureStopServiceNoEd.getText().toString());
                    String order = new Gson().toJson(hashMap);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (presenter != null) {
                        presenter.userSureStopService(encode);
                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                    }
                } else {
                    ToastUtils.showLong("请您输入拒绝原因");
                }
            }
        });
        // Accept on the completion panel: sends hashMapS, which has different keys from hashMap,
        // to userSurePrice.
        sureSuccessServiceYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog=new WaitDialog.Builder(StopServiceOrderDetailActivity.this).setMessage("加载中").show();
                hashMapS.put("confirm", 0);
                String order = new Gson().toJson(hashMapS);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (presenter != null) {
                    presenter.userSurePrice(encode);
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                }
            }
        });
        // Reject on the completion panel reads the same reason box, sureStopServiceNoEd, as the
        // stop-service reject.
        sureSuccessServiceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sureStopServiceNoEd.getText())) {
                    baseDialog=new WaitDialog.Builder(StopServiceOrderDetailActivity.this).setMessage("加载中").show();
                    hashMapS.put("confirm", 1);
                    hashMapS.put("reason", sureStopServiceNoEd.getText().toString());
                    String order = new Gson().toJson(hashMapS);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (presenter != null) {
                        presenter.userSurePrice(encode);
                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                    }
                } else {
                    ToastUtils.showLong("请您输入拒绝原因");
                }
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.stop_service_detail_order_activity;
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

    }

    @Override
    public void successYiJia(BaseBean bean) {

    }

    @Override
    public void successJD(BaseBean bean) {

    }

    /**
     * Fills the screen from the order and prepares both request maps. Everything happens only when
     * the response flag is true.
     */
    @Override
    public void successUserSure(OrderDetailBean bean) {
        if (bean.isFlag()) {
            LogUtils.a("加密后的字串是: " + bean.getMessage());
            orderStopServiceDetailName.setText(bean.getData().getNickName());
            orderStopServiceDetailPhone.setText(com.veldatro.bbaj.uitls.Utils.getStarMobile(bean.getData().getPhone()));
            orderStopServiceDetailAddress.setText(bean.getData().getAddress());
            orderStopServiceDetailId.setText(bean.getData().getCode());
            // Formats create_time as epoch milliseconds, using the library's default pattern.
            orderStopServiceDetailTime.setText(TimeUtils.millis2String(bean.getData().getCreate_time()));
            orderStopServiceDetailBeizhu.setText(bean.getData().getRemarks());
            orderStopServiceDetailContent.setText(bean.getData().getContent());
            orderStopServiceDetailTitle.setText(bean.getData().getTitle());
            orderStopServiceDetailExpectTime.setText(Utils.getTime(bean.getData().getExpectTime().getTime()));
            // buttonType 0 shows the stop-service panel and 1 shows the completion panel. Any
            // other value leaves both panels as the layout declares them.
            if (bean.getData().getButtonType() == 0) {
                sureStopServiceLayout.setVisibility(View.VISIBLE);
                sureSuccessServiceLayout.setVisibility(View.GONE);
            } else if (bean.getData().getButtonType() == 1) {
                sureSuccessServiceLayout.setVisibility(View.VISIBLE);
                sureStopServiceLayout.setVisibility(View.GONE);
            }
            // The image field is a comma-separated list, and its first entry is always dropped.
            // For example, "a.jpg,b.jpg,c.jpg" shows b.jpg and c.jpg. A non-empty string splits
            // into at least one entry, so remove(0) has something to remove. A single entry leaves
            // an empty, visible grid.
            if (!TextUtils.isEmpty(bean.getData().getImage())) {
                List<String> list = Arrays.asList(bean.getData().getImage().split(","));
                for (int i = 0; i < list.size(); i++) {
                    // Entries are appended, so showlist has to be cleared before each refetch or
                    // images would repeat.
                    showlist.add(list.get(i));
                }
                showlist.remove(0);
                stopServiceOrderDetailIconRlv.setVisibility(View.VISIBLE);
                // The adapter keeps this same list instance, so clearing showlist in onResume also
                // empties what the adapter shows.
                adapter.setImage(showlist);
                adapter.notifyDataSetChanged();
                stopServiceOrderDetailIconRlv.setAdapter(adapter);
            }
            // Keys used by the stop-service confirm. confirm and reason are added when a button is
            // pressed.
            hashMap.put("code", bean.getData().getCode());
            hashMap.put("price", bean.getData().getFinal_price());
            hashMap.put("toll", bean.getData().getFinal_toll());
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("sid", bean.getData().getSid());
            hashMap.put("workRate", bean.getData().getWorkRate());
            hashMap.put("partnersRate", bean.getData().getPartnersRate());
            hashMap.put("companyId", bean.getData().getCompanyId());
            // Keys used by the completion confirm. The order code goes under "order" here but
            // under "code" in hashMap.
            hashMapS.put("order", bean.getData().getCode());
            hashMapS.put("price", bean.getData().getFinal_price());
            hashMapS.put("proprice", bean.getData().getFinal_maintenance());
            hashMapS.put("sid", bean.getData().getSid());
            hashMapS.put("uid", SPUtils.getInstance().getString("uid"));
            hashMapS.put("workRate", bean.getData().getWorkRate());
            hashMapS.put("partnersRate", bean.getData().getPartnersRate());
            // companyId goes into hashMapS only when it is neither 0 nor -1. hashMap always
            // receives it.
            if(!(bean.getData().getCompanyId()==0||bean.getData().getCompanyId()==-1)){
                hashMapS.put("companyId",bean.getData().getCompanyId());

            }
        }
    }

    @Override
    public void successUserSureStopService(BaseBean bean) {
        if (bean.isFlag()) {
            baseDialog.dismiss();
            finish();
        }else {
            baseDialog.dismiss();
        }
    }

    /**
     * The wait dialog is dismissed either way. The screen closes only when the server reports
     * success.
     */
    @Override
    public void successUserSurePrice(BaseBean bean) {
        if (bean.isFlag()) {
            baseDialog.dismiss();
            finish();
        }else {
            baseDialog.dismiss();
        }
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

    /**
     * Dismissal is deferred to the dialog's show callback, so it takes effect once the dialog
     * reports shown rather than immediately.
     */
    @Override
    public void failer(String error) {
        baseDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                baseDialog.dismiss();
            }
        });
        LogUtils.a("加密后的字串是" + error);
    }

    /**
     * Grid of order images. Each entry is a relative path appended to the release or debug image
     * base chosen by Api.isRelase.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
        private List<String> list;

        public void setImage(List<String> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            Glide.with(StopServiceOrderDetailActivity.this).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i)).into(holder.iconShowAd);
            holder.iconShowAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a thumbnail opens a full-screen viewer of the same URL, animated
                    // from that thumbnail.
                    new XPopup.Builder(StopServiceOrderDetailActivity.this).asImageViewer(holder.iconShowAd, ((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i)), new ImageLoader()).show();
                }
            });

        }

        /**
         * Returns the number of paths, or 0 for an empty list.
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

    /**
     * Reloads the order on every resume, so returning to this screen shows current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String orderCode = intent.getStringExtra("orderCode");
        // identityType falls back to 0 when the launching intent omits "type".
        int type = intent.getIntExtra("type", 0);
        // With no connection no request is made, and the screen keeps whatever it last showed.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            // Cleared before the request because successUserSure appends to this list.
            showlist.clear();
            adapter.notifyDataSetChanged();
            // This local map shadows the hashMap field, so the lookup does not disturb the confirm
            // payload.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("code", orderCode);
            hashMap.put("identityType", type);
            String order = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null) {
                presenter.userSure(encode);
                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
