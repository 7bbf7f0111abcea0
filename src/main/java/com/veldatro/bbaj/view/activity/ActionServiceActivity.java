/*
 * Starts the repair service for one order. It shows the order's customer details, which it reads
 * from the intent extras in onResume. It lets the technician take photos and then submits them to
 * the presenter. Each photo taken through onAddPicClickListener comes back in onActivityResult and
 * is added to selectList, a list this activity shares with the grid adapter. On submit, the click
 * handler compresses the chosen photos with Luban and wraps them as multipart "file" parts. It
 * then encrypts the request parameters as JSON, calls one of the two presenter.actionService
 * overloads and shows a WaitDialog. The success callbacks dismiss that dialog and close the screen
 * when the result flag is true.
 */
package com.veldatro.bbaj.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.veldatro.bbaj.adapter.ActionServiceGridImageAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.contract.ActionServiceContract;
import com.veldatro.bbaj.mvp.presenter.ActionServicePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.Utils;
import com.veldatro.bbaj.uitls.image.FullyGridLayoutManager;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.CustomListenter;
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
 * 开始维修服务的逻辑里面包括上传图片数据请求接口
 * description:这里是开始维修的界面
 */
public class ActionServiceActivity extends BaseMvpActivity<ActionServiceContract.IActionServiceModel, ActionServiceContract.ActionServicePresenter>
        implements ActionServiceContract.IActionServiceView {

    // 拍照的请求码
    private static final int RESULT_CODE = 188;

    /**
     * These fields are filled by ActionServiceActivity_ViewBinding, which assigns them directly,
     * so they cannot be private.
     */
    @BindView(R.id.actionServiceName)
    TextView actionServiceName;//username
    @BindView(R.id.actionServicePhone)
    TextView actionServicePhone;//userPhone
    @BindView(R.id.actionServiceAddress)
    TextView actionServiceAddress;//地址
    @BindView(R.id.actionServiceOrderCode)
    TextView actionServiceOrderCode;//订单编号
    @BindView(R.id.actionServiceOrderType)
    TextView actionServiceOrderType;//订单类型
    @BindView(R.id.actionServiceRlv)
    RecyclerView actionServiceRlv;//图片选择控件
    @BindView(R.id.actionServiceBtn)
    ImageView actionServiceBtn;//提交按钮
    @BindView(R.id.actionServiceTitleBar)
    TitleBar actionServiceTitleBar;


    /**
     * Filled from the "uid" intent extra in onResume and sent as the "uid" request parameter.
     */
    private String uid;//用户id，发送请求的时候带上
    private String orderCode;

    /**
     * Passed to the adapter as its selection maximum in initWidget.
     */
    private int maxSelectNum = 3;//图片最大个数
    private ActionServiceGridImageAdapter adapter;
    /**
     * This same list instance is handed to the adapter, and camera results are appended to it. The
     * submit handler reads it to decide between the single-part path and the multi-part path.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * Holds the multipart part for the single-photo submission.
     */
    private MultipartBody.Part body;
    /**
     * Holds the parts for a multi-photo submission and is cleared before each rebuild.
     */
    private List<MultipartBody.Part> requestList = new ArrayList<>();
    /**
     * Holds the compressed files returned by Luban for the current submission.
     */
    private List<File> files;
    private List<String> imageList = new ArrayList<>();
    /**
     * Reused across submissions; the same four keys are overwritten each time before
     * serialisation.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Holds the Base64 text of the AES-encrypted JSON parameters, which is what the presenter
     * receives as the data argument.
     */
    private String data;

    /**
     * Created only when a request is actually sent; the result callbacks dismiss it.
     */
    private BaseDialog baseDialog;


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The grid and adapter must exist before any photo result arrives, because
        // onActivityResult calls adapter methods.
        initWidget();

        actionServiceTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

                ActionServiceActivity.this.finish();

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });


        // Submission logic runs in onSingleClick; clicks that CustomListenter routes to
        // onFastClick only show a toast.
        actionServiceBtn.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                // 请求参数：uid、code、sid（技师id）、start_details、file

                if (selectList.size() > 0) {

                    // With one photo, the single Part overload of presenter.actionService is used;
                    // two or more photos use the List overload below.
                    if (selectList.size() == 1) {//说明只选择了1张图片



                        try {
                            // Luban's get() compresses synchronously inside the click handler. On
                            // an IOException the submission stops with no request, no dialog and
                            // no message.
                            files = Luban.with(ActionServiceActivity.this)
                                    .load(selectList.get(0).getPath())
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                        body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestFile);

                        // Both branches send the same four parameters. "sid" is the technician id
                        // read from SPUtils under the key "uid", while "uid" comes from the intent
                        // extras.
                        hashMap.put("uid", uid);
                        hashMap.put("code", orderCode);
                        hashMap.put("start_details", "开始维修服务");
                        hashMap.put("sid", SPUtils.getInstance().getString("uid"));

                        // The parameters are serialised with Gson, AES-encrypted, and the
                        // ciphertext string's bytes are Base64-encoded into data.
                        String json = new Gson().toJson(hashMap);
                        try {
                            String encryption = AESOperator.getInstance().encrypt(json);
                            data = Base64Utils.encode(encryption.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a( "加密后的字串是: \n" + json + "\n" + data);


                        // When presenter is null, nothing is sent and no dialog is shown.
                        if (presenter != null) {

                            presenter.actionService(data, body);
                            baseDialog = new WaitDialog.Builder(ActionServiceActivity.this)
                                    .setMessage("加载中")
                                    .show();
                        }


                    } else if (selectList.size() > 1) {//说明选择了多张图片

                        // 重新提交时不保留上一次的图片
                        imageList.clear();
                        // Without this clear, parts from an earlier attempt would be sent again
                        // alongside the new ones.
                        requestList.clear();

                        // The paths are collected so that Luban compresses every photo in one
                        // batch call.
                        for (int j = 0; j < selectList.size(); j++) {

                            String path = selectList.get(j).getPath();
                            imageList.add(path);
                        }


                        try {
                            files = Luban.with(ActionServiceActivity.this)
                                    .load(imageList)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }


                        // Every compressed file becomes its own part under the same field name, so
                        // three photos give three parts all named "file".
                        for (int i = 0; i < files.size(); i++) {
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), files.get(i));
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(i).getName(), requestFile);
                            requestList.add(body);
                        }


                        hashMap.put("uid", uid);
                        hashMap.put("code", orderCode);
                        hashMap.put("start_details", "开始维修服务");
                        hashMap.put("sid", SPUtils.getInstance().getString("uid"));

                        String json = new Gson().toJson(hashMap);
                        try {
                            String encryption = AESOperator.getInstance().encrypt(json);
                            data = Base64Utils.encode(encryption.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a( "加密后的字串是: \n" + json + "\n" + data);

                        if (presenter != null) {

                            // The List overload of actionService carries the multi-photo parts.
                            presenter.actionService(data, requestList);

                            baseDialog = new WaitDialog.Builder(ActionServiceActivity.this)
                                    .setMessage("加载中")
                                    .show();

                        }


                    }


                } else {
                    // Without any photo, no request is made.
                    ToastUtils.showLong("请您先拍摄图片");
                }

            }

            @Override
            protected void onFastClick() {

                ToastUtils.showLong("请不要重复点击!");

            }
        });


    }


    @Override
    protected int bindLayoutId() {

        return R.layout.action_service_item;

    }

    @Override
    public BasePresenter initPresenter() {

        // The base class obtains its presenter through this factory method.
        return new ActionServicePresenter();
    }

    /**
     * Both of these are empty; loading feedback comes from the WaitDialog that the submit handler
     * creates.
     */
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
    public void successOne(BaseBean bean) {

        // A false flag dismisses the dialog but keeps the screen open, so the technician can
        // submit again.
        if (bean.isFlag()) {

            baseDialog.dismiss();
            finish();

        } else {
            baseDialog.dismiss();
        }
    }

    @Override
    public void successTwo(BaseBean bean) {

        if (bean.isFlag()) {

            baseDialog.dismiss();
            finish();

        } else {
            baseDialog.dismiss();
        }

    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void successThree(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        // Dismissal is routed through an on-show listener of the existing dialog; the toast and
        // the log run right away.
        baseDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                baseDialog.dismiss();
            }
        });
        ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
        LogUtils.a( "返回类型不对: " + error);
    }


    private void initWidget() {


        // The photo grid has three columns and scrolls vertically.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(ActionServiceActivity.this, 3, GridLayoutManager.VERTICAL, false);
        actionServiceRlv.setLayoutManager(gridLayoutManager);
        adapter = new ActionServiceGridImageAdapter(ActionServiceActivity.this, onAddPicClickListener);
        // The adapter receives selectList itself, so later additions only need a notify call to
        // appear.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        actionServiceRlv.setAdapter(adapter);


        adapter.setOnItemClickListener(new ActionServiceGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {


                // The preview type comes from PictureMimeType.pictureToVideo: 1 opens the image
                // preview at the clicked position, 2 plays video and 3 plays audio.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ActionServiceActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ActionServiceActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ActionServiceActivity.this).externalPictureAudio(media.getPath());
                            break;
                        default:
                            break;
                    }
                }

            }
        });


    }


    /**
     * Initialised at declaration, so it already exists when initWidget hands it to the adapter
     * during initView.
     */
    private ActionServiceGridImageAdapter.onAddPicClickListener onAddPicClickListener = new ActionServiceGridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {

            RxPermissions rxPermission = new RxPermissions(ActionServiceActivity.this);
            // requestEach emits one Permission per requested permission. Since only
            // WRITE_EXTERNAL_STORAGE is requested, accept runs once per tap.
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            if (permission.granted) {

                                // Opens the camera for images only; the result returns to
                                // onActivityResult under RESULT_CODE.
                                PictureSelector.create(ActionServiceActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .forResult(RESULT_CODE);

                            } else {
                                Toast.makeText(ActionServiceActivity.this, "拒绝", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });


        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results with request code 188 are handled. New photos are appended
        // rather than replacing earlier ones, so repeated shots accumulate.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case RESULT_CODE:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList.addAll(images);
                    // The list is the same instance, so notifyDataSetChanged is what actually
                    // redraws the grid.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * The extras are re-read every time the activity resumes, including on returning from the
     * camera, so the order fields are refreshed from the same intent each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Bundle bundle = getIntent().getExtras();

        orderCode = bundle.getString("orderCode");

        String orderType = bundle.getString("orderType");
        String orderUserName = bundle.getString("orderUserName");
        String orderUserPhone = bundle.getString("orderUserPhone");
        String orderUserAddress = bundle.getString("orderUserAddress");

        uid = bundle.getString("uid");
        actionServiceName.setText(orderUserName);
        //字符脱敏处理
        actionServicePhone.setText(Utils.getStarMobile(orderUserPhone));
        actionServiceAddress.setText(orderUserAddress);
        actionServiceOrderCode.setText(orderCode);
        actionServiceOrderType.setText(orderType);


    }


    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
