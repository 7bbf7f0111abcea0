/*
 * Lets the signed-in user change the nickname and avatar kept in SPUtils and sends the change to
 * the server through UserInfoPresenter. initView fills the screen from SPUtils and wires the
 * handlers. Tapping the name opens an input dialog. Tapping the avatar opens CustomPopup, whose
 * camera and album paths both compress the picked image with Luban and keep it in the shared field
 * body. The save button builds an AES-encrypted, Base64-encoded JSON payload and calls one of two
 * updataUserInfo overloads, depending on whether body is set. The two update callbacks close the
 * screen when the server reports success.
 */
package com.veldatro.bbaj.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.mvp.contract.UserInfoContract;
import com.veldatro.bbaj.mvp.presenter.UserInfoPresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.EasyPhotosImage;
import com.vondear.rxtool.RxRegTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.NonNull;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 修改用户信息的activity
 */

public class MyInfoActivity extends BaseMvpActivity<UserInfoContract.IUserInfoModel, UserInfoContract.UserInfoPresenter> implements UserInfoContract.IUserInfoView {

    @BindView(R.id.myInfoTitleBar)
    TitleBar myInfoTitleBar;
    @BindView(R.id.updataImage)
    ImageView updataImage;
    @BindView(R.id.updataName)
    TextView updataName;
    @BindView(R.id.updataInfoBtn)
    ImageView updataInfoBtn;

    /**
     * Multipart part named "file" holding the compressed avatar. It stays null until a picture
     * comes back from the camera or the album. Whether it is set decides whether a save sends an
     * image at all.
     */
    private MultipartBody.Part body;
    private String myName;
    /**
     * Encrypted and Base64-encoded payload, rebuilt on each save before it is handed to the
     * presenter.
     */
    private String encode;
    /**
     * Luban output for the latest pick; only the first element is ever read.
     */
    private List<File> files;

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // The text view starts with the stored nickName. Later save logic compares against that
        // same key to detect a change.
        updataName.setText(SPUtils.getInstance().getString("nickName"));
        // Which default avatar is shown depends on the stored type: 1 and 2 use different
        // drawables when userIcon holds the no-avatar sentinel string. Any other type leaves the
        // image view as the layout set it.
        if (SPUtils.getInstance().getInt("type") == 1) {
            if (!SPUtils.getInstance().getString("userIcon").equals("当前用户没有头像")) {
                // The stored userIcon is a relative path, so it is prefixed with the release or
                // debug image host chosen by Api.isRelase.
                Glide.with(this).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL)  + SPUtils.getInstance().getString("userIcon")).into(updataImage);
            } else {
                Glide.with(this).load(R.drawable.pic_wode_yonghutouxiang_normal).into(updataImage);
            }
        }else  if (SPUtils.getInstance().getInt("type") == 2) {
            if (!SPUtils.getInstance().getString("userIcon").equals("当前用户没有头像")) {
                Glide.with(this).load((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL)  + SPUtils.getInstance().getString("userIcon")).into(updataImage);
            } else {
                Glide.with(this).load(R.drawable.pic_wode_shifutouxiang_normal).into(updataImage);
            }
        }

        myInfoTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

        updataImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom sheet offering camera, album or cancel. A picked image only
                // updates body and the preview; nothing is uploaded until the save button is
                // tapped.
                new XPopup.Builder(MyInfoActivity.this).asCustom(new CustomPopup(MyInfoActivity.this)).show();
            }
        });

        updataInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving proceeds only when either NetworkUtils check reports a connection.
                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                    ToastUtils.showLong("网络呢兄弟");
                } else {

                    // Checks run in order: RxRegTool.isChz on the text, then non-empty, then
                    // whether the text differs from the stored nickName.
                    if (RxRegTool.isChz(updataName.getText().toString())) {
                        if (!TextUtils.isEmpty(updataName.getText().toString())) {
                            if (!updataName.getText().toString().equals(SPUtils.getInstance().getString("nickName"))) {
                                //名字发生改变了
                                if (body != null) {
                                    // Payload fields are nickname from the text view, path and
                                    // uid. Path is the stored userIcon, or an empty string when
                                    // that holds the no-avatar sentinel. Path stays the old icon
                                    // even when a new image travels in body.
                                    HashMap<String, Object> chartList = new HashMap<>();
                                    chartList.put("nickname", updataName.getText());
                                    if ("当前用户没有头像".equals(SPUtils.getInstance().getString("userIcon"))) {
                                        chartList.put("path", "");
                                    } else {
                                        chartList.put("path", SPUtils.getInstance().getString("userIcon"));
                                    }
                                    chartList.put("uid", SPUtils.getInstance().getString("uid"));
                                    String s = new Gson().toJson(chartList);
                                    try {
                                        // The Gson JSON is encrypted by AESOperator, then the
                                        // bytes of the encrypted string are Base64-encoded. Every
                                        // branch uses the same two steps.
                                        String encrypt = AESOperator.getInstance().encrypt(s);
                                        encode = Base64Utils.encode(encrypt.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null) {
                                        // Sends text plus the image part. The presenter answers
                                        // through one of the two update callbacks further down.
                                        presenter.updataUserInfo(encode, body);
                                        LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                                    }
                                } else {
                                    HashMap<String, Object> chartList = new HashMap<>();
                                    chartList.put("nickname", updataName.getText());
                                    if ("当前用户没有头像".equals(SPUtils.getInstance().getString("userIcon"))) {
                                        chartList.put("path", "");
                                    } else {
                                        chartList.put("path", SPUtils.getInstance().getString("userIcon"));
                                    }
                                    chartList.put("uid", SPUtils.getInstance().getString("uid"));
                                    String s = new Gson().toJson(chartList);
                                    try {
                                        String encrypt = AESOperator.getInstance().encrypt(s);
                                        encode = Base64Utils.encode(encrypt.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null) {
                                        // Name changed but no new picture, so the overload without
                                        // a multipart part is used.
                                        presenter.updataUserInfo(encode);
                                        LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                                    }
                                }
                            } else {
                                //名字没有发生改变
                                if (body != null) {
                                    HashMap<String, Object> chartList = new HashMap<>();
                                    chartList.put("nickname", updataName.getText());
                                    if ("当前用户没有头像".equals(SPUtils.getInstance().getString("userIcon"))) {
                                        chartList.put("path", "");
                                    } else {
                                        chartList.put("path", SPUtils.getInstance().getString("userIcon"));
                                    }
                                    chartList.put("uid", SPUtils.getInstance().getString("uid"));
                                    String s = new Gson().toJson(chartList);
                                    try {
                                        String encrypt = AESOperator.getInstance().encrypt(s);
                                        encode = Base64Utils.encode(encrypt.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null) {
                                        // Name unchanged but a new avatar was picked. The
                                        // unchanged nickname is resent along with the image.
                                        presenter.updataUserInfo(encode, body);
                                        LogUtils.a("加密后的字串是: " + s + "\n\n" + encode);
                                    }
                                } else {
                                    // Neither name nor picture changed: nothing is sent.
                                    ToastUtils.showLong("您还没有修改您的信息");
                                }
                            }
                        } else {

                            ToastUtils.showLong("请您填写您的用户名");

                        }
                    } else {
                        ToastUtils.showLong("请您正确填写您的用户名");
                    }
                }
            }
        });

        updataName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iOS-style input dialog. setMAX_LENGTH(9) limits how long the new nickname can
                // be.
                InputDialog.show(MyInfoActivity.this, "提示", "请输入修改的昵称", "确定", "取消")
                        .setStyle(DialogSettings.STYLE.STYLE_IOS)
                        .setInputInfo(new InputInfo().setMAX_LENGTH(9))
                        .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(View v, String inputStr) {
                                // Empty input shows a toast and returns true; non-empty input is
                                // copied into updataName and returns false. The name only reaches
                                // the server when the save button is tapped.
                                if (!TextUtils.isEmpty(inputStr)) {
                                    updataName.setText(inputStr);
                                    return false;
                                } else {
                                    ToastUtils.showShort("昵称不可为空");
                                    return true;
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.my_info_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * These contract callbacks are empty here. This screen reacts only to the two update results
     * and to failer.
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
    public void success(HomeBannerEntity bean) {

    }

    @Override
    public void success(BaseBean bean) {

    }

    @Override
    public void success(UserInfoBean bean) {

    }

    @Override
    public void successServiceInfo(ServiceInfoEntity bean) {

    }

    @Override
    public void userAppraisals(BaseBean bean) {

    }

    @Override
    public void userAppraisalsZJ(BaseBean bean) {

    }

    @Override
    public void successSetCompany(BaseBean bean) {
    }

    @Override
    public void successDeleteWid(BaseBean bean) {

    }

    @Override
    public void successUpdataUserInfoNo(BaseBean bean) {
        // A true flag shows success and closes the screen. A false flag keeps the screen open so
        // the user can edit and retry.
        if (bean.isFlag()) {
            ToastUtils.showLong("修改成功");
            finish();
        } else {
            ToastUtils.showLong("可能您上传的用户名和头像有问题，请您正确填写");
        }
    }

    @Override
    public void successUpdataUserInfo(BaseBean bean) {
        // Handled exactly like the text-only result above.
        if (bean.isFlag()) {
            ToastUtils.showLong("修改成功");
            finish();
        } else {
            ToastUtils.showLong("可能您上传的用户名和头像有问题，请您正确填写");
        }
    }

    @Override
    public void failer(String error) {
        // Only logs the error; the screen stays as it is with no message to the user.
        LogUtils.a("返回类型不对: " + error);
    }

    /**
     * Bottom sheet with three choices. As an inner class it writes the enclosing activity's files
     * and body fields directly.
     */
    public class CustomPopup extends BottomPopupView {

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            // This layout must contain bottomOne, bottomTwo and bottomCancle, because onCreate
            // looks each of them up by id.
            return R.layout.bottom_popw_item; //实现类的布局
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Camera choice: PictureSelector opens the camera for images with request code 909.
            // The photo comes back in onActivityResult, not in this listener.
            findViewById(R.id.bottomOne).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //调用相机
                    PictureSelector.create(MyInfoActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(909);
                    // The sheet closes right after the camera is launched, before any photo
                    // exists.
                    dismiss();
                }
            });
            findViewById(R.id.bottomTwo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Album choice through EasyPhotos with camera enabled, using the given
                    // FileProvider authority. The result arrives in the SelectCallback below.
                    EasyPhotos.createAlbum(MyInfoActivity.this, true, EasyPhotosImage.getInstance())
                            .setFileProviderAuthority("com.veldatro.bbaj.fileprovider")
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                    // 压缩后的照片文件列表
                                    try {
                                        // Luban's get() compresses synchronously on the calling
                                        // thread, and only the first selected photo is used. On
                                        // IOException the callback returns early, so body keeps
                                        // whatever it held before.
                                        files = Luban.with(MyInfoActivity.this).load(photos.get(0).path).get();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        return;
                                    }

                                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                                    body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);

                                    // The preview loads the local compressed file, so it shows the
                                    // new avatar before any upload.
                                    Glide.with(MyInfoActivity.this).load(files.get(0).getPath()).into(updataImage);

                                }
                            });
                    // Dismissed immediately after start; the album result arrives later through
                    // the callback.
                    dismiss();
                }
            });
            findViewById(R.id.bottomCancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled capture leaves body and the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 909 matches the request code used by the camera choice in CustomPopup.
                case 909:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    try {
                        // Same compress, build-part and preview steps as the album path, applied
                        // to the first captured item.
                        files = Luban.with(MyInfoActivity.this).load(selectList.get(0).getPath()).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                    body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);
                    Glide.with(MyInfoActivity.this).load(files.get(0).getPath()).into(updataImage);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
