/*
 * Covers two service-tag requests. The model's serviceTag and serviceAaswerOrder each take a
 * String and Callback, and the abstract presenter declares both without the Callback and supplies
 * ServiceTagModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.mvp.model.ServiceTagModel;
import com.veldatro.bbaj.uitls.Callback;

public interface ServiceTagContract {

    interface IServiceTagModel extends IBaseModel {
        void serviceTag(String string, Callback callback);
        void serviceAaswerOrder(String string, Callback callback);
    }

    interface IServiceTagView extends IBaseView {
        /**
         * success is overloaded for OrderEntity and BaseBean, so the handler chosen depends on the
         * static type passed in.
         */
        void success(OrderEntity string);
        void failer(String str);
        void success(BaseBean string);
    }


    abstract class ServiceTagPresenter extends BasePresenter<IServiceTagModel, IServiceTagView> {

        @Override
        public IServiceTagModel getModel() {
            return new ServiceTagModel();
        }

        public abstract void serviceTag(String weatherUrl);
        public abstract void serviceAaswerOrder(String weatherUrl);

    }
}
