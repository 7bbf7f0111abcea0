/*
 * Shows the coupon list fetched with couponStatus "-1" for the saved user. When the fragment
 * resumes or is un-hidden, a JSON map of the stored uid and that status is AES-encrypted by
 * AESOperator, Base64-encoded, and sent through the CoupnPresenter from initPresenter. Replies
 * arrive in success, which toggles between coupnThreeRlv and the coupnThreeText placeholder, or in
 * failer, which only logs. The single CoupnThreeAdapter is built in initView and reused, so
 * initView must run before any success.
 */
package com.veldatro.bbaj.view.fragment.coupn;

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
import com.veldatro.bbaj.adapter.CoupnThreeAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.CoupnEntity;
import com.veldatro.bbaj.mvp.contract.CoupnContract;
import com.veldatro.bbaj.mvp.presenter.CoupnPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;

public class CoupnThreeFragment extends BaseMvpFragment<CoupnContract.ICoupnModel, CoupnContract.CoupnPresenter> implements CoupnContract.ICoupnView {

    @BindView(R.id.coupnThreeRlv)
    RecyclerView coupnThreeRlv;

    @BindView(R.id.coupnThreeText)
    LinearLayout coupnThreeText;

    private CoupnThreeAdapter adapter;
    /**
     * Keeps the most recent encoded request; if encryption throws, the older value (or null before
     * any success) is what the presenter receives.
     */
    private String encode;

    /**
     * Covers show/hide switching, which does not call onResume; only the transition to visible
     * triggers a fetch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Online means either check passes; otherwise a toast is shown and nothing is
            // requested.
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("uid",SPUtils.getInstance().getString("uid"));
                hashMap.put("couponStatus","-1");
                // For example, uid "42" produces {"uid":"42","couponStatus":"-1"}, with key order
                // left to HashMap.
                String order = new Gson().toJson(hashMap);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    // Base64 is applied to the default-charset bytes of the cipher string returned
                    // by encrypt.
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    // Errors are printed but not returned, so execution continues to the presenter
                    // call.
                    e.printStackTrace();
                }
                // The inherited presenter may still be null; in that case neither the request nor
                // the log happens.
                if (null != presenter){
                    presenter.getCoupn(encode);
                    // Writes the JSON and its encoded form to the log at assert level.
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                }
            }else {
                ToastUtils.showLong("无网络ba");
            }
        }
    }

    /**
     * Repeats the onHiddenChanged request on every resume, keeping the list current when the user
     * returns to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("uid",SPUtils.getInstance().getString("uid"));
            hashMap.put("couponStatus","-1");
            String order = new Gson().toJson(hashMap);
            try {
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != presenter){
                presenter.getCoupn(encode);
                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
            }
        }else {
            ToastUtils.showLong("无网络ba");
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.coupn_three_fragment;
    }

    /**
     * The adapter is created here but attached only in success, after the first non-empty reply.
     */
    @Override
    protected void initView() {
        adapter = new CoupnThreeAdapter();
        coupnThreeRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void loadData() {
        
    }

    @Override
    public BasePresenter initPresenter() {
        return new CoupnPresenter();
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
     * The list is shown only when the flag is true and the coupon list has at least one entry.
     * Otherwise the placeholder shows and the list is hidden, without clearing the adapter's data.
     */
    @Override
    public void success(CoupnEntity bean) {
        if (bean.isFlag()){
            if (bean.getData().getCoupons().size() > 0){
                coupnThreeText.setVisibility(View.GONE);
                coupnThreeRlv.setVisibility(View.VISIBLE);
                // setData swaps in the new coupons, notifyDataSetChanged redraws, and setAdapter
                // attaches the same adapter again on each reply.
                adapter.setData(getActivity(),bean.getData().getCoupons());
                adapter.notifyDataSetChanged();
                coupnThreeRlv.setAdapter(adapter);
            }else {
                coupnThreeText.setVisibility(View.VISIBLE);
                coupnThreeRlv.setVisibility(View.GONE);
            }
        }else {
            coupnThreeText.setVisibility(View.VISIBLE);
            coupnThreeRlv.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the reported error without changing which view is visible.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);
    }
}
