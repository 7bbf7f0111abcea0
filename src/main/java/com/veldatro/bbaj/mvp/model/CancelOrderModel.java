package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.mvp.contract.CancelOrderContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Cancels an order.
 */
public class CancelOrderModel implements CancelOrderContract.ICancelOrderModel {
    /**
     * cancelOrder answers a BaseBean, while this contract's presenter and view take a BaseEntity:
     * its flag and message are handed on in a BaseEntity (the BaseBean's text data has no place
     * there).
     */
    @Override
    public void getCancelOrder(String data, final Callback callback) {
        RetrofitUtils.getInstance().createService(ApiService.class)
                .cancelOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        BaseEntity baseEntity = new BaseEntity();
                        baseEntity.setFlag(baseBean.isFlag());
                        baseEntity.setMessage(baseBean.getMessage());
                        callback.success(baseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
