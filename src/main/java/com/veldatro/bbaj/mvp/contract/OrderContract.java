/*
 * Declares MVP roles for order handling. This covers fetching orders and a money list, sureOrder
 * and stopOrder with image uploads, cancleBJia, price changes and cancelling an order. sureOrder
 * and stopOrder each accept either one multipart part or a list of parts, while the rest take only
 * a String. The presenter repeats every model signature without the trailing Callback.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.model.OrderModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public interface OrderContract {
    /**
     * success is overloaded for OrderEntity, BaseBean and WalletMoneyBean, so the compile-time
     * argument type picks the overload. successUpdata alone takes a BaseEntity.
     * successStopOrderTwo and successSurePriceTwo sit beside the originals with the same BaseBean
     * type.
     */
    interface IOrderView extends IBaseView {//订单
        void success(OrderEntity orderEntity);
        void success(BaseBean baseBean);
        void failer(String msg);
        void successUpdata(BaseEntity baseEntity);
        void successSurePrice(BaseBean bankCardPublicBean);
        void successCancleBJ(BaseBean bankCardPublicBean);
        void successStopOrder(BaseBean bankCardPublicBean);
        void successServiceUpdataPrice(BaseBean bankCardPublicBean);
        void success(WalletMoneyBean walletMoneyBean);
        void successStopOrderTwo(BaseBean baseBean);
        void successSurePriceTwo(BaseBean baseBean);
    }

    interface IOrderModel extends IBaseModel {//订单
        void getOrder(String header, Callback callback);
        void getUserMoneyList(String header, Callback callback);
        /**
         * Each upload action has a one-part and a list-of-parts overload. Passing a bare null
         * image matches both, so such a call needs a cast to compile.
         */
        void sureOrder(String header, MultipartBody.Part image, Callback callback);
        void sureOrder(String header,List<MultipartBody.Part>  image, Callback callback);
        void cancleBJia(String header, Callback callback);
        void stopOrder(String header, MultipartBody.Part image, Callback callback);
        void stopOrder(String header,List<MultipartBody.Part>  image, Callback callback);
        void serviceUpdataPrice(String header, Callback callback);
        void getUpdataOrderPrice(String header, Callback callback);
        /**
         * Same shape as getCancelOrder in CancelOrderContract's model: one String and a Callback.
         */
        void getCancelOrder(String header, Callback callback);
    }

    abstract class OrderPresenter extends BasePresenter<IOrderModel, IOrderView> {//订单

        public abstract void getOrder(String header);
        public abstract void getUserMoneyList(String header);
        public abstract void sureOrder(String header,MultipartBody.Part image);
        public abstract void sureOrder(String header,List<MultipartBody.Part>  image);
        public abstract void cancleBJia(String header);
        public abstract void stopOrder(String header,MultipartBody.Part image);
        public abstract void stopOrder(String header,List<MultipartBody.Part>  image);
        public abstract void serviceUpdataPrice(String header);
        public abstract void getUpdataOrderPrice(String header);
        public abstract void getCancelOrder(String header);

        /**
         * Hands out a new OrderModel on every call.
         */
        @Override
        public IOrderModel getModel() {
            return new OrderModel();
        }
    }
}
