/*
 * Shows a product detail screen with a title bar and a price label, and on each resume requests
 * product data through its presenter. onResume builds a JSON body holding a product id,
 * AES-encrypts it with AESOperator, Base64-encodes the result and passes that string to
 * presenter.seleteProduct, but only when a Wi-Fi connection is present. The view callbacks
 * required by ShoppingDetailContract have empty bodies. Besides the network toasts, the title
 * bar's back action and the price-click toast are the only user-visible behaviour.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.ProductDetailBntity;
import com.veldatro.bbaj.mvp.contract.ShoppingDetailContract;
import com.veldatro.bbaj.mvp.presenter.ShoppingDetailPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.CustomListenter;

import java.util.HashMap;

public class ShoppingDetailActivity extends BaseMvpActivity<ShoppingDetailContract.IShoppingDetailModel, ShoppingDetailContract.ShoppingDetailPresenter> implements ShoppingDetailContract.IShoppingDetailView {

    @BindView(R.id.shoppingDetailTiterBar)
    TitleBar shoppingDetailTiterBar;
    @BindView(R.id.shoppingDetailPrice)
    TextView shoppingDetailPrice;
    /**
     * Holds the last encoded request; it keeps its previous value (null before the first success)
     * when encryption throws.
     */
    private String encode;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Only the left button reacts, closing the activity; title and right-button clicks do
        // nothing.
        shoppingDetailTiterBar.setOnTitleBarListener( new OnTitleBarListener() {
            @Override
            public void onLeftClick( View v ) {
                finish();
            }

            @Override
            public void onTitleClick( View v ) {

            }

            @Override
            public void onRightClick( View v ) {

            }
        } );

        // Only the single-click callback acts, showing a short toast; the fast-click callback is
        // empty.
        shoppingDetailPrice.setOnClickListener( new CustomListenter() {
            @Override
            protected void onSingleClick() {
                ToastUtils.showShort( "价格可以获取到" );
            }

            @Override
            protected void onFastClick() {

            }
        } );
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.shopping_detail;
    }

    @Override
    public BasePresenter initPresenter() {
        return new ShoppingDetailPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure( String msg ) {

    }

    @Override
    public void successOne( ProductDetailBntity bean ) {

    }

    @Override
    public void successTwo( BaseBean bean ) {

    }

    @Override
    public void failer( String error ) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen sends the request again.
        boolean connected = NetworkUtils.isConnected();
        if (connected) {
            boolean wifiConnected = NetworkUtils.isWifiConnected();
            // A connection without Wi-Fi gets the same network toast as no connection at all, and
            // no request is sent.
            if (wifiConnected) {
                HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                stringObjectHashMap.put( "proId", "BBAJ20200826094334aa467c8930" );
                String s = new Gson().toJson( stringObjectHashMap );
                try {
                    String enString = AESOperator.getInstance().encrypt( s );
                    // The encrypted string's bytes are taken in the platform default charset
                    // before Base64 encoding.
                    encode=Base64Utils.encode( enString.getBytes() );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If encrypt threw, encode is still passed on, carrying null or the value from an
                // earlier resume.
                if (presenter != null) {
                    presenter.seleteProduct( encode );
                    // Logs both the plaintext JSON and the encoded form it was turned into.
                    LogUtils.a( LogEnum.LOGNAME.getMessage() + s + "\n\n" + encode );
                }
            } else {
                ToastUtils.showShort( LogEnum.LOGNAME_NETWORK.getMessage() );
            }
        } else {
            ToastUtils.showShort( LogEnum.LOGNAME_NETWORK.getMessage() );
        }
    }
    /**
     * Non-static inner popup, so each instance keeps a reference to this activity; its content
     * comes from the shop_detail_popu layout and its size limits are the base class defaults.
     */
    public class CustomPopup extends BottomPopupView{

        public CustomPopup( @NonNull Context context ) {
            super( context );
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.shop_detail_popu;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

        }

        @Override
        protected int getMaxWidth() {
            return super.getMaxWidth();
        }

        @Override
        protected int getMaxHeight() {
            return super.getMaxHeight();
        }
    }
}
