/*
 * Lets the user edit an existing certificate: its name, its number and up to five images. Intent
 * extras fill the two text fields and the image grid, and each stored image name is turned into a
 * full URL. Deleting or adding images in the grid updates shared lists: the positions of removed
 * stored images, and the local paths of newly taken photos. On submit, the form goes into one
 * shared map, which is serialized to JSON, encrypted and Base64-encoded, then sent through the
 * presenter with zero, one or several compressed image parts. The presenter's result callbacks
 * show a toast and close the screen on success.
 */
package com.veldatro.bbaj.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.GridTestImageAdapter;
import com.veldatro.bbaj.api.Api;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.mvp.contract.CertificateContract;
import com.veldatro.bbaj.mvp.presenter.CertificatePresenter;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;
import com.veldatro.bbaj.uitls.image.FullyGridLayoutManager;
import com.veldatro.bbaj.view.views.CustomListenter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class UpdataCertficateActivity extends BaseMvpActivity<CertificateContract.ICertificateModel, CertificateContract.CertificatePresenter> implements CertificateContract.ICertificateView {


    /**
     * ButterKnife fills these fields from the layout returned by bindLayoutId, so they can only be
     * used after binding.
     */
    @BindView(R.id.updataCertificataTitleBar)
    TitleBar updataCertificataTitleBar;
    @BindView(R.id.updataCertificataName)
    EditText updataCertificataName;
    @BindView(R.id.updataCertificataCode)
    EditText updataCertificataCode;
    @BindView(R.id.updataCertificateIconRlv)
    RecyclerView updataCertificateIconRlv;
    @BindView(R.id.updataCertificataBtn)
    ImageView updataCertificataBtn;


    /**
     * The name and number as they arrived in the intent; when there are no new photos, submit
     * compares the text fields against these to decide whether anything changed.
     */
    private String certificateName, certificateCode;
    /**
     * Put into hashMap under "id" once in initIntent and reused unchanged by every submit.
     */
    private int certificateId;
    private List<String> list;
    /**
     * Holds the Base64 output of the last encryption; if encryption throws, it keeps whatever
     * value it held before.
     */
    private String encode;
    private GridTestImageAdapter updataCertificataAdapter;
    private List<String> imageLuBanList = new ArrayList<>();
    /**
     * Compressed files returned by Luban for the current submit, in the order of addIconList.
     */
    private List<File> files;
    private List<String> imageList = new ArrayList<>();
    /**
     * Cleared before each multi-image submit so that parts built on an earlier attempt are not
     * sent again.
     */
    private List<MultipartBody.Part> moreImageList = new ArrayList<>();
    /**
     * Request payload shared across submits; each submit overwrites sid, title, number, num and
     * index, while id stays as set in initIntent.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private List<Integer> delIconList = new ArrayList<>();
    /**
     * Local paths of photos taken on this screen and not yet uploaded; its size picks which of the
     * three request forms submit uses.
     */
    private List<String> addIconList = new ArrayList<>();

    /**
     * Passed to the adapter as its selection limit.
     */
    private int maxSelectNum = 5;
    /**
     * What the grid shows: full URLs of the stored images followed by the local paths of new
     * photos; submit is refused while it is empty.
     */
    private List<String> selectList = new ArrayList<>();
    private List<MultipartBody.Part> requestList = new ArrayList<>();
    /**
     * Full URLs of the stored images in server order; nothing changes it after initIntent, so a
     * position in it matches the server's image order.
     */
    private List<String> updataIconList = new ArrayList<>();
    private List<String> delUpdataList = new ArrayList<>();
    /**
     * Positions in updataIconList of stored images the user deleted; sent to the server under
     * "index".
     */
    private List<Integer> delUpdataIconList = new ArrayList<>();
    private int iconListSize;

    @Override
    protected int bindLayoutId() {
        return R.layout.updata_certficate_activity;
    }

    @Override
    protected void init() {
        // Reads the intent extras into the fields and the grid.
        initIntent();
    }

    @Override
    protected void initView() {
        // Sets up the click handling and then the image grid.
        initOnclick();
        initWidget();
    }

    /**
     * 做数据回显
     */
    private void initIntent() {
        // Clearing first keeps positions from an earlier fill from being sent again. This method
        // calls updataCertificataAdapter, so initWidget must already have created it.
        delUpdataIconList.clear();
        Bundle bundle = getIntent().getExtras();
        certificateName = bundle.getString("certificateName");
        certificateCode = bundle.getString("certificateCode");
        String certificateImages = bundle.getString("certificateImages");
        // Bundle.getInt returns 0 when the extra is absent.
        certificateId = bundle.getInt("certificateId");
        hashMap.put("id", certificateId);
        updataCertificataName.setText(certificateName);
        updataCertificataCode.setText(certificateCode);
        // Example: "a.jpg,b.jpg" gives [a.jpg, b.jpg]; a string with no comma gives a single
        // element.
        list = Arrays.asList(certificateImages.split(","));
        for (int i = 0; i < list.size(); i++) {
            // The prefix is the release or the debug image host, chosen by Api.isRelase. Both
            // lists get the identical string, so a path reported by the grid's delete callback can
            // be matched against updataIconList with equals.
            selectList.add((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i));
            updataIconList.add((Api.isRelase ? Api.BASE_RELEASE_IMG_URL : Api.BASE_DEBUG_IMG_URL) + list.get(i));
        }
        iconListSize = list.size();
        //存入Adapter
        updataCertificataAdapter.setList(selectList);
        updataCertificataAdapter.notifyDataSetChanged();
    }

    private void initOnclick() {
        updataCertificataTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The left title-bar button leaves without saving.
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });


        updataCertificataBtn.setOnClickListener(new CustomListenter() {
            @Override
            protected void onSingleClick() {
                // Submit needs both text fields non-empty and at least one image in the grid;
                // otherwise the else branch shows a toast asking the user to fill everything in.
                if (!TextUtils.isEmpty(updataCertificataName.getText().toString())
                        && !TextUtils.isEmpty(updataCertificataCode.getText().toString())
                        && selectList.size() > 0) {
                    // Branches on the number of new photos: exactly one is sent as a single part,
                    // more than one as a list of parts, and none as text only, which is sent only
                    // if something changed.
                    if (addIconList.size() == 1) {
                        try {
                            // Luban's get() compresses synchronously, and ignoreBy(100) leaves
                            // images under 100 KB uncompressed. On IOException the stack trace is
                            // printed and the submit stops with no message to the user.
                            files = Luban.with(UpdataCertficateActivity.this)
                                    .load(addIconList)
                                    .ignoreBy(100)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(0));
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);
                        // The "no network" toast appears only when both connectivity checks fail;
                        // otherwise the request is built.
                        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                            ToastUtils.showLong("没有网络了");
                        } else {
                            hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("title", updataCertificataName.getText().toString());
                            hashMap.put("number", updataCertificataCode.getText().toString());
                            // num tells the server how many file parts follow, here exactly one.
                            hashMap.put("num", 1);
                            if (delIconList.size() > 0) {
                                hashMap.put("index", delUpdataIconList);
                            } else {
                                hashMap.put("index", delUpdataIconList);
                            }
                            // The map becomes JSON, the JSON is AES-encrypted, and the bytes of
                            // the resulting string are Base64-encoded into encode. Both the plain
                            // JSON and the encoded string are logged.
                            String order = new Gson().toJson(hashMap);
                            try {
                                String enString = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // With no presenter, nothing is sent and no message is shown.
                            if (presenter != null) {
                                presenter.updataCertificate(encode, body);
                                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                            }
                        }
                    } else if (addIconList.size() > 1) {
                        try {
                            files = Luban.with(UpdataCertficateActivity.this)
                                    .load(addIconList)
                                    .ignoreBy(100)
                                    .get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        // Builds one "file" part for each compressed file, in the same order as
                        // addIconList.
                        moreImageList.clear();
                        for (int i = 0; i < files.size(); i++) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), files.get(i));
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(i).getName(), requestBody);
                            moreImageList.add(body);
                        }

                        if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                            ToastUtils.showLong("没有网络了");
                        } else {
                            hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                            hashMap.put("title", updataCertificataName.getText().toString());
                            hashMap.put("number", updataCertificataCode.getText().toString());
                            // num matches the number of parts; for example, three new photos give
                            // three parts and num 3.
                            hashMap.put("num", files.size());
                            if (delIconList.size() > 0) {
                                hashMap.put("index", delUpdataIconList);
                            } else {
                                hashMap.put("index", delUpdataIconList);
                            }
                            String order = new Gson().toJson(hashMap);
                            try {
                                String enString = AESOperator.getInstance().encrypt(order);
                                encode = Base64Utils.encode(enString.getBytes());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (presenter != null) {
                                presenter.updataCertificate(encode, moreImageList);
                                LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                            }
                        }
                    } else if (addIconList.size() == 0) {

                        // With no new photos: if the name changed, the request is sent whatever
                        // the number is. If the name is the same and the number changed, it is
                        // sent. If both are the same, it is sent only when a stored image was
                        // deleted.
                        if (!certificateName.equals(updataCertificataName.getText().toString())) {
                            if (!certificateCode.equals(updataCertificataCode.getText().toString())) {
                                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                                    ToastUtils.showLong("没有网络了");
                                } else {
                                    hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                                    hashMap.put("title", updataCertificataName.getText().toString());
                                    hashMap.put("number", updataCertificataCode.getText().toString());
                                    // num 0 means no file parts, so the presenter overload without
                                    // a body is used.
                                    hashMap.put("num", 0);
                                    if (delIconList.size() > 0) {
                                        hashMap.put("index", delUpdataIconList);
                                    } else {
                                        hashMap.put("index", delUpdataIconList);
                                    }
                                    String order = new Gson().toJson(hashMap);
                                    try {
                                        String enString = AESOperator.getInstance().encrypt(order);
                                        encode = Base64Utils.encode(enString.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null) {
                                        presenter.updataCertificate(encode);
                                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                                    }
                                }
                            } else {
                                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                                    ToastUtils.showLong("没有网络了");
                                } else {
                                    hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                                    hashMap.put("title", updataCertificataName.getText().toString());
                                    hashMap.put("number", updataCertificataCode.getText().toString());
                                    hashMap.put("num", 0);
                                    if (delIconList.size() > 0) {
                                        hashMap.put("index", delUpdataIconList);
                                    } else {
                                        hashMap.put("index", delUpdataIconList);
                                    }
                                    String order = new Gson().toJson(hashMap);
                                    try {
                                        String enString = AESOperator.getInstance().encrypt(order);
                                        encode = Base64Utils.encode(enString.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null) {
                                        presenter.updataCertificate(encode);
                                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                                    }
                                }
                            }
                        } else {
                            if (!certificateCode.equals(updataCertificataCode.getText().toString())) {
                                if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                                    ToastUtils.showLong("没有网络了");
                                } else {
                                    hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                                    hashMap.put("title", updataCertificataName.getText().toString());
                                    hashMap.put("number", updataCertificataCode.getText().toString());
                                    hashMap.put("num", 0);
                                    if (delIconList.size() > 0) {
                                        hashMap.put("index", delUpdataIconList);
                                    } else {
                                        hashMap.put("index", delUpdataIconList);
                                    }
                                    String order = new Gson().toJson(hashMap);
                                    try {
                                        String enString = AESOperator.getInstance().encrypt(order);
                                        encode = Base64Utils.encode(enString.getBytes());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (presenter != null) {
                                        presenter.updataCertificate(encode);
                                        LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                                    }
                                }
                            } else {
                                // Example: the name and number are unchanged but the second stored
                                // image was removed, so delUpdataIconList is [1] and the request
                                // is sent. If nothing was removed, the user is told nothing was
                                // modified.
                                if (delUpdataIconList.size() > 0) {
                                    if (!NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
                                        ToastUtils.showLong("没有网络了");
                                    } else {
                                        hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                                        hashMap.put("title", updataCertificataName.getText().toString());
                                        hashMap.put("number", updataCertificataCode.getText().toString());
                                        hashMap.put("num", 0);
                                        if (delIconList.size() > 0) {
                                            hashMap.put("index", delUpdataIconList);
                                        } else {
                                            hashMap.put("index", delUpdataIconList);
                                        }
                                        String order = new Gson().toJson(hashMap);
                                        try {
                                            String enString = AESOperator.getInstance().encrypt(order);
                                            encode = Base64Utils.encode(enString.getBytes());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (presenter != null) {
                                            presenter.updataCertificate(encode);
                                            LogUtils.a("加密后的字串是: " + order + "\n\n" + encode);
                                        }
                                    }
                                } else {
                                    ToastUtils.showLong("您没有修改任何东西");
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showLong("请完善全部信息");
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void initWidget() {
        // Three-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        updataCertificateIconRlv.setLayoutManager(manager);
        // The adapter gets the add-photo listener. It is given selectList while the list is still
        // empty; initIntent fills the list and refreshes the grid.
        updataCertificataAdapter = new GridTestImageAdapter(this, onAddPicClickListener);
        updataCertificataAdapter.setList(selectList);
        updataCertificataAdapter.setSelectMax(maxSelectNum);
        updataCertificateIconRlv.setAdapter(updataCertificataAdapter);
        updataCertificataAdapter.setOnItemDelClickListener(new GridTestImageAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int position, String path) {
                // Every deleted path is kept here only for the log line below.
                delUpdataList.add(path);
                LogUtils.a("删除的图片： " + delUpdataList.toString());
                // The inner loop looks for the path among the stored URLs. At the first match it
                // records the position j and returns. If the path is not stored but is a new
                // photo, it is removed from addIconList so it will not be uploaded. Example:
                // deleting the URL at position 1 of updataIconList adds 1 to delUpdataIconList.
                for (int i = 0; i < delUpdataList.size(); i++) {
                    for (int j = 0; j < updataIconList.size(); j++) {
                        if (path.equals(updataIconList.get(j))) {
                            delUpdataIconList.add(j);
                            return;
                        } else if (addIconList.contains(path)) {
                            addIconList.remove(path);
                            return;
                        }
                    }

                }
            }
        });
    }

    /**
     * Tapping the grid's add cell asks for storage permission and then opens the camera.
     */
    private GridTestImageAdapter.onAddPicClickListener onAddPicClickListener = new GridTestImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            RxPermissions rxPermission = new RxPermissions(UpdataCertficateActivity.this);
            // requestEach emits one Permission result per requested permission; here only one is
            // requested.
            rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted) {
                        // With FileProvider, the authority string must match the provider the app
                        // declares, or the camera cannot be given a file URI.
                        EasyPhotos.createCamera(UpdataCertficateActivity.this)
                                .setFileProviderAuthority("com.veldatro.bbaj.fileprovider")
                                .start(new SelectCallback() {
                                    @Override
                                    public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
                                        // Only the first returned photo is used. Its path goes to
                                        // both the grid list and the upload list, and the grid is
                                        // redrawn.
                                        selectList.add(photos.get(0).path);
                                        addIconList.add(photos.get(0).path);
                                        updataCertificataAdapter.setList(selectList);
                                        updataCertificataAdapter.notifyDataSetChanged();
                                    }
                                });
                    } else {
                        // On denial a short toast is shown and the camera is not opened.
                        Toast.makeText(UpdataCertficateActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    };

    @Override
    public BasePresenter initPresenter() {
        // Called by the base MVP activity to obtain the presenter used as presenter in submit.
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
    public void successG(CertificateListEntity bean) {

    }

    @Override
    public void successA(BaseBean bean) {

    }

    @Override
    public void successAA(BaseBean bean) {

    }

    @Override
    public void successD(BaseBean bean) {

    }

    @Override
    public void successU(BaseBean bean) {
        // When the server flag is true, show completion and close the screen; otherwise show the
        // server's message and stay so the user can retry.
        if (bean.isFlag()) {
            ToastUtils.showLong("修改完成");
            finish();
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successUU(BaseBean bean) {
        // Same handling as successU, for another of the presenter's update responses.
        if (bean.isFlag()) {
            ToastUtils.showLong("修改完成");
            finish();
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void successUUU(BaseBean bean) {
        // Same handling again, for the third update response.
        if (bean.isFlag()) {
            ToastUtils.showLong("修改完成");
            finish();
        } else {
            ToastUtils.showLong(bean.getMessage());
        }
    }

    @Override
    public void failer(String error) {
        // Only logs the error; the user sees no message.
        LogUtils.a("返回类型不对: " + error);
    }

    @Override
    protected void onResume() {
        // Only delegates to the superclass; no state is refreshed on resume.
        super.onResume();
    }
}
