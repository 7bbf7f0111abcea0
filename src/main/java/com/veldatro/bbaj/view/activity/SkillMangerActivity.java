/*
 * Shows the signed-in user's skills in a four-column grid and lets them delete a skill or open a
 * screen to add one. On each resume, the activity clears the shared list and builds a request from
 * the stored uid: it turns the uid into JSON, AES-encrypts it and Base64-encodes it. It then asks
 * the presenter for the user info. success(UserInfoBean) splits the returned comma-separated ids
 * and names into entries and attaches the adapter. A delete records the tapped position, confirms
 * it through a dialog and sends an encrypted uid/wid payload; successDeleteWid then removes the
 * entry at the recorded position.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.SkillMangerAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.SkillMangerEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.mvp.presenter.UserInfoPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SkillMangerActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView{
    @BindView(R.id.mySkillRlv)
    RecyclerView mySkillRlv;
    @BindView(R.id.skillMangerTitleBar)
    TitleBar skillMangerTitleBar;
    private SkillMangerAdapter adapter;
    /**
     * Backing list handed to the adapter. It is rebuilt on every resume, checked by the delete
     * guard and passed as JSON to the add screen.
     */
    private List<SkillMangerEntity> result = new ArrayList<>();
    /**
     * Position of the most recently tapped item. It is set before the dialog opens and read only
     * when the delete reply arrives, so the reply applies to the last tap.
     */
    private int postionWid;
    /**
     * Last encoded request body, built either in onResume or in the delete confirmation, and
     * shared by both requests.
     */
    private String encode;
    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        adapter = new SkillMangerAdapter();
        // Four columns, vertical scrolling, not reversed.
        mySkillRlv.setLayoutManager(new GridLayoutManager(this,4,
                OrientationHelper.VERTICAL,false));
        adapter.setOnItemClickListener(new SkillMangerAdapter.OnItemClickListener() {
            @Override
            public void onClick(final String wid, int postion) {//移除对应workid条目的数据。
                postionWid = postion;
                MessageDialog.Builder builder=new MessageDialog.Builder(SkillMangerActivity.this);
                builder.setMessage("点击删除当前技能").setConfirm("确定").
                        setCancel("取消").setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Keeps at least one skill: when only one entry remains, no delete request
                        // is sent.
                        if (result.size() == 1){
                            ToastUtils.showLong("您最少有一个技能");
                        }else {
                            //判断网络类型，然后执行删除操作。
                            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
                                // Payload is {"uid": stored uid, "wid": tapped id}. It is turned
                                // into JSON, AES-encrypted, and the ciphertext string's bytes are
                                // Base64-encoded.
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("uid",SPUtils.getInstance().getString("uid"));
                                hashMap.put("wid",wid);
                                Gson gson = new Gson();
                                String s = gson.toJson(hashMap);
                                try {
                                    String encrypt = AESOperator.getInstance().encrypt(s);
                                    encode = Base64Utils.encode(encrypt.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With no presenter nothing is sent, and the tapped position stays
                                // recorded.
                                if (presenter != null){
                                    presenter.deleteWid(encode);
                                    LogUtils.a("加密后的字串是: " + s+"\n\n" + encode);
                                }
                            }else {
                                ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();

            }
        });
        /*设置标题栏的点击事件*/
        skillMangerTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                //点击右侧按钮，跳转到添加管理界面
                Intent intent = new Intent(SkillMangerActivity.this,AddSkillMangerActivity.class);
                Gson gson = new Gson();
                String s = gson.toJson(result);
                intent.putExtra("myskill",s);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.skill_manger_activity;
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
        // When the flag is false the list stays cleared and the server message is shown instead.
        if (bean.isFlag()){
            String serviceWorkId = bean.getData().getServiceWorkId();
            String serviceWorkName = bean.getData().getServiceWorkName();
            // Ids and names are paired by index. For example, ids "3,7" and names "a,b" give the
            // entries (3,a) and (7,b). The names string needs at least as many comma-separated
            // parts as the ids string, or get(i) throws.
            String[] split1 = serviceWorkId.split(",");
            String[] split2 = serviceWorkName.split(",");
            List<String> strings1 = Arrays.asList(split1);
            List<String> strings2 = Arrays.asList(split2);
            for (int i = 0; i < strings1.size(); i++) {
                SkillMangerEntity entity = new SkillMangerEntity(strings1.get(i),strings2.get(i));
                entity.setSkillId(strings1.get(i));
                entity.setSkillName(strings2.get(i));
                result.add(entity);
            }
            // For ids "3,7", the value ["3","7"] is stored under "workId".
            String workId = new Gson().toJson(strings1);
            SPUtils.getInstance().put("workId",workId);
            // The adapter is attached to the RecyclerView only after the first successful load.
            // Until then the grid shows nothing.
            adapter.setData(this,result);
            adapter.notifyDataSetChanged();
            mySkillRlv.setAdapter(adapter);
        }else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successServiceInfo(ServiceInfoEntity bean) {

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
        if (bean.isFlag()){
            // Removes by the position recorded at tap time. A false flag leaves the list and grid
            // unchanged.
            result.remove(postionWid);
            adapter.notifyItemRemoved(postionWid);
            adapter.notifyItemRangeRemoved(postionWid,result.size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void successUpdataUserInfoNo(BaseBean bean) {

    }

    @Override
    public void successUpdataUserInfo(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        // Request errors are only logged; the user sees nothing.
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // success appends to result, so clearing it here stops each resume from duplicating the
        // entries.
        if (!result.isEmpty()){
            result.clear();
        }
        //加载技能数据
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
            HashMap<String, String> hashMap = new HashMap<>();
            // Request body is {"uid": value stored under "uid" in shared preferences}, encoded the
            // same way as the delete payload.
            hashMap.put("uid",SPUtils.getInstance().getString("uid"));
            //将上述的参数使用gson进行序列化。
            Gson gson = new Gson();
            String s = gson.toJson(hashMap);
            try {
                //对序列化后的内容进行加密。
                String encrypt = AESOperator.getInstance().encrypt(s);
                //将加密后的字符串进行base64编码，进而传递给服务端
                encode = Base64Utils.encode(encrypt.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (presenter != null){
                presenter.getUserInfo(encode);
                LogUtils.a("加密后的字串是: " + s+"\n\n" + encode);
            }
        }else {
            // Offline, no request is made and the list stays empty after the clear above.
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        }
    }
}
