/*
 * Backend stand-in (test sources): the app's server can't be had, so this replacement keeps its
 * state in memory. Store is that state: the seed data read from seed.json, and the users, orders,
 * payments, SMS codes and uploaded files that the requests make.
 */
package com.veldatro.bbaj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The server's memory. Every handler runs on the HTTP server's single dispatcher thread while
 * holding this object's lock, so nothing here needs further locking.
 */
class Store {
    /** Order states; the screens see them as per-side status numbers (see OrderApi). */
    enum State { UNPAID, OPEN, WAITING, TAKEN, IN_SERVICE, STOP_ASKED, FINISH_ASKED, DISPUTE, FINISHED, CANCELLED }

    final JsonObject seed;
    final Map<String, User> usersByUid = new LinkedHashMap<>();
    final Map<String, String> uidByToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Appraisal> appraisals = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Phones whose face verification the test has let pass. */
    final Set<String> identityPassed = new HashSet<>();
    private final Random random = new Random();
    private int sequence = 1;

    Store() {
        seed = new JsonParser().parse(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Next number of the shared sequence that ids, codes and trade numbers are made from. */
    int next() {
        return sequence++;
    }

    /** A six-digit SMS code, kept as the last code of the phone and printed. */
    String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    boolean codeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    User userByPhone(String phone) {
        for (User user : usersByUid.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User user(String uid) {
        return uid == null ? null : usersByUid.get(uid);
    }

    User newUser(String phone, String password) {
        int n = next();
        User user = new User();
        user.uid = String.valueOf(20000 + n);
        user.phone = phone;
        user.password = password;
        user.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.huanxinId = 60000000L + n;
        user.inviteCode = "BB" + (10000 + n);
        usersByUid.put(user.uid, user);
        for (JsonElement type : seed.getAsJsonArray("couponTypes")) {
            JsonObject t = type.getAsJsonObject();
            Coupon coupon = new Coupon();
            coupon.cpid = next();
            coupon.couponName = t.get("couponName").getAsString();
            coupon.reduction = t.get("reduction").getAsDouble();
            coupon.rule = t.get("rule").getAsDouble();
            coupon.created = System.currentTimeMillis();
            coupon.expires = coupon.created + t.get("days").getAsLong() * 24 * 3600 * 1000;
            user.coupons.add(coupon);
        }
        return user;
    }

    String newToken(User user) {
        String token = Long.toHexString(random.nextLong()) + Integer.toHexString(next());
        uidByToken.put(token, user.uid);
        return token;
    }

    /** Keeps an uploaded file and returns its path under the image base. */
    String saveFile(String name, byte[] bytes) {
        String ext = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "upload/" + next() + ext;
        files.put(path, bytes);
        return path;
    }

    /** Adds an entry to the user's balance log. */
    Log log(User user, int type, double price, String info, String tradeNo) {
        Log log = new Log();
        log.tid = String.valueOf(next());
        log.type = type;
        log.price = money(price);
        log.info = info;
        log.tradeNo = tradeNo;
        log.time = System.currentTimeMillis();
        user.logs.add(0, log);
        return log;
    }

    /** Name of a level-2 category (a skill) by id, "" when unknown. */
    String skillName(int id) {
        for (JsonElement level2 : categories()) {
            if (level2.getAsJsonObject().get("id").getAsInt() == id) {
                return level2.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** The level-2 categories (children of every top-level entry). */
    List<JsonElement> categories() {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement top : seed.getAsJsonArray("categories")) {
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                list.add(child);
            }
        }
        return list;
    }

    JsonObject company(long id) {
        for (JsonElement company : seed.getAsJsonArray("companies")) {
            if (company.getAsJsonObject().get("id").getAsLong() == id) {
                return company.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** A registered user with everything kept per user. */
    static class User {
        String uid;
        String phone;
        String password;
        String nickname;
        String headimg = "";
        int type = 1;
        long huanxinId;
        String inviteCode;
        String identityCard = "";
        String payPassword;
        double balance;
        String alipayAccount = "";
        long companyId;
        final List<Integer> skills = new ArrayList<>();
        final List<Certificate> certificates = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<BankCard> bankCards = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Log> logs = new ArrayList<>();
    }

    /** A posted order (a "demand") and everything that happens to it. */
    static class Order {
        String code;
        String uid;
        String sid = "";
        int orderType;
        State state;
        String title;
        String content;
        String province;
        String city;
        String district;
        String address;
        String adcode;
        String phone;
        String remarks = "";
        double lon;
        double lat;
        long expectTime;
        long createTime;
        int wid;
        int workId;
        double workRate;
        double maintenance;
        double toll;
        double material;
        double price;
        double finalMaintenance;
        double finalToll;
        double finalMaterial;
        double finalPrice;
        double paid;
        String image = "";
        String video = "";
        final List<Quote> quotes = new ArrayList<>();
        PriceChange priceChange;
        String startDetails = "";
        String startImage = "";
        String endDetails = "";
        String endImage = "";
        String disputeReason = "";
        boolean appraised;
        boolean extraAppraised;
    }

    /** A provider's quote on an order asking for quotes. */
    static class Quote {
        String id;
        String sid;
        double maintenance;
        double toll;
        double material;
        double price;
    }

    /** A provider's price change waiting for the customer. */
    static class PriceChange {
        double maintenance;
        double toll;
        double material;
        double price;
        String reason;
    }

    /** An Alipay or WeChat payment: unpaid until the test says it went through. */
    static class Payment {
        String tradeNo;
        String uid;
        int method;
        double amount;
        Consumer<String> onPaid;
        boolean paid;
    }

    static class Appraisal {
        String code;
        String uid;
        String sid;
        double skill;
        double service;
        String evaluate;
        long time;
        String extreEvaluate;
        long extreTime;
    }

    static class Certificate {
        int id;
        String title;
        String number;
        final List<String> images = new ArrayList<>();
        long time;
    }

    static class Address {
        String province;
        String city;
        String area;
        String detailedAddress;
        boolean flag;
    }

    static class BankCard {
        String name;
        String idCard;
        String cardNumber;
        String bankName;
        String cardType;
        String phone;
    }

    static class Coupon {
        int cpid;
        String couponName;
        double reduction;
        double rule;
        long created;
        long expires;
        boolean used;
    }

    /** One entry of a balance log. */
    static class Log {
        String tid;
        int type;
        double price;
        String info;
        String tradeNo;
        long time;
    }
}
