/*
 * Forwards eight bank card and cash-out actions to the model, one to one. Each method passes its
 * single string to the model method of the same name and maps success to its own view method, so
 * the view can tell which request finished. Every failure goes to the shared view.failer. Only
 * bankCardList and bankCardCashOutDetail return dedicated entity types; the other six yield
 * BaseBean. The presenter does not make getBankCardPhoneCode run before addBankCard or any other
 * order; the view sets the sequence.
 */
package com.veldatro.bbaj.mvp.presenter;

import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.mvp.contract.BankCardContract;
import com.veldatro.bbaj.uitls.Callback;

public class BankCardPresenter extends BankCardContract.BankCardPresenter {
    @Override
    public void getBankCardPhoneCode(String params) {
        // The params string is sent unchanged, so it must already carry whatever the model needs.
        model.getBankCardPhoneCode(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successGetCode(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void addBankCard(String params) {
        model.addBankCard(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successAddCard(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void bankCardList(String user_id) {
        // This is the only request keyed by user_id; the others take a params string.
        model.bankCardList(user_id, new Callback<BankCardListEntity>() {
            @Override
            public void success(BankCardListEntity bean) {
                view.successBackCard(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void delBankCard(String params) {
        model.delBankCard(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successDelCard(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void bankCardCashOut(String params) {
        model.bankCardCashOut(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successCashOut(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void bankCardCashOutDetail(String params) {
        // The reply is a CashOutDetailBean and reaches the view through successCashOutDetail
        // rather than successCashOut.
        model.bankCardCashOutDetail(params, new Callback<CashOutDetailBean>() {
            @Override
            public void success(CashOutDetailBean bean) {
                view.successCashOutDetail(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void aliPayCashOut(String params) {
        // aliPayCashOut and isAliPayCashOut both return BaseBean, so only their different view
        // methods keep the two results apart.
        model.aliPayCashOut(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successAliPayCashOut(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }

    @Override
    public void isAliPayCashOut(String params) {
        // Reports through successIsAliPayCashOut so its result is not mistaken for
        // aliPayCashOut's.
        model.isAliPayCashOut(params, new Callback<BaseBean>() {
            @Override
            public void success(BaseBean bean) {
                view.successIsAliPayCashOut(bean);
            }

            @Override
            public void fail(String error) {
                view.failer(error);
            }
        });
    }
}
