/*
 * Groups the payment-password requests. The model has three String-plus-Callback operations, the
 * view has three BaseBean success handlers and one failure handler, and an abstract presenter
 * supplies PayPassModel as its model.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.model.PayPassModel;
import com.veldatro.bbaj.uitls.Callback;

public interface PayPassContract {


    interface IPayPasView extends IBaseView {
    void successUpdataPayPass(BaseBean loginCodeMaodel);
    void successPayPass(BaseBean entity);
        void successApplyPayPass(BaseBean baseBean);
        void failer(String str);

    }

    interface IPayPasModel extends IBaseModel {
        void setPayPass(String  string, Callback callback);
        void updataPayPass(String  string, Callback callback);
        void applyPayPass(String  string, Callback callback);

    }


    /**
     * Presenter methods take only the String; the Callback the model needs is left to the concrete
     * subclass.
     */
    abstract class PayPasPresenter extends BasePresenter<IPayPasModel, IPayPasView> {

        @Override
        public IPayPasModel getModel() {
            return new PayPassModel();
        }

        public abstract void setPayPass(String s);
        public abstract void updataPayPass(String s);

        public abstract void applyPayPass(String s);

    }

}
