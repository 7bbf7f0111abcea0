/*
 * Screen for choosing a coupon. It shows a title bar whose left button closes the activity and a
 * RecyclerView given a vertical linear layout. initView creates a UseCoupnAdapter and sets up the
 * list and title bar. The release-order view callbacks implemented here have empty bodies, so
 * results delivered through them change nothing on screen. The layout is bound by the base class
 * from the id returned by bindLayoutId.
 */
package com.veldatro.bbaj.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.UseCoupnAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.ReleaseOrderContract;

public class UseCoupnActivity extends BaseMvpActivity<ReleaseOrderContract.IReleaseOrderModel,
        ReleaseOrderContract.ReleaseOrderPresenter>
        implements ReleaseOrderContract.IReleaseOrderView {

    @BindView(R.id.useCoupnTitleBar)
    TitleBar useCoupnTitleBar;
    @BindView(R.id.useCoupnRlv)
    RecyclerView useCoupnRlv;
    /**
     * Created fresh in initView each time that method runs.
     */
    private UseCoupnAdapter adapter;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        adapter = new UseCoupnAdapter();
        // LinearLayoutManager with only a context lays items out vertically, one per row.
        useCoupnRlv.setLayoutManager(new LinearLayoutManager(this));

        // Only the left button acts; title and right clicks are ignored.
        useCoupnTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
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
    protected int bindLayoutId() {
        // The base class inflates this layout, so it must contain useCoupnTitleBar and useCoupnRlv
        // for binding to succeed.
        return R.layout.use_coupn_item;
    }

    @Override
    public void successNo(BaseEntity baseBean) {

    }

    @Override
    public void success(BaseEntity baseBean) {

    }

    @Override
    public void successMult(BaseEntity baseBean) {

    }

    @Override
    public void successVideo(BaseEntity baseBean) {

    }

    @Override
    public void successImageVideo(BaseEntity baseBean) {

    }

    @Override
    public void successUseCoupn(UseCoupnBean useCoupnBean) {

    }

    @Override
    public void success(WalletMoneyBean balanceBean) {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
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
    public void failer(String string) {

    }
}
