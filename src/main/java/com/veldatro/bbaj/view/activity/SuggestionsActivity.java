/*
 * Builds the feedback screen: the user picks one of four categories, types a description and
 * submits it as an encrypted payload through the feedback presenter. The option rows and their
 * check boxes all write the chosen category label into one shared map, which also collects the
 * user id, phone number and text at submit time. On submit, that map is turned into JSON,
 * encrypted with AESOperator, Base64-encoded and handed to the presenter. The presenter's answer
 * comes back through success or failer, which either close the screen with a toast or log the
 * error.
 */
package com.veldatro.bbaj.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.FeedbackContract;
import com.veldatro.bbaj.mvp.presenter.FeedbackPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.util.HashMap;

public class SuggestionsActivity extends BaseMvpActivity<FeedbackContract.IFeedbackModel, FeedbackContract.FeedbackPresenter> implements FeedbackContract.IFeedbackView {

    @BindView(R.id.suggestionEd)
    EditText suggestionEd;
    @BindView(R.id.oneSuggestionsLayout)
    RelativeLayout oneSuggestionsLayout;
    @BindView(R.id.oneSuggestionsText)
    TextView oneSuggestionsText;
    @BindView(R.id.oneSuggestionsCheck)
    CheckBox oneSuggestionsCheck;
    @BindView(R.id.twoSuggestionsLayout)
    RelativeLayout twoSuggestionsLayout;
    @BindView(R.id.twoSuggestionsText)
    TextView twoSuggestionsText;
    @BindView(R.id.twoSuggestionsCheck)
    CheckBox twoSuggestionsCheck;
    @BindView(R.id.threeSuggestionsLayout)
    RelativeLayout threeSuggestionsLayout;
    @BindView(R.id.threeSuggestionsText)
    TextView threeSuggestionsText;
    @BindView(R.id.threeSuggestionsCheck)
    CheckBox threeSuggestionsCheck;
    @BindView(R.id.fourSuggestionsLayout)
    RelativeLayout fourSuggestionsLayout;
    @BindView(R.id.fourSuggestionsText)
    TextView fourSuggestionsText;
    @BindView(R.id.fourSuggestionsCheck)
    CheckBox fourSuggestionsCheck;
    @BindView(R.id.suggestionBtn)
    ImageView suggestionBtn;
    @BindView(R.id.suggertionTitleBar)
    TitleBar suggertionTitleBar;
    //定义hashMap接收需要加密的数据
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Last encoded payload; it is only reassigned when encryption and encoding both finish without
     * throwing, otherwise it keeps its earlier value (null before the first success).
     */
    private String encode;

    @Override
    protected int bindLayoutId() {
        return R.layout.suggestions_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
       //初始赋值
        hashMap.put("type","功能异常");

        //返回键
        suggertionTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        // Each of the four rows checks its own box, clears the other three and copies its label
        // into "type"; e.g. tapping the third row leaves only threeSuggestionsCheck checked and
        // sets "type" to threeSuggestionsText's text.
        oneSuggestionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(true);
                twoSuggestionsCheck.setChecked(false);
                threeSuggestionsCheck.setChecked(false);
                fourSuggestionsCheck.setChecked(false);

                hashMap.put("type", oneSuggestionsText.getText());
            }
        });
        twoSuggestionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(false);
                twoSuggestionsCheck.setChecked(true);
                threeSuggestionsCheck.setChecked(false);
                fourSuggestionsCheck.setChecked(false);

                hashMap.put("type", twoSuggestionsText.getText());
            }
        });
        threeSuggestionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(false);
                twoSuggestionsCheck.setChecked(false);
                threeSuggestionsCheck.setChecked(true);
                fourSuggestionsCheck.setChecked(false);

                hashMap.put("type",threeSuggestionsText.getText() );
            }
        });
        fourSuggestionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(false);
                twoSuggestionsCheck.setChecked(false);
                threeSuggestionsCheck.setChecked(false);
                fourSuggestionsCheck.setChecked(true);

                hashMap.put("type", fourSuggestionsText.getText());
            }
        });

        //使用CheckBox当且仅当有一个是选中状态
        oneSuggestionsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(true);
                twoSuggestionsCheck.setChecked(false);
                threeSuggestionsCheck.setChecked(false);
                fourSuggestionsCheck.setChecked(false);

                hashMap.put("type", oneSuggestionsText.getText());
            }
        });
        twoSuggestionsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(false);
                twoSuggestionsCheck.setChecked(true);
                threeSuggestionsCheck.setChecked(false);
                fourSuggestionsCheck.setChecked(false);

                hashMap.put("type", twoSuggestionsText.getText());

            }
        });
        threeSuggestionsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(false);
                twoSuggestionsCheck.setChecked(false);
                threeSuggestionsCheck.setChecked(true);
                fourSuggestionsCheck.setChecked(false);

                hashMap.put("type",threeSuggestionsText.getText() );
            }
        });
        fourSuggestionsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSuggestionsCheck.setChecked(false);
                twoSuggestionsCheck.setChecked(false);
                threeSuggestionsCheck.setChecked(false);
                fourSuggestionsCheck.setChecked(true);

                hashMap.put("type", fourSuggestionsText.getText());
            }
        });

        //发送到服务器
        suggestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络为空时候弹吐司
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()){ToastUtils.showLong("没有网络哦兄弟");}else{
                    // An empty description is rejected with a toast before any stored values are
                    // read.
                    if (!TextUtils.isEmpty(suggestionEd.getText().toString())){

                        // With no stored "phone" value the click does nothing and shows no
                        // message.
                        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("phone"))){
                            hashMap.put("uid",SPUtils.getInstance().getString("uid"));
                            hashMap.put("phoneNumber",SPUtils.getInstance().getString("phone"));
                            hashMap.put("content",suggestionEd.getText().toString());

                            //Map转换成String
                            String order = new Gson().toJson(hashMap);

                            try {
                                // The JSON is encrypted first, then the encrypted string's bytes
                                // (default charset of getBytes) are Base64-encoded; any exception
                                // is only printed.
                                String encrypt = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Without a presenter nothing is sent and nothing is logged.
                            if (presenter != null){
                                presenter.addFeedback(encode);
                                LogUtils.a("加密后的字串是: "+encode);
                            }


                        }


                    }else ToastUtils.showLong("请填写意见描述");
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies the FeedbackPresenter instance that the submit handler reaches through the
        // presenter field.
        return new FeedbackPresenter();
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
     * 服务器返回数据成功
     * @param bean
     */
    @Override
    public void success(BaseBean bean) {
        // A true flag closes the screen and confirms with a toast; a false flag keeps the screen
        // open so the user can retry.
        if (bean.isFlag()){
            finish();
            ToastUtils.showLong("提交成功,巴巴爱家会在后续版本中进行更改");
        }else ToastUtils.showLong("提交失败");


    }

    @Override
    public void failer(String error) {
        // Only logs the error; the user sees no message and the screen stays open.
        LogUtils.a("返回类型不对: "+error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the current connection state on every resume and changes nothing else.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()){
            LogUtils.a("无网");
        }else {
            LogUtils.a("有网");
        }

    }
}
