/*
 * Lets the user add a debit bank card through a form of name, ID number, card number, phone and
 * SMS code, then sends it to the server through the presenter. As the card number is typed, a Luhn
 * check (checkBankCard and getBankCardCheckCode) decides whether BankInfoUtil fills in the bank
 * name; otherwise the label reads 未知. The send-code button and the submit button each serialize
 * their input to JSON, AES-encrypt it, Base64 it into the shared encode field and hand it to the
 * presenter. Results come back through successGetCode, which starts a TimeOut on the code button,
 * and successAddCard, which closes the screen on success.
 */
package com.veldatro.bbaj.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.nanchen.bankcardutil.BankInfoUtil;
import com.nanchen.bankcardutil.ContentWithSpaceEditText;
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
import com.veldatro.bbaj.uitls.TimeOut;
import com.vondear.rxtool.RxRegTool;

import java.util.HashMap;

/**
 * Only successGetCode, successAddCard and failer act among the view callbacks; the card list,
 * delete and cash-out callbacks are left empty on this screen.
 */
public class AddBankCardActivity extends BaseMvpActivity<BankCardContract.IBankCardModel, BankCardContract.BankCardPresenter> implements BankCardContract.IBankCardView {
    @BindView(R.id.addBankCardNumber)
    ContentWithSpaceEditText addBankCardNumber;
    @BindView(R.id.addBankCardNumberFrom)
    TextView addBankCardNumberFrom;
    @BindView(R.id.addBankCardTitleBar)
    TitleBar addBankCardTitleBar;
    @BindView(R.id.addBankCardBtn)
    ImageView addBankCardBtn;
    @BindView(R.id.addBankCardCode)
    TextView addBankCardCode;
    @BindView(R.id.addBankCardPhone)
    EditText addBankCardPhone;
    @BindView(R.id.addBankCardCodeEd)
    EditText addBankCardCodeEd;
    @BindView(R.id.addBankCardName)
    EditText addBankCardName;
    @BindView(R.id.addBankCardNameCode)
    EditText addBankCardNameCode;
    /**
     * Holds the last Base64 payload built by either the send-code click or the submit click, so
     * each click overwrites what the other left.
     */
    private String encode;
    /**
     * Set only when a full card number passes checkBankCard; the submit reads the card type and
     * bank name from it.
     */
    private BankInfoUtil mInfoUtil;
    /**
     * Sent unchanged as idCardType with every submit.
     */
    private String idCardType = "01";
    private int bankCardType;
    /**
     * Kept across submits, so each submit overwrites the same nine keys rather than building a
     * fresh map.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private String bankCardCode;
    private TimeOut timeOut;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        addBankCardTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        // Checks run in order (phone not empty, exact mobile format, network up), and the first
        // that fails shows its toast and stops. The phone is serialized by Gson as a JSON string,
        // so 13800138000 becomes "13800138000" with the quotes before encryption.
        addBankCardCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(addBankCardPhone.getText())) {
                    if (RegexUtils.isMobileExact(addBankCardPhone.getText())) {

                        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                            Gson gson = new Gson();
                            String s = gson.toJson(addBankCardPhone.getText().toString().trim());
                            try {
                                String enString = AESOperator.getInstance().encrypt(s);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            presenter.getBankCardPhoneCode(encode);
                        } else {
                            ToastUtils.showLong("请检查您的网络");
                        }
                    } else {
                        showToast("请输入正确手机号");
                    }
                } else {
                    showToast("请输入手机号");
                }
            }
        });
        addBankCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The card field inserts spaces for display, so "6222 0212 ..." must be reduced to
                // bare digits before the length and Luhn checks.
                String cardNum = addBankCardNumber.getText().toString().replace(" ", "");
                // The bank name is filled only once the whole number passes checkBankCard. Any
                // other number reads 未知, which the submit refuses; an empty field clears it.
                if (!TextUtils.isEmpty(cardNum) && checkBankCard(cardNum)) {
                    mInfoUtil = new BankInfoUtil(cardNum);
                    addBankCardNumberFrom.setText(mInfoUtil.getBankName());
                    LogUtils.a("银行卡类型 " + mInfoUtil.getCardType() + "\n银行卡编码 " + mInfoUtil.getBankId());
                } else {
                    addBankCardNumberFrom.setText(TextUtils.isEmpty(cardNum) ? "" : "未知");
                    // The hint is reset whenever the number is empty or unmatched.
                    addBankCardNumber.setHint("输入卡号自动匹配");
                }
            }
        });
        // Submit runs a chain of guards: network, non-empty Chinese name, ID number, card number,
        // a bank label other than 未知, phone, mobile format, a six-character SMS code, and a card
        // type of exactly 储蓄卡. The first guard that fails shows one toast and nothing is sent.
        addBankCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                    //判断是否为中文
                    if (!TextUtils.isEmpty(addBankCardName.getText().toString().trim())) {
                        if (RxRegTool.isChz(addBankCardName.getText().toString().trim())) {
                            //判断身份证号是否为空
                            if (!TextUtils.isEmpty(addBankCardNameCode.getText().toString().trim())) {
                                //判断銀行卡號是否为空
                                if (!TextUtils.isEmpty(addBankCardNumber.getText().toString().trim())) {
                                    //判断是否为未知的银行卡
                                    if (!addBankCardNumberFrom.getText().toString().trim().equals("未知")) {
                                        //判断是否为空
                                        if (!TextUtils.isEmpty(addBankCardPhone.getText().toString().trim())) {
                                            //判断是否为正确手机号
                                            if (RxRegTool.isMobileExact(addBankCardPhone.getText().toString().trim())) {

                                                //判断短信验证码是否为空
                                                if (!TextUtils.isEmpty(addBankCardCodeEd.getText().toString().trim())) {
                                                    //判断短信验证码位数
                                                    if (addBankCardCodeEd.getText().toString().trim().length() == 6) {
                                                        //银行卡类型是否为储蓄卡
                                                        if (mInfoUtil.getCardType().equals("储蓄卡")) {
                                                            //借记卡
                                                            hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                                                            // Card number and bank details are read again here,
                                                            // with spaces stripped, so the number sent is the
                                                            // one BankInfoUtil matched.
                                                            hashMap.put("name", addBankCardName.getText().toString().trim());
                                                            hashMap.put("idCard", addBankCardNameCode.getText().toString().trim());
                                                            hashMap.put("idCardType", idCardType);
                                                            hashMap.put("cardNumber", addBankCardNumber.getText().toString().replace(" ", ""));
                                                            hashMap.put("bankName", mInfoUtil.getBankName());
                                                            hashMap.put("cardType", mInfoUtil.getCardType());
                                                            hashMap.put("phone", addBankCardPhone.getText().toString().trim());
                                                            hashMap.put("code", addBankCardCodeEd.getText().toString().trim());
                                                            // Same encoding path as the phone: the whole map
                                                            // becomes JSON, is AES-encrypted, and the cipher
                                                            // string's bytes are Base64-encoded.
                                                            try {
                                                                String enString = AESOperator.getInstance().encrypt(new Gson().toJson(hashMap));
                                                                encode = Base64Utils.encode(enString.getBytes());
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            // The server's answer comes back through
                                                            // successAddCard.
                                                            presenter.addBankCard(encode);

                                                        } else {
                                                            ToastUtils.showLong("您只能添加借记卡或储蓄卡");
                                                        }

                                                    } else {
                                                        ToastUtils.showLong("请输入正确的验证码");
                                                    }

                                                } else {
                                                    ToastUtils.showLong("请输入您的验证码");
                                                }
                                            } else {
                                                ToastUtils.showLong("请输入您正确的手机号");
                                            }

                                        } else {
                                            ToastUtils.showLong("请输入您的手机号");
                                        }

                                    } else {
                                        ToastUtils.showLong("平台暂不支持未知的银行卡");
                                    }

                                } else {
                                    ToastUtils.showLong("请输入您的银行卡号");
                                }

                            } else {
                                ToastUtils.showLong("请输入您的身份证号");
                            }

                        } else {
                            ToastUtils.showLong("请输入您正确的姓名");
                        }

                    } else {
                        ToastUtils.showLong("请输入您的真实姓名");
                    }

                } else {
                    ToastUtils.showLong("请检查您的网络");
                }

            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.add_bank_card_activity;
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
    // 校验银行卡卡号

    public static boolean checkBankCard(String bankCard) {
        // The full number, check digit included, must have 15 to 19 digits; the check digit is
        // then worked out from the rest.
        if (bankCard.length() < 15 || bankCard.length() > 19) {
            return false;
        }
        // The payload is every character except the last, so a 16-digit card gives a 15-digit
        // payload.
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        // 'N' means the payload was empty or held a non-digit, so no check digit exists.
        if (bit == 'N') {
            return false;
        }
        // Valid only if the card's last character equals the computed Luhn digit.
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * Computes the Luhn check digit for a number without its check digit, or returns 'N' for null,
     * blank or non-digit input. Example: payload 7992739871 gives doubled-digit sum 67, so the
     * check digit is 3, and 79927398713 is valid.
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts positions from the right end of the payload. Even j is doubled because, once
        // the check digit is appended, those digits sit at the second, fourth and so on places
        // from the right.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Adds the two digits of a doubled value: 8 doubles to 16, giving 1 + 6 = 7;
                // values under 10 stay as they are.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // Returns the digit that lifts the sum to a multiple of ten: sum 67 leaves 7, so 10 - 7 =
        // 3 gives '3'; a sum already ending in 0 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    @Override
    public void successGetCode(BaseBean bean) {
        // On a true flag the code was sent and the resend timer starts; otherwise the server's
        // message is shown and no timer runs.
        if (bean.isFlag()) {
            ToastUtils.showLong("验证码已发送，请注意查收");
            // A new TimeOut is built on the send-code view with 60000 ms and 1000 ms for every
            // successful send.
            timeOut = new TimeOut(addBankCardCode, 60000L, 1000L);
            timeOut.start();
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successAddCard(BaseBean bean) {
        // The server message is shown either way; the screen closes only when the flag is true.
        ToastUtils.showLong(bean.getMessage());
        if (bean.isFlag()) {
            finish();
        }
    }

    @Override
    public void successBackCard(BankCardListEntity bean) {

    }

    @Override
    public void successDelCard(BaseBean bean) {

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
        // Only logs the error; the user sees no toast for it.
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timeOut stays null if no code was ever sent successfully, hence the check before
        // cancelling.
        if (timeOut != null) {
            timeOut.cancel();
        }
    }
}
