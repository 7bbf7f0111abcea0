/*
 * Shows one coupon list for the saved user. Whenever the fragment resumes or is shown again, it
 * builds a JSON request with the stored uid and couponStatus "1", encrypts it with AESOperator,
 * Base64-encodes the result and passes it to the CoupnPresenter returned by initPresenter. The
 * answer comes back through success or failer, and success switches between the RecyclerView and
 * the coupnOneText placeholder. One CoupnOneAdapter, created in initView, is reused for every
 * response, so initView has to run before the first success arrives.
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
import com.veldatro.bbaj.adapter.CoupnOneAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpFragment;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.CoupnEntity;
import com.veldatro.bbaj.mvp.contract.CoupnContract;
import com.veldatro.bbaj.mvp.presenter.CoupnPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;

public class CoupnOneFragment extends BaseMvpFragment<CoupnContract.ICoupnModel, CoupnContract.CoupnPresenter> implements CoupnContract.ICoupnView {

    @BindView(R.id.coupnOneRlv)
    RecyclerView coupnOneRlv;

    @BindView(R.id.coupnOneText)
    LinearLayout coupnOneText;

    private CoupnOneAdapter adapter;
    /**
     * Holds the last encoded request body; because it is a field, a failed encryption leaves the
     * previous value (null on the first call) in place.
     */
    private String encode;

    /**
     * Refetches when a hidden fragment is shown again, as with show/hide tab switching where
     * onResume does not fire, so this hook repeats the request code of onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Either check counts as online; when both fail, only a toast appears and the list
            // keeps whatever it last showed.
            if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("uid",SPUtils.getInstance().getString("uid"));
                hashMap.put("couponStatus","1");
                // Gson writes the map as a flat JSON object such as
                // {"uid":"42","couponStatus":"1"}; HashMap does not fix key order, so the two
                // fields may appear in either order.
                String order = new Gson().toJson(hashMap);
                try {
                    String enString = AESOperator.getInstance().encrypt(order);
                    // The encrypted string's bytes, in the platform default charset, are
                    // Base64-encoded once more before sending.
                    encode = Base64Utils.encode(enString.getBytes());
                } catch (Exception e) {
                    // The exception is only printed; the request below still goes out with
                    // whatever encode already holds.
                    e.printStackTrace();
                }
                // presenter comes from the base class; the request and the log line are both
                // skipped while it is null.
                if (null != presenter){
                    presenter.getCoupn(encode);
                    // Logs the plain JSON next to its encoded form at assert level.
                    LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                }
            }else {
                ToastUtils.showLong("无网络ba");
            }
        }
    }

    /**
     * Sends the same request as onHiddenChanged each time the fragment resumes, so the list
     * refreshes whenever the host comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("uid",SPUtils.getInstance().getString("uid"));
            hashMap.put("couponStatus","1");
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
        return R.layout.coupn_one_fragment;
    }

    /**
     * Sets up only the adapter and the layout manager; the adapter is attached to the RecyclerView
     * later, in success, once data has arrived.
     */
    @Override
    protected void initView() {
        adapter = new CoupnOneAdapter();
        coupnOneRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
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
     * A true flag with at least one coupon fills the list and hides the placeholder. A false flag
     * or an empty list shows coupnOneText instead, and the adapter keeps its old items behind the
     * hidden list.
     */
    @Override
    public void success(CoupnEntity bean) {
        if (bean.isFlag()){
            if (bean.getData().getCoupons().size() > 0){
                coupnOneText.setVisibility(View.GONE);
                coupnOneRlv.setVisibility(View.VISIBLE);
                // setData replaces the adapter's items. setAdapter then runs on every successful
                // response, each time with the same adapter instance.
                adapter.setData(getActivity(),bean.getData().getCoupons());
                adapter.notifyDataSetChanged();
                coupnOneRlv.setAdapter(adapter);
            }else {
                coupnOneText.setVisibility(View.VISIBLE);
                coupnOneRlv.setVisibility(View.GONE);
            }
        }else {
            coupnOneText.setVisibility(View.VISIBLE);
            coupnOneRlv.setVisibility(View.GONE);
        }
    }

    /**
     * Only logs the error; the views stay as the last success left them.
     */
    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);
    }
}
