/*
 * Sends the bank card and cash-out requests: card list, SMS code, add and remove a card, cash out
 * to a card or to Alipay, check before an Alipay cash-out, and load a cash-out's detail. Each
 * method builds the ApiService through RetrofitUtils, runs the call on the IO scheduler and
 * delivers on the Android main thread. It then ends in callback.success with the parsed answer or
 * callback.fail with the error message. The card list answers with a BankCardListEntity, the
 * detail with a CashOutDetailBean, and every other call with a BaseBean. Nothing is held between
 * calls, so any required order, such as asking for the SMS code before addBankCard, is kept by the
 * caller.
 */
package com.veldatro.bbaj.mvp.model;

import com.veldatro.bbaj.api.ApiService;
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.mvp.contract.BankCardContract;
import com.veldatro.bbaj.net.RetrofitUtils;
import com.veldatro.bbaj.uitls.Callback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Bank cards and cash-out.
 */
public class BankCardModel implements BankCardContract.IBankCardModel {
    /**
     * Loads the bank cards.
     */
    @Override
    public void bankCardList(String data, final Callback callback) {
        // createService runs again on every call; nothing here keeps the built service for the
        // next one.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .bankCardList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankCardListEntity>() {
                    @Override
                    public void accept(BankCardListEntity bankCardListEntity) throws Exception {
                        // Handed on unchanged; the card list inside is neither checked nor sorted
                        // here.
                        callback.success(bankCardListEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message reaches the caller, so an HTTP error and a timeout look
                        // alike unless their text differs, and the text may be null.
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks for the SMS code that adding a card needs.
     */
    @Override
    public void getBankCardPhoneCode(String data, final Callback callback) {
        // Each call asks for a new code. This model sets no limit on repeats, so any countdown has
        // to live in the caller.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .getBankCardPhoneCode(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Adds a bank card.
     */
    @Override
    public void addBankCard(String data, final Callback callback) {
        // No code or state passes here from getBankCardPhoneCode; the two are independent
        // requests.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .addBankCard(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Removes a bank card.
     */
    @Override
    public void delBankCard(String data, final Callback callback) {
        // Removing a card does not reload the list; call bankCardList again to see the change.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .delBankCard(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Cashes out to a bank card.
     */
    @Override
    public void bankCardCashOut(String data, final Callback callback) {
        // A money request with no retry here. An error reaches fail once, and that alone does not
        // show whether the server acted.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .bankCardCashOut(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Loads a bank cash-out's detail.
     */
    @Override
    public void bankCardCashOutDetail(String data, final Callback callback) {
        // The answer type here is CashOutDetailBean, not BaseBean like the other calls except the
        // list.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .bankCardCashOutDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CashOutDetailBean>() {
                    @Override
                    public void accept(CashOutDetailBean cashOutDetailBean) throws Exception {
                        callback.success(cashOutDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Cashes out to the Alipay account.
     */
    @Override
    public void aliPayCashOut(String data, final Callback callback) {
        // The same caution as bankCardCashOut applies: a failed callback does not prove the
        // cash-out was not made.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .aliPayCashOut(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }

    /**
     * Checks whether an Alipay cash-out may be made now.
     */
    @Override
    public void isAliPayCashOut(String data, final Callback callback) {
        // isAliPayCashOut calls the endpoint named isPayCashOut; the names differ, so search for
        // both.
        RetrofitUtils.getInstance().createService(ApiService.class)
                .isPayCashOut(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // An answer that says no still arrives here if it parses, so the caller
                        // must read the BaseBean itself.
                        callback.success(baseBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.fail(throwable.getMessage());
                    }
                });
    }
}
