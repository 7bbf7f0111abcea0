/*
 * Lets a user stop an order. The screen shows order details taken from the launching intent, takes
 * a stop reason from one of two checkboxes plus free text, and collects camera photos in a grid
 * whose adapter gets a limit of three. On submit the photos are compressed with Luban and wrapped
 * as multipart parts. The stored uid, order code and reason are serialized to JSON, AES-encrypted
 * and Base64-encoded, and sent with the parts through the presenter's stopOrder. selectList is
 * shared by the grid adapter, the camera result handler and the submit handler, and the result
 * callbacks act on the wait dialog opened at submit.
 */
package com.veldatro.bbaj.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.StopOrderGridImageAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.contract.OrderContract;
import com.veldatro.bbaj.mvp.presenter.OrderPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.Utils;
import com.veldatro.bbaj.uitls.image.FullyGridLayoutManager;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 功能描述: 终止订单页面
 * 包名：com.veldatro.bbaj.view.activity
 */
public class StopOrderActivity extends BaseMvpActivity<OrderContract.IOrderModel, OrderContract.OrderPresenter>
        implements OrderContract.IOrderView {

    @BindView(R.id.stopServiceName)
    TextView stopServiceName;
    @BindView(R.id.stopServicePhone)
    TextView stopServicePhone;
    @BindView(R.id.stopServiceAddress)
    TextView stopServiceAddress;
    @BindView(R.id.stopServiceOrderCode)
    TextView stopServiceOrderCode;
    @BindView(R.id.stopServiceOrderType)
    TextView stopServiceOrderType;
    //终止详情情况
    @BindView(R.id.stopServiceEd)
    TextView stopServiceEd;
    //终止订单
    @BindView(R.id.stopServiceBtn)
    ImageView stopServiceBtn;
    //拍照图片上传
    @BindView(R.id.stopOrderRlv)
    RecyclerView stopOrderRlv;
    //终止按钮1
    @BindView(R.id.stopServiceXzOne)
    CheckBox stopServiceXzOne;
    //终止按钮1内容
    @BindView(R.id.stopServiceXzOneText)
    TextView stopServiceXzOneText;
    //终止按钮2
    @BindView(R.id.stopServiceXzTwo)
    CheckBox stopServiceXzTwo;
    //终止按钮2内容
    @BindView(R.id.stopServiceXzTwoText)
    TextView stopServiceXzTwoText;

    @BindView(R.id.stopServiceTitleBar)
    TitleBar stopServiceTitleBar;

    /**
     * Wait dialog shown after a stop request is sent, for the result callbacks to dismiss; it
     * stays null until the first submit reaches the presenter.
     */
    private BaseDialog baseDialog;
    /**
     * Filled from the intent extras in onResume and sent under key "code".
     */
    private String orderCode;

    private StopOrderGridImageAdapter adapter;
    /**
     * Passed to the adapter as its selection limit.
     */
    private int maxSelectNum = 3;
    /**
     * Camera results. The adapter gets this same list instance, so appending here and then
     * notifying the adapter refreshes the grid.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Compressed copies returned by Luban on the latest submit.
     */
    private List<File> files;
    /**
     * Parts for the multi-photo path, cleared at the start of each such submit.
     */
    private List<MultipartBody.Part> requestList = new ArrayList<>();

    /**
     * Source paths for Luban in the multi-photo path, rebuilt on each submit.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Encrypted, Base64-encoded JSON payload. If encryption throws, it keeps whatever value it
     * held before.
     */
    private String data;

    /**
     * Request fields in one map reused across submits; each put replaces the earlier value for
     * that key.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    @Override
    public BasePresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The grid and its adapter are set up first, so the adapter exists before any camera
        // result arrives in onActivityResult.
        initWidget();
        stopServiceTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        //终止按钮一的点击
        stopServiceXzOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two checkboxes behave as a radio pair: tapping either clears the other and
                // forces itself checked, so tapping the checked one never unchecks it.
                stopServiceXzTwo.setChecked(false);
                stopServiceXzOne.setChecked(true);
            }
        });
        //终止按钮二的点击
        stopServiceXzTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopServiceXzOne.setChecked(false);
                stopServiceXzTwo.setChecked(true);
            }
        });
        //终止订单按钮点击
        stopServiceBtn.setOnClickListener(new View.OnClickListener() {
            // The reason text is checked first, then at least one photo, and each gap gets its own
            // toast. One photo uses the single-part stopOrder overload; two or more use the list
            // overload.
            @Override
            public void onClick(View view) {
                //判断有无终止信息
                if (!TextUtils.isEmpty(stopServiceEd.getText().toString())) {
                    //判断有无照片
                    if (selectList.size() > 0) {
                        //只有一张图片的情况
                        if (selectList.size() == 1) {
                            // Luban's get() compresses on the calling thread and returns the
                            // files. On IOException the submit is abandoned before any request or
                            // dialog.
                            try {
                                //对拍摄图片进行压缩
                                files = Luban.with(StopOrderActivity.this).load(selectList.get(0).getPath()).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            //构建body
                            RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                            // The part is named "file" and carries the compressed file's own name.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", files.get(0).getName(), body);

                            // In this path the uid is stored under key "sid"; the multi-photo path
                            // uses "uid".
                            hashMap.put("sid", SPUtils.getInstance().getString("uid"));//师傅uid
                            hashMap.put("code", orderCode);//订单code
                            //判断给你选中的是哪个按钮
                            if (stopServiceXzOne.isChecked()) {
                                // The checked option's label is joined directly to the typed text
                                // with no separator, e.g. label "A" and text "B" give "AB". If
                                // neither box is checked, no end_details entry is put.
                                hashMap.put("end_details", stopServiceXzOneText.getText() + stopServiceEd.getText().toString());//终止详情
                            } else if (stopServiceXzTwo.isChecked()) {
                                hashMap.put("end_details", stopServiceXzTwoText.getText() + stopServiceEd.getText().toString());//终止详情
                            }
                            // JSON is AES-encrypted, and the bytes of the resulting string are
                            // Base64-encoded into data.
                            String s = new Gson().toJson(hashMap);
                            try {
                                String encrypt = AESOperator.getInstance().encrypt(s);
                                data = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: \n" + s+"\n"+data);
                            // Without an attached presenter, neither the request nor the dialog
                            // happens.
                            if (presenter != null) {
                                //调用接口
                                presenter.stopOrder(data, part);
                                // The dialog is created after the request call and kept in
                                // baseDialog for the result callbacks.
                                baseDialog = new WaitDialog.Builder(StopOrderActivity.this).setMessage("加载中").show();
                            }
                        }
                        //大于1图片的情况
                        else if (selectList.size() > 1) {
                            // Both lists are emptied so that a repeated submit does not resend
                            // paths or parts from an earlier attempt.
                            imageList.clear();
                            requestList.clear();
                            //获取用户所选中的图片
                            for (int i = 0; i < selectList.size(); i++) {
                                imageList.add(selectList.get(i).getPath());
                            }
                            //根据所选中的进行图片压缩
                            try {
                                // All selected paths are compressed in one call. Each returned
                                // file becomes its own part, all under the same name "file".
                                files = Luban.with(StopOrderActivity.this).load(imageList).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            //将文件进行封装
                            for (int i = 0; i < files.size(); i++) {
                                //构建body
                                RequestBody body = RequestBody.create(MediaType.parse("image/*"), files.get(i));
                                MultipartBody.Part part = MultipartBody.Part.createFormData("file", files.get(i).getName(), body);
                                requestList.add(part);
                            }
                            hashMap.put("uid", SPUtils.getInstance().getString("uid"));//师傅uid
                            hashMap.put("code", orderCode);//订单code
                            //判断给你选中的是哪个按钮
                            if (stopServiceXzOne.isChecked()) {
                                hashMap.put("end_details", stopServiceXzOneText.getText() + stopServiceEd.getText().toString());//终止详情
                            } else if (stopServiceXzTwo.isChecked()) {
                                hashMap.put("end_details", stopServiceXzTwoText.getText() + stopServiceEd.getText().toString());//终止详情
                            }
                            String s = new Gson().toJson(hashMap);
                            try {
                                String encrypt = AESOperator.getInstance().encrypt(s);
                                data = Base64Utils.encode(encrypt.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtils.a("加密后的字串是: \n" + s+"\n"+data);
                            if (presenter != null) {
                                //调用接口
                                presenter.stopOrder(data, requestList);
                                baseDialog = new WaitDialog.Builder(StopOrderActivity.this).setMessage("加载中").show();
                            }
                        }
                    } else {
                        ToastUtils.showLong("请您拍摄终止订单图片，保障您的利益");
                    }
                } else {
                    ToastUtils.showLong("请输入终止信息");
                }
            }
        });
    }

    private void initWidget() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        stopOrderRlv.setLayoutManager(manager);
        // The adapter gets the add-picture listener and shares selectList by reference, with
        // maxSelectNum as its limit.
        adapter = new StopOrderGridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        stopOrderRlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new StopOrderGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The tapped position indexes selectList directly. pictureToVideo turns the stored
                // picture type into the kind matched below, and any value other than 1, 2 or 3
                // does nothing.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(StopOrderActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(StopOrderActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(StopOrderActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private StopOrderGridImageAdapter.onAddPicClickListener onAddPicClickListener = new StopOrderGridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            // Storage write permission is requested before the camera opens. requestEach emits one
            // Permission per requested name, and only one is requested here.
            RxPermissions rxPermissions = new RxPermissions(StopOrderActivity.this);
            rxPermissions.requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted) {
                        // Request code 188 ties this launch to the check in onActivityResult.
                        PictureSelector.create(StopOrderActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);
                    } else {
                        Toast.makeText(StopOrderActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // New shots are appended to earlier ones, and the same list is handed back to the
                // adapter before it refreshes.
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.stop_order_activity;
    }

    /**
     * The other view callbacks of the contract are left empty on this screen.
     */
    @Override
    public void success(OrderEntity bean) {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void successUpdata(BaseEntity bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    @Override
    public void successStopOrder(BaseBean bean) {
        // Both outcomes dismiss the dialog. Only a true flag closes the screen; the toast text
        // tells which outcome occurred.
        if (bean.isFlag()) {
            baseDialog.dismiss();
            finish();
            ToastUtils.showLong("终止成功");
        } else {
            baseDialog.dismiss();
            ToastUtils.showLong("终止失败");
        }
    }

    /**
     * Handles the result exactly as successStopOrder does.
     */
    @Override
    public void successStopOrderTwo(BaseBean bean) {
        if (bean.isFlag()) {
            baseDialog.dismiss();
            finish();
            ToastUtils.showLong("终止成功");
        } else {
            baseDialog.dismiss();
            ToastUtils.showLong("终止失败");
        }
    }

    @Override
    public void successSurePrice(BaseBean bean) {

    }

    @Override
    public void successSurePriceTwo(BaseBean bean) {

    }

    @Override
    public void successServiceUpdataPrice(BaseBean bean) {

    }

    @Override
    public void successCancleBJ(BaseBean bean) {

    }

    /**
     * Progress on this screen is shown through baseDialog rather than these hooks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String loadError) {

    }

    /**
     * Adds an on-show listener that dismisses the current wait dialog, then toasts the fixed
     * message from LogEnum.LOGNAME_ERROR_INFO instead of the error argument.
     */
    @Override
    public void failer(String error) {
        baseDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                baseDialog.dismiss();
            }
        });
        ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Extras are re-read on every resume, so orderCode is set before any submit. The launching
        // intent must carry extras; a missing key yields null text.
        Bundle bundle = getIntent().getExtras();
        //获取订单code
        orderCode = bundle.getString("orderCode");
        String orderType = bundle.getString("orderType");
        String orderUserName = bundle.getString("orderUserName");
        String orderUserPhone = bundle.getString("orderUserPhone");
        String orderUserAddress = bundle.getString("orderUserAddress");
        //设置接收过来的参数
        stopServiceName.setText(orderUserName);
        // The phone number is passed through Utils.getStarMobile before it is shown.
        stopServicePhone.setText(Utils.getStarMobile(orderUserPhone));
        stopServiceAddress.setText(orderUserAddress);
        stopServiceOrderCode.setText(orderCode);
        stopServiceOrderType.setText(orderType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
