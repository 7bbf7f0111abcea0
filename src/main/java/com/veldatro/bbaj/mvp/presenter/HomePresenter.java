/*
 * Connects the home screen's requests to the model. Each method hands its argument, if any, to the
 * model method of the same name, together with an anonymous Callback that routes the result back
 * to the inherited view. Successes are cast to the entity type each call expects and delivered to
 * a view method chosen per call. Every failure message goes unchanged to failer, so that method
 * alone cannot tell the view which request failed. The presenter keeps no state of its own between
 * calls.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.mvp.contract.HomeContract;
import com.veldatro.bbaj.uitls.Callback;

import java.util.HashMap;

public class HomePresenter extends HomeContract.HomePresenter {
    /**
     * The banner entity here and the update bean in appVersionUpdata both go to view.success. The
     * static type of each cast decides which success the compiler binds, so changing a cast
     * changes which view handler runs.
     */
    @Override
    public void getHomeBanner() {
        model.getHomeBanner(new Callback() {
            @Override
            public void success(Object obj) {
                view.success((HomeBannerEntity) obj);
            }
            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getHomeFenLei(String s) {
        model.getHomeFenLei(s,new Callback() {
            @Override
            public void success(Object obj) {
                view.successFenLei((HomeFenLeiEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void getNearOrder(String data) {
        model.getNearOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successNearOrder((NearOrderEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void addSkill(String data) {
        model.addSkill(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successaddSkill((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * Unlike the string-argument calls, initToken passes a map to the model. On success the view
     * receives a LoginSuccessEntity through successInitToken, the same result type and handler
     * that LoginPresenter uses.
     */
    @Override
    public void initToken(HashMap<String, String> map) {
        model.initToken(map, new Callback() {
            @Override
            public void success(Object obj) {
                view.successInitToken((LoginSuccessEntity) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    /**
     * serviceYiJiaOrder and serviceAaswerOrder both yield a BaseBean but reach different view
     * methods, successYiJia and successJD. Those separate handlers are how the view tells the two
     * replies apart.
     */
    @Override
    public void serviceYiJiaOrder(String data) {
        model.serviceYiJiaOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successYiJia((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void serviceAaswerOrder(String data) {
        model.serviceAaswerOrder(data, new Callback() {
            @Override
            public void success(Object obj) {
                view.successJD((BaseBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void appVersionUpdata() {
        model.appVersionUpdata(new Callback() {
            @Override
            public void success(Object obj) {
                view.success((AppUpdataBean) obj);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
