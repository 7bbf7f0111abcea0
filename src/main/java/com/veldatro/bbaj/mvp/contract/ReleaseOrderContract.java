/*
 * Covers publishing an order along with coupon and wallet lookups. The model offers
 * getReleaseOrder in five overloads that differ by which multipart parts travel with the String,
 * plus getUseCoupn and getUserMoneyList. The view splits results across named handlers, and the
 * abstract presenter mirrors each model overload without the Callback and supplies
 * ReleaseOrderModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.mvp.model.ReleaseOrderModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.List;

import okhttp3.MultipartBody;

public interface ReleaseOrderContract {

    interface IReleaseOrderModel extends IBaseModel {
        void getReleaseOrder(String string, Callback callback);
        void getUseCoupn(String string, Callback callback);
        void getUserMoneyList(String string, Callback callback);
        /**
         * The overloads are told apart by parameter types: a List of parts, one part, a list
         * followed by one part, or two single parts. The kind and number of attachments passed
         * select the overload at compile time.
         */
        void getReleaseOrder(String string,List<MultipartBody.Part> list, Callback callback);
        void getReleaseOrder(String string,MultipartBody.Part part, Callback callback);
        void getReleaseOrder(String string,List<MultipartBody.Part> list,MultipartBody.Part part, Callback callback);
        void getReleaseOrder(String string,MultipartBody.Part part,MultipartBody.Part part1, Callback callback);
    }

    interface IReleaseOrderView extends IBaseView {

        /**
         * success is overloaded for BaseEntity and WalletMoneyBean; the static type of the
         * argument picks which handler runs.
         */
        void success(BaseEntity string);
        void failer(String str);

        void successUseCoupn(UseCoupnBean useCoupnBean);
        void success(WalletMoneyBean string);
        /**
         * successNo, successMult, successVideo and successImageVideo all take BaseEntity, so which
         * one runs is chosen by name at the call site rather than by type.
         */
        void successNo(BaseEntity string);
        void successMult(BaseEntity string);
        void successVideo(BaseEntity string);
        void successImageVideo(BaseEntity string);
    }


    abstract class ReleaseOrderPresenter extends BasePresenter<IReleaseOrderModel, IReleaseOrderView> {

        @Override
        public IReleaseOrderModel getModel() {
            return new ReleaseOrderModel();
        }

        public abstract void getReleaseOrder(String weatherUrl);
        public abstract void getUseCoupn(String weatherUrl);
        public abstract void getUserMoneyList(String weatherUrl);
        public abstract void getReleaseOrder(String weatherUrl,List<MultipartBody.Part> list);
        public abstract void getReleaseOrder(String weatherUrl,MultipartBody.Part part);
        public abstract void getReleaseOrder(String weatherUrl,List<MultipartBody.Part> list,MultipartBody.Part part);
        public abstract void getReleaseOrder(String weatherUrl,MultipartBody.Part part,MultipartBody.Part audio);

    }
}
