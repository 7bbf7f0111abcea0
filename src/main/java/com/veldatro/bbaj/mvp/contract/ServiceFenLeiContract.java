/*
 * Loads category data. The model offers getServiceFenLeiLft with a String and Callback, the view
 * receives a HomeFenLeiEntity or a failure String, and the abstract presenter supplies
 * ServiceFenLeiModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.mvp.model.ServiceFenLeiModel;
import com.veldatro.bbaj.uitls.Callback;

public interface ServiceFenLeiContract {

    interface IServiceFenLeiModel extends IBaseModel {
        void getServiceFenLeiLft(String string, Callback callback);
    }

    interface IServiceFenLeiView extends IBaseView {
        void success(HomeFenLeiEntity string);
        void failer(String str);
    }


    abstract class ServiceFenLeiPresenter extends BasePresenter<IServiceFenLeiModel, IServiceFenLeiView> {

        @Override
        public IServiceFenLeiModel getModel() {
            return new ServiceFenLeiModel();
        }

        /**
         * The presenter method is spelled getServiceFenLeiLeft while the model method is
         * getServiceFenLeiLft. They are separate names, so a search for one will not find the
         * other.
         */
        public abstract void getServiceFenLeiLeft(String weatherUrl);

    }
}
