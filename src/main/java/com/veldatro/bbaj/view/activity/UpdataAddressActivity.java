/*
 * Edits a stored address and submits it through an AddressPresenter. On the first resume, onResume
 * fills the form from the launching intent's extras. Tapping the city text opens a
 * province/city/district picker whose choice replaces that region. Tapping the save image checks
 * the network and both text fields, then builds a map and serializes it to JSON with Gson. It
 * encrypts that JSON with AESOperator, Base64-encodes it and passes the result to
 * presenter.updataAddress; the reply arrives in successUpdata. The isUpdata flag, set by onResume
 * or the picker, picks which region strings are sent.
 */
package com.veldatro.bbaj.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.AddressEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.AddressContract;
import com.veldatro.bbaj.mvp.presenter.AddressPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.vondear.rxtool.RxTool;

import java.util.HashMap;

/**
 * Of the view callbacks, only successUpdata and failer do anything.
 */
public class UpdataAddressActivity extends BaseMvpActivity<AddressContract.IAddressModel, AddressContract.AddressPresenter> implements AddressContract.IAddressView {


    @BindView(R.id.updataAddressCity)
    TextView updataAddressCity;
    @BindView(R.id.updataAddressDetailCity)
    EditText updataAddressDetailCity;
    @BindView(R.id.updataAddressCheck)
    CheckBox updataAddressCheck;
    @BindView(R.id.updataAddressSava)
    ImageView updataAddressSava;
    /**
     * This field is reused by every save, so each click overwrites the same keys rather than
     * starting a new map.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private String sheng;
    private String shi;
    private String qu;
    /**
     * This field holds the most recent Base64 payload handed to the presenter.
     */
    private String encode;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        RxTool.setEdType(updataAddressDetailCity);

        updataAddressSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection the click ends with a toast and nothing is sent.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong("没有网络哦兄弟");
                    return;
                } else {
                    // The region text is filled only by onResume or the picker, and the detail
                    // text can be typed, so both are checked at click time.
                    if (TextUtils.isEmpty(updataAddressCity.getText()) || TextUtils.isEmpty(updataAddressDetailCity.getText())) {
                        ToastUtils.showLong("请填写全部地址");
                    } else {
                        // The user id comes from the default SPUtils preferences, so it must have
                        // been stored there earlier.
                        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                        // Mode 1 sends the intent's address, mode 2 the picker's names; both send
                        // the address's list index.
                        if (isUpdata == 1) {
                            hashMap.put("province", sheng1);
                            hashMap.put("city", shi1);
                            hashMap.put("area", qu1);
                            hashMap.put("index", postion);
                        } else if (isUpdata == 2) {
                            hashMap.put("province", sheng);
                            hashMap.put("city", shi);
                            hashMap.put("area", qu);
                            hashMap.put("index", postion);
                        }
                        // The detail text and checkbox are read at click time, so edits made after
                        // onResume are included.
                        hashMap.put("detailedAddress", updataAddressDetailCity.getText().toString());
                        hashMap.put("flag", updataAddressCheck.isChecked());
                        // Order matters: the map becomes JSON, the JSON is encrypted, and the
                        // encrypted string's bytes are Base64-encoded. For example,
                        // {"uid":...,"index":0,...} is never sent as plain JSON.
                        Gson gson = new Gson();
                        String s = gson.toJson(hashMap);
                        try {
                            String encrypt = AESOperator.getInstance().encrypt(s);
                            encode = Base64Utils.encode(encrypt.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The payload goes out only when a presenter exists; the JSON and payload
                        // are then logged.
                        if (presenter != null){
                            presenter.updataAddress(encode);
                            LogUtils.a("加密后的字串是: "+s+"\n\n"+encode);
                        }
                    }
                }
            }
        });

        updataAddressCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker and config are built on each tap, so no picker state carries over
                // between taps.
                JDCityPicker cityPicker = new JDCityPicker();

                JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                // All three levels are shown, so onSelected receives a province, a city and a
                // district together.
                jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(UpdataAddressActivity.this);
                cityPicker.setConfig(jdCityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {

                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // The names are kept separately because the save sends them as separate
                        // keys; the text view shows them joined.
                        sheng = province.getName();
                        shi = city.getName();
                        qu = district.getName();
                        updataAddressCity.setText(province.getName() + city.getName() + district.getName());
                        // From here on, saves send these picker values instead of the intent's
                        // values.
                        isUpdata = 2;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                cityPicker.showCityPicker();
            }
        });


    }

    @Override
    protected int bindLayoutId() {
        return R.layout.updata_address_activity;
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

    @Override
    public void successGet(AddressEntity bean) {

    }

    @Override
    public void successDefault(BaseBean bean) {

    }

    @Override
    public void successAdd(BaseBean bean) {

    }

    @Override
    public void successUpdata(BaseBean bean) {
        // When isFlag is true the screen closes with a toast; otherwise it stays open so the user
        // can try again.
        if (bean.isFlag()){
            ToastUtils.showLong("修改成功");
            finish();
        }else {
            ToastUtils.showLong("修改失败");
        }
    }

    @Override
    public void successDelete(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        // Errors are only logged; the user sees no message.
        LogUtils.a("返回类型不对: "+error);
    }

    private String sheng1;
    private String shi1;
    private String qu1;
    private String detailCity1;
    /**
     * Bundle.getInt returns 0 when the "postion" extra is absent, so index 0 is sent in that case.
     */
    private int postion = 0;
    // 1: address passed in the intent, 2: address chosen in the city picker
    private int isUpdata = 0 ;

    /**
     * Restores the intent values and isUpdata = 1 on the first resume only, so later returns keep
     * any picker choice or edits made before the pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isUpdata != 0) {
            return;
        }

        Bundle bundle = getIntent().getExtras();
        sheng1 = bundle.getString("sheng");
        shi1 = bundle.getString("shi");
        qu1 = bundle.getString("qu");
        detailCity1 = bundle.getString("detailCity");
        // Bundle.getBoolean yields false for a missing "check" extra, leaving the box unchecked.
        boolean check = bundle.getBoolean("check");
        postion = bundle.getInt("postion");
        isUpdata = 1;
        // The parts are joined with no separator; for example "A", "B" and "C" display as "ABC".
        updataAddressCity.setText(sheng1+shi1+qu1);
        updataAddressDetailCity.setText(detailCity1);
        updataAddressCheck.setChecked(check);
    }
}
