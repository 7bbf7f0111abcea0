/*
 * Shows a bound bank card taken from the launching intent and, when the button is tapped, asks the
 * presenter to delete it. The extras are read in onResume, which fills the field s used by the
 * click handler, so a tap relies on a resume having run first. successDelCard closes the screen
 * once the reply's flag is true.
 */
package com.veldatro.bbaj.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.mvp.contract.BankCardContract;
import com.veldatro.bbaj.mvp.presenter.BankCardPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.CustomListenter;

/**
 * Unbind screen: shows the card from its extras and sends its number, encrypted, to the
 * presenter's delete call.
 */
public class UnBindBankCardActivity extends BaseMvpActivity<BankCardContract.IBankCardModel, BankCardContract.BankCardPresenter> implements BankCardContract.IBankCardView {

    @BindView(R.id.unBankCardTitleBar)
    TitleBar unBankCardTitleBar;
    @BindView(R.id.unBankCardName)
    TextView unBankCardName;
    @BindView(R.id.unBankCardType)
    TextView unBankCardType;
    @BindView(R.id.unBankCardCode)
    TextView unBankCardCode;
    @BindView(R.id.unBankCardBtn)
    ImageView unBankCardBtn;
    /**
     * The card number from the extras: both what gets serialized for the delete request and what
     * onResume shows the last four characters of.
     */
    private String s;
    /**
     * Base64 form of the encrypted card number; it keeps the previous tap's value if a later
     * encryption throws.
     */
    private String encode;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        unBankCardTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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


        // Only onSingleClick does any work; onFastClick is left empty.
        unBankCardBtn.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {


                // Without either connection only a toast is shown and no request is made.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected() ) {
                    ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
                } else {
                    // Gson turns a plain String into a quoted JSON string, so the payload is
                    // the card number with the quotes. It is then AES-encrypted and Base64-encoded.
                    String order = new Gson().toJson(s);
                    try {
                        String enString = AESOperator.getInstance().encrypt(order);
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // delBankCard is called even when encryption failed, with encode as it stood
                    // before, which is null on the first tap.
                    presenter.delBankCard(encode);
                }
                //请求网络解绑定银行卡
            }

            @Override
            protected void onFastClick() {

            }
        });

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.unbind_bankcard_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new BankCardPresenter();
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
    protected void onResume() {
        super.onResume();
        // Extras are re-read on every resume. Without extras, the views keep their layout text and
        // s keeps its earlier value, null if never set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            unBankCardName.setText(bundle.getString("bankName"));
            unBankCardType.setText(bundle.getString("cardType"));
            // cardNumber must be present and at least four characters long, since the substring
            // below throws otherwise.
            s = bundle.getString("cardNumber");
            // Worked example: "6222021234567894" gives "7894".
            String lastFour = s.substring(s.length() - 4, s.length());
            unBankCardCode.setText("尾号" + lastFour);
        }
    }

    @Override
    public void successGetCode(BaseBean bean) {

    }

    @Override
    public void successAddCard(BaseBean bean) {

    }

    @Override
    public void successBackCard(BankCardListEntity bean) {

    }

    @Override
    public void successDelCard(BaseBean bean) {
        // A true flag shows a fixed success toast and closes the screen; otherwise the reply's own
        // message is shown and the screen stays open for another try.
        if (true == bean.isFlag()) {
            ToastUtils.showLong("解绑银行卡成功");
            finish();
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }


    @Override
    public void successCashOut(BaseBean bean) {

    }

    @Override
    public void successCashOutDetail(CashOutDetailBean bean) {

    }

    @Override
    public void successAliPayCashOut(BaseBean bean) {

    }

    @Override
    public void successIsAliPayCashOut(BaseBean bean) {

    }

    @Override
    public void failer(String error) {

    }
}
