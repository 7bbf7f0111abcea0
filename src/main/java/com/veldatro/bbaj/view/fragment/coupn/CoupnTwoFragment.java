/*
 * Shows the coupon list fetched with couponStatus "0" for the saved user. On resume, or when the
 * fragment stops being hidden, the stored uid and that status are serialised to JSON,
 * AES-encrypted through AESOperator, Base64-encoded and sent by the CoupnPresenter from
 * initPresenter. success decides between showing coupnTwoRlv and the coupnTwoText placeholder,
 * while failer only logs. One CoupnTwoAdapter is created in initView and reused for every reply,
 * so initView has to come before the first success.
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
import com.veldatro.bbaj.adapter.CoupnTwoAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.CoupnEntity;
import com.veldatro.bbaj.mvp.contract.CoupnContract;
import com.veldatro.bbaj.mvp.presenter.CoupnPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;

public class CoupnTwoFragment extends BaseMvpFragment<CoupnContract.ICoupnModel, CoupnContract.CoupnPresenter> implements CoupnContract.ICoupnView {

    @BindView(R.id.coupnTwoRlv)
    RecyclerView coupnTwoRlv;

    @BindView(R.id.coupnTwoText)
    LinearLayout coupnTwoText;

    private CoupnTwoAdapter adapter;
    /**
     * The latest encoded request; when encryption throws, it keeps its earlier value, or null if
     * none was ever set, and that value is sent.
     */
    private String encode;

    /**
     * Needed because hiding and showing a fragment does not call onResume; only a change to
     * visible starts a fetch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // The fetch runs when either network check passes; otherwise only a toast appears.
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("uid",SPUtils.getInstance().getString("uid"));
                hashMap.put("couponStatus","0");
                // A uid of "42" yields {"uid":"42","couponStatus":"0"}; the keys may come out in
                // either order.
                String order = new Gson().toJson(hashMap);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    // The string from encrypt is turned into default-charset bytes and
                    // Base64-encoded before sending.
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    // Only printed; control still reaches the presenter call below with the
                    // current encode.
                    e.printStackTrace();
                }
                // Skips the request and the log while the inherited presenter is null.
                if (null != presenter){
                    presenter.getCoupn(encode);
                    // Logs the plain JSON together with the encoded string at assert level.
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                }
            }else {
                ToastUtils.showLong("无网络ba");
            }
        }
    }

    /**
     * Sends the same request on every resume, so the list reloads whenever the screen returns to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("uid",SPUtils.getInstance().getString("uid"));
            hashMap.put("couponStatus","0");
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
        return R.layout.coupn_two_fragment;
    }

    /**
     * Only prepares the adapter and layout manager; success attaches the adapter once coupons
     * arrive.
     */
    @Override
    protected void initView() {
        adapter = new CoupnTwoAdapter();
        coupnTwoRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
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
     * A true flag with a non-empty coupon list fills the RecyclerView. A false flag or zero
     * coupons shows the placeholder instead, and the adapter keeps its earlier items.
     */
    @Override
    public void success(CoupnEntity bean) {
        if (bean.isFlag()){
            if (bean.getData().getCoupons().size() > 0){
                coupnTwoText.setVisibility(View.GONE);
                coupnTwoRlv.setVisibility(View.VISIBLE);
                // New items go into the adapter, a full refresh follows, and the same adapter is
                // set on the RecyclerView again on each reply.
                adapter.setData(getActivity(),bean.getData().getCoupons());
                adapter.notifyDataSetChanged();
                coupnTwoRlv.setAdapter(adapter);
            }else {
                coupnTwoText.setVisibility(View.VISIBLE);
                coupnTwoRlv.setVisibility(View.GONE);
            }
        }else {
            coupnTwoText.setVisibility(View.VISIBLE);
            coupnTwoRlv.setVisibility(View.GONE);
        }
    }

    /**
     * Logs the error only; visibility stays as set by the last success.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);
    }
}
