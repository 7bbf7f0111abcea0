/*
 * Lets the user photograph an order, shows the photos in a three-column grid, and uploads them
 * with an encrypted order payload. onResume fills the order fields from the intent extras and sets
 * orderCode. The grid's add tile asks for storage permission and opens the camera, and
 * onActivityResult appends the shots to selectList, which the adapter shares. The submit button
 * compresses the photos with Luban, wraps each as a multipart part named file, encrypts a JSON of
 * the stored uid and orderCode, and passes both to the presenter while a wait dialog shows. The
 * sure-price callbacks dismiss that dialog and close the activity when the reply flag is set.
 */
package com.veldatro.bbaj.view.activity;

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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.SuccessOrderGridImageAdapter;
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

public class SuccessOrderActivity extends BaseMvpActivity<OrderContract.IOrderModel, OrderContract.OrderPresenter> implements OrderContract.IOrderView {

    @BindView(R.id.successServiceName)
    TextView successServiceName;
    @BindView(R.id.successServicePhone)
    TextView successServicePhone;
    @BindView(R.id.successServiceAddress)
    TextView successServiceAddress;
    @BindView(R.id.successServiceOrderCode)
    TextView successServiceOrderCode;
    @BindView(R.id.successServiceOrderType)
    TextView successServiceOrderType;
    @BindView(R.id.successServiceEd)
    TextView successServiceEd;
    @BindView(R.id.successServiceBtn)
    ImageView successServiceBtn;
    @BindView(R.id.successOrderRlv)
    RecyclerView successOrderRlv;
    private SuccessOrderGridImageAdapter adapter;
    /**
     * Handed to the adapter through setSelectMax in initWidget.
     */
    private int maxSelectNum = 3;
    /**
     * The same list instance is given to the adapter, grows with each camera result, and is read
     * by the submit button and the item click handler.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set in onResume from the extras and sent as the code field of the payload.
     */
    private String orderCode;
    /**
     * Cleared at the start of every multi-photo submit, so parts from an earlier attempt are not
     * sent again.
     */
    private List<MultipartBody.Part> requestList = new ArrayList<>(); //保存图片list
    private List<File> files; //压缩后的图片list
    /**
     * Only the single-photo branch uses this part.
     */
    private MultipartBody.Part body;
    private String data; //加密后的字符串
    private BaseDialog waitDialog;
    private List<String> imageList = new ArrayList<>(); //保存原图list
    /**
     * Reused across submits; put overwrites the same two keys each time, so the JSON carries only
     * sid and code.
     */
    private HashMap<String, String> hashMap = new HashMap<>();


    /**
     * The adapter calls this when its add-picture tile is tapped.
     */
    private SuccessOrderGridImageAdapter.onAddPicClickListener onAddPicClickListener = new SuccessOrderGridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            //申请读写权限
            RxPermissions rxPermission = new RxPermissions(SuccessOrderActivity.this);
            // requestEach emits one Permission per requested name, so accept runs once here.
            rxPermission.requestEach("android.permission.WRITE_EXTERNAL_STORAGE"
            ).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) {
                    if (permission.granted) {
                        // The request code 188 must match the case in onActivityResult, or the
                        // photo is never added.
                        PictureSelector.create(SuccessOrderActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(188);
                    } else {
                        // On denial the camera is not opened and selectList stays unchanged.
                        Toast.makeText(SuccessOrderActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照的回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Shots accumulate: taking one photo and then another leaves size 2, which
                    // routes the next submit to the multi-photo branch.
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // initWidget must run first, because the click handler and onActivityResult both use the
        // adapter it creates.
        initWidget();
        successServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photos nothing is sent; only the toast below is shown.
                if (selectList.size() > 0) {
//                    单张图片
                    if (selectList.size() == 1) {
                        /**两步
                         * 1.压缩图片：使用luban
                         * 2.多部分
                         * */
                        try {
                            // get() compresses synchronously and returns the compressed files; on
                            // IOException the submit stops before any request or dialog.
                            files = Luban.with(SuccessOrderActivity.this).load(selectList.get(0).getPath()).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), (files.get(0)));
                        // The part carries the compressed file's name under the form field file.
                        body = MultipartBody.Part.createFormData("file", files.get(0).getName(), requestBody);
                        // sid comes from the uid string saved in SPUtils.
                        hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                        hashMap.put("code", orderCode);
                        // For uid "42" and code "A1" this gives a JSON object with sid "42" and
                        // code "A1", with key order following HashMap iteration.
                        String hash = new Gson().toJson(hashMap);

                        try {
                            // The JSON is encrypted, and the ciphertext string's bytes in the
                            // platform default charset are Base64-encoded into data.
                            String enString = AESOperator.getInstance().encrypt(hash);
                            data = Base64Utils.encode(enString.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字串是: \n" + hash + "\n" + data);

                        if (presenter != null) {
                            presenter.sureOrder(data, body);
                            // The dialog is kept in waitDialog so the presenter callbacks can
                            // dismiss it.
                            waitDialog = new WaitDialog.Builder(SuccessOrderActivity.this).setMessage("加载中").show();
                        } else {
                            ToastUtils.showLong("presenter为空");
                        }


//                        多张图片
                    } else if (selectList.size() > 1) {
//                        把所有照片集合一起压缩
                        imageList.clear();
                        // Paths are collected in selectList order, so the compressed files come
                        // back in the order the photos were taken.
                        for (int i = 0; i < selectList.size(); i++) {
                            imageList.add(selectList.get(i).getPath());
                        }
                        try {
                            files = Luban.with(SuccessOrderActivity.this).load(imageList).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }

//                        每张压缩后的图片生成一个名为file的Part
                        requestList.clear();
                        // Every compressed file becomes its own part, all under the same field
                        // name file.
                        for (int i = 0; i < files.size(); i++) {
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), (files.get(i)));
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", files.get(i).getName(), requestBody);
                            requestList.add(body);
                        }

                        hashMap.put("sid", SPUtils.getInstance().getString("uid"));
                        hashMap.put("code", orderCode);
                        String hash = new Gson().toJson(hashMap);

                        try {
                            String enString = AESOperator.getInstance().encrypt(hash);
                            data = Base64Utils.encode(enString.getBytes());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.a("加密后的字串是: \n" + hash + "\n" + data);


                        if (presenter != null) {
                            // The list overload of sureOrder sends all parts in one request.
                            presenter.sureOrder(data, requestList);
                            waitDialog = new WaitDialog.Builder(SuccessOrderActivity.this).setMessage("加载中").show();
                        } else {
                            ToastUtils.showLong("presenter为空");
                        }
                    }
                } else {
                    ToastUtils.showLong("请您先拍摄图片");
                }
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.sure_price_order_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter that the base class stores in presenter, which the submit handler
        // checks for null before use.
        return new OrderPresenter();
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

    private void initWidget() {
//        每行3列
        FullyGridLayoutManager mangaer = new FullyGridLayoutManager(SuccessOrderActivity.this, 3, GridLayoutManager.VERTICAL, false);
        // Three spans per row in a vertical grid.
        successOrderRlv.setLayoutManager(mangaer);
        adapter = new SuccessOrderGridImageAdapter(SuccessOrderActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        successOrderRlv.setAdapter(adapter);

        adapter.setOnItemClickListener(new SuccessOrderGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    // position indexes selectList, the list the adapter displays.
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // The media type picks the previewer below; any value other than 1, 2 or 3
                    // opens nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(SuccessOrderActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(SuccessOrderActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(SuccessOrderActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Runs on every return to the foreground, including after the camera, so the fields and
     * orderCode are re-read from the extras each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The activity must be started with extras; getExtras returns null otherwise and the next
        // line fails.
        Bundle b = getIntent().getExtras();
        orderCode = b.getString("orderCode");
        String orderType = b.getString("orderType");
        String orderUserName = b.getString("orderUserName");
        String orderUserPhone = b.getString("orderUserPhone");
        String orderUserAddress = b.getString("orderUserAddress");
        successServiceName.setText(orderUserName);
        successServicePhone.setText(Utils.getStarMobile(orderUserPhone));
        successServiceAddress.setText(orderUserAddress);
        successServiceOrderCode.setText(orderCode);
        successServiceOrderType.setText(orderType);
    }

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
    public void successStopOrder(BaseBean bean) {

    }

    @Override
    public void successStopOrderTwo(BaseBean bean) {

    }

    /**
     * The dialog is dismissed either way; only a true flag closes the screen, so on false the user
     * stays and can submit again.
     */
    @Override
    public void successSurePrice(BaseBean bean) {
        if (bean.isFlag()) {
            waitDialog.dismiss();
            finish();
        } else {
            waitDialog.dismiss();
        }
    }

    @Override
    public void successSurePriceTwo(BaseBean bean) {
        // Same handling as successSurePrice.
        if (bean.isFlag()) {
            waitDialog.dismiss();
            finish();
        } else {
            waitDialog.dismiss();
        }
    }

    @Override
    public void successServiceUpdataPrice(BaseBean bean) {

    }

    @Override
    public void successCancleBJ(BaseBean bean) {

    }

    @Override
    public void success(WalletMoneyBean bean) {

    }

    @Override
    public void failer(String error) {
        // The dialog is not dismissed directly; this listener dismisses it the next time it is
        // shown.
        waitDialog.addOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {
                waitDialog.dismiss();
            }
        });
        ToastUtils.showLong("可能出现了问题!!!");
        LogUtils.a("返回类型不对: " + error);
    }
}
