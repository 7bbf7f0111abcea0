/*
 * Runs a three-step worker verification screen: a form panel, a face-check panel and a waiting
 * panel, with one panel shown at a time. On every resume it fetches skill categories and builds a
 * bottom popup from the first category's children. Sticky EventBus lists of one to three ids fill
 * skillId and skilllistName. The first-step button checks the form, puts a seconds-precision time
 * into a bizId, encrypts it with AES and Base64, and asks the presenter for a token; success()
 * passes the returned data to RPSDK while the second panel shows. When RPSDK passes, the form,
 * skills and any photos are encrypted the same way and submitted, and the shared hashMap, uid and
 * savaTime carry values from the first step to this one.
 */
package com.veldatro.bbaj.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.security.rp.RPSDK;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ServerGridImageAdapter;
import com.veldatro.bbaj.adapter.SkillSeleteAdapter;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.contract.ServiceContract;
import com.veldatro.bbaj.mvp.presenter.ServicePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.image.FullyGridLayoutManager;
import com.veldatro.bbaj.uitls.orderstatus.LogEnum;
import com.veldatro.bbaj.view.views.Dialog.BaseDialog;
import com.veldatro.bbaj.view.views.Dialog.SelectDialog;
import com.veldatro.bbaj.view.views.Dialog.WaitDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 信息填写 -----> 人脸识别 ----> 认证中
 */
public class ServerActivity extends BaseMvpActivity<ServiceContract.IServiceModel,
        ServiceContract.ServicePresenter> implements ServiceContract.IServiceView {


    /**
     * The back arrow closes the screen from any step; clicks on the title and the right side do
     * nothing.
     */
    @BindView(R.id.mTitleBar)
    TitleBar mTitleBar;

    /**
     * 信息填写---------第一部
     */
    @BindView(R.id.renzhengOne)
    LinearLayout renzhengOne;
    private TextView sexSeleteText;//性别
    private RelativeLayout sexSelete;//选择性别
    private RelativeLayout skillSelete;//选择技能
    private TextView skillIconOne;//技能标签---1
    private TextView skillIconTwo;//技能标签---2
    private TextView skillIconThree;//技能标签---3
    private TextView skillQxz;//未选择
    private EditText certificateName;//证书名称
    private EditText certificateCode;//证书编号
    private TextView zfbUserName;//输入支付宝账号登录名
    private RecyclerView reZhengOneRlv;//recycler照片

    /**
     * 人脸识别----------第二部
     */
    @BindView(R.id.renzhengTwo)
    RelativeLayout renzhengTwo;
    /**
     * Holds the output of the Luban compression in initAli; files.get(0) is used when one photo
     * was chosen, and every entry is used when there are several.
     */
    private List<File> files;

    /**
     * 认证中 --------第三步
     */
    @BindView(R.id.renzhengThree)
    LinearLayout renzhengThree;


    /**
     * Nothing is set up here; all setup runs in initView.
     */
    @Override
    protected void init() {

    }

    /**
     * initViewId must run before initClick and initWidget, because both use the form views that it
     * looks up inside renzhengOne.
     */
    @Override
    protected void initView() {
        // Registers for the sticky skill-id lists handled by getHashMap; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViewId();
        initClick();
        initWidget();
        //隐藏其他view
        renzhengTwo.setVisibility(View.GONE);
        // Only the form panel stays visible at first; the button handlers and the submit callbacks
        // later switch which panel is shown.
        renzhengThree.setVisibility(View.GONE);
        // The uid comes from SPUtils and is used as the prefix of every bizId and as the uid field
        // of the submit.
        uid = SPUtils.getInstance().getString("uid");
    }

    /**
     * The form views live in the included first-step layout, so each lookup goes through
     * renzhengOne and not through the activity.
     */
    private void initViewId() {
        sexSeleteText = renzhengOne.findViewById(R.id.sexSeleteText);
        sexSelete = renzhengOne.findViewById(R.id.sexSelete);
        skillSelete = renzhengOne.findViewById(R.id.skillSelete);
        skillIconOne = renzhengOne.findViewById(R.id.skillIconOne);
        skillIconTwo = renzhengOne.findViewById(R.id.skillIconTwo);
        skillIconThree = renzhengOne.findViewById(R.id.skillIconThree);
        skillQxz = renzhengOne.findViewById(R.id.skillQxz);
        certificateName = renzhengOne.findViewById(R.id.certificateName);
        certificateCode = renzhengOne.findViewById(R.id.certificateCode);
        reZhengOneRlv = renzhengOne.findViewById(R.id.reZhengOneRlv);
        skillNameRlv = renzhengOne.findViewById(R.id.skillNameRlv);
        zfbUserName = renzhengOne.findViewById(R.id.zfbUserName);
    }

    /**
     * Sets up the title bar, the first-step button, the third-step close button, the gender picker
     * and the skill picker.
     */
    private void initClick() {
        mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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
        // Checks run in a fixed order: gender, first skill label, trimmed payment account, then
        // certificate name. The first empty field stops the chain with a toast.
        renzhengOne.findViewById(R.id.renzhengOneIconStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sexSeleteText.getText())) {
                    if (!TextUtils.isEmpty(skillIconOne.getText())) {
                        if (!TextUtils.isEmpty(zfbUserName.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(certificateName.getText())) {
                                // With a certificate name present, the code and at least one photo
                                // are also needed; if either is missing nothing happens, not even
                                // a toast.
                                if (!TextUtils.isEmpty(certificateCode.getText()) && selectList.size() > 0) {
                                    renzhengOne.setVisibility(View.GONE);
                                    renzhengTwo.setVisibility(View.VISIBLE);
                                    renzhengThree.setVisibility(View.GONE);
                                    // The time is formatted without milliseconds and parsed back,
                                    // so it is whole seconds: a click at 10:00:05.750 gives a
                                    // value ending in 5000, not 5750.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = new Date(System.currentTimeMillis());
                                    uidTime = TimeUtils.string2Millis(dateFormat.format(date));

                                    // savaTime keeps this stamp so that initAli builds the same
                                    // bizId; for example, uid "42" and stamp 1234567000 give
                                    // "421234567000".
                                    savaTime = uidTime;
                                    // These two keys go into the shared hashMap, which initAli
                                    // reuses later. The token request therefore sends only bizId
                                    // and bizType, unless the map still holds keys from an earlier
                                    // pass.
                                    hashMap.put("bizId", uid + uidTime);
                                    hashMap.put("bizType", "bbajsrrz");
                                    String nearOrder = new Gson().toJson(hashMap);
                                    try {
                                        AESOperator aesOperator = AESOperator.getInstance();
                                        // If encryption throws, the trace is printed and encode
                                        // keeps its earlier value, which is then sent.
                                        String ecrypt = aesOperator.encrypt(nearOrder);
                                        // Logs the decrypted form of the ciphertext next to the
                                        // label.
                                        LogUtils.a("加密后的字串是: " + aesOperator.decrypt(ecrypt));
                                        encode = Base64Utils.encode(ecrypt.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    LogUtils.a("加密后的字串是: " + encode);
                                    // The reply reaches success(), which starts the face check
                                    // only while renzhengTwo is visible, as set just above.
                                    presenter.getServiceToken(encode);

                                }
                            } else {
                                // When the certificate name is empty, the flow goes to the face
                                // check with no certificate; initAli then takes its submit path
                                // without photos.
                                renzhengOne.setVisibility(View.GONE);
                                renzhengTwo.setVisibility(View.VISIBLE);
                                renzhengThree.setVisibility(View.GONE);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Date date = new Date(System.currentTimeMillis());
                                uidTime = TimeUtils.string2Millis(dateFormat.format(date));
                                savaTime = uidTime;
                                //Id
                                hashMap.put("bizId", uid + uidTime);
                                //业务标签
                                hashMap.put("bizType", "bbajsrrz");
                                String nearOrder = new Gson().toJson(hashMap);
                                try {
                                    AESOperator aesOperator = AESOperator.getInstance();
                                    String ecrypt = aesOperator.encrypt(nearOrder);
                                    encode = Base64Utils.encode(ecrypt.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.a("加密后的字串是: " + nearOrder + "\n" + encode);
                                presenter.getServiceToken(encode);
                            }
                        } else {
                            ToastUtils.showLong("请输入支付宝账号");
                        }
                    } else {
                        ToastUtils.showLong("请选择技能");
                    }
                } else {
                    ToastUtils.showLong("请选择性别");
                }
            }
        });
        renzhengThree.findViewById(R.id.renzhengFourIconStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sexSelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-choice gender dialog with the first entry preselected; the chosen
                // text is written into sexSeleteText, which the first-step check reads.
                show = new SelectDialog.Builder(ServerActivity.this)
                        .setTitle("请选择你的性别")
                        .setList("男", "女")
                        .setSingleSelect()
                        .setSelect(0)
                        .setListener(new SelectDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, HashMap<Integer, String> data) {
                                // The selection map is keyed by list index: key 0 is the first
                                // option and key 1 the second, and only the one present is
                                // written.
                                if (data.get(0) != null) {
                                    sexSeleteText.setText(data.get(0));
                                } else {
                                    if (data.get(1) != null) {
                                        sexSeleteText.setText(data.get(1));
                                    }
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        skillSelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showTwo is built only when the categories load in successFenlei, so until then
                // this click does nothing.
                if (showTwo != null) {
                    showTwo.show();
                }
            }
        });
    }


    @Override
    protected int bindLayoutId() {
        return R.layout.server_activity;
    }


    @Override
    public void success(BaseBean baseBean) {
        // A false flag shows a generic error toast. A true flag acts only while the face-check
        // panel is showing; otherwise the data is ignored.
        if (baseBean.isFlag()) {
            if (renzhengTwo.getVisibility() == View.VISIBLE) {
                initAli(baseBean.getData());
            }
        } else {
            ToastUtils.showLong(LogEnum.LOGNAME_ERROR_INFO.getMessage());
        }
    }

    @Override
    public void successServer(BaseBean baseBean) {
        // On success the third panel is shown and "type" is set to 2 in SPUtils. On failure the
        // server message is shown and the screen closes.
        if (baseBean.isFlag()) {
            renzhengOne.setVisibility(View.GONE);
            renzhengTwo.setVisibility(View.GONE);
            renzhengThree.setVisibility(View.VISIBLE);
            ToastUtils.showLong(baseBean.getMessage());
            SPUtils.getInstance().put("type", 2);
        } else {
            ToastUtils.showLong(baseBean.getMessage());
            finish();
        }
    }

    /**
     * 单张图片提交
     */
    @Override
    public void successIconServer(BaseBean baseBean) {
        // Does the same as successServer: show the third panel and store type 2, or toast and
        // close.
        if (baseBean.isFlag()) {
            renzhengOne.setVisibility(View.GONE);
            renzhengTwo.setVisibility(View.GONE);
            renzhengThree.setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("type", 2);
            ToastUtils.showLong(baseBean.getMessage());
        } else {
            ToastUtils.showLong(baseBean.getMessage());
            finish();
        }
    }

    /**
     * 多张图片提交
     */
    @Override
    public void successIconsServer(BaseBean baseBean) {
        // Same result handling as the other two submit callbacks.
        if (baseBean.isFlag()) {
            renzhengOne.setVisibility(View.GONE);
            renzhengTwo.setVisibility(View.GONE);
            renzhengThree.setVisibility(View.VISIBLE);
            SPUtils.getInstance().put("type", 2);
            ToastUtils.showLong(baseBean.getMessage());
        } else {
            ToastUtils.showLong(baseBean.getMessage());
            finish();
        }
    }

    /**
     * 获取分类成功
     *
     * @param entity
     */
    @Override
    public void successFenlei(HomeFenLeiEntity entity) {
        // The wait dialog opened in onResume is dismissed on both outcomes; on failure the screen
        // also closes, because there are no skills to pick.
        if (entity.isFlag()) {
            fenLeiDialog.dismiss();
            // Only the children of the first top-level category become the skill source. result
            // and showTwo stay null until this call succeeds, and the skill picker click does nothing
            // until showTwo is built here.
            result = entity.getData().get(0).getChildren();
            showTwo = new XPopup.Builder(this)
                    .asCustom(new CustomSkillPopup(this));
        } else {
            ToastUtils.showLong("分类获取失败，请重新进入");
            fenLeiDialog.dismiss();
            finish();
        }
    }

    /**
     * Failures reported through failer or failure have no handling, so the wait dialog from
     * onResume stays open in that case.
     */
    @Override
    public void failer(String msg) {
    }

    @Override
    public BasePresenter initPresenter() {
        return new ServicePresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String s) {
    }

    @Override
    protected void onResume() {
        // Runs on first start and again after returning from the camera or RPSDK, so categories
        // are fetched again and showTwo is rebuilt each time.
        super.onResume();
        //检测是否有网络
        if (NetworkUtils.isConnected() || NetworkUtils.isWifiConnected()) {
            //获取技能分类
            presenter.getServiceFenlei("-1");
            // The dialog is created after the request is started and is closed only in
            // successFenlei.
            fenLeiDialog = new WaitDialog.Builder(this)
                    .setMessage("加载中")
                    .show();
        } else {
            ToastUtils.showLong(LogEnum.LOGNAME_NETWORK.getMessage());
        }
        // iconList is emptied so that parts built in an earlier pass are not sent with the next
        // multi-photo submit.
        iconList.clear();
    }

    /**
     * 人脸识别
     *
     * @param s
     */
    private void initAli(String s) {
        // Starts the RPSDK face check with the data string from success(). The listener branches
        // on the audit result: a pass submits the form, and a fail or not-verified result shows a
        // toast and closes the screen.
        RPSDK.start(s, ServerActivity.this, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s) {
                //RPSDK.AUDIT_PASS: 认证通过
                //RPSDK.AUDIT_FAIL: 认证不通过
                //RPSDK.AUDIT_NOT: 未认证
                if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                    // All three certificate parts decide the path: name, code and at least one
                    // photo lead to the photo upload; otherwise the submit has no certificate
                    // fields and no files.
                    if (!TextUtils.isEmpty(certificateName.getText().toString())
                            && !TextUtils.isEmpty(certificateCode.getText().toString())
                            && selectList.size() > 0) {
                        try {
                            // One photo is sent as a single part through the two-argument call,
                            // and two or more photos go as a list of parts through the list
                            // overload.
                            if (selectList.size() == 1) {
                                // The Luban get() call compresses on the calling thread and may
                                // throw IOException; if it does, the trace is printed below and
                                // nothing is submitted.
                                files = Luban.with(ServerActivity.this)
                                        .load(selectList.get(0).getPath())
                                        .get();
                                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                                // The form field name "file" is the part name the upload uses; the
                                // compressed file's own name goes in as the filename.
                                body = MultipartBody.Part.createFormData("file", files.get(0).getName(), imageBody);
                                // This writes into the shared map, so bizId and bizType from the
                                // token request are overwritten here with the same values, since
                                // savaTime still holds the earlier stamp.
                                hashMap.put("uid", uid);
                                //title
                                hashMap.put("title", certificateName.getText().toString());
                                //number
                                hashMap.put("number", certificateCode.getText().toString());
                                hashMap.put("alipayAccount", zfbUserName.getText().toString());
                                //Id
                                hashMap.put("bizId", uid + savaTime);
                                //业务标签
                                hashMap.put("bizType", "bbajsrrz");
                                //技能标签
                                hashMap.put("serviceWorkList", skillId);
                                String nearOrder = new Gson().toJson(hashMap);
                                try {
                                    AESOperator aesOperator = AESOperator.getInstance();
                                    String ecrypt = aesOperator.encrypt(nearOrder);
                                    encode = Base64Utils.encode(ecrypt.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.a("加密后的字串是: " + nearOrder + "\n" + encode);
                                presenter.getServerSuccess(encode, body);
                            } else if (selectList.size() > 1) {

                                // Collects the local paths of every chosen photo so Luban can
                                // compress them as one batch.
                                for (int i = 0; i < selectList.size(); i++) {
                                    photosList.add(selectList.get(i).getPath());
                                }
                                // With ignoreBy(100), Luban leaves images smaller than 100 KB
                                // uncompressed and passes them through.
                                files = Luban.with(ServerActivity.this)
                                        .load(photosList)
                                        .ignoreBy(100)
                                        .get();
                                // Each compressed file becomes its own part, and every part uses
                                // the same name "file".
                                for (int i = 0; i < files.size(); i++) {
                                    RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(i).getName(), imageBody);
                                    iconList.add(body);
                                }
                                // This local map hides the shared field, so this request carries
                                // only the six keys set below.
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("uid", uid);
                                //title
                                hashMap.put("title", certificateName.getText().toString());
                                //number
                                hashMap.put("number", certificateCode.getText().toString());
                                hashMap.put("alipayAccount", zfbUserName.getText().toString());
                                //Id
                                hashMap.put("bizId", uid + savaTime);
                                //业务标签
                                hashMap.put("bizType", "bbajsrrz");
                                //技能标签
                                hashMap.put("serviceWorkList", skillId);
                                String nearOrder = new Gson().toJson(hashMap);
                                try {
                                    AESOperator aesOperator = AESOperator.getInstance();
                                    String ecrypt = aesOperator.encrypt(nearOrder);
                                    encode = Base64Utils.encode(ecrypt.getBytes());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LogUtils.a("加密后的字串是: " + nearOrder + "\n" + encode);
                                presenter.getServerSuccess(encode, iconList);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        //认证中 ---------------------- > 提交
                        hashMap.put("uid", uid);
                        //Id
                        hashMap.put("bizId", uid + savaTime);
                        //业务标签
                        hashMap.put("bizType", "bbajsrrz");
                        //支付宝
                        hashMap.put("alipayAccount", zfbUserName.getText().toString());
                        //技能标签
                        hashMap.put("serviceWorkList", skillId);
                        // Submits uid, bizId, bizType, account and skills, plus any keys that
                        // earlier steps left in the shared map; this call has no file parts.
                        String nearOrder = new Gson().toJson(hashMap);
                        try {
                            AESOperator aesOperator = AESOperator.getInstance();
                            String ecrypt = aesOperator.encrypt(nearOrder);
                            encode = Base64Utils.encode(ecrypt.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字串是: " + nearOrder + "\n" + encode);
                        presenter.getServerSuccess(encode);
                    }
                } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                    //认证不通过，人脸识别失败
                    ToastUtils.showLong("认证不通过，退出认证");
                    // Both non-pass results close the screen, so the user must reopen it to try
                    // again.
                    finish();
                } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                    ToastUtils.showLong("认证失败，退出认证");
                    finish();
                }
            }
        });
    }

    /**
     * 选择相片
     */

    private int maxSelectNum = 3;
    /**
     * Holds the photos taken so far. The adapter is given this same list, and onActivityResult
     * appends to it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ServerGridImageAdapter adapter;

    /**
     * 初始化照片
     */

    private void initWidget() {
        // Shows photos in a three-column grid; the adapter is told the upper limit of 3 through
        // setSelectMax.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        reZhengOneRlv.setLayoutManager(manager);
        // The adapter calls onAddPicClickListener when its add tile is tapped; that field is
        // initialized before initView runs, so it is not null here.
        adapter = new ServerGridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        reZhengOneRlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ServerGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList directly, so the preview opens on the tapped photo.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Media types other than the three handled cases open no preview.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ServerActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ServerActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ServerActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Asks for storage permission each time; when granted it opens the camera in image mode with
     * request code 188, which onActivityResult matches.
     */
    private ServerGridImageAdapter.onAddPicClickListener onAddPicClickListener = new ServerGridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermission = new RxPermissions(ServerActivity.this);
            rxPermission
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) {
                            // requestEach emits once for the single permission, so either the
                            // camera opens or a short refusal toast appears.
                            if (permission.granted) {
                                // 用户已经同意该权限 放行
                                PictureSelector.create(ServerActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .forResult(188);
                            } else {
                                // 用户拒绝了该权限
                                Toast.makeText(ServerActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };

    /**
     * 返回照片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 188 is handled; any other request code is passed to the superclass and
        // nothing more.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                List<LocalMedia> checkImageList = PictureSelector.obtainMultipleResult(data);
                // New photos are appended, not swapped in, so each camera return adds to the
                // earlier ones before the grid is refreshed.
                selectList.addAll(checkImageList);
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Because the event is sticky and delivered on the main thread, the last posted list arrives
     * right after registration and after each later post. result must already be loaded, since
     * every branch that matches names walks it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getHashMap(List<Integer> id) {
        //有几个标签
        /**
         * 清空list集合
         * skillId
         * skilllistName
         */
        LogUtils.a("技能标签有几个: " + id.size());
        // Only lists of one, two or three ids are handled; an empty list or a longer one leaves
        // skillId and skilllistName as they were.
        if (id.size() == 1) {
            skillId.clear();
            skilllistName.clear();
            // The checked string is never empty, because a null element turns into "null", so the
            // name lookup always runs.
            if (!TextUtils.isEmpty("" + String.valueOf(id.get(0)))) {
                // Names are added in result order, not event order. With result ids [5, 7, 9] and
                // event [9, 5], skilllistName becomes [name5, name9] while skillId becomes [9, 5].
                for (int i = 0; i < result.size(); i++) {
                    if (id.get(0) == result.get(i).getId()) {
                        skilllistName.add(result.get(i).getName());
                        LogUtils.a("技能标签第一个！" + skilllistName.get(0));
                    }
                }
            }
            // skillId keeps the ids in event order, and this is the list sent as serviceWorkList
            // when the form is submitted.
            skillId.add(id.get(0));
            LogUtils.a("技能标签第一个Id！" + String.valueOf(id.get(0)));
        } else if (id.size() == 2) {
            skillId.clear();
            skilllistName.clear();
            if (!TextUtils.isEmpty("" + String.valueOf(id.get(1)))) {
                /**
                 * 刷新集合
                 */
                for (int i = 0; i < result.size(); i++) {
                    if (id.get(0) == result.get(i).getId()) {
                        skilllistName.add(result.get(i).getName());
                    }
                    if (id.get(1) == result.get(i).getId()) {
                        skilllistName.add(result.get(i).getName());
                        LogUtils.a("技能标签第二个！" + (result.get(i).getName()));
                        LogUtils.a("技能标签第二个！" + skilllistName.get(skilllistName.size() - 1));
                    }
                }
            }
            skillId.add(id.get(0));
            skillId.add(id.get(1));
            LogUtils.a("技能标签第二个Id！" + String.valueOf(id.get(1)));
        } else if (id.size() == 3) {
            skillId.clear();
            skilllistName.clear();
            if (!TextUtils.isEmpty("" + String.valueOf(id.get(2)))) {
                /**
                 * 刷新集合
                 */
                for (int i = 0; i < result.size(); i++) {
                    if (id.get(0) == result.get(i).getId()) {
                        skilllistName.add(result.get(i).getName());
                    }
                    if (id.get(1) == result.get(i).getId()) {
                        skilllistName.add(result.get(i).getName());
                    }
                    if (id.get(2) == result.get(i).getId()) {
                        skilllistName.add(result.get(i).getName());
                        LogUtils.a("技能标签第三个！" + skilllistName.get(skilllistName.size() - 1));
                    }
                }
            }
            skillId.add(id.get(0));
            skillId.add(id.get(1));
            skillId.add(id.get(2));
            LogUtils.a("技能标签第三个Id！" + String.valueOf(id.get(2)));
        }
    }

    /**
     * 技能选择弹窗
     */

    public class CustomSkillPopup extends BottomPopupView {
        /**
         * An inner class, so it reads result, skilllistName and the label views straight from the
         * activity.
         */
        public CustomSkillPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.skill_selete;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // Fills the skill list with the categories loaded in successFenlei, so it depends on
            // result being non-null when the popup content is created.
            skillSeleteRlv = findViewById(R.id.skillSeleteRlv);
            skillSeleteRlv.setLayoutManager(new LinearLayoutManager(ServerActivity.this));
            SkillSeleteAdapter skillSeleteAdapter = new SkillSeleteAdapter();
            for (int i = 0; i < result.size(); i++) {
                // Every category id goes to skillListId; skillId keeps only the chosen ones.
                skillListId.add(result.get(i).getId());
            }
            // The adapter gets the activity together with the same result and skillListId
            // instances this class uses.
            skillSeleteAdapter.setData(ServerActivity.this, result, skillListId);
            skillSeleteAdapter.notifyDataSetChanged();
            skillSeleteRlv.setAdapter(skillSeleteAdapter);
            // The confirm button copies up to three names from skilllistName onto the label views
            // and hides the "not selected" text. The first label's text is what the first-step
            // check reads.
            findViewById(R.id.skillTijiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name list, or one longer than three, leaves the labels unchanged,
                    // and the popup is still dismissed.
                    if (1 == skilllistName.size()) {
                        skillQxz.setVisibility(View.GONE);
                        skillIconOne.setVisibility(View.VISIBLE);
                        skillIconTwo.setVisibility(View.GONE);
                        skillIconThree.setVisibility(View.GONE);
                        skillIconOne.setText(skilllistName.get(0).toString());
                    } else if (2 == skilllistName.size()) {
                        skillQxz.setVisibility(View.GONE);
                        skillIconOne.setVisibility(View.VISIBLE);
                        skillIconTwo.setVisibility(View.VISIBLE);
                        skillIconThree.setVisibility(View.GONE);
                        skillIconOne.setText(skilllistName.get(0).toString());
                        skillIconTwo.setText(skilllistName.get(1).toString());

                    } else if (3 == skilllistName.size()) {
                        skillQxz.setVisibility(View.GONE);
                        skillIconOne.setVisibility(View.VISIBLE);
                        skillIconTwo.setVisibility(View.VISIBLE);
                        skillIconThree.setVisibility(View.VISIBLE);
                        skillIconOne.setText(skilllistName.get(0).toString());
                        skillIconTwo.setText(skilllistName.get(1).toString());
                        skillIconThree.setText(skilllistName.get(2).toString());
                    }
                    showTwo.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so that sticky events stop reaching a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 技能标签
     */

    private List<Integer> skillListId = new ArrayList<>();//暂时没用到
    /**
     * Filled by getHashMap in the order of the categories in result, and read by the confirm
     * button in the skill popup.
     */
    private List<String> skilllistName = new ArrayList<>();//技能Name
    private List<Integer> skillId = new ArrayList<>();//最终选择的
    private List<String> photosList = new ArrayList<>();//所有的图片集合
    /**
     * Multipart parts for the multi-photo upload; they are built in initAli and emptied in
     * onResume.
     */
    private List<MultipartBody.Part> iconList = new ArrayList<>();
    /**
     * Part for the one-photo upload, kept as a field and passed to getServerSuccess.
     */
    private MultipartBody.Part body;//单张

    /**
     * The seconds-precision stamp taken when the first-step button passes its checks.
     */
    private long uidTime;//时间
    private String uid;//用户
    /**
     * Copy of uidTime that initAli uses to rebuild the same bizId.
     */
    private long savaTime;
    /**
     * Base64 text of the last AES ciphertext; every request takes its payload from here.
     */
    private String encode;
    /**
     * Wait dialog opened in onResume and closed in successFenlei.
     */
    private BaseDialog fenLeiDialog;//分类对话框
    private BaseDialog show;
    /**
     * Skill picker popup; it stays null until the categories load, and the skill click checks for
     * that.
     */
    private BasePopupView showTwo;
    /**
     * Children of the first category from the last successful load, shared by the popup, its
     * adapter and getHashMap.
     */
    private List<HomeFenLeiEntity.DataBean.ChildrenBean> result;//数据源
    private RecyclerView skillSeleteRlv;//技能标签
    private RecyclerView skillNameRlv;
    private List<MultipartBody.Part> requestList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    /**
     * Shared request map: the token step writes bizId and bizType into it, and the one-photo and
     * no-photo submits add their fields to the same map.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();

    /**
     * 技能标签
     */

    public static class SkillNameAdapter extends RecyclerView.Adapter<SkillNameAdapter.Holder> {
        private List<String> list;
        private Context context;

        /**
         * Must be called before the adapter is attached, because inflation uses context and both
         * binding and counting read list.
         */
        public void setImage(ServerActivity activity, List<String> imageList) {
            this.list = imageList;
            context = activity;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Each row is inflated from skill_name_ad with the context given to setImage, and
            // binding sets skillNameTitle to the string at that position.
            return new Holder(LayoutInflater.from(context).inflate(R.layout.skill_name_ad, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            holder.skillNameTitle.setText(list.get(i));
        }

        @Override
        public int getItemCount() {
            // Returns the size of the list given to setImage; an empty list gives 0.
            if (list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        public class Holder extends RecyclerView.ViewHolder {
            private final TextView skillNameTitle;

            public Holder(@NonNull View itemView) {
                super(itemView);
                skillNameTitle = itemView.findViewById(R.id.skillNameTitle);
            }
        }
    }
}
