/*
 * Screen where a user rates a worker's skill and service and writes a review, either a first
 * review or an appended one. onResume reads code, sid and the two flag from the intent and stores
 * them, with the saved uid, in both request maps. It then asks the presenter for service info, and
 * successServiceInfo fills in the worker's name, avatar and skill list. The rating listeners keep
 * whole-star scores in hashMapPj. The submit button turns the chosen map into JSON, encrypts it
 * with AES, Base64-encodes the result and passes it to the presenter, and the review callbacks
 * close the screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.kaelli.niceratingbar.OnRatingChangedListener;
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

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

//用户对师傅评价
public class UserAppraisalsActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView {

    /**
     * Skill score bar; its changes are written to hashMapPj under "skill" and echoed into
     * skillRatingBarText.
     */
    @BindView(R.id.skillRatingBar)
    NiceRatingBar skillRatingBar; //技能
    @BindView(R.id.skillRatingBarText)
    TextView skillRatingBarText;
    /**
     * Service score bar; its changes are written to hashMapPj under "service" and echoed into
     * serviceRatingBarText.
     */
    @BindView(R.id.serviceRatingBar)
    NiceRatingBar serviceRatingBar; //服务
    @BindView(R.id.serviceRatingBarText)
    TextView serviceRatingBarText;
    @BindView(R.id.appraisalsOrderBtn)
    ImageView appraisalsOrderBtn;//确认评价按钮
    @BindView(R.id.userAppraisalsEd)
    EditText userAppraisalsEd;  //输入评论
    @BindView(R.id.appraisalsTitleBar)
    TitleBar appraisalsTitleBar;//标题栏
    @BindView(R.id.appraisalsOrderName)
    TextView appraisalsOrderName;//名字
    @BindView(R.id.appraisalsOrderImage)
    ImageView appraisalsOrderImage; //头像
    @BindView(R.id.appraisalsOrderSkillRlv)
    RecyclerView appraisalsOrderSkillRlv; //技能集合
    /**
     * Created in initView but attached to the RecyclerView only in successServiceInfo, after
     * setImage has given it a list and context.
     */
    private UserAppraisalsSkillAdapter adapter;
    private String code;
    private String sid;
    /**
     * Review mode read from the "two" intent extra, defaulting to 0: 0 sends a first review, 1
     * sends an appended review, and any other value makes the submit button do nothing after the
     * network check.
     */
    private int two;
    /**
     * Body of a first review: skill, service and evaluate, plus code, uid and sid filled in by
     * onResume.
     */
    private HashMap<String,Object> hashMapPj=new HashMap<>();
    /**
     * Body of an appended review: extreEvaluate plus code, uid and sid; it carries no scores.
     */
    private HashMap<String,Object> hashMapZjPj=new HashMap<>();
    /**
     * Last encrypted payload, shared by every request this class builds; it is reassigned only
     * when encryption does not throw.
     */
    private String encode;

    @Override
    protected int bindLayoutId() {
        return R.layout.user_appraisals_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        adapter=new UserAppraisalsSkillAdapter();
        appraisalsOrderSkillRlv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Both scores start at 5.0, so a first review submitted without touching the bars sends
        // full marks.
        hashMapPj.put("skill",5.0);
        hashMapPj.put("service",5.0);
        skillRatingBar.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // Half stars round down to the whole star below, so 3.5 is stored and shown as
                // 3.0; a value under 1.0, such as 0.5, matches no branch and leaves the previous
                // score and text in place.
                if (ratingCount==5.0){
                    skillRatingBarText.setText("5.0");
                    hashMapPj.put("skill",5.0);
                }else if (ratingCount==4.0||ratingCount==4.5){
                    skillRatingBarText.setText("4.0");
                    hashMapPj.put("skill",4.0);
                }else if (ratingCount==3.0||ratingCount==3.5){
                    skillRatingBarText.setText("3.0");
                    hashMapPj.put("skill",3.0);
                }else if (ratingCount==2.0||ratingCount==2.5){
                    skillRatingBarText.setText("2.0");
                    hashMapPj.put("skill",2.0);
                }else if (ratingCount==1.0||ratingCount==1.5){
                    skillRatingBarText.setText("1.0");
                    hashMapPj.put("skill",1.0);
                }

            }
        });
        serviceRatingBar.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // Same rounding as the skill bar: 4.5 becomes 4.0, and values under 1.0 change
                // nothing.
                if (ratingCount==5.0){
                    serviceRatingBarText.setText("5.0");
                    hashMapPj.put("service",5.0);
                }else if (ratingCount==4.0||ratingCount==4.5){
                    serviceRatingBarText.setText("4.0");
                    hashMapPj.put("service",4.0);
                }else if (ratingCount==3.0||ratingCount==3.5){
                    serviceRatingBarText.setText("3.0");
                    hashMapPj.put("service",3.0);
                }else if (ratingCount==2.0||ratingCount==2.5){
                    serviceRatingBarText.setText("2.0");
                    hashMapPj.put("service",2.0);
                }else if (ratingCount==1.0||ratingCount==1.5){
                    serviceRatingBarText.setText("1.0");
                    hashMapPj.put("service",1.0);
                }

            }
        });

        appraisalsOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is blocked only when both checks report no connection.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong("无网络");
                } else {
                    // An appended review sends hashMapZjPj, so the star bars have no effect in
                    // this mode.
                    if (two==1){//追加评论
                        // When the box is empty, a fixed default praise text is sent in place of
                        // the user's words.
                        if (!TextUtils.isEmpty(userAppraisalsEd.getText())){
                            hashMapZjPj.put("extreEvaluate",userAppraisalsEd.getText().toString());
                            // Payload pipeline used by every branch: map to JSON, AES encryption
                            // to a string, then Base64 of that string's bytes.
                            String orderStr = new Gson().toJson(hashMapZjPj); //带添加的信息
                            try {
                                String encrypt = AESOperator.getInstance().encrypt(orderStr);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + orderStr + "\n\n" + encode);
                            // The presenter may not exist yet, in which case the click sends
                            // nothing.
                            if (presenter != null) {
                                presenter.userAppraisalsZJ(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }else {//追加评论默认好评
                            hashMapZjPj.put("extreEvaluate","系统默认好评");
                            String orderStr = new Gson().toJson(hashMapZjPj); //带添加的信息
                            try {
                                String encrypt = AESOperator.getInstance().encrypt(orderStr);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + orderStr + "\n\n" + encode);
                            if (presenter != null) {
                                presenter.userAppraisalsZJ(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }

                    }else if (two==0){//第一次评论
                        // A first review sends hashMapPj with whatever scores the bars last set,
                        // plus the typed or default text.
                        if (!TextUtils.isEmpty(userAppraisalsEd.getText().toString())){//评论内容不为空
                            hashMapPj.put("evaluate",userAppraisalsEd.getText().toString());
                            String orderStr = new Gson().toJson(hashMapPj); //带添加的信息
                            try {
                                String encrypt = AESOperator.getInstance().encrypt(orderStr);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + orderStr + "\n\n" + encode);
                            if (presenter != null) {
                                presenter.userAppraisals(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }else {   //评论内容为空时
                            hashMapPj.put("evaluate","系统默认好评");
                            String orderStr = new Gson().toJson(hashMapPj); //带添加的信息
                            try {
                                String encrypt = AESOperator.getInstance().encrypt(orderStr);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: " + orderStr + "\n\n" + encode);
                            if (presenter != null) {
                                presenter.userAppraisals(encode);
                                LogUtils.a("加密后的字串是: ");
                            }
                        }

                    }

                }
            }
        });

        appraisalsTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button closes the screen without sending anything.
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String error) {

    }

    @Override
    public void success(HomeBannerEntity bean) {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {

    }

    @Override
    public void successServiceInfo(ServiceInfoEntity bean) {//服务详情
        // The view is filled only when the response flag is set; otherwise the screen keeps its
        // empty name, avatar and skill list.
        if (bean.isFlag()){
            appraisalsOrderName.setText(bean.getData().getNickname()); //姓名
            new DecimalFormat("0.0");
            if (!TextUtils.isEmpty(bean.getData().getHeadimg())){
                // The stored avatar path is relative, so it is prefixed with the release or debug
                // image host, chosen by Api.isRelase.
                Glide.with(this).load((Api.isRelase?Api.BASE_RELEASE_IMG_URL:Api.BASE_DEBUG_IMG_URL)+bean.getData().getHeadimg()).into(appraisalsOrderImage);
            }else {
                Glide.with(this).load(R.drawable.pic_wode_shifutouxiang_normal).into(appraisalsOrderImage);
            }

            // setImage must run before the adapter is attached, because onCreateViewHolder
            // inflates rows with the context it stores.
            adapter.setImage(this,bean.getData().getWorkName());
            adapter.notifyDataSetChanged();
            appraisalsOrderSkillRlv.setAdapter(adapter);
        }
    }

    @Override
    public void userAppraisals(BaseBean bean) { //第一次评论回调
        // The toast appears only on success, but the screen finishes either way, so a failed
        // review gives no message.
        if (bean.isFlag()){
            ToastUtils.showLong("评价成功");
            finish();
        }else {
            finish();
        }
    }

    @Override
    public void userAppraisalsZJ(BaseBean bean) { //追加评论回调
        // As with the first review, only a success shows a toast, and both outcomes close the
        // screen.
        if (bean.isFlag()){
            ToastUtils.showLong("追加评价成功");
            finish();
        }else {
            finish();
        }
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
    public void failer(String throwable) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the extras on every resume and overwrites the same keys, so both maps always
        // hold the intent's current code, sid and uid.
        code = getIntent().getStringExtra("code");
        sid = getIntent().getStringExtra("sid");
        two=getIntent().getIntExtra("two",0);
        hashMapPj.put("code", code);
        // The uid comes from the default SharedPreferences file through SPUtils.
        hashMapPj.put("uid", SPUtils.getInstance().getString("uid"));
        hashMapPj.put("sid",sid);
        hashMapZjPj.put("code", code);
        hashMapZjPj.put("uid", SPUtils.getInstance().getString("uid"));
        hashMapZjPj.put("sid",sid);

        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong("没有网络兄弟");
        } else {
            // The service-info request body holds only serviceId, which is taken from the sid
            // extra.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("serviceId",sid);
            String orderStr = new Gson().toJson(hashMap); //带添加的信息
            try {
                String encrypt = AESOperator.getInstance().encrypt(orderStr);
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.a("加密后的字串是: " + orderStr + "\n\n" + encode);
            if (presenter != null) {
                // The reply arrives in successServiceInfo, which fills the header and the skill
                // list.
                presenter.serviceInfo(encode);
                LogUtils.a("加密后的字串是: ");
            }
        }
    }


    //师傅接单技能
    public class UserAppraisalsSkillAdapter extends RecyclerView.Adapter<UserAppraisalsSkillAdapter.Holder> {

        /**
         * Skill names shown one per row; the list is set only through setImage.
         */
        private List<String> list;
        private Context context;

        public UserAppraisalsSkillAdapter() {
        }

        /**
         * Stores the activity as the context and the skill names as the list; nothing is copied,
         * so later changes to the list show after a refresh.
         */
        public void setImage(UserAppraisalsActivity context, List<String> list) {
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.my_skill_rlv_ad, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            // Each row shows one skill name taken at the same index in the list.
            holder.mySkillRlvTitle.setText(list.get(i));
        }

        @Override
        public int getItemCount() {
            // Returns the list's size; a list with no items gives zero rows.
            if (list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        public class Holder extends RecyclerView.ViewHolder {

            private final TextView mySkillRlvTitle;

            public Holder(@NonNull View itemView) {
                super(itemView);

                // The row view comes from my_skill_rlv_ad and must contain mySkillRlvTitle.
                mySkillRlvTitle = (TextView) itemView.findViewById(R.id.mySkillRlvTitle);
            }
        }
    }

}
