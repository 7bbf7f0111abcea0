/*
 * Declares MVP roles for submitting feedback. addFeedback takes one String on the presenter, and
 * that String plus a Callback on the model. The view hears back through success with a BaseBean,
 * or through failer with a message, and getModel returns a new FeedbackModel per call.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.mvp.model.FeedbackModel;
import com.veldatro.bbaj.uitls.Callback;

public interface FeedbackContract {
    interface IFeedbackView extends IBaseView {//反馈
        void success(BaseBean baseBean);
        void failer(String msg);
    }

    interface IFeedbackModel extends IBaseModel {//反馈
        void addFeedback(String header, Callback callback);
    }

    abstract class FeedbackPresenter extends BasePresenter<IFeedbackModel, IFeedbackView> {//反馈

        public abstract void addFeedback(String header);

        @Override
        public IFeedbackModel getModel() {
            return new FeedbackModel();
        }
    }
}
