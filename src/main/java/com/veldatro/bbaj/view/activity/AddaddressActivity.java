/*
 * Lets the user enter a new delivery address and sends it to the server through the address
 * presenter. A city picker fills the province, city and district fields, and the user types the
 * detail line and may tick the checkbox. The save button then builds a JSON map, encrypts it with
 * AESOperator, Base64-encodes the result and passes that string to addAddress. The presenter
 * answers through successAdd, which closes the screen on success so the list screen reloads in its
 * onResume. The other view callbacks of the shared address contract are left empty here.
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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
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

import java.util.HashMap;

public class AddaddressActivity extends BaseMvpActivity<AddressContract.IAddressModel, AddressContract.AddressPresenter>
        implements AddressContract.IAddressView {


    @BindView(R.id.addAddressCity)
    TextView addAddressCity;
    @BindView(R.id.addAddressDetailCity)
    EditText addAddressDetailCity;
    @BindView(R.id.addAddressCheck)
    CheckBox addAddressCheck;
    @BindView(R.id.addAddressSava)
    ImageView addAddressSava;
    @BindView(R.id.addAddressTitleBar)
    TitleBar addAddressTitleBar;


    /**
     * Province, city and district names, set only by the picker's onSelected callback; save
     * refuses to send while any of them is still null or empty.
     */
    private String sheng, shi, qu;
    private String encode;

    /**
     * One map kept across saves; each save overwrites the same six keys with the current values
     * before serializing.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {


    }



    @Override
    protected void initView() {
        addAddressTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        /*
        * 添加地址的文本框的点击事件
        * */
        addAddressCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh picker is built on every tap; PRO_CITY_DIS asks for three levels, so
                // onSelected receives a province, a city and a district.
                JDCityPicker cityPicker = new JDCityPicker();
                final JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(AddaddressActivity.this);
                cityPicker.setConfig(jdCityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        sheng = province.getName();
                        shi = city.getName();
                        qu = district.getName();
                        // The label shows the three names run together with no separator; for
                        // example, picking province A, city B and district C shows ABC.
                        addAddressCity.setText(province.getName()+city.getName()+district.getName());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                cityPicker.showCityPicker();
            }
        });
        /*
        *
        * 添加地址的保存
        * */
        addAddressSava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either check passing is enough to continue; with no connection only a toast is
                // shown and nothing is sent.
                if(NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()){
                    // All four parts are required; an empty detail field or a picker never used
                    // shows the fill-in toast and skips the request.
                    if(TextUtils.isEmpty(sheng)||TextUtils.isEmpty(shi)
                            ||TextUtils.isEmpty(qu)||TextUtils.isEmpty(addAddressDetailCity.getText())){
                        ToastUtils.showLong("请填写详细地址");
                    }else {
                        hashMap.put("uid", SPUtils.getInstance().getString("uid"));
                        hashMap.put("province",sheng);
                        hashMap.put("city",shi);
                        hashMap.put("area",qu);
                        hashMap.put("detailedAddress",addAddressDetailCity.getText().toString());
                        // flag carries the checkbox state as a boolean, so the JSON holds true or
                        // false rather than a string.
                        hashMap.put("flag",addAddressCheck.isChecked());
                        String order = new Gson().toJson(hashMap);
                        try {
                            // 加密数据
                            String enString = AESOperator.getInstance().encrypt(order);
                            encode = Base64Utils.encode(enString.getBytes());
                        } catch ( Exception e) {
                            e.printStackTrace();
                        }
                        // The request is sent only when a presenter exists; the log line records
                        // both the plain JSON and the encoded payload.
                        if (presenter != null){
                            presenter.addAddress(encode);
                            LogUtils.a("加密后的字串是: "+order+"\n\n"+encode);
                        }
                    }
                }else {
                    ToastUtils.showLong("没有网络哦兄弟");
                }
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.add_address_activity;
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
        // Only a true flag from the server counts as added; finishing returns to the list screen,
        // whose onResume fetches the list again. Otherwise the server's message is appended to the
        // failure toast.
        if (bean.isFlag()){
            ToastUtils.showLong("添加成功");
            finish();
        }else {
            ToastUtils.showLong("添加失败"+bean.getMessage());
        }
    }

    @Override
    public void successUpdata(BaseBean bean) {

    }

    @Override
    public void successDelete(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);
    }
}
