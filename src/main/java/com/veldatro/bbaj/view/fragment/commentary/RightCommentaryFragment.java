/*
 * Shows the service appraisals list for accounts whose stored type is 2, and a notice for every
 * other account. On each resume or unhide it checks that type. For type 2, it sends the stored uid
 * under the key sid, encrypted and encoded into the shared encode field, to the presenter's
 * serviceAppraisalsList. For any other type, it shows isServiceText, hides the list and sends
 * nothing. When successServiceAppraisalsList receives a result, it fills the adapter from initView
 * if the flag is true and the data is non-empty. Otherwise it shows the empty placeholder.
 */
package com.veldatro.bbaj.view.fragment.commentary;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.RightCommentaryAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.mvp.contract.AppraisalsContract;
import com.veldatro.bbaj.mvp.presenter.AppraisalsPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;

public class RightCommentaryFragment extends BaseMvpFragment<AppraisalsContract.IAppraisalsModel, AppraisalsContract.AppraisalsPresenter> implements AppraisalsContract.IAppraisalsView {

    /**
     * Created once in initView and reused, so each result replaces the data in the same instance.
     */
    private RightCommentaryAdapter adapter;
    /**
     * Holds the last encoded body. A failed encryption leaves the previous value, or null before
     * any success, to be sent.
     */
    private String encode;

    @BindView(R.id.rightCommentRlv)
    RecyclerView rightCommentRlv;
    @BindView(R.id.isServiceText)
    TextView isServiceText;
    @BindView(R.id.nullAppraisalsRight)
    LinearLayout nullAppraisalsRight;


    @Override
    protected int bindLayout() {
        return R.layout.right_comment_item;
    }

    @Override
    protected void initView() {
        adapter = new RightCommentaryAdapter();
        // Only the layout manager is set here. The adapter is attached on the first non-empty
        // result.
        rightCommentRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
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

    }

    @Override
    public void successServiceAppraisalsList(AppraisalsEntity bean) {
        // The placeholder is shown in two cases: a false flag, or a true flag with an empty data
        // list. Only a non-empty list is displayed.
        if (bean.isFlag()) {
            if (bean.getData().size() > 0) {
                nullAppraisalsRight.setVisibility(View.GONE);
                rightCommentRlv.setVisibility(View.VISIBLE);
                adapter.setData(getActivity(), bean.getData());
                adapter.notifyDataSetChanged();
                // Setting the same adapter on each result is what attaches it the first time,
                // since initView does not.
                rightCommentRlv.setAdapter(adapter);
            }else{
                nullAppraisalsRight.setVisibility(View.VISIBLE);
                rightCommentRlv.setVisibility(View.GONE);
            }
        } else{
            nullAppraisalsRight.setVisibility(View.VISIBLE);
            rightCommentRlv.setVisibility(View.GONE);
        }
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
        if (!hidden) {
            // Only service accounts (type 2) have service appraisals
            if (SPUtils.getInstance().getInt("type") == 2) {
                // Visibility is switched before the network check. With no connection, the list
                // stays visible and only the toast appears.
                isServiceText.setVisibility(View.GONE);
                rightCommentRlv.setVisibility(View.VISIBLE);
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // The stored uid goes under the key sid. A uid of 42, for example, gives the
                    // body {"sid":"42"}.
                    hashMap.put("sid", SPUtils.getInstance().getString("uid"));

                    String order = new Gson().toJson(hashMap);

                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        // A failure is only printed. The request below still goes out with
                        // whatever encode holds.
                        e.printStackTrace();
                    }

                    // While the inherited presenter is null, both the request and the log are
                    // skipped.
                    if (presenter != null) {
                        presenter.serviceAppraisalsList(encode);
                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                    }


                } else ToastUtils.showLong("没有网络啊，兄弟");
            } else {
                // Accounts of any other type get the notice instead of the list, and no request is
                // made.
                isServiceText.setVisibility(View.VISIBLE);
                rightCommentRlv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the whole type check and request from onHiddenChanged, so resuming the host
        // refreshes the list or the notice as well.
        if (SPUtils.getInstance().getInt("type") == 2) {
            isServiceText.setVisibility(View.GONE);
            rightCommentRlv.setVisibility(View.VISIBLE);
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("sid", SPUtils.getInstance().getString("uid"));

                String order = new Gson().toJson(hashMap);

                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (presenter != null) {
                    presenter.serviceAppraisalsList(encode);
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                }


            } else ToastUtils.showLong("没有网络啊，兄弟");
        } else {
            isServiceText.setVisibility(View.VISIBLE);
            rightCommentRlv.setVisibility(View.GONE);
        }
    }
}
