/*
 * Shows the user's own code from the launching intent and lets the user submit an entered code.
 * Copy buttons and long presses put the shown text on the clipboard. On submit, the input is
 * checked and packed with the stored uid into JSON. That JSON is encrypted by AESOperator,
 * Base64-encoded and handed to the presenter's getYQM. The reply arrives in success, which shows
 * the server message and closes the screen when the flag is set. When the intent carries an
 * "edYQM" code, onResume locks the input and hides the submit button.
 */
package com.veldatro.bbaj.view.activity;

import android.text.TextUtils;
import android.view.View;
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
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.YHQContract;
import com.veldatro.bbaj.mvp.presenter.YHQPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.vondear.rxtool.RxClipboardTool;

import java.util.HashMap;

public class MyYaoQingMaActivity extends BaseMvpActivity<YHQContract.IYHQModel, YHQContract.YHQPresenter>
        implements YHQContract.IYHQView {

    @BindView(R.id.yQMTitleBar)
    TitleBar yQMTitleBar;
    @BindView(R.id.yaoQingMaText)
    TextView yaoQingMaText;
    @BindView(R.id.edYaoQingMa)
    EditText edYaoQingMa;
    @BindView(R.id.tijiaoYaoQingMaBtn)
    ImageView tijiaoYaoQingMaBtn;
    @BindView(R.id.copyYaoQingMa)
    TextView copyYaoQingMa;
    /**
     * Own code, read again from the intent extra "myYQM" on every onResume.
     */
    private String myYQM;
    /**
     * Encrypted, Base64-encoded request body built on submit and passed to getYQM.
     */
    private String encode;


    @Override
    protected int bindLayoutId() {
        return R.layout.yaoqingma_item;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {

        yQMTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        copyYaoQingMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever the label currently shows, which is the myYQM value set in
                // onResume.
                RxClipboardTool.copyText(MyYaoQingMaActivity.this, yaoQingMaText.getText().toString());
                ToastUtils.showLong("已复制到粘贴板，内容是" + yaoQingMaText.getText().toString());
            }
        });

        yaoQingMaText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RxClipboardTool.copyText(MyYaoQingMaActivity.this, yaoQingMaText.getText().toString());
                ToastUtils.showLong("已复制到粘贴板，内容是" + yaoQingMaText.getText().toString());
                return true;
            }
        });

        edYaoQingMa.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies only after onResume has made the field non-focusable; otherwise the long
                // press is still consumed by returning true, without copying.
                if (!edYaoQingMa.isFocusable()){
                    RxClipboardTool.copyText(MyYaoQingMaActivity.this, edYaoQingMa.getText().toString());
                    ToastUtils.showLong("已复制到粘贴板，内容是" + edYaoQingMa.getText().toString());
                }

                return true;
            }
        });

        tijiaoYaoQingMaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断网络连接
                if (TextUtils.isEmpty(edYaoQingMa.getText().toString().trim())) {
                    ToastUtils.showLong("不能输入自己的邀请码");
                } else if (!(NetworkUtils.isConnected() || NetworkUtils.isWifiConnected())) {
                    ToastUtils.showLong("网络呢，兄弟");
                } else if (edYaoQingMa.getText().toString().trim().length() != 7 &&
                        edYaoQingMa.getText().toString().trim().length() != 11) {
                    ToastUtils.showLong("验证码格式不对");
                } else {

                    // Request body is a JSON object with two keys: uid, taken from the default
                    // SPUtils store, and identityCard, the trimmed input.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", SPUtils.getInstance().getString("uid"));
                    map.put("identityCard", edYaoQingMa.getText().toString().trim());
                    String json = new Gson().toJson(map);
                    try {
                        String enString = AESOperator.getInstance().encrypt(json);
                        // The AES output string is turned into bytes with the platform default
                        // charset, then Base64-encoded to form the payload.
                        encode = Base64Utils.encode(enString.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The request goes out only when a presenter exists. The log line shows both
                    // the plain JSON and the encoded payload.
                    if (presenter != null) {
                        presenter.getYQM(encode);
                        LogUtils.a("加密后的字串是: " + json + "\n\n" + encode);
                    }
                }


            }
        });

    }

    @Override
    public BasePresenter initPresenter() {
        return new YHQPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String error) {

    }

    /**
     * Handles the server reply. A true flag closes the screen after the toast, while a false one
     * only shows the message and keeps the screen open.
     */
    @Override
    public void success(BaseBean bean) {
        if (bean.isFlag()) {
            ToastUtils.showLong(bean.getMessage());
            finish();
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void failer(String error) {
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the shown code and the locked state follow the current intent.
        myYQM = getIntent().getStringExtra("myYQM");
        yaoQingMaText.setText(myYQM);
        String edYQM = getIntent().getStringExtra("edYQM");
        // A non-empty "edYQM" extra switches to display mode: the submit button goes away and the
        // field becomes read-only. This also enables the copy branch of the field's long-press
        // listener.
        if (!TextUtils.isEmpty(edYQM)) {
            tijiaoYaoQingMaBtn.setVisibility(View.GONE);
            edYaoQingMa.setCursorVisible(false);
            edYaoQingMa.setFocusable(false);
            edYaoQingMa.setTextIsSelectable(false);
            edYaoQingMa.setText(edYQM);
        }

    }
}
