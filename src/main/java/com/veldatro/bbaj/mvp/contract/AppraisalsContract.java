/*
 * Declares MVP roles for listing appraisals from two sides, the user's and the service's. Each
 * side is a one-String request on the model that also takes a Callback. The presenter mirrors both
 * without the Callback, and getModel supplies a new AppraisalsModel.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.mvp.model.AppraisalsModel;
import com.veldatro.bbaj.uitls.Callback;

public interface AppraisalsContract {
    /**
     * Both lists arrive as the same AppraisalsEntity type, so only the separate success methods
     * distinguish the user list from the service list.
     */
    interface IAppraisalsView extends IBaseView {//评价
        void successUserAppraisalsList(AppraisalsEntity appraisalsEntity);
        void successServiceAppraisalsList(AppraisalsEntity appraisalsEntity);
        void failer(String msg);
    }

    interface IAppraisalsModel extends IBaseModel {//评价
        void userAppraisalsList(String header, Callback callback);
        void serviceAppraisalsList(String header, Callback callback);
    }

    abstract class AppraisalsPresenter extends BasePresenter<IAppraisalsModel, IAppraisalsView> {//评价

        public abstract void userAppraisalsList(String header);
        public abstract void serviceAppraisalsList(String header);

        @Override
        public IAppraisalsModel getModel() {
            return new AppraisalsModel();
        }
    }
}
