/*
 * Backend stand-in (test sources): the app's server can't be had. OrderApi answers the order
 * endpoints: posting, the order lists and details, quotes, taking, paying, price changes, the
 * service steps with their photos, stop / finish answers and appraisals.
 */
package com.veldatro.bbaj.server;

import com.veldatro.bbaj.server.Store.Order;
import com.veldatro.bbaj.server.Store.State;
import com.veldatro.bbaj.server.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Orders. An order asking for quotes (order_type 2) is OPEN until the customer chooses and pays a
 * quote; a fixed-price order (order_type 1) is UNPAID until paid, then WAITING for a provider to
 * take it. Then TAKEN, IN_SERVICE, STOP_ASKED / FINISH_ASKED, FINISHED or DISPUTE.
 * <p>
 * The screens see the state as numbers. Detail status, customer side (identityType 0): -1 open,
 * 1 waiting for a taker, 2 unpaid, 3 taken / in service / stop or finish asked (buttonType 0 stop,
 * 1 finish), 4 provider's price change waiting, 5 dispute, 6 finished, 8 finished and appraised.
 * Provider side (identityType 1): 6 taken, 3 in service, 4 stop or finish asked, 7 dispute,
 * 8 finished. The lists are asked for by tab ("status"; -1 asks for all): customer tabs
 * 1 waiting, 2 taken, 3 to settle, 4 finished, 5 dispute; provider tabs 1 quoted, 2 taken or in
 * service, 4 to settle, 5 finished, 6 dispute. A customer's row carries the number of its tab; a
 * provider's row carries the provider's detail status (-1 for an order still open for quotes), so
 * that it tells taken (6) from in service (3) as ServiceOrderDetailActivity does.
 */
class OrderApi {
    private final Store store;
    private final WalletApi wallet;

    OrderApi(Store store, WalletApi wallet) {
        this.store = store;
        this.wallet = wallet;
    }

    void register(BackendServer server) {
        server.route("order/baDemand/addDemand/{data}", this::post);
        server.route("zuul/order/baDemand/addDemand/{data}", this::post);
        server.route("order/baDemand/findOrderByUserId/{data}", this::myOrders);
        server.route("order/baDemand/findorderByWorkId/{data}", this::categoryOrders);
        server.openRoute("order/baDemand/findOrderByNear/{data}", this::nearOrders);
        server.route("order/baDemand/selectBaDemand/{data}", this::detail);
        server.route("order/baDemand/selectProcessBaDemand/{data}", this::detail);
        server.route("order/baDemand/selectPriceBaDemand/{data}", this::quotedDetail);
        server.route("order/baDemand/cancelDemand/{data}", this::cancel);
        server.route("order/baDemand/newCode/{data}", this::newestCode);
        server.route("order/baDemand/updateDemandPrice/{data}", this::changePrice);
        server.route("order/baDemand/daiZhiFu/{data}", this::payUnpaid);
        server.route("order/DemandCom/addDemandCom/{data}", this::quote);
        server.route("order/DemandCom/showServicer/{data}", this::quotes);
        server.route("order/DemandCom/chooseDemandCom/{data}", this::chooseQuote);
        server.route("order/DemandCom/cancleDemandCom/{data}", this::cancelQuote);
        server.route("order/baDemandOrder/addDemandOrder/{data}", this::take);
        server.route("order/demandSubOrder/addDefaultDemandSubOrder/{data}", this::askPriceChange);
        server.route("order/demandSubOrder/agreeSubOrderStatus/{data}", this::answerPriceChange);
        server.route("zuul/order/demandProcess/addDefaultDemandProcess/{data}", this::startService);
        server.route("zuul/order/demandProcess/finishDemandProcess/{data}", this::askFinish);
        server.route("zuul/order/demandProcess/stopDemandProcess/{data}", this::askStop);
        server.route("order/demandProcess/agreeStatus/{data}", this::answerStop);
        server.route("order/demandProcess/finishAgree/{data}", this::answerFinish);
        server.route("order/Evaluate/addDefaultEvaluate/{data}", this::appraise);
        server.route("order/Evaluate/addExtreEvaluate/{data}", this::appraiseMore);
    }

    /**
     * Posts an order with its photos / video. status "-1" (no ptype) asks for quotes; status "2"
     * with ptype is a fixed-price order paid at once (a wrong pay password makes nothing; too
     * little balance leaves it unpaid).
     */
    private Object post(Req req) {
        User user = req.user(store, "id");
        Order o = new Order();
        o.code = "BBAJ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.next();
        o.uid = user.uid;
        boolean fixed = req.has("ptype") || "2".equals(req.str("status"));
        o.orderType = fixed ? 1 : 2;
        o.title = req.str("title");
        o.content = req.str("content");
        o.province = req.str("province");
        o.city = req.str("city");
        o.district = req.str("district");
        o.address = req.str("address");
        o.adcode = req.str("adcode");
        o.lon = req.num("lon");
        o.lat = req.num("lat");
        o.phone = req.str("phone");
        o.remarks = req.str("remarks");
        o.createTime = System.currentTimeMillis();
        o.expectTime = req.lng("expect_time") > 0 ? req.lng("expect_time") : o.createTime;
        o.wid = req.integer("wid");
        o.workId = req.integer("work_id");
        o.workRate = req.num("work_rate");
        for (Req.Upload file : req.files) {
            String path = store.saveFile(file.name, file.bytes);
            if (file.isVideo()) {
                o.video += "," + path;
            } else {
                o.image += "," + path;
            }
        }
        if (!fixed) {
            o.state = State.OPEN;
            store.orders.put(o.code, o);
            return Req.ok("发布成功", Req.obj("packagePay", ""));
        }
        setPrices(o, req.num("maintenance"), req.num("toll"), req.num("material"), req.num("price"));
        o.state = State.UNPAID;
        Map<String, Object> answer = wallet.charge(user, o.price, req.integer("ptype"), req.str("walletPassword"),
                "订单支付 " + o.code, tradeNo -> paid(o, o.price));
        if (Boolean.TRUE.equals(answer.get("flag"))) {
            store.orders.put(o.code, o);
            for (Store.Coupon coupon : user.coupons) {
                if (String.valueOf(coupon.cpid).equals(req.str("cpid"))) {
                    coupon.used = true;
                }
            }
        }
        return answer;
    }

    /** The money of an unpaid fixed-price order came in. */
    private void paid(Order o, double amount) {
        if (o.state == State.UNPAID) {
            o.paid += amount;
            o.state = State.WAITING;
        } else {
            wallet.credit(store.user(o.uid), amount, 11, "取消退款 " + o.code, o.code);
        }
    }

    /**
     * My orders by tab: type "1" those I posted, type "2" those I took or quoted on. A page with
     * no orders answers with a false flag: the lists show their "no orders" view only then.
     */
    private Object myOrders(Req req) {
        User me = req.user(store, "uid");
        boolean provider = "2".equals(req.str("type"));
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders.values()) {
            int tab = provider ? providerTab(o, me) : customerTab(o, me);
            if (tab != 0 && ("-1".equals(req.str("status")) || String.valueOf(tab).equals(req.str("status")))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : req.page(list)) {
            rows.add(row(o, provider ? detailStatus(o, true) : customerTab(o, me), me));
        }
        return rows.isEmpty() ? Req.fail("暂无订单", rows) : Req.ok("查询成功", rows);
    }

    private static int customerTab(Order o, User me) {
        if (!o.uid.equals(me.uid)) {
            return 0;
        }
        switch (o.state) {
            case UNPAID: case OPEN: case WAITING: return 1;
            case TAKEN: case IN_SERVICE: return 2;
            case STOP_ASKED: case FINISH_ASKED: return 3;
            case FINISHED: return 4;
            case DISPUTE: return 5;
            default: return 0;
        }
    }

    private static int providerTab(Order o, User me) {
        if (o.state == State.OPEN) {
            return quoteOf(o, me.uid) != null ? 1 : 0;
        }
        if (!o.sid.equals(me.uid)) {
            return 0;
        }
        switch (o.state) {
            case TAKEN: case IN_SERVICE: return 2;
            case STOP_ASKED: case FINISH_ASKED: return 4;
            case FINISHED: return 5;
            case DISPUTE: return 6;
            default: return 0;
        }
    }

    /** Open orders of one service (level-3 category), nearest first. */
    private Object categoryOrders(Req req) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders.values()) {
            if ((o.state == State.OPEN || o.state == State.WAITING) && o.workId == req.integer("workId")) {
                list.add(o);
            }
        }
        sortByDistance(list, req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : req.page(list)) {
            rows.add(row(o, detailStatus(o, false), req.user));
        }
        return Req.ok("查询成功", rows);
    }

    /**
     * Orders near lat / lon, nearest first: status "-1" asking for quotes, "1" fixed price
     * waiting for a taker, "0" both; wid (skill ids) narrows them to those skills.
     */
    private Object nearOrders(Req req) {
        List<Integer> skills = req.ints("wid");
        String status = req.str("status");
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders.values()) {
            boolean open = o.state == State.OPEN && !"1".equals(status);
            boolean waiting = o.state == State.WAITING && !"-1".equals(status);
            if ((open || waiting) && (skills.isEmpty() || skills.contains(o.wid))) {
                list.add(o);
            }
        }
        sortByDistance(list, req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : req.page(list)) {
            User customer = store.user(o.uid);
            rows.add(Req.obj("code", o.code, "uid", o.uid, "wid", o.wid, "order_type", o.orderType,
                    "title", o.title, "content", o.content, "price", o.price, "image", o.image,
                    "district", o.district, "create_time", o.createTime,
                    "distance", String.valueOf(Math.round(metres(req, o))),
                    "nickName", customer.nickname, "headimg", customer.headimg));
        }
        return Req.ok("查询成功", rows);
    }

    /** Order detail (also the stop / finish view): identityType "1" is the provider's side. */
    private Object detail(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null) {
            return Req.fail("订单不存在", null);
        }
        return Req.ok("查询成功", detail(o, "1".equals(req.str("identityType"))));
    }

    /** Detail of an order I quoted on, with my quote as its prices. */
    private Object quotedDetail(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null) {
            return Req.fail("订单不存在", null);
        }
        Map<String, Object> data = detail(o, true);
        Store.Quote quote = quoteOf(o, req.str("sid"));
        if (quote != null) {
            data.put("final_maintenance", quote.maintenance);
            data.put("final_toll", quote.toll);
            data.put("final_material", quote.material);
            data.put("final_price", quote.price);
        }
        return Req.ok("查询成功", data);
    }

    /** An order can be cancelled until a provider has it; what was paid goes back to the wallet. */
    private Object cancel(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || !(o.state == State.UNPAID || o.state == State.OPEN || o.state == State.WAITING)) {
            return Req.fail("订单已在服务中，不能取消", null);
        }
        o.state = State.CANCELLED;
        wallet.credit(store.user(o.uid), o.paid, 11, "取消退款 " + o.code, o.code);
        o.paid = 0;
        return Req.ok("取消成功", null);
    }

    private Object newestCode(Req req) {
        User me = req.user(store, "uid");
        Order newest = null;
        for (Order o : store.orders.values()) {
            if (o.uid.equals(me.uid) && o.state != State.CANCELLED && (newest == null || o.createTime >= newest.createTime)) {
                newest = o;
            }
        }
        return newest == null ? Req.fail("没有订单", null) : Req.ok("查询成功", Req.obj("code", newest.code));
    }

    /**
     * The customer changes the price of a paid fixed-price order nobody took yet: a higher price
     * is paid (the difference), a lower one refunded.
     */
    private Object changePrice(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || o.state != State.WAITING) {
            return Req.fail("订单已被接单，不能改价", Req.obj("packagePay", "订单已被接单，不能改价"));
        }
        double maintenance = req.num("maintenance");
        double toll = req.num("toll");
        double material = req.num("material");
        double price = req.num("price");
        double difference = Store.money(price - o.paid);
        if (difference <= 0) {
            setPrices(o, maintenance, toll, material, price);
            wallet.credit(store.user(o.uid), -difference, 11, "改价退款 " + o.code, o.code);
            o.paid = price;
            return Req.ok("操作成功", Req.obj("packagePay", "操作成功"));
        }
        return wallet.charge(req.user(store, "uid"), difference, req.integer("payType"), req.str("walletPassword"),
                "订单改价 " + o.code, tradeNo -> {
                    if (o.state == State.WAITING) {
                        setPrices(o, maintenance, toll, material, price);
                        o.paid += difference;
                    } else {
                        wallet.credit(store.user(o.uid), difference, 11, "取消退款 " + o.code, o.code);
                    }
                });
    }

    /** Pays an unpaid fixed-price order. */
    private Object payUnpaid(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || o.state != State.UNPAID) {
            return Req.fail("订单无需支付", Req.obj("packagePay", "订单无需支付"));
        }
        return wallet.charge(req.user(store, "uid"), o.price, req.integer("ptype"), req.str("walletPassword"),
                "订单支付 " + o.code, tradeNo -> paid(o, o.price));
    }

    /** A provider quotes on an order asking for quotes. */
    private Object quote(Req req) {
        Order o = store.orders.get(req.str("code"));
        User provider = req.user(store, "sid");
        String refused = o == null || o.state != State.OPEN ? "订单已被接单"
                : provider.type != 2 ? "您还不是服务者"
                : o.uid.equals(provider.uid) ? "不可以对自己订单报价"
                : quoteOf(o, provider.uid) != null ? "您已报过价" : null;
        if (refused != null) {
            return Req.fail(refused, refused);
        }
        Store.Quote quote = new Store.Quote();
        quote.id = String.valueOf(store.next());
        quote.sid = provider.uid;
        quote.maintenance = req.num("maintenance");
        quote.toll = req.num("toll");
        quote.material = req.num("material");
        quote.price = Store.money(quote.maintenance + quote.toll + quote.material);
        o.quotes.add(quote);
        return Req.ok("报价成功", "报价成功");
    }

    private Object quotes(Req req) {
        Order o = store.orders.get(req.str("code"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Quote quote : o == null ? new ArrayList<Store.Quote>() : o.quotes) {
            User provider = store.user(quote.sid);
            List<String> skills = new ArrayList<>();
            for (int skill : provider.skills) {
                skills.add(store.skillName(skill));
            }
            rows.add(Req.obj("id", quote.id, "sid", quote.sid, "code", o.code, "maintenance", quote.maintenance,
                    "toll", quote.toll, "material", quote.material, "price", quote.price,
                    "username", provider.nickname, "headimg", provider.headimg, "workName", skills));
        }
        return Req.ok("查询成功", rows);
    }

    /** The customer chooses a quote and pays it; the provider has the order once it is paid. */
    private Object chooseQuote(Req req) {
        Order o = store.orders.get(req.str("code"));
        Store.Quote chosen = null;
        for (Store.Quote quote : o == null ? new ArrayList<Store.Quote>() : o.quotes) {
            if (quote.id.equals(req.str("id")) || (!req.has("id") && quote.sid.equals(req.str("sid")))) {
                chosen = quote;
            }
        }
        if (chosen == null || o.state != State.OPEN) {
            return Req.fail("报价不存在", Req.obj("packagePay", "报价不存在"));
        }
        Store.Quote quote = chosen;
        return wallet.charge(req.user(store, "uid"), quote.price, req.integer("ptype"), req.str("walletPassword"),
                "订单支付 " + o.code, tradeNo -> {
                    if (o.state == State.OPEN) {
                        o.sid = quote.sid;
                        setPrices(o, quote.maintenance, quote.toll, quote.material, quote.price);
                        o.paid += quote.price;
                        o.state = State.TAKEN;
                    } else {
                        wallet.credit(store.user(o.uid), quote.price, 11, "取消退款 " + o.code, o.code);
                    }
                });
    }

    private Object cancelQuote(Req req) {
        Order o = store.orders.get(req.str("code"));
        Store.Quote quote = o == null || o.state != State.OPEN ? null : quoteOf(o, req.user(store, "sid").uid);
        if (quote == null) {
            return Req.fail("没有可取消的报价", null);
        }
        o.quotes.remove(quote);
        return Req.ok("取消报价成功", null);
    }

    /** A provider takes a paid fixed-price order. */
    private Object take(Req req) {
        Order o = store.orders.get(req.str("code"));
        User provider = req.user(store, "sid");
        String refused = o == null || o.state != State.WAITING ? "订单已被接单"
                : provider.type != 2 ? "您还不是服务者"
                : o.uid.equals(provider.uid) ? "不可以接自己的订单" : null;
        if (refused != null) {
            return Req.fail(refused, refused);
        }
        o.sid = provider.uid;
        o.state = State.TAKEN;
        return Req.ok("接单成功", "接单成功");
    }

    /** The provider asks for a new price during the service; the customer answers it. */
    private Object askPriceChange(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || !(o.state == State.TAKEN || o.state == State.IN_SERVICE)) {
            return Req.fail("订单不在服务中", null);
        }
        Store.PriceChange change = new Store.PriceChange();
        change.maintenance = req.num("maintenance");
        change.toll = req.num("toll");
        change.material = req.num("material");
        change.price = req.has("price") ? req.num("price") : change.maintenance + change.toll + change.material;
        change.reason = req.str("reason");
        o.priceChange = change;
        return Req.ok("修改成功，等待用户确认", null);
    }

    /**
     * confirm 0 accepts the provider's price, paying (or refunding) the difference; confirm 1
     * refuses it. The screen reads a true flag as a payment to make, so a refusal, which makes no
     * payment, answers with a false flag and the message it shows.
     */
    private Object answerPriceChange(Req req) {
        Order o = store.orders.get(req.str("code"));
        Store.PriceChange change = o == null ? null : o.priceChange;
        if (change == null) {
            return Req.fail("没有待确认的改价", Req.obj("packagePay", ""));
        }
        if (req.integer("confirm") == 1) {
            o.priceChange = null;
            return Req.fail("已拒绝改价", Req.obj("packagePay", ""));
        }
        double difference = Store.money(change.price - o.paid);
        return wallet.charge(req.user(store, "uid"), difference, req.integer("payType"), req.str("walletPassword"),
                "订单改价 " + o.code, tradeNo -> {
                    if (o.priceChange != change) {
                        wallet.credit(store.user(o.uid), difference, 11, "改价退款 " + o.code, o.code);
                        return;
                    }
                    setPrices(o, change.maintenance, change.toll, change.material, change.price);
                    o.paid += difference;
                    o.priceChange = null;
                    wallet.credit(store.user(o.uid), -difference, 11, "改价退款 " + o.code, o.code);
                });
    }

    private Object startService(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || o.state != State.TAKEN) {
            return Req.fail("订单不能开始服务", null);
        }
        o.state = State.IN_SERVICE;
        o.startDetails = req.str("start_details");
        o.startImage = saveAll(req);
        return Req.ok("开始服务", null);
    }

    private Object askFinish(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || o.state != State.IN_SERVICE) {
            return Req.fail("订单不在服务中", null);
        }
        o.state = State.FINISH_ASKED;
        o.endImage = saveAll(req);
        return Req.ok("已提交完工，等待用户确认", null);
    }

    private Object askStop(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || !(o.state == State.TAKEN || o.state == State.IN_SERVICE)) {
            return Req.fail("订单不在服务中", null);
        }
        o.state = State.STOP_ASKED;
        o.endDetails = req.str("end_details");
        o.endImage = saveAll(req);
        return Req.ok("已提交终止，等待用户确认", null);
    }

    /**
     * The customer answers a stop: confirm 0 agrees (the provider is paid the visit fee, the rest
     * goes back to the customer), confirm 1 refuses (dispute).
     */
    private Object answerStop(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || o.state != State.STOP_ASKED) {
            return Req.fail("订单没有终止申请", null);
        }
        if (req.integer("confirm") == 1) {
            o.state = State.DISPUTE;
            o.disputeReason = req.str("reason");
            return Req.ok("已拒绝终止", null);
        }
        o.state = State.FINISHED;
        double fee = Math.min(o.finalToll, o.paid);
        wallet.credit(store.user(o.sid), fee * (100 - o.workRate) / 100, 1, "终止服务结算 " + o.code, o.code);
        wallet.credit(store.user(o.uid), o.paid - fee, 2, "终止服务退款 " + o.code, o.code);
        return Req.ok("已同意终止", null);
    }

    /** The customer answers the finish: confirm 0 pays the provider (less the rate), 1 refuses. */
    private Object answerFinish(Req req) {
        Order o = store.orders.get(req.has("order") ? req.str("order") : req.str("code"));
        if (o == null || o.state != State.FINISH_ASKED) {
            return Req.fail("订单没有完工申请", null);
        }
        if (req.integer("confirm") == 1) {
            o.state = State.DISPUTE;
            o.disputeReason = req.str("reason");
            return Req.ok("已拒绝完工", null);
        }
        o.state = State.FINISHED;
        wallet.credit(store.user(o.sid), o.paid * (100 - o.workRate) / 100, 1, "服务完成结算 " + o.code, o.code);
        return Req.ok("已确认完工", null);
    }

    private Object appraise(Req req) {
        Order o = store.orders.get(req.str("code"));
        if (o == null || o.state != State.FINISHED || o.appraised) {
            return Req.fail(o != null && o.appraised ? "您已评价过" : "订单还不能评价", null);
        }
        Store.Appraisal appraisal = new Store.Appraisal();
        appraisal.code = o.code;
        appraisal.uid = o.uid;
        appraisal.sid = o.sid;
        appraisal.skill = req.num("skill");
        appraisal.service = req.num("service");
        appraisal.evaluate = req.str("evaluate");
        appraisal.time = System.currentTimeMillis();
        store.appraisals.add(appraisal);
        o.appraised = true;
        return Req.ok("评价成功", null);
    }

    private Object appraiseMore(Req req) {
        Order o = store.orders.get(req.str("code"));
        for (Store.Appraisal appraisal : store.appraisals) {
            if (appraisal.code.equals(req.str("code")) && appraisal.extreEvaluate == null) {
                appraisal.extreEvaluate = req.str("extreEvaluate");
                appraisal.extreTime = System.currentTimeMillis();
                o.extraAppraised = true;
                return Req.ok("追评成功", null);
            }
        }
        return Req.fail("请先评价，且只能追评一次", null);
    }

    /** Detail status as the customer's (or the provider's) screens read it, see the class comment. */
    private static int detailStatus(Order o, boolean provider) {
        switch (o.state) {
            case UNPAID: return 2;
            case OPEN: return -1;
            case WAITING: return 1;
            case TAKEN: return provider ? 6 : 3;
            case IN_SERVICE: return !provider && o.priceChange != null ? 4 : 3;
            case STOP_ASKED: case FINISH_ASKED: return provider ? 4 : 3;
            case DISPUTE: return provider ? 7 : 5;
            case FINISHED: return provider || o.appraised ? 8 : 6;
            default: return -2;
        }
    }

    private Map<String, Object> detail(Order o, boolean provider) {
        Map<String, Object> data = row(o, detailStatus(o, provider), null);
        data.put("orderType", o.orderType);
        data.put("buttonType", o.state == State.STOP_ASKED ? 0 : o.state == State.FINISH_ASKED ? 1 : -1);
        data.put("remarks", o.remarks);
        data.put("workRate", o.workRate);
        data.put("partnersRate", 0.0);
        User service = store.user(o.sid);
        data.put("companyId", service == null ? 0L : service.companyId);
        data.put("start_details", o.startDetails);
        data.put("start_image", o.startImage);
        data.put("end_details", o.endDetails);
        data.put("end_image", o.endImage);
        data.put("reason", o.disputeReason);
        Store.PriceChange change = o.priceChange;
        data.put("priceChange", change == null ? null : Req.obj("maintenance", change.maintenance, "toll", change.toll,
                "material", change.material, "price", change.price, "reason", change.reason));
        if (change != null && !provider) {
            // The customer's screen shows the final prices: while a change waits, the asked ones.
            data.put("final_maintenance", change.maintenance);
            data.put("final_toll", change.toll);
            data.put("final_material", change.material);
            data.put("final_price", change.price);
        }
        return data;
    }

    /** An order as a list row (OrderEntity); the detail adds its own fields to it. */
    private Map<String, Object> row(Order o, int status, User viewer) {
        User customer = store.user(o.uid);
        User service = store.user(o.sid);
        Store.Quote mine = viewer == null || o.state != State.OPEN ? null : quoteOf(o, viewer.uid);
        return Req.obj(
                "code", o.code, "uid", o.uid, "sid", o.sid, "status", status, "order_type", o.orderType,
                "wid", o.wid, "work_id", o.workId, "title", o.title, "content", o.content,
                "image", o.image, "video", o.video, "create_time", o.createTime,
                "expectTime", Store.date(o.expectTime), "phone", o.phone, "district", o.district,
                "address", o.province + o.city + o.district + o.address,
                "nickName", customer.nickname, "headimg", customer.headimg,
                "huanxinId", String.valueOf(customer.huanxinId),
                "nicknameService", service == null ? "" : service.nickname,
                "headimgService", service == null ? "" : service.headimg,
                "huanxinIdService", service == null ? "" : String.valueOf(service.huanxinId),
                "serviceNum", o.quotes.size(),
                "price", mine != null ? mine.price : o.state == State.OPEN ? 0.0 : o.finalPrice,
                "maintenance", o.maintenance, "toll", o.toll, "material", o.material,
                "final_maintenance", o.finalMaintenance, "final_toll", o.finalToll,
                "final_material", o.finalMaterial, "final_price", o.finalPrice,
                "alreadyEvaluate", o.appraised ? "1" : "0", "alreadyExtreEvaluate", o.extraAppraised ? "1" : "0");
    }

    private static void setPrices(Order o, double maintenance, double toll, double material, double price) {
        o.maintenance = o.finalMaintenance = Store.money(maintenance);
        o.toll = o.finalToll = Store.money(toll);
        o.material = o.finalMaterial = Store.money(material);
        o.price = o.finalPrice = Store.money(price);
    }

    private static Store.Quote quoteOf(Order o, String sid) {
        for (Store.Quote quote : o.quotes) {
            if (quote.sid.equals(sid)) {
                return quote;
            }
        }
        return null;
    }

    /** Keeps the uploaded photos and returns them as the app's comma list (leading comma). */
    private String saveAll(Req req) {
        StringBuilder paths = new StringBuilder();
        for (Req.Upload file : req.files) {
            paths.append(',').append(store.saveFile(file.name, file.bytes));
        }
        return paths.toString();
    }

    private static void sortByDistance(List<Order> list, Req req) {
        list.sort(Comparator.comparingDouble(o -> metres(req, o)));
    }

    /** Distance in metres from the lat / lon of the request to the order. */
    private static double metres(Req req, Order o) {
        double lat1 = Math.toRadians(req.num("lat"));
        double lat2 = Math.toRadians(o.lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(o.lon - req.num("lon"));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
