/*
 * Collects a certificate name, a certificate number and camera photos, then uploads them through
 * the certificate presenter. The photo grid is fed from selectList, which grows in
 * onActivityResult after each capture and is read again on submit. On submit, the photos are
 * compressed with Luban and wrapped as multipart parts named "file". They are sent with the
 * AES-encrypted, Base64-encoded JSON of sid, title and number. A wait dialog stays up until
 * successA or successAA dismisses it, and the screen closes when the reply's flag is set.
 */
package com.veldatro.bbaj.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.GridImageAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.mvp.contract.CertificateContract;
import com.veldatro.bbaj.mvp.presenter.CertificatePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.image.FullyGridLayoutManager;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;
import com.vondear.rxtool.RxFileTool;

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
 * Acts as the certificate view for the presenter. Only successA, successAA and failer do anything;
 * the other view callbacks, including the loading hooks, have empty bodies.
 */
public class AddCertficateActivity extends BaseMvpActivity<CertificateContract.ICertificateModel, CertificateContract.CertificatePresenter> implements CertificateContract.ICertificateView {

    @BindView(R.id.addCertificataName)
    EditText addCertificataName;
    @BindView(R.id.addCertificataCode)
    EditText addCertificataCode;
    @BindView(R.id.addCertificataBtn)
    ImageView addCertificataBtn;
    @BindView(R.id.addCertificataTitleBar)
    TitleBar addCertificataTitleBar;
    private GridImageAdapter adapter;
    /**
     * Photo limit handed to the grid adapter through setSelectMax.
     */
    private int maxSelectNum = 5;
    /**
     * Wait dialog created right after a request is sent; the success callbacks and onDestroy
     * dismiss it.
     */
    private BaseDialog dialog;
    /**
     * Base64 text of the encrypted JSON payload, rebuilt on each submit and passed to
     * addCertificate.
     */
    private String encode;
    /**
     * Compressed copies returned by Luban; each one becomes a multipart part.
     */
    private List<File> files;
    /**
     * Photos captured so far; given to the adapter for display and read again when the user
     * submits.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.addCertificateIconRlv)
    RecyclerView addCertificateIconRlv;
    /**
     * Parts for the multi-photo upload; cleared before each rebuild so that a second tap does not
     * send earlier parts again.
     */
    private List<MultipartBody.Part> requestList = new ArrayList<>();
    /**
     * Source paths handed to Luban in the multi-photo path; cleared before each refill for the
     * same reason.
     */
    private List<String> imageList = new ArrayList<>();

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        initClick();
        //初始化控件
        initWidget();
    }

    private void initWidget() {
        // Three-column vertical grid for the thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        addCertificateIconRlv.setLayoutManager(manager);
        // The add-picture callback is a field initialised at construction, so it is already set by
        // the time initView runs.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        addCertificateIconRlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so an empty list is skipped.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The stored picture type is mapped to a media kind; the cases below preview
                    // an image, a video or an audio file, and any other value does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(AddCertficateActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(AddCertficateActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(AddCertficateActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            //权限请求
            RxPermissions rxPermission = new RxPermissions(AddCertficateActivity.this);
            // requestEach emits one Permission per requested permission. Only write storage is
            // requested here, so accept runs once per tap.
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted) {
                        // Opens the camera for a single image; the capture comes back to
                        // onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(AddCertficateActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        Toast.makeText(AddCertficateActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.add_certficate_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new CertificatePresenter();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures return a code other than RESULT_OK and leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Appends rather than replaces, so each new capture is added after the photos
                    // already shown.
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void successG(CertificateListEntity bean) {

    }

    /**
     * successA and successAA handle an upload reply the same way. Each dismisses the wait dialog
     * and shows the server message. Each finishes the activity only when isFlag is true, which
     * leaves the form filled in for another try otherwise.
     */
    @Override
    public void successA(BaseBean bean) {
        if (bean.isFlag()) {
            dialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
            finish();
        } else {
            dialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successAA(BaseBean bean) {
        if (bean.isFlag()) {
            dialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
            finish();
        } else {
            dialog.dismiss();
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successD(BaseBean bean) {

    }

    @Override
    public void successU(BaseBean bean) {

    }

    @Override
    public void successUU(BaseBean bean) {

    }

    @Override
    public void successUUU(BaseBean bean) {

    }

    @Override
    public void failer(String error) {
        dialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                dialog.dismiss();
            }
        });
        LogUtils.a("返回类型不对: " + error);
    }

    private void initClick() {
        // The left title-bar button closes the screen; title and right clicks are ignored.
        addCertificataTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                AddCertficateActivity.this.finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });

        addCertificataBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting needs a non-empty name, a non-empty number and at least one photo;
                // otherwise only a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(addCertificataName.getText().toString()) || TextUtils.isEmpty(addCertificataCode.getText().toString()) || selectList.size() <= 0) {
                    ToastUtils.showLong("请完善全部信息");
                } else {
                    // A single photo goes through the addCertificate overload that takes one part,
                    // and several photos go through the overload that takes a list.
                    if (selectList.size() == 1) {
                        try {
                            // Luban's get compresses synchronously inside this click handler.
                            // ignoreBy(100) leaves files under 100 KB uncompressed.
                            files = Luban.with(AddCertficateActivity.this)
                                    .load(selectList.get(0).getPath())
                                    .ignoreBy(100)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showLong("图片压缩失败");
                            // A compression failure aborts the submit before any request is built.
                            return;
                        }
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                        // The form field is "file" and the compressed file's own name is used as
                        // the upload filename.
                        final MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);
                        LogUtils.a("图片" + RxFileTool.getFileSize(files.get(0)));

                        // When neither check reports a connection, the user gets a toast and no
                        // request is made.
                        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("title", addCertificataName.getText().toString());
                            hashMap.put("number", addCertificataCode.getText().toString());
                            // For example, name A and number 7 become a JSON object with sid,
                            // title and number keys, with A and 7 as the last two values. HashMap
                            // gives no fixed key order. That text is then encrypted and encoded
                            // below.
                            String order = new Gson().toJson(hashMap);
                            try {
                                //加密
                                String enString = AESOperator.getInstance().encrypt(order);
                                // The encrypted string is turned into bytes using the platform
                                // charset, and those bytes are Base64-encoded.
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The dialog is created only when a request is actually sent, and the
                            // success callbacks dismiss that instance.
                            if (presenter != null) {
                                //请求
                                presenter.addCertificate(encode, body);
                                dialog = new WaitDialog.Builder(AddCertficateActivity.this)
                                        .setMessage("加载中")
                                        .show();
                                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                            }
                        } else {
                            ToastUtils.showLong("没有网络了");
                        }
                    } else if (selectList.size() > 1) {
                        LogUtils.a("图片有Ji张" + selectList.size());
                        // Rebuilt from selectList on every submit, so it always mirrors the
                        // current grid.
                        imageList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            imageList.add(selectList.get(i).getPath());
                        }
                        try {
                            // All selected paths are compressed in one synchronous call, and the
                            // whole submit is abandoned if any of them fails.
                            files = Luban.with(AddCertficateActivity.this)
                                    .load(imageList)
                                    .ignoreBy(100)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showLong("图片压缩失败");
                            return;
                        }

                        requestList.clear();
                        // Each compressed file becomes its own part, and every part shares the
                        // form field name "file".
                        for (int j = 0; j < files.size(); j++) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(j));
                            final MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(j).getName(), requestBody);
                            requestList.add(body);
                        }
                        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("title", addCertificataName.getText().toString());
                            hashMap.put("number", addCertificataCode.getText().toString());
                            String order = new Gson().toJson(hashMap);
                            try {
                                //加密
                                String enString = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same request flow as the single-photo branch, but the whole part
                            // list is passed.
                            if (presenter != null) {
                                //请求
                                presenter.addCertificate(encode, requestList);
                                dialog = new WaitDialog.Builder(AddCertficateActivity.this)
                                        .setMessage("加载中")
                                        .show();
                                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                            }
                        } else {
                            ToastUtils.showLong("没有网络了");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any wait dialog still showing is dismissed so that it does not outlive the activity.
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
