/*
 * Declares the MVP roles for bank card and withdrawal operations. These cover listing cards,
 * requesting a phone code, adding and deleting a card, and cash-out by card or Alipay. They also
 * cover a cash-out detail query and an isAliPayCashOut check. Every model method takes one String
 * plus a Callback, and each presenter method has the same name and String without the Callback.
 */
package com.veldatro.bbaj.mvp.contract;

import com.veldatro.bbaj.base.mvp.BasePresenter;
import com.veldatro.bbaj.base.mvp.IBaseModel;
import com.veldatro.bbaj.base.mvp.IBaseView;
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.mvp.model.BankCardModel;
import com.veldatro.bbaj.uitls.Callback;

public interface BankCardContract {
    /**
     * Only successBackCard and successCashOutDetail carry typed payloads. The other six successes
     * all receive a BaseBean, so the method called, not the argument type, identifies the
     * operation.
     */
    interface IBankCardView extends IBaseView {//银行卡
        void successBackCard(BankCardListEntity bankCardListEntity);
        void successGetCode(BaseBean bankCardPublicBean);
        void successAddCard(BaseBean bankCardPublicBean);
        void successDelCard(BaseBean bankCardPublicBean);
        void successCashOut(BaseBean bankCardPublicBean);
        void successCashOutDetail(CashOutDetailBean cashOutDetailBean);
        void successAliPayCashOut(BaseBean bankCardPublicBean);
        void successIsAliPayCashOut(BaseBean bankCardPublicBean);
        void failer(String msg);
    }

    /**
     * These eight operations line up one-to-one with the eight abstract presenter methods below.
     */
    interface IBankCardModel extends IBaseModel {//银行卡
        void bankCardList(String header, Callback callback);
        void getBankCardPhoneCode(String header, Callback callback);
        void addBankCard(String header, Callback callback);
        void delBankCard(String header, Callback callback);
        void bankCardCashOut(String header, Callback callback);
        void bankCardCashOutDetail(String header, Callback callback);
        void aliPayCashOut(String header, Callback callback);
        void isAliPayCashOut(String header, Callback callback);
    }

    abstract class BankCardPresenter extends BasePresenter<IBankCardModel, IBankCardView> {//银行卡

        public abstract void bankCardList(String header);
        public abstract void getBankCardPhoneCode(String header);
        public abstract void addBankCard(String header);
        public abstract void delBankCard(String header);
        public abstract void bankCardCashOut(String header);
        public abstract void bankCardCashOutDetail(String header);
        public abstract void aliPayCashOut(String header);
        public abstract void isAliPayCashOut(String header);

        /**
         * Creates a new BankCardModel for every call.
         */
        @Override
        public IBankCardModel getModel() {
            return new BankCardModel();
        }
    }
}
