/*
 * Shows the user's saved addresses and lets them add, edit or delete one. Each time the screen
 * resumes it sends the encrypted uid to the presenter's addressList, and successGet fills the
 * adapter or shows the empty-state layout. The title bar's right button opens the add screen and
 * the adapter's edit callback opens UpdataAddressActivity with the item's bundle; both return here
 * and so trigger a reload. Deleting asks for confirmation, sends the uid and list position, and
 * successDelete removes that row locally using the position stored when the row was tapped.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.AddressAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.AddressEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.AddressContract;
import com.veldatro.bbaj.mvp.presenter.AddressPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.MessageDialog;

import java.util.HashMap;
import java.util.List;

public class AddressActivity extends BaseMvpActivity<AddressContract.IAddressModel, AddressContract.AddressPresenter>
        implements AddressContract.IAddressView {


    @BindView(R.id.addressTitleBar)
    TitleBar addressTitleBar;
    @BindView(R.id.addressRlv)
    RecyclerView addressRlv;
    @BindView(R.id.addressNWLayout)
    LinearLayout addressNWLayout;
    @BindView(R.id.addressLayoutKB)
    LinearLayout addressLayoutKB;
    private AddressAdapter adapter;
    private String encode;
    /**
     * Row chosen for deletion, stored when its delete is tapped and read back in successDelete to
     * remove the same row.
     */
    private int postion;
    /**
     * List from the last successful load, shrunk in place by successDelete.
     */
    private List<AddressEntity.DataBean> data;

    @Override
    protected void init() {


    }

    @Override
    protected void initView() {
        // The adapter is created here but attached to the RecyclerView only in successGet, once
        // data exists.
        adapter = new AddressAdapter();
        addressRlv.setLayoutManager(new LinearLayoutManager(this));
        addressTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Opening the add screen needs no result back; the reload in onResume picks up the
                // new address.
                startActivity(new Intent(AddressActivity.this,AddaddressActivity.class));
            }
        });
        adapter.setOnUpdataItemClickListener(new AddressAdapter.OnUpdataItemClickListener() {
            @Override
            public void onClick(Bundle bundle) {
                // A null bundle from the adapter is ignored and no edit screen opens.
                if (bundle!=null){
                    Intent intent = new Intent(AddressActivity.this, UpdataAddressActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        /*
        * 删除收获地址
        * */
        adapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onClick(final int index) {
                // The position is saved before the dialog opens, while the confirm handler uses
                // the captured index directly for the request.
                postion=index;
                new MessageDialog.Builder(AddressActivity.this)
                        .setMessage("点击确定即可删除地址")
                        .setConfirm(getString(R.string.yes))
                        .setCancel(getString(R.string.no))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                if(NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
                                    HashMap<String,Object> hashMap=new HashMap<>();
                                    hashMap.put("uid",SPUtils.getInstance().getString("uid"));
                                    // The server is told which address to drop only by the user's
                                    // uid and its position in the list, so positions here are
                                    // assumed to match the server's order.
                                    hashMap.put("index",index);
                                    String order = new Gson().toJson(hashMap);
                                    try {
                                        // 加密数据
                                        String enString = AESOperator.getInstance().encrypt(order);
                                        encode = Base64Utils.encode(enString.getBytes());
                                    } catch ( Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null){
                                        presenter.deleteAddress(encode);
                                        LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
                                    }
                                }else {
                                    // Offline, no request is sent; only the network message is
                                    // shown.
                                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        });
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.address_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new AddressPresenter();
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
     * Loading in onResume rather than once at creation means returning from the add or edit screen
     * refreshes the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("uid",SPUtils.getInstance().getString("uid"));
            String order = new Gson().toJson(hashMap);
            try {
                // 加密数据
                String enString = AESOperator.getInstance().encrypt(order);
                encode = Base64Utils.encode(enString.getBytes());
            } catch ( Exception e) {
                e.printStackTrace();
            }
            if (presenter != null){
                presenter.addressList(encode);
                LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
            }
        }else {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
            // Without a connection the toast is shown and addressNWLayout is hidden; no request is
            // made.
            addressNWLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void successGet(AddressEntity bean) {
        if (bean.isFlag()){
            data = bean.getData();
            // A non-empty list shows the RecyclerView and hides the empty layout; an empty one
            // does the reverse.
            if (data.size()>0){
                addressRlv.setVisibility(View.VISIBLE);
                adapter.setData(this,bean.getData());
                adapter.notifyDataSetChanged();
                addressRlv.setAdapter(adapter);
                addressLayoutKB.setVisibility(View.GONE);
            }else {
                addressLayoutKB.setVisibility(View.VISIBLE);
                addressRlv.setVisibility(View.GONE);
            }

        }else {
            // A false flag leaves the views as they were and only shows the server's message.
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successDefault(BaseBean bean) {

    }

    @Override
    public void successAdd(BaseBean bean) {

    }

    @Override
    public void successUpdata(BaseBean bean) {

    }

    @Override
    public void successDelete(BaseBean bean) {
        if (bean.isFlag()){
            // The row is removed locally instead of reloading; for example, with three addresses
            // and postion 1, data drops to two and the rows after it shift up.
            data.remove(postion);
            adapter.notifyItemRemoved(postion);
            adapter.notifyItemRangeRemoved(postion,data.size());
            adapter.notifyDataSetChanged();
            // Removing the last address brings up the empty-state layout.
            if (data.size()==0){
                addressLayoutKB.setVisibility(View.VISIBLE);
            }
            ToastUtils.showLong(bean.getMessage());
        }else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void failer(String error) {
        // Failed responses are only logged; the screen shows nothing.
        LogUtils.a("返回类型不对: " + error);
    }
}
