/*
 * Shows the profile page and sends each menu tap to its screen. Most menu entries open only when a
 * non-empty "uid" is stored in SPUtils. Each time the fragment resumes or is shown again, it
 * builds a small JSON request, AES-encrypts it, Base64-encodes it and asks the presenter for user
 * info, which comes back through success(UserInfoBean). That callback fills the avatar, the name,
 * the skill list and a company Bundle, and saves type, workId and companyId. For type 2 it also
 * sends a second encrypted request, whose answer arrives in successServiceInfo. The stored type
 * picks the layout: 2 shows serverLayout, 1 shows userLayout, and no uid shows unLoginLayout.
 */
package com.veldatro.bbaj.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.mvp.presenter.UserInfoPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.view.activity.AboutUsActivity;
import com.veldatro.bbaj.view.activity.AddressActivity;
import com.veldatro.bbaj.view.activity.AppraisalsActivity;
import com.veldatro.bbaj.view.activity.CompanyActivity;
import com.veldatro.bbaj.view.activity.CoupnActivity;
import com.veldatro.bbaj.view.activity.CustomerServiceActivity;
import com.veldatro.bbaj.view.activity.LoginActivity;
import com.veldatro.bbaj.view.activity.MyCertificateActivity;
import com.veldatro.bbaj.view.activity.MyWalletActivity;
import com.veldatro.bbaj.view.activity.MyYaoQingMaActivity;
import com.veldatro.bbaj.view.activity.SettingActivity;
import com.veldatro.bbaj.view.activity.SkillMangerActivity;
import com.veldatro.bbaj.view.activity.SuggestionsActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for UserInfoContract: requests go out through the presenter and results come
 * back through the success callbacks. It is also the single click listener for every menu entry
 * registered in initView.
 */
public class MyFragment extends BaseMvpFragment<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView, View.OnClickListener {

    /**
     * Row container that the type 2 branch of success(UserInfoBean) makes visible.
     */
    @BindView(R.id.visibilityOne)
    LinearLayout visibilityOne;
    /**
     * Hidden together with walletVisibility once the account turns out to be type 2.
     */
    @BindView(R.id.addressVisibility)
    TextView addressVisibility;
    @BindView(R.id.walletVisibility)
    TextView walletVisibility;
    /**
     * Holds the latest Base64 text of an encrypted request. The user-info request and
     * requestService both write it, so each send overwrites it just before the presenter call
     * reads it.
     */
    private String encode;

    private int saoRequestCode = 1;
    private Intent intent;
    @BindView(R.id.serverLayout)
    LinearLayout serverLayout;
    @BindView(R.id.unLoginLayout)
    LinearLayout unLoginLayout;
    @BindView(R.id.userLayout)
    LinearLayout userLayout;
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.userName)
    TextView userName;
    //服务人icon
    @BindView(R.id.serverIcon)
    ImageView serverIcon;
    //服务人name
    @BindView(R.id.serverName)
    TextView serverName;
    @BindView(R.id.myServiceTextOne)
    TextView myServiceTextOne;
    @BindView(R.id.myServiceTextTwo)
    TextView myServiceTextTwo;
    @BindView(R.id.myServiceTextThree)
    TextView myServiceTextThree;
    @BindView(R.id.myServiceTextFour)
    TextView myServiceTextFour;
    @BindView(R.id.startSetting)
    ImageView startSetting;
    @BindView(R.id.startSetCompany)
    TextView startSetCompany;
    @BindView(R.id.startSkill)
    TextView startSkill;
    @BindView(R.id.startWallet)
    TextView startWallet;
    @BindView(R.id.startAddress)
    TextView startAddress;
    @BindView(R.id.startYHQ)
    TextView startYHQ;
    @BindView(R.id.startCertficate)
    TextView startCertficate;
    @BindView(R.id.startAppraisals)
    TextView startAppraisals;
    @BindView(R.id.startYaoQingMa)
    TextView startYaoQingMa;
    @BindView(R.id.startCustomerService)
    TextView startCustomerService;
    @BindView(R.id.startSuggertions)
    TextView startSuggertions;
    @BindView(R.id.startAboutUs)
    TextView startAboutUs;
    @BindView(R.id.serverSkillRlv)
    RecyclerView serverSkillRlv;


    /**
     * Created in initView but attached to serverSkillRlv only after a response has given it a
     * list, because onCreateViewHolder needs the context that setImage stores.
     */
    private SkillAdapter adapter;
    /**
     * Extras passed to CompanyActivity. Each refresh clears it and only a successful type 2
     * response refills it, so an empty bundle means that data has not arrived yet.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected int bindLayout() {
        return R.layout.my_fragment;
    }

    /**
     * Registers this fragment as the click listener for every menu entry and gives the skill list
     * a horizontal layout. The adapter is not attached here.
     */
    @Override
    protected void initView() {
        startWallet.setOnClickListener(this);
        startAddress.setOnClickListener(this);
        startCustomerService.setOnClickListener(this);
        startSuggertions.setOnClickListener(this);
        startSetting.setOnClickListener(this);
        startAppraisals.setOnClickListener(this);
        startYaoQingMa.setOnClickListener(this);
        startAboutUs.setOnClickListener(this);
        startCertficate.setOnClickListener(this);
        unLoginLayout.setOnClickListener(this);
        startSetCompany.setOnClickListener(this);
        startSkill.setOnClickListener(this);
        startYHQ.setOnClickListener(this);
        adapter = new SkillAdapter();
        serverSkillRlv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    }


    /**
     * Left empty because requests are sent from onResume and onHiddenChanged instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Most entries need a non-empty uid in SPUtils; without one, a toast asks the person to
        // log in and LoginActivity opens instead of the target screen. About us, skill management
        // and coupons open without that check.
        switch (v.getId()) {
            case R.id.startAboutUs:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.startAddress:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(getActivity(), AddressActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.startAppraisals:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(getActivity(), AppraisalsActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.startCertficate:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(getActivity(), MyCertificateActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            //客服中心
            case R.id.startCustomerService:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(getActivity(), CustomerServiceActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            //编辑公司
            case R.id.startSetCompany:
                // Checks the bundle rather than uid. Only success(UserInfoBean) fills it, and only
                // for type 2, so for other accounts, or before the response arrives, this tap just
                // shows the toast.
                if (bundle.size() > 0) {
                    Intent intent = new Intent(getActivity(), CompanyActivity.class);
                    intent.putExtras(bundle);
                    LogUtils.a("公司是什么 "+bundle.size());
                    startActivity(intent);
                }else{
                    ToastUtils.showLong("稍等一下数据加载中");
                }
                break;
            //设置
            case R.id.startSetting:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            //技能管理
            case R.id.startSkill:
                startActivity(new Intent(getActivity(), SkillMangerActivity.class));
                break;
            //提意见
            case R.id.startSuggertions:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(getActivity(), SuggestionsActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            //我的钱包
            case R.id.startWallet:
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.startYHQ:
                startActivity(new Intent(getActivity(), CoupnActivity.class));
                break;
            //邀请码
            case R.id.startYaoQingMa:
                // Needs three things in order: a stored uid, a loaded user record in data, and a
                // non-empty invite code. The invite code and identity card are passed as the
                // extras myYQM and edYQM.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    if(data != null){
                        if (!TextUtils.isEmpty(data.getInviteCode())){
                            Intent yqmIntent = new Intent(getActivity(), MyYaoQingMaActivity.class);
                            yqmIntent.putExtra("myYQM",data.getInviteCode());
                            yqmIntent.putExtra("edYQM",data.getIdentityCard());
                            startActivity(yqmIntent);
                        }else{
                            ToastUtils.showLong("稍等一下，邀请码正在获取中");
                        }
                    }else{
                        ToastUtils.showLong("数据正在加载中");
                    }
                } else {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // This layout reacts only while no uid is stored; once logged in, a tap on it does
            // nothing.
            case R.id.unLoginLayout:
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("uid"))) {
                    ToastUtils.showLong("请您先登录!");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Supplies the presenter that receives the getUserInfo and serviceInfo requests made below.
     */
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

    /**
     * Refreshes the whole page each time the fragment returns to the foreground. The bundle is
     * cleared first so the company screen cannot open with data from an earlier response. Layout
     * visibility uses the type already saved in SPUtils, which success(UserInfoBean) rewrites
     * after the reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        bundle.clear();
        String uid = SPUtils.getInstance().getString("uid");
        if (!TextUtils.isEmpty(uid)) {
            // Requests go out only while connected. Offline, a toast appears and the three layouts
            // keep their previous visibility.
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                // Gson turns the map into the JSON object {"uid":"<uid>"}. That text is
                // AES-encrypted, and the bytes of the result are Base64-encoded into encode.
                HashMap hashMap = new HashMap();
                hashMap.put("uid", uid);
                Gson gson = new Gson();
                String nearOrder = gson.toJson(hashMap);
                //需要加密的数据
                try {
                    String enString = AESOperator.getInstance().encrypt(nearOrder);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //请求数据
                if (presenter != null) {
                    presenter.getUserInfo(encode);
                }
                // Any stored type other than 1 or 2, including the default 0, leaves all three
                // layouts as they were.
                if (SPUtils.getInstance().getInt("type", 0) == 2) {
                    serverLayout.setVisibility(View.VISIBLE);
                    unLoginLayout.setVisibility(View.GONE);
                    userLayout.setVisibility(View.GONE);
                } else if (SPUtils.getInstance().getInt("type", 0) == 1) {
                    serverLayout.setVisibility(View.GONE);
                    unLoginLayout.setVisibility(View.GONE);
                    userLayout.setVisibility(View.VISIBLE);
                }

            } else {
                ToastUtils.showLong("网络异常");
            }
        } else {
            // With no uid, only the login prompt layout is shown and no request is made.
            serverLayout.setVisibility(View.GONE);
            unLoginLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the onResume refresh when the fragment becomes visible again after being hidden. A
     * change to hidden does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            bundle.clear();
            String uid = SPUtils.getInstance().getString("uid");
            if (!TextUtils.isEmpty(uid)) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("uid", uid);
                    Gson gson = new Gson();
                    String nearOrder = gson.toJson(hashMap);
                    //需要加密的数据
                    try {
                        String enString = AESOperator.getInstance().encrypt(nearOrder);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //请求数据
                    if (presenter != null) {
                        presenter.getUserInfo(encode);
                    }
                    if (SPUtils.getInstance().getInt("type", 0) == 2) {
                        serverLayout.setVisibility(View.VISIBLE);
                        unLoginLayout.setVisibility(View.GONE);
                        userLayout.setVisibility(View.GONE);
                    } else if (SPUtils.getInstance().getInt("type", 0) == 1) {
                        serverLayout.setVisibility(View.GONE);
                        unLoginLayout.setVisibility(View.GONE);
                        userLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.showLong("网络异常");
                }
            } else {
                serverLayout.setVisibility(View.GONE);
                unLoginLayout.setVisibility(View.VISIBLE);
                userLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取个人详细信息
     */
    public void requestService() {
        // Called only from the type 2 branch of success(UserInfoBean). It sends
        // {"serviceId":"<uid>"} through the same encrypt-and-encode steps, and the answer arrives
        // in successServiceInfo. Offline, it only writes a log line.
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            HashMap hashMap = new HashMap();
            hashMap.put("serviceId", SPUtils.getInstance().getString("uid"));
            Gson gson = new Gson();
            String order = gson.toJson(hashMap);
            //需要加密的数据

            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logs the JSON before encryption, not the encoded value.
            LogUtils.a("加密后的字符串 " + order);
            if (presenter != null) {
                presenter.serviceInfo(encode);
            }
        } else {
            LogUtils.a("不可能没网的是吧");
        }

    }

    /**
     * Last user record from a successful response. It is null until then, and the invite code
     * click reads it.
     */
    private UserInfoBean.DataBean data;

    @Override
    public void success(HomeBannerEntity entity) {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {
        // When the flag is false, only the server message is shown as a toast; data and the page
        // stay unchanged.
        if (true == bean.isFlag()) {
            data = bean.getData();
            // Saves the type so the next onResume or onHiddenChanged shows the matching layout.
            SPUtils.getInstance().put("type", data.getType());
            if (1 == data.getType()) {
                if (data.getHeadimg() != null) {
                    // The image path is appended to the release or debug base URL, chosen by
                    // Api.isRelase. A null path loads the bundled default avatar instead.
                    Glide.with(getActivity()).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + data.getHeadimg() : Api.BASE_DEBUG_IMG_URL + data.getHeadimg()).into(userIcon);
                } else {
                    Glide.with(getActivity()).load(R.drawable.pic_wode_yonghutouxiang_normal).into(userIcon);
                }
                userName.setText(data.getNickname());

            } else if (2 == data.getType()) {
                // The comma-separated work ids are stored as a JSON array under the key workId;
                // for example, "3,7" becomes ["3","7"].
                List<String> workIdList = Arrays.asList(data.getServiceWorkId().split(","));
                Gson gson = new Gson();
                String workIdJson = gson.toJson(workIdList);
                SPUtils.getInstance().put("workId", workIdJson);

                // companyId is always written, even when it is zero or less, so the bundle is
                // never empty after this branch. Name, type and address are added only when the id
                // is positive.
                long companyId = bean.getData().getCompanyId();
                if (companyId > 0) {
                    bundle.putLong("companyId", companyId);
                    bundle.putString("companyName",bean.getData().getCompanyName());
                    bundle.putString("companyType",bean.getData().getCompanyType());
                    bundle.putString("companyAddress",bean.getData().getCompanyAddress());
                }else{
                    bundle.putLong("companyId", companyId);
                }
                SPUtils.getInstance().put("companyId", companyId);

                if (data.getHeadimg() != null) {
                    Glide.with(getActivity()).load(Api.isRelase ? Api.BASE_RELEASE_IMG_URL + data.getHeadimg() : Api.BASE_DEBUG_IMG_URL + data.getHeadimg()).into(serverIcon);
                } else {
                    Glide.with(getActivity()).load(R.drawable.pic_wode_shifutouxiang_normal).into(serverIcon);
                }
                // Skill names from this record fill the list first; successServiceInfo later
                // replaces them with its own workName list.
                List<String> list = Arrays.asList(bean.getData().getServiceWorkName().split(","));
                adapter.setImage(getActivity(), list);
                adapter.notifyDataSetChanged();
                serverSkillRlv.setAdapter(adapter);

                // Sends the service statistics request now that the account is known to be type 2.
                requestService();
                serverName.setText(data.getNickname());
                // Hides the two plain-text rows and shows the skill, wallet and row container
                // entries meant for type 2 accounts.
                addressVisibility.setVisibility(View.GONE);
                walletVisibility.setVisibility(View.GONE);
                startSkill.setVisibility(View.VISIBLE);
                startWallet.setVisibility(View.VISIBLE);
                visibilityOne.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successServiceInfo(ServiceInfoEntity bean) {
        // On success, saves alipayAccount and fills the four statistics. Completion gets a percent
        // sign, so 95 shows as "95%", and the order count gets the unit suffix in the code;
        // satisfied and proficiency show as plain numbers. When the flag is false, only a toast
        // with the message appears.
        if (bean.isFlag()) {
            SPUtils.getInstance().put("alipayAccount", bean.getData().getAlipayAccount());
            myServiceTextOne.setText(bean.getData().getOrderNum() + "单");
            myServiceTextTwo.setText(bean.getData().getComplete() + "%");
            myServiceTextThree.setText(bean.getData().getSatisfied() + "");
            myServiceTextFour.setText(bean.getData().getProficiency() + "");
            // Replaces the skill names set by success(UserInfoBean) with this response's workName
            // list and reattaches the adapter.
            adapter.setImage(getActivity(), bean.getData().getWorkName());
            adapter.notifyDataSetChanged();
            serverSkillRlv.setAdapter(adapter);
        } else {
            ToastUtils.showLong(" " + bean.getMessage());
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
        // Only logs the error; nothing is shown to the user.
        LogUtils.a("返回类型不对: " + error);
    }


    /**
     * Shows one text row per skill name. setImage must run before the adapter is attached, because
     * onCreateViewHolder inflates through the context that setImage stores; both callers in this
     * fragment call setImage first.
     */
    public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.Holder> {
        private List<String> list;
        private Context context;

        /**
         * Keeps the given list reference and the activity as the inflation context. Callers follow
         * this with notifyDataSetChanged so existing rows rebind.
         */
        public void setImage(FragmentActivity activity, List<String> list) {
            this.list = list;
            this.context = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.my_skill_rlv_ad, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.mySkillRlvTitle.setText(list.get(position));
        }

        @Override
        public int getItemCount() {
            if (list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        /**
         * Looks up the title view once per row, so binding does not repeat the search.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private final TextView mySkillRlvTitle;

            public Holder(@NonNull View itemView) {
                super(itemView);
                mySkillRlvTitle = (TextView) itemView.findViewById(R.id.mySkillRlvTitle);
            }
        }
    }

}
