/*
 * Shows the signed-in user's own appraisals in a list, or an empty-state layout when the result's
 * flag is false. Each time the fragment resumes or is unhidden, it puts the stored uid into a JSON
 * body, encrypts and encodes it into the shared encode field, and passes it to the presenter's
 * userAppraisalsList. When successUserAppraisalsList receives a result, it fills the adapter
 * created in initView and switches visibility between the list and the placeholder. The loading,
 * failure and service-list callbacks do nothing here.
 */
package com.veldatro.bbaj.view.fragment.commentary;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.LeftCommentaryAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.mvp.contract.AppraisalsContract;
import com.veldatro.bbaj.mvp.presenter.AppraisalsPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;

public class LeftCommentaryFragment extends BaseMvpFragment<AppraisalsContract.IAppraisalsModel, AppraisalsContract.AppraisalsPresenter> implements AppraisalsContract.IAppraisalsView {

    /**
     * Created once in initView and reused, so each result replaces the data in the same instance.
     */
    private LeftCommentaryAdapter adapter;
    /**
     * Holds the last encoded request body. Because it is a field, a failed encryption leaves the
     * previous value, or null before any success, to be sent.
     */
    private String encode;

    @BindView(R.id.leftCommentRlv)
    RecyclerView leftCommentRlv;
    @BindView(R.id.nullAppraisalsLeft)
    LinearLayout nullAppraisalsLeft;


    @Override
    protected int bindLayout() {
        return R.layout.left_comment_item;
    }

    @Override
    protected void initView() {
        adapter = new LeftCommentaryAdapter();
        // Only the layout manager is set here. The adapter is attached later, on the first result
        // whose flag is true.
        leftCommentRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public BasePresenter initPresenter() {
        return new AppraisalsPresenter();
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
    public void successUserAppraisalsList(AppraisalsEntity bean) {
        // The flag alone picks the branch, so a true flag with an empty data list still shows the
        // list and not the placeholder.
        if (bean.isFlag()) {
            nullAppraisalsLeft.setVisibility(View.GONE);
            adapter.setData(getActivity(), bean.getData());
            adapter.notifyDataSetChanged();
            // Setting the same adapter on every result is what attaches it the first time, since
            // initView does not attach it.
            leftCommentRlv.setAdapter(adapter);
            leftCommentRlv.setVisibility(View.VISIBLE);
        } else {
            nullAppraisalsLeft.setVisibility(View.VISIBLE);
            leftCommentRlv.setVisibility(View.GONE);
        }
    }

    @Override
    public void successServiceAppraisalsList(AppraisalsEntity bean) {


    }

    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Requests are made only when the fragment becomes visible. Hiding it does nothing.
        if (!hidden){
            // With no connection, no request is made and a long toast is shown instead.
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                HashMap<String, Object> hashMap = new HashMap<>();
                // A stored uid of 42, for example, becomes the body {"uid":"42"} after Gson.
                hashMap.put("uid", SPUtils.getInstance().getString("uid"));

                String order = new Gson().toJson(hashMap);

                // The request body is AES-encrypted, then Base64-encoded
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    // A failure is only printed. The code carries on and still sends whatever
                    // encode holds.
                    e.printStackTrace();
                }
                // While the inherited presenter is null, both the request and the log of the plain
                // and encoded bodies are skipped.
                if (presenter != null) {
                    presenter.userAppraisalsList(encode);
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                }
            } else ToastUtils.showLong("没有网络啊，兄弟");
        }
    }

    @Override
    public void onResume() {
        // Repeats the onHiddenChanged request so the list also refreshes when the host resumes.
        // Both paths write the same encode field.
        super.onResume();
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", SPUtils.getInstance().getString("uid"));

            String order = new Gson().toJson(hashMap);

            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (presenter != null) {
                presenter.userAppraisalsList(encode);
                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
            }


        } else ToastUtils.showLong("没有网络啊，兄弟");
    }
}
