/*
 * Shows one service provider's profile: the header image and name, four stats, a company or
 * private tag, a horizontal skill row and a list of evaluations. Each onResume reads "sid" from
 * the launching intent, turns {"serviceId": sid} into JSON, encrypts it with AESOperator,
 * Base64-encodes the result and passes it to presenter.serviceInfo, then opens a wait dialog. The
 * presenter answers through successServiceInfo, which closes that dialog and fills the views. The
 * sid, encode and waitDialog fields carry state between onResume, the click handler and these
 * callbacks. Tapping the commentary header opens ServiceCommentaryDetailActivity with the same
 * sid.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.mvp.presenter.UserInfoPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.CustomListenter;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the whole user-info view contract, but only successServiceInfo and failer act on a
 * result; the other callbacks are left empty.
 */
public class ServiceDetailActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView {
    @BindView(R.id.serviceDetailTitleBar)
    TitleBar serviceDetailTitleBar;
    @BindView(R.id.sdIcon)
    CircleImageView sdIcon;
    @BindView(R.id.sdName)
    TextView sdName;
    @BindView(R.id.sdSkillRlv)
    RecyclerView sdSkillRlv;
    @BindView(R.id.sdServiceTextOne)
    TextView sdServiceTextOne;
    @BindView(R.id.sdServiceTextTwo)
    TextView sdServiceTextTwo;
    @BindView(R.id.sdServiceTextThree)
    TextView sdServiceTextThree;
    @BindView(R.id.sdServiceTextFour)
    TextView sdServiceTextFour;
    @BindView(R.id.sdFromText)
    TextView sdFromText;
    @BindView(R.id.sdCommentaryRlv)
    RecyclerView sdCommentaryRlv;
    @BindView(R.id.startServiceCommentaryListLayout)
    RelativeLayout startServiceCommentaryListLayout;
    @BindView(R.id.sdNullCommentary)
    LinearLayout sdNullCommentary;
    @BindView(R.id.serviceCommentaryListLayout)
    LinearLayout serviceCommentaryListLayout;
    /**
     * Both adapters are built once in initView and reused, while each response replaces their
     * data.
     */
    private CommentaryAdapter commentaryAdapter;
    private SkillAdapter skillAdapter;
    /**
     * Holds the Base64 of the encrypted request; if encryption throws, it keeps its earlier value,
     * which is null on the first resume.
     */
    private String encode;
    /**
     * Created in onResume only when a presenter exists, and dismissed by the result callbacks.
     */
    private BaseDialog waitDialog;
    /**
     * Refreshed from the intent on every resume and read again when the commentary header is
     * clicked.
     */
    private String sid;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        skillAdapter = new SkillAdapter();
        commentaryAdapter = new CommentaryAdapter();
        // Skill names scroll sideways, while evaluations use the default vertical layout.
        sdSkillRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sdCommentaryRlv.setLayoutManager(new LinearLayoutManager(this));
        startServiceCommentaryListLayout.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                // Passes the sid field as it stands at click time, so the value comes from the
                // latest onResume.
                Intent intent = new Intent(ServiceDetailActivity.this, ServiceCommentaryDetailActivity.class);
                intent.putExtra("sid", sid);
                startActivity(intent);
            }

            @Override
            protected void onFastClick() {

            }
        });

        serviceDetailTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button closes this screen; the title and right buttons do
                // nothing.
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
        return R.layout.service_detail_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        // The presenter built here sends the request, and its result arrives in
        // successServiceInfo.
        return new UserInfoPresenter();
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
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {

    }

    @Override
    public void successServiceInfo(ServiceInfoEntity bean) {
        // isFlag selects between filling the screen and showing the server's message; the wait
        // dialog is dismissed in both branches.
        if (bean.isFlag()) {
            waitDialog.dismiss();
            // A null or empty head image path falls back to a bundled drawable. Otherwise
            // Api.isRelase picks the base URL, so a path "a.jpg" loads BASE_RELEASE_IMG_URL +
            // "a.jpg" in release mode.
            if (bean.getData().getHeadimg() != null && !bean.getData().getHeadimg().equals("")) {
                Glide.with(this).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + bean.getData().getHeadimg() : Api.BASE_DEBUG_IMG_URL + bean.getData().getHeadimg()).into(sdIcon);
            } else {
                Glide.with(this).load(R.drawable.pic_wode_shifutouxiang_normal).into(sdIcon);
            }
            sdName.setText(bean.getData().getNickname());
            // Appending a string makes the result text and selects the String overload of setText,
            // so a number is never read as a resource id. For example, 12 orders shows as "12"
            // plus the fixed suffix.
            sdServiceTextOne.setText(bean.getData().getOrderNum() + "单");
            // The completion value is shown as a percentage, so 95 becomes "95%".
            sdServiceTextTwo.setText(bean.getData().getComplete() + "%");
            sdServiceTextThree.setText(bean.getData().getSatisfied() + "");
            sdServiceTextFour.setText(bean.getData().getProficiency() + "");
            // A non-empty companyId selects the company label and background; null or "" selects
            // the private label.
            if (!TextUtils.isEmpty(bean.getData().getCompanyId())) {
                sdFromText.setText("公司");
                sdFromText.setBackgroundResource(R.drawable.sd_from_company_bg);
            } else {
                sdFromText.setText("私人");
                sdFromText.setBackgroundResource(R.drawable.sd_from_bg);
            }

            // setImage and setData only store the list; notifyDataSetChanged and setAdapter then
            // make the RecyclerView rebind from it.
            skillAdapter.setImage(this, bean.getData().getWorkName());
            skillAdapter.notifyDataSetChanged();
            sdSkillRlv.setAdapter(skillAdapter);
            commentaryAdapter.setData(this, bean.getData().getEvaluateList());
            commentaryAdapter.notifyDataSetChanged();
            sdCommentaryRlv.setAdapter(commentaryAdapter);

            // The evaluation count switches between the empty placeholder and the list container,
            // so exactly one of them is visible.
            if (bean.getData().getEvaluateList().size() > 0) {
                sdNullCommentary.setVisibility(View.GONE);
                serviceCommentaryListLayout.setVisibility(View.VISIBLE);
            } else {
                sdNullCommentary.setVisibility(View.VISIBLE);
                serviceCommentaryListLayout.setVisibility(View.GONE);
            }
        } else {
            waitDialog.dismiss();
            // Shows the server's message for a response whose flag is false.
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void userAppraisals(BaseBean bean) {

    }

    @Override
    public void userAppraisalsZJ(BaseBean bean) {

    }

    @Override
    public void successSetCompany(BaseBean bean) {

    }

    @Override
    public void successDeleteWid(BaseBean bean) {

    }

    @Override
    public void successUpdataUserInfoNo(BaseBean bean) {

    }

    @Override
    public void successUpdataUserInfo(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        // Dismissal here goes through an on-show listener on the current dialog instead of a
        // direct call.
        waitDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                waitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the request is sent again each time the screen returns to the
        // foreground.
        sid = getIntent().getStringExtra("sid");
        // Either connectivity check passing is enough to send the request.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("serviceId", sid);
            Gson gson = new Gson();
            // With sid "12", this produces {"serviceId":"12"}.
            String order = gson.toJson(map);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                // The encrypted string's bytes are Base64-encoded, and this value is what the
                // presenter receives.
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logs the JSON as it was before encryption.
            LogUtils.a("加密后的字符串 " + order);
            // The request is sent and a new wait dialog opens only when a presenter exists; the
            // dialog opens after the call returns.
            if (presenter != null) {
                presenter.serviceInfo(encode);
                waitDialog = new WaitDialog.Builder(this)
                        .setMessage("加载中").show();
            }

        } else {
            // With no connection, nothing is sent and no dialog opens; only a toast is shown.
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        }
    }

    /**
     * Binds one evaluation row (avatar, nickname, time, text) for each entry. setData must run
     * before the adapter is attached, because it supplies both the inflater context and the list.
     */
    public class CommentaryAdapter extends RecyclerView.Adapter<CommentaryAdapter.Holder> {
        private Context context;
        private List<ServiceInfoEntity.DataBean.EvaluateListBean> list;

        public void setData(ServiceDetailActivity activity, List<ServiceInfoEntity.DataBean.EvaluateListBean> list) {
            // Keeps the caller's list reference, so the rows reflect that list whenever the
            // adapter rebinds.
            this.list = list;
            this.context = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.sd_commentary_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            // Both null and empty avatar paths show the default user drawable; any other path goes
            // through the same release/debug URL choice as the header.
            if (list.get(i).getUserHeadimg() == null || TextUtils.isEmpty(list.get(i).getUserHeadimg())) {
                Glide.with(context).load(R.drawable.pic_wode_yonghutouxiang_normal).into(holder.sdCommentaryIcon);
            } else {
                Glide.with(context).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + list.get(i).getUserHeadimg() : Api.BASE_DEBUG_IMG_URL + list.get(i).getUserHeadimg()).into(holder.sdCommentaryIcon);
            }
            holder.sdCommentaryName.setText(list.get(i).getUserNickname());
            // createTime is converted to epoch milliseconds and formatted as "yyyy-MM-dd HH:mm:ss"
            // in the device's time zone; 0 ms in UTC shows as "1970-01-01 00:00:00".
            holder.sdCommentaryTime.setText(getTime(list.get(i).getCreateTime().getTime()));
            holder.sdCommentaryContent.setText(list.get(i).getEvaluate());
        }

        private String getTime(long millis) {
            return millis2String(millis, getDefaultFormat());
        }

        private String millis2String(final long millis, @NonNull final DateFormat format) {
            return format.format(new Date(millis));
        }

        private SimpleDateFormat getDefaultFormat() {
            return getDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        /**
         * A new SimpleDateFormat is built on every call with the default locale, so no formatter
         * instance is shared between rows.
         */
        private SimpleDateFormat getDateFormat(String pattern) {
            return new SimpleDateFormat(pattern);
        }

        @Override
        public int getItemCount() {
            // Returns the list size, and 0 for an empty list.
            if (list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        /**
         * Looks up the four row views once when the holder is created, so binding a row only sets
         * their content.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private final CircleImageView sdCommentaryIcon;
            private final TextView sdCommentaryName;
            private final TextView sdCommentaryTime;
            private final TextView sdCommentaryContent;

            public Holder(@NonNull View itemView) {
                super(itemView);
                sdCommentaryIcon = itemView.findViewById(R.id.sdCommentaryIcon);
                sdCommentaryName = itemView.findViewById(R.id.sdCommentaryName);
                sdCommentaryTime = itemView.findViewById(R.id.sdCommentaryTime);
                sdCommentaryContent = itemView.findViewById(R.id.sdCommentaryContent);
            }
        }
    }

    /**
     * Binds one text item for each skill name string; setImage supplies the context and list
     * before the adapter is attached.
     */
    public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.Holder> {
        private Context context;
        private List<String> list;

        public void setImage(ServiceDetailActivity activity, List<String> list) {
            this.list = list;
            this.context = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.sd_skill_rlv_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            // The name at position i is shown as it is, with no formatting.
            holder.sdSkillRlvTitle.setText(list.get(i));
        }

        @Override
        public int getItemCount() {
            if (list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        public class Holder extends RecyclerView.ViewHolder {
            private final TextView sdSkillRlvTitle;

            public Holder(@NonNull View itemView) {
                super(itemView);
                sdSkillRlvTitle = itemView.findViewById(R.id.sdSkillRlvTitle);
            }
        }
    }

}
