/*
 * Shows the user evaluations of one service. On each resume it encrypts the service id from the
 * intent, asks the presenter for the service info and shows a loading dialog; successServiceInfo
 * then fills the RecyclerView with the returned evaluation list. The steps share three fields:
 * encode holds the encoded request, waitDialog holds the dialog that both result callbacks
 * dismiss, and commentaryAdapter is created in initView and filled on success. Of the view
 * callbacks, only successServiceInfo and failer do any work.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ServiceCommentaryDetailActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter>
        implements UserInfoContract.IUserInfoView {


    @BindView(R.id.sdCDRlv)
    RecyclerView sdCDRlv;
    /**
     * Created in onResume only when a request is sent. Both result callbacks call it directly, so
     * they depend on onResume having set it.
     */
    private BaseDialog waitDialog;
    /**
     * Base64 of the AES-encrypted request JSON. The field keeps its value between resumes, so a
     * failed encryption leaves the earlier value in place, which is null on the first resume.
     */
    private String encode;
    private CommentaryAdapter commentaryAdapter;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The adapter starts with no data and is not attached yet; successServiceInfo supplies
        // both once the result arrives.
        commentaryAdapter = new CommentaryAdapter();
        sdCDRlv.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.service_commentary_detail_activity;
    }

    @Override
    public BasePresenter initPresenter() {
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
        // The dialog is dismissed in both branches, but only a flagged result fills the list.
        if (bean.isFlag()) {
            waitDialog.dismiss();
            commentaryAdapter.setData(this, bean.getData().getEvaluateList());
            commentaryAdapter.notifyDataSetChanged();
            // The adapter is attached only after setData, so the RecyclerView never queries it
            // without a list. On later resumes, the same adapter gets new data and is attached
            // again.
            sdCDRlv.setAdapter(commentaryAdapter);

        } else {
            waitDialog.dismiss();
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
        // The wait dialog is already showing, so this listener runs at once and dismisses it.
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
        // The "sid" extra of the launching intent goes into the request map unchanged.
        String sid = getIntent().getStringExtra("sid");
        // Without a connection, no request is sent and no dialog is made; a toast is shown
        // instead.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("serviceId", sid);
            // For example, sid "12" gives {"serviceId":"12"}, which is then encrypted and
            // Base64-encoded into encode.
            String order  = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The log shows the JSON before encryption, not the encoded value that is sent.
            LogUtils.a("加密后的字符串 "+order);
            // The request and the dialog both need a presenter. A new dialog is made on each
            // resume and stored so that the result callbacks can dismiss it.
            if (null != presenter) {
                presenter.serviceInfo(encode);
                waitDialog = new WaitDialog.Builder(this)
                        .setMessage("加载中")
                        .show();
            }
        } else {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        }
    }

    /**
     * Keeps the list passed to setData by reference, and uses the activity as the context for
     * inflating rows and loading images.
     */
    public  class CommentaryAdapter extends RecyclerView.Adapter<CommentaryAdapter.Holder> {
        private List<ServiceInfoEntity.DataBean.EvaluateListBean> list;
        private Context context;

        public void setData(ServiceCommentaryDetailActivity activity, List<ServiceInfoEntity.DataBean.EvaluateListBean> evaluateList) {
            this.list = evaluateList;
            this.context = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.sd_commentary_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            // A relative avatar path is appended to the release or the debug image base URL,
            // chosen by Api.isRelase. A null or empty path falls back to the default avatar
            // drawable.
            if (list.get(i).getUserHeadimg() != null && !TextUtils.isEmpty(list.get(i).getUserHeadimg())) {
                Glide.with(context).load((Api.isRelase == true ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i).getUserHeadimg()).into(holder.sdCommentaryIcon);
            } else {
                Glide.with(context).load(R.drawable.pic_wode_yonghutouxiang_normal).into(holder.sdCommentaryIcon);
            }
            holder.sdCommentaryName.setText(list.get(i).getUserNickname());
            // createTime is shown as yyyy-MM-dd HH:mm:ss in the device's default time zone; for
            // example, 0 millis shows as 1970-01-01 00:00:00 on a device set to UTC.
            holder.sdCommentaryTime.setText(getTime(list.get(i).getCreateTime().getTime()));
            holder.sdCommentaryContent.setText(list.get(i).getEvaluate());
        }
        private String getTime(final  long millis){
            return millis2String(millis,getDefaultFormat());
        }
        private String millis2String(final  long millis,@NonNull final DateFormat format) {
            return format.format(new Date(millis));
        }
        private SimpleDateFormat getDefaultFormat() {
            return getDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        private SimpleDateFormat getDateFormat(final String pattern){
            // A new SimpleDateFormat with the default locale is built for each bound row.
            return new SimpleDateFormat(pattern);
        }
        @Override
        public int getItemCount() {
            // Depends on setData having run first; an empty list gives 0 rows.
            if (list.size() > 0) {
                return list.size();
            }
            return 0;
        }

        /**
         * Finds the four row views once, when the row is created, so binding only sets their
         * content.
         */
        public class Holder extends RecyclerView.ViewHolder {


            private final CircleImageView sdCommentaryIcon;
            private final TextView sdCommentaryName;
            private final TextView sdCommentaryTime;
            private final TextView sdCommentaryContent;

            public Holder(@NonNull View itemView) {
                super(itemView);
                sdCommentaryIcon = (CircleImageView) itemView.findViewById(R.id.sdCommentaryIcon);
                sdCommentaryName = (TextView) itemView.findViewById(R.id.sdCommentaryName);
                sdCommentaryTime = (TextView) itemView.findViewById(R.id.sdCommentaryTime);
                sdCommentaryContent = (TextView) itemView.findViewById(R.id.sdCommentaryContent);
            }
        }
    }

}
