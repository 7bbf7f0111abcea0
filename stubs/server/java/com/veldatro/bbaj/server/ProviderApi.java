/*
 * Backend stand-in (test sources): the app's server can't be had. ProviderApi answers the
 * provider endpoints: the application with its identity check, skills, certificates, company,
 * the provider profile and the appraisal lists.
 */
package com.veldatro.bbaj.server;

import com.google.gson.JsonObject;
import com.veldatro.bbaj.server.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Providers ("masters", user type 2). */
class ProviderApi {
    private final Store store;

    ProviderApi(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("customerUser/certification/getDescribeVerifyToken/{data}", this::verifyToken);
        server.route("customerUser/certification/getDescribeVerifyResult/{data}", this::apply);
        server.route("zuul/customerUser/certification/getDescribeVerifyResult/{data}", this::apply);
        server.route("customerUser/work/addWork/{data}", this::addSkills);
        server.route("customerUser/work/delWork/{data}", this::deleteSkill);
        server.route("customerUser/CompanyJoin/addComPanyJoinService/{data}", this::company);
        server.route("customerUser/certificate/findCertificate/{data}", this::certificates);
        server.route("zuul/customerUser/certificate/addCertificate/{data}", this::addCertificate);
        server.route("customerUser/certificate/delCertificate/{data}", this::deleteCertificate);
        server.route("customerUser/certificate/updateCertificate/{data}", this::updateCertificate);
        server.route("zuul/customerUser/certificate/updateCertificate/{data}", this::updateCertificate);
        server.route("customerUser/serviceProvider/getServiceProviderDescribe/{data}", this::profile);
        server.route("order/Evaluate/selectEvaluateByUser/{data}", req -> appraisals(req.user(store, "uid").uid, false));
        server.route("order/Evaluate/selectEvaluateByService/{data}", req -> appraisals(req.user(store, "sid").uid, true));
    }

    /** The token the face verification starts with. */
    private Object verifyToken(Req req) {
        return Req.ok("获取成功", "STAND-IN-VERIFY-" + req.str("bizId"));
    }

    /**
     * The verification result of the application: not verified until the test passes the
     * identity check; then the user becomes a provider with the chosen skills (and certificate).
     */
    private Object apply(Req req) {
        User user = req.user(store, "uid");
        if (!store.identityPassed.contains(user.phone)) {
            return Req.fail("实名认证未通过", "实名认证未通过");
        }
        user.type = 2;
        user.skills.clear();
        user.skills.addAll(req.ints("serviceWorkList"));
        user.alipayAccount = req.str("alipayAccount");
        if (req.has("title")) {
            addCertificate(user, req);
        }
        return Req.ok("认证成功", null);
    }

    private Object addSkills(Req req) {
        User user = req.user(store, "uid");
        for (int skill : req.ints("wid")) {
            if (!user.skills.contains(skill)) {
                user.skills.add(skill);
            }
        }
        return Req.ok("添加成功", null);
    }

    private Object deleteSkill(Req req) {
        User user = req.user(store, "uid");
        user.skills.remove(Integer.valueOf(req.integer("wid")));
        return Req.ok("删除成功", null);
    }

    /** type "1" joins the company of the scanned id (cid), "-1" leaves it. */
    private Object company(Req req) {
        User user = req.user(store, "sid");
        if ("-1".equals(req.str("type"))) {
            user.companyId = 0;
            return Req.ok("已退出公司", null);
        }
        if (store.company(req.lng("cid")) == null) {
            return Req.fail("公司不存在", null);
        }
        user.companyId = req.lng("cid");
        return Req.ok("加入公司成功", null);
    }

    private Object certificates(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Certificate c : req.user(store, "uid").certificates) {
            rows.add(Req.obj("id", c.id, "title", c.title, "number", c.number,
                    "images", String.join(",", c.images), "createTime", Store.date(c.time)));
        }
        return Req.ok("查询成功", rows);
    }

    private Object addCertificate(Req req) {
        addCertificate(req.user(store, "sid"), req);
        return Req.ok("添加成功", null);
    }

    private void addCertificate(User user, Req req) {
        Store.Certificate certificate = new Store.Certificate();
        certificate.id = store.next();
        certificate.title = req.str("title");
        certificate.number = req.str("number");
        certificate.time = System.currentTimeMillis();
        for (Req.Upload file : req.files) {
            certificate.images.add(store.saveFile(file.name, file.bytes));
        }
        user.certificates.add(certificate);
    }

    private Object deleteCertificate(Req req) {
        User user = req.user;
        Store.Certificate certificate = certificate(user, req.integer("id"));
        if (certificate == null) {
            return Req.fail("证书不存在", null);
        }
        user.certificates.remove(certificate);
        return Req.ok("删除成功", null);
    }

    /** New title and number; the images at the "index" positions go, the uploaded ones are added. */
    private Object updateCertificate(Req req) {
        Store.Certificate certificate = certificate(req.user(store, "sid"), req.integer("id"));
        if (certificate == null) {
            return Req.fail("证书不存在", null);
        }
        certificate.title = req.str("title");
        certificate.number = req.str("number");
        List<Integer> removed = req.ints("index");
        Collections.sort(removed, Collections.reverseOrder());
        for (int index : removed) {
            if (index >= 0 && index < certificate.images.size()) {
                certificate.images.remove(index);
            }
        }
        for (Req.Upload file : req.files) {
            certificate.images.add(store.saveFile(file.name, file.bytes));
        }
        return Req.ok("修改成功", null);
    }

    private static Store.Certificate certificate(User user, int id) {
        for (Store.Certificate certificate : user.certificates) {
            if (certificate.id == id) {
                return certificate;
            }
        }
        return null;
    }

    /** A provider's profile: counts and rates from their orders and appraisals. */
    private Object profile(Req req) {
        User provider = store.user(req.str("serviceId"));
        if (provider == null) {
            return Req.fail("服务者不存在", null);
        }
        int taken = 0;
        int finished = 0;
        for (Store.Order o : store.orders.values()) {
            if (o.sid.equals(provider.uid)) {
                taken++;
                finished += o.state == Store.State.FINISHED ? 1 : 0;
            }
        }
        double skill = 0;
        double service = 0;
        List<Map<String, Object>> evaluations = new ArrayList<>();
        for (Store.Appraisal a : store.appraisals) {
            if (a.sid.equals(provider.uid)) {
                skill += a.skill;
                service += a.service;
                User customer = store.user(a.uid);
                evaluations.add(0, Req.obj("evaluate", a.evaluate, "createTime", Store.date(a.time),
                        "userNickname", customer.nickname, "userHeadimg", customer.headimg));
            }
        }
        int count = evaluations.size();
        List<String> skills = new ArrayList<>();
        for (int id : provider.skills) {
            skills.add(store.skillName(id));
        }
        JsonObject company = store.company(provider.companyId);
        return Req.ok("查询成功", Req.obj(
                "uid", provider.uid, "nickname", provider.nickname, "headimg", provider.headimg,
                "alipayAccount", provider.alipayAccount,
                "companyId", company == null ? "" : String.valueOf(provider.companyId),
                "orderNum", finished, "complete", taken == 0 ? 0 : finished * 100 / taken,
                "proficiency", count == 0 ? 5.0 : Store.money(skill / count),
                "satisfied", count == 0 ? 5.0 : Store.money(service / count),
                "workName", skills, "evaluateList", evaluations));
    }

    /** Appraisals written by a customer, or received by a provider; newest first. */
    private Object appraisals(String uid, boolean received) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Appraisal a : store.appraisals) {
            if (uid.equals(received ? a.sid : a.uid)) {
                User customer = store.user(a.uid);
                Map<String, Object> row = Req.obj("code", a.code, "uid", a.uid, "sid", a.sid,
                        "heading", customer.headimg, "nickname", customer.nickname,
                        "serviceNickname", store.user(a.sid).nickname,
                        "skill", a.skill, "service", a.service, "evaluate", a.evaluate,
                        "create_time", Store.date(a.time), "extre_evaluate", a.extreEvaluate,
                        "extre_time", a.extreEvaluate == null ? null : Store.date(a.extreTime));
                rows.add(0, row);
            }
        }
        return Req.ok("查询成功", rows);
    }
}
