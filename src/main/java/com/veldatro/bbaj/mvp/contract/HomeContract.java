/*
 * Collects the home screen's MVP requests: banner, FenLei, near orders, token setup, version
 * check, addSkill, serviceAaswerOrder and serviceYiJiaOrder. Most model methods take one String
 * and a Callback. The exceptions are getHomeBanner and appVersionUpdata, which take only the
 * Callback, and initToken, which takes a HashMap of parameters. The presenter copies each
 * signature without the Callback.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.mvp.model.HomeModel;
import com.veldatro.bbaj.uitls.Callback;

import java.util.HashMap;

public interface HomeContract {
    /**
     * success is overloaded for a HomeBannerEntity and an AppUpdataBean, so the argument type
     * decides which result arrives. successJD, successYiJia and successaddSkill all receive a
     * BaseBean and are told apart only by name.
     */
    interface IHomeView extends IBaseView {//首页
        void success(HomeBannerEntity homeBannerEntity);
        void successFenLei(HomeFenLeiEntity homeFenLeiEntity);
        void successNearOrder(NearOrderEntity nearOrderEntity);
        void successInitToken(LoginSuccessEntity loginSuccessEntity);
        void success(AppUpdataBean appUpdataBean);
        void successaddSkill(BaseBean baseBean);
        void failer(String msg);
        void successJD(BaseBean baseBean);
        void successYiJia(BaseBean baseBean);

    }

    interface IHomeModel extends IBaseModel {//首页
        void getHomeBanner(Callback callback);
        void getHomeFenLei(String header, Callback callback);
        void getNearOrder(String header, Callback callback);
        /**
         * initToken and appVersionUpdata have the same shapes as the methods of those names in
         * LoginContract and AppUpdataContract.
         */
        void initToken(HashMap<String, String> params, Callback callback);
        void appVersionUpdata(Callback callback);
        void addSkill(String header, Callback callback);
        void serviceAaswerOrder(String header, Callback callback);
        void serviceYiJiaOrder(String header, Callback callback);

    }

    abstract class HomePresenter extends BasePresenter<IHomeModel, IHomeView> {//首页

        public abstract void getHomeBanner();
        public abstract void getHomeFenLei(String header);
        public abstract void getNearOrder(String header);
        public abstract void initToken(HashMap<String, String> params);
        public abstract void appVersionUpdata();
        public abstract void addSkill(String header);
        public abstract void serviceAaswerOrder(String header);
        public abstract void serviceYiJiaOrder(String header);


        /**
         * Constructs a new HomeModel on every call.
         */
        @Override
        public IHomeModel getModel() {
            return new HomeModel();
        }
    }
}
