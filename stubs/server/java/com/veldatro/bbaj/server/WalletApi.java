/*
 * Backend stand-in (test sources): the app's server can't be had. WalletApi answers the wallet
 * endpoints (balance and log, top-up, pay password, cash-out, bank cards, coupons) and does the
 * payments of every area: by wallet at once, by Alipay / WeChat unpaid until the test says so.
 */
package com.veldatro.bbaj.server;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Wallet, payments, bank cards and coupons. Pay types: 1 Alipay, 2 WeChat, 4 wallet.
 * Balance log types are the ones the wallet screens name (-3 order payment, 1 service income,
 * 2 stop refund, 4 / 9 provider / user cash-out, 10 top-up, 11 cancel refund).
 */
class WalletApi {
    private final Store store;

    WalletApi(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("pay/userPriceDetailed/{data}", this::moneyList);
        server.route("pay/selectOwnBaWithdrawa/{data}", this::moneyDetail);
        server.route("pay/baWithdrawa/{data}", this::topUp);
        server.route("order/baDemand/setUserWalletPassword/{data}", this::setPayPassword);
        server.route("order/baDemand/applyUpdateUserWalletPassword/{data}", this::payPasswordCode);
        server.route("order/baDemand/updateUserWalletPassword/{data}", this::changePayPassword);
        server.route("pay/zhiFuBaoDaiFu/preventSecondAliDaiFu/{data}", this::cashOutPending);
        server.route("pay/zhiFuBaoDaiFu/aliDaiFu/{data}", this::alipayCashOut);
        server.route("bankCardList/{data}", this::bankCards);
        server.route("getAddBankCard/{data}", this::bankCardCode);
        server.route("addBankCard/{data}", this::addBankCard);
        server.route("delBankCard/{data}", this::deleteBankCard);
        server.route("bankCardCashOut/{data}", this::bankCardCashOut);
        server.route("bankCardCashOutDetail/{data}", this::bankCardCashOutDetail);
        server.route("order/baCoupon/selectAllCoupn/{data}", this::coupons);
        server.route("order/baCoupon/selectAllCanUseCoupon/{data}", this::usableCoupons);
    }

    /**
     * Pays an amount for the user and answers as BaseEntity (data.packagePay and the WeChat
     * fields). onPaid gets the trade number ("" for the wallet) when the money is in: at once for
     * the wallet, when the test confirms for Alipay / WeChat. A false flag means nothing was paid.
     */
    Map<String, Object> charge(Store.User user, double amount, int payType, String walletPassword, String info,
                               Consumer<String> onPaid) {
        amount = Store.money(amount);
        if (amount <= 0) {
            onPaid.accept("");
            return Req.ok("操作成功", payData("操作成功"));
        }
        if (payType == 4) {
            if (user.payPassword == null) {
                return Req.fail("请先设置支付密码", payData("请先设置支付密码"));
            }
            if (!user.payPassword.equals(walletPassword)) {
                return Req.fail("支付密码输入错误", payData("支付密码输入错误"));
            }
            if (user.balance < amount) {
                return Req.ok("钱包余额不足，请充值。", payData("钱包余额不足，请充值。"));
            }
            user.balance = Store.money(user.balance - amount);
            store.log(user, -3, amount, info, "");
            onPaid.accept("");
            return Req.ok("操作成功", payData("操作成功"));
        }
        Store.Payment payment = new Store.Payment();
        payment.tradeNo = "PAY" + System.currentTimeMillis() + store.next();
        payment.uid = user.uid;
        payment.method = payType;
        payment.amount = amount;
        payment.onPaid = onPaid;
        store.payments.add(payment);
        if (payType == 2) {
            Map<String, Object> data = payData("Sign=WXPay");
            data.put("appid", "YOUR_WECHAT_APP_ID");
            data.put("partnerid", "1900000109");
            data.put("prepayid", "wx" + payment.tradeNo);
            data.put("noncestr", Long.toHexString(payment.tradeNo.hashCode() & 0xffffffffL));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", "STAND-IN");
            return Req.ok("下单成功", data);
        }
        String order = "app_id=STAND-IN&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + payment.tradeNo
                + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + encode(info) + "&sign=STAND-IN";
        return Req.ok("下单成功", payData(order));
    }

    /** Puts money back into the wallet (refunds and service income). */
    void credit(Store.User user, double amount, int type, String info, String code) {
        if (amount > 0) {
            user.balance = Store.money(user.balance + amount);
            store.log(user, type, amount, info, code);
        }
    }

    private static Map<String, Object> payData(String packagePay) {
        return Req.obj("packagePay", packagePay);
    }

    private Object moneyList(Req req) {
        Store.User user = req.user(store, "uid");
        List<Map<String, Object>> logs = new ArrayList<>();
        for (Store.Log log : req.page(user.logs)) {
            logs.add(Req.obj("tid", log.tid, "type", log.type, "price", log.price,
                    "create_time", Store.date(log.time), "info", log.info));
        }
        return Req.ok("查询成功", Req.obj("balance", user.balance, "baBanlanceLogs", logs));
    }

    private Object moneyDetail(Req req) {
        Store.User user = req.user(store, "uid");
        for (Store.Log log : user.logs) {
            if (log.tid.equals(req.str("tid"))) {
                return Req.ok("查询成功", Req.obj("tid", log.tid, "type", log.type, "price", log.price,
                        "exFee", 0.0, "info", log.info, "tro_orderno", log.tradeNo,
                        "complete_time", Store.date(log.time)));
            }
        }
        return Req.fail("没有这条记录", null);
    }

    /** Top-up by Alipay / WeChat: the balance grows when the payment goes through. */
    private Object topUp(Req req) {
        Store.User user = req.user(store, "uid");
        double price = Store.money(req.num("price"));
        int payType = req.integer("payType");
        if (price <= 0 || (payType != 1 && payType != 2)) {
            return Req.fail("充值金额或支付方式有误", payData(""));
        }
        return charge(user, price, payType, null, "钱包充值", tradeNo -> credit(user, price, 10, "钱包充值", tradeNo));
    }

    private Object setPayPassword(Req req) {
        Store.User user = req.user(store, "uid");
        user.payPassword = req.str("walletPassword");
        return Req.ok("设置成功", null);
    }

    /** Sends a code for changing the pay password; the screen compares it itself, so it is the data. */
    private Object payPasswordCode(Req req) {
        String code = store.sendCode(req.str("phone"));
        return Req.ok("验证码已发送", code);
    }

    private Object changePayPassword(Req req) {
        Store.User user = req.user(store, "uid");
        if (!store.codeMatches(user.phone, req.str("code"))) {
            return Req.fail("验证码错误", null);
        }
        user.payPassword = req.str("walletPassword");
        return Req.ok("操作成功", null);
    }

    /** Whether a cash-out is still under review: they complete at once here, so never. */
    private Object cashOutPending(Req req) {
        return Req.fail("没有提现中的金额", null);
    }

    private Object alipayCashOut(Req req) {
        Store.User user = req.user(store, "uid");
        if (req.str("alipay").isEmpty()) {
            return Req.fail("提现失败", "收款用户不存在");
        }
        String refused = cashOut(user, req.num("price"), req.str("walletPassword"), "支付宝提现 " + req.str("alipay"));
        return refused != null ? Req.fail("提现失败", refused) : Req.ok("操作成功", "操作成功，支付宝提现成功");
    }

    /** Takes a cash-out from the balance; returns why it was refused, or null. */
    private String cashOut(Store.User user, double price, String walletPassword, String info) {
        price = Store.money(price);
        if (user.payPassword == null || !user.payPassword.equals(walletPassword)) {
            return "支付密码输入错误";
        }
        if (price <= 0 || price > user.balance) {
            return "余额不足";
        }
        user.balance = Store.money(user.balance - price);
        store.log(user, user.type == 2 ? 4 : 9, price, info, "CASH" + store.next());
        return null;
    }

    private Object bankCards(Req req) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Store.BankCard card : req.user(store, "uid").bankCards) {
            cards.add(Req.obj("name", card.name, "idCard", card.idCard, "cardNumber", card.cardNumber,
                    "bankName", card.bankName, "cardType", card.cardType, "phone", card.phone));
        }
        return Req.ok("查询成功", cards);
    }

    /** The add-card screen sends the bare phone number as the payload. */
    private Object bankCardCode(Req req) {
        String phone = req.body.isJsonPrimitive() ? req.bare() : req.str("phone");
        store.sendCode(phone);
        return Req.ok("验证码已发送", null);
    }

    private Object addBankCard(Req req) {
        Store.User user = req.user(store, "uid");
        if (!store.codeMatches(req.str("phone"), req.str("code"))) {
            return Req.fail("验证码错误", null);
        }
        Store.BankCard card = new Store.BankCard();
        card.name = req.str("name");
        card.idCard = req.str("idCard");
        card.cardNumber = req.str("cardNumber");
        card.bankName = req.str("bankName");
        card.cardType = req.str("cardType");
        card.phone = req.str("phone");
        user.bankCards.add(card);
        return Req.ok("绑定成功", null);
    }

    /** The unbind screen sends the bare card number as the payload. */
    private Object deleteBankCard(Req req) {
        String number = req.body.isJsonPrimitive() ? req.bare() : req.str("cardNumber");
        Store.User user = req.user(store, "uid");
        for (Store.BankCard card : user.bankCards) {
            if (card.cardNumber.equals(number)) {
                user.bankCards.remove(card);
                return Req.ok("解绑成功", null);
            }
        }
        return Req.fail("银行卡不存在", "银行卡不存在");
    }

    private Object bankCardCashOut(Req req) {
        Store.User user = req.user(store, "uid");
        String refused = cashOut(user, req.num("price"), req.str("walletPassword"), "银行卡提现 " + req.str("cardNumber"));
        return refused != null ? Req.fail("提现失败", refused) : Req.ok("操作成功", "提现成功");
    }

    /** The latest cash-out of the user. */
    private Object bankCardCashOutDetail(Req req) {
        for (Store.Log log : req.user(store, "uid").logs) {
            if (log.type == 4 || log.type == 9) {
                return Req.ok("查询成功", Req.obj("tid", log.tid, "price", log.price, "exFee", 0.0,
                        "info", log.info, "complete_time", Store.date(log.time)));
            }
        }
        return Req.fail("没有提现记录", null);
    }

    /** My coupons by couponStatus: "1" unused, "0" used, "-1" expired. */
    private Object coupons(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Store.Coupon coupon : req.user(store, "uid").coupons) {
            int status = coupon.used ? 0 : coupon.expires < now ? -1 : 1;
            if (String.valueOf(status).equals(req.str("couponStatus"))) {
                list.add(coupon(coupon, status));
            }
        }
        return Req.ok("查询成功", Req.obj("coupons", list));
    }

    /** Unused, unexpired coupons whose rule the order price reaches. */
    private Object usableCoupons(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Store.Coupon coupon : req.user(store, "uid").coupons) {
            if (!coupon.used && coupon.expires >= now && coupon.rule <= req.num("price")) {
                list.add(coupon(coupon, 1));
            }
        }
        return Req.ok("查询成功", Req.obj("baCouponTypes", list));
    }

    private static Map<String, Object> coupon(Store.Coupon coupon, int status) {
        return Req.obj("cpid", coupon.cpid, "couponName", coupon.couponName, "reduction", coupon.reduction,
                "rule", coupon.rule, "ctCreatetime", Store.date(coupon.created),
                "ctExpireDate", Store.date(coupon.expires), "status", status);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
