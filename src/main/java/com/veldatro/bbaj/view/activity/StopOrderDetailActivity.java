/*
 * Shows one order's details and lets the user confirm or refuse either a stop-service request or a
 * final price. onResume sends the order code from the intent as JSON that is AES-encrypted and
 * then Base64-encoded. successUserSure fills the text views, feeds image names to a three-column
 * grid and, for status 3 or 8, shows one of two button rows chosen by buttonType. It also fills
 * two request maps: hashMap for the stop confirmation and hashMapS for the price confirmation. The
 * four buttons add confirm and reason to one of these maps, encrypt it the same way and pass it to
 * the presenter behind a wait dialog that the matching callback dismisses.
 */
package com.veldatro.bbaj.view.activity;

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
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
public class StopOrderDetailActivity extends BaseMvpActivity<OrderDetailContract.IOrderDetailModel, OrderDetailContract.OrderDetailPresenter> implements OrderDetailContract.IOrderDetailView{

    @BindView(R.id.orderStopDetailName)
    TextView orderStopDetailName;
    @BindView(R.id.orderStopDetailPhone)
    TextView orderStopDetailPhone;
    @BindView(R.id.orderStopDetailAddress)
    TextView orderStopDetailAddress;
    @BindView(R.id.orderStopDetailTitle)
    TextView orderStopDetailTitle;
    @BindView(R.id.orderStopDetailContent)
    TextView orderStopDetailContent;
    @BindView(R.id.orderStopDetailId)
    TextView orderStopDetailId;
    @BindView(R.id.orderStopDetailTime)
    TextView orderStopDetailTime;
    @BindView(R.id.orderStopDetailBeizhu)
    TextView orderStopDetailBeizhu;
    @BindView(R.id.orderStopDetailExpectTime)
    TextView orderStopDetailExpectTime;
    /**
     * The four buttons below are split across two rows: sureStop* sends through
     * userSureStopService and sureSuccess* through userSurePrice.
     */
    @BindView(R.id.sureStopYes)
    ImageView sureStopYes;
    @BindView(R.id.sureStopNo)
    ImageView sureStopNo;
    @BindView(R.id.sureSuccessYes)
    ImageView sureSuccessYes;
    @BindView(R.id.sureSuccessNo)
    ImageView sureSuccessNo;
    /**
     * Made visible only when the loaded order has status 3 or 8 and buttonType 0.
     */
    @BindView(R.id.sureStopLayout)
    RelativeLayout sureStopLayout;

    /**
     * Made visible only when the loaded order has status 3 or 8 and buttonType 1.
     */
    @BindView(R.id.sureSuccessLayout)
    RelativeLayout sureSuccessLayout;
    /**
     * Holds the refusal reason for both No buttons, since only one row shows at a time; shown only
     * for status 3 or 8.
     */
    @BindView(R.id.sureStopNoEd)
    EditText sureStopNoEd;
    @BindView(R.id.orderDetailTitleBar)
    TitleBar orderDetailTitleBar;

    @BindView(R.id.stopOrderDetailVideo)
    JzvdStd stopOrderDetailVideo;
    @BindView(R.id.stopOrderDetailIconRlv)
    RecyclerView stopOrderDetailIconRlv;
    /**
     * Hidden together with the button rows when the status is neither 3 nor 8.
     */
    @BindView(R.id.stopDetailOrderView)
    View stopDetailOrderView;

    //图片展示适配器
    private ImageAdapter iconShowAdapter;



    /**
     * Holds the last encrypted payload and is overwritten by each request; if encryption throws,
     * it keeps the value stored by the previous request.
     */
    private String encode;
    /**
     * Request body for the stop confirmation, keyed by "code". It is filled in successUserSure,
     * and the buttons add "confirm" (0 from Yes, 1 from No) and "reason".
     */
    private HashMap<String,Object> hashMap = new HashMap<>();
    /**
     * Request body for the price confirmation, keyed by "order" with "proprice". It gets
     * "companyId" only when that value is neither 0 nor -1.
     */
    private HashMap<String,Object> hashMapS = new HashMap<>();
    /**
     * The wait dialog shown most recently; the result callbacks and failer dismiss it.
     */
    private BaseDialog baseDialog;
    /**
     * Image names shown in the grid, shared by reference with the adapter; onResume clears it
     * before each reload.
     */
    private List<String> showlist = new ArrayList<>();
    @Override
    protected void init() {

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.stop_detail_order_activity;
    }

    @Override
    protected void initView() {
        // The adapter is created here but attached to the RecyclerView only after the first image
        // list arrives in successUserSure.
        iconShowAdapter = new ImageAdapter();
        stopOrderDetailIconRlv.setLayoutManager( new GridLayoutManager(StopOrderDetailActivity.this,3));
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

        sureStopYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request so that the result callback has a dialog
                // to dismiss.
                baseDialog = new WaitDialog.Builder(StopOrderDetailActivity.this)
                        .setMessage("加载中")
                        .show();
                hashMap.put("confirm",0);
                // Encoding chain: map to JSON with Gson, AES-encrypt that text, take the encrypted
                // string's bytes, then Base64-encode them into encode.
                String order = new Gson().toJson(hashMap);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Without an attached presenter nothing is sent.
                if (presenter != null) {
                    presenter.userSureStopService(encode);
                    LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
                }
            }
        });

        sureStopNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refusal needs a non-empty reason; an empty field only shows a toast asking for
                // the reason, with no dialog and no request.
                if (!TextUtils.isEmpty(sureStopNoEd.getText())) {
                    baseDialog = new WaitDialog.Builder(StopOrderDetailActivity.this)
                       .setMessage("加载中")
                       .show();
                    hashMap.put("confirm",1);
                    // The reason stays in hashMap after being sent, and each later refusal
                    // overwrites it.
                    hashMap.put("reason",sureStopNoEd.getText().toString());
                    String order = new Gson().toJson(hashMap);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (presenter != null) {
                        presenter.userSureStopService(encode);
                        LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
                    }
                } else {
                    ToastUtils.showLong("请您输入拒绝原因");
                }

            }
        });
        sureSuccessYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price confirmation follows the same steps as the stop confirmation, but uses
                // hashMapS and userSurePrice.
                baseDialog = new WaitDialog.Builder(StopOrderDetailActivity.this)
                        .setMessage("加载中")
                        .show();
                hashMapS.put("confirm",0);
                String order = new Gson().toJson(hashMapS);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (presenter != null) {
                    presenter.userSurePrice(encode);
                    LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
                }
            }
        });
        sureSuccessNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same reason field as the stop refusal and applies the same empty
                // check.
                if (!TextUtils.isEmpty(sureStopNoEd.getText())) {
                    baseDialog = new WaitDialog.Builder(StopOrderDetailActivity.this)
                            .setMessage("加载中")
                            .show();
                    hashMapS.put("confirm",1);
                    hashMapS.put("reason",sureStopNoEd.getText().toString());
                    String order = new Gson().toJson(hashMapS);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (presenter != null) {
                        presenter.userSurePrice(encode);
                        LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
                    }
                } else {
                    ToastUtils.showLong("请您输入拒绝原因");
                }
            }
        });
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
        if (bean.isFlag()) {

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
        // Views and request maps change only when the server flag is true; otherwise the screen
        // keeps its previous content.
        if (bean.isFlag()) {
            orderStopDetailName.setText(bean.getData().getNickName());
            orderStopDetailPhone.setText(Utils.getStarMobile(bean.getData().getPhone()));
            orderStopDetailAddress.setText(bean.getData().getAddress());
            orderStopDetailId.setText(bean.getData().getCode());
            // millis2String reads create_time as epoch milliseconds and formats it with the
            // library's default pattern.
            orderStopDetailTime.setText(TimeUtils.millis2String(bean.getData().getCreate_time()));
            orderStopDetailBeizhu.setText(bean.getData().getRemarks());
            orderStopDetailContent.setText(bean.getData().getContent());
            orderStopDetailTitle.setText(bean.getData().getTitle());
            orderStopDetailExpectTime.setText(Utils.getTime(bean.getData().getExpectTime().getTime()));

            // The image field is a comma-separated list of names. For example, "a.jpg,b.jpg,c.jpg"
            // splits into [a.jpg, b.jpg, c.jpg], and after the first entry is removed the grid
            // shows b.jpg and c.jpg.
            if (!TextUtils.isEmpty(bean.getData().getImage())){
                List<String> list = Arrays.asList(bean.getData().getImage().split(","));
                for (int i=0;i<list.size();i++){
                    showlist.add(list.get(i));
                }
                // Drops the first name. A single name leaves an empty list, so the grid is made
                // visible with no cells.
                showlist.remove(0);
                stopOrderDetailIconRlv.setVisibility(View.VISIBLE);
                iconShowAdapter.setImage(showlist);
                iconShowAdapter.notifyDataSetChanged();
                // The adapter is attached only after setImage, so getItemCount always sees a
                // non-null list.
                stopOrderDetailIconRlv.setAdapter(iconShowAdapter);
            }

            // Only statuses 3 and 8 show a button row. A buttonType other than 0 or 1 leaves both
            // rows as they were but still shows the reason field.
            if (bean.getData().getStatus() == 3 || bean.getData().getStatus() == 8) {
                if (bean.getData().getButtonType() == 0) {
                    sureStopLayout.setVisibility(View.VISIBLE);
                    sureSuccessLayout.setVisibility(View.GONE);
                } else if (bean.getData().getButtonType() == 1){
                    sureSuccessLayout.setVisibility(View.VISIBLE);
                    sureStopLayout.setVisibility(View.GONE);
                }
                sureStopNoEd.setVisibility(View.VISIBLE);
            } else {
                sureStopNoEd.setVisibility(View.GONE);
                sureSuccessLayout.setVisibility(View.GONE);
                sureStopLayout.setVisibility(View.GONE);
                stopDetailOrderView.setVisibility(View.GONE);
            }
            // Each successful load writes the same keys again, so the maps always reflect the
            // latest load.
            hashMap.put("code",bean.getData().getCode());
            hashMap.put("price",bean.getData().getFinal_price());
            hashMap.put("toll",bean.getData().getFinal_toll());
            // The uid comes from the default SPUtils store and is an empty string when no value is
            // saved.
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
            hashMap.put("sid",bean.getData().getSid());
            hashMap.put("workRate",bean.getData().getWorkRate());
            hashMap.put("partnersRate",bean.getData().getPartnersRate());
            hashMap.put("companyId",bean.getData().getCompanyId());
            hashMapS.put("order",bean.getData().getCode());
            hashMapS.put("price",bean.getData().getFinal_price());
            hashMapS.put("proprice",bean.getData().getFinal_maintenance());
            hashMapS.put("sid",bean.getData().getSid());
            hashMapS.put("uid",SPUtils.getInstance().getString("uid"));
            hashMapS.put("workRate",bean.getData().getWorkRate());
            hashMapS.put("partnersRate",bean.getData().getPartnersRate());
            // Example: companyId 5 is added, while 0 or -1 leaves the key out of hashMapS; hashMap
            // always receives it above.
            if (bean.getData().getCompanyId() != 0){
                if (bean.getData().getCompanyId() != -1) {
                    hashMapS.put("companyId", bean.getData().getCompanyId());
                }
            }
        }
    }

    @Override
    public void successUserSureStopService(BaseBean bean) {
        // On success the screen closes; on failure only the dialog is dismissed, so the user stays
        // and can try again.
        if (bean.isFlag()) {
            baseDialog.dismiss();
            finish();
        }else {
            baseDialog.dismiss();
        }
    }

    @Override
    public void successUserSurePrice(BaseBean bean) {
        // Handles the result the same way as successUserSureStopService, but for the price
        // request.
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

    @Override
    public void failer(String error) {
        // Instead of dismissing directly, dismissal is attached as a show listener of the current
        // wait dialog; the error text is then logged.
        baseDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                baseDialog.dismiss();
            }
        });
        LogUtils.a("加密后的字串是"+error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the order after the user returns from another
        // screen.
        String orderCode = getIntent().getStringExtra("code");
        // Without a network connection no request is sent and the views keep their last content.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            // Clearing first means successUserSure appends to an empty list rather than to the
            // previous load's names.
            showlist.clear();
            iconShowAdapter.notifyDataSetChanged();
            // This local map shadows the field hashMap, so the confirmation body is not touched by
            // the reload.
            HashMap<String,Object> hashMap = new HashMap<>();
            hashMap.put("code",orderCode);
            // identityType is sent as the string "0", not a number.
            hashMap.put("identityType","0");
            String order = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null) {
                presenter.userSure(encode);
                LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows each image name as a thumbnail. Its URL is the release or debug base from Api.isRelase
     * followed by the name, for example base + "b.jpg".
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {
        private List<String> list;
        public void setImage(List<String> list){
            this.list = list;
        }
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_ad,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int i) {
            // Glide loads the full URL into the cell's image view.
            Glide.with(StopOrderDetailActivity.this)
                    .load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL)+list.get(i))
                    .into(holder.iconShowAd);
            // A tap opens an XPopup image viewer that starts from this thumbnail and loads the
            // same URL through ImageLoader.
            holder.iconShowAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new XPopup.Builder(StopOrderDetailActivity.this)
                            .asImageViewer(holder.iconShowAd,(Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL)+list.get(i), new ImageLoader())
                            .show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The result equals list.size(), including zero. setImage must be called before the
            // RecyclerView asks for the count.
            if (list.size() > 0) {
                return list.size();
            }
            return  0;
        }

        public class Holder extends RecyclerView.ViewHolder{
            /**
             * Cached once per holder, so binding does not look up the view again.
             */
            private final ImageView iconShowAd;
            public Holder(@NonNull View itemView) {
                super(itemView);
                iconShowAd = itemView.findViewById(R.id.iconShowAd);
            }
        }
    }
}
