/*
 * Holds one model request taking a String and a Callback, and a view with a SeleteNewCodeEntity
 * success handler and a String failure handler. Its abstract presenter gets a new
 * SeleteNewCodeModel from getModel and declares a single abstract method that takes the String
 * alone.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.SeleteNewCodeEntity;
import com.veldatro.bbaj.mvp.model.SeleteNewCodeModel;
import com.veldatro.bbaj.uitls.Callback;

public interface SeleteNewCodeContract {

    interface ISeleteNewModel extends IBaseModel {
        void getSeleteNewCode(String string, Callback callback);
    }

    interface ISeleteNewView extends IBaseView {
        void success(SeleteNewCodeEntity loginCodeMaodel);
        void failer(String str);
    }


    abstract class SeleteNewPresenter extends BasePresenter<ISeleteNewModel, ISeleteNewView> {

        @Override
        public ISeleteNewModel getModel() {
            return new SeleteNewCodeModel();
        }

        public abstract void getSeleteNewCode(String weatherUrl);
    }

}
