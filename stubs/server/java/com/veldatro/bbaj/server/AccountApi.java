/*
 * Backend stand-in (test sources): the app's server can't be had. AccountApi answers the account
 * endpoints: SMS codes (kept and printed), registration, the token endpoint of both logins, and
 * the login password reset.
 */
package com.veldatro.bbaj.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Accounts. Code and login requests are form posts; the login's password field carries the
 * encrypted {"password":...} the login screen builds.
 */
class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("customerLogin/sso/getLoginAuthCode", this::loginCode);
        server.route("customerLogin/sso/getRegisterAuthCode", this::registerCode);
        server.route("customerLogin/sso/register", this::registerUser);
        server.route("uaa/oauth/token", this::token);
        server.route("customerLogin/sso/getChangePasswordCode", this::passwordCode);
        server.openRoute("customerLogin/sso/updatePassword/{data}", this::updatePassword);
    }

    /** LoginCodeEntity: a login code goes only to a registered phone. */
    private Object loginCode(Req req) {
        String phone = req.str("telephone");
        if (store.userByPhone(phone) == null) {
            return Req.fail("该账号未注册,请先注册", null);
        }
        store.sendCode(phone);
        return Req.ok("验证码已发送", null);
    }

    private Object registerCode(Req req) {
        String phone = req.str("telephone");
        if (store.userByPhone(phone) != null) {
            return Req.fail("该手机号已注册,请直接登录", null);
        }
        store.sendCode(phone);
        return Req.ok("验证码已发送", null);
    }

    /** Registration: telephone, code and password (plain, or encrypted like the login's). */
    private Object registerUser(Req req) {
        String phone = req.str("telephone");
        if (store.userByPhone(phone) != null) {
            return Req.fail("该手机号已注册,请直接登录", null);
        }
        if (!store.codeMatches(phone, req.str("code"))) {
            return Req.fail("验证码错误", null);
        }
        String password = password(req.str("password"));
        if (password.length() < 6) {
            return Req.fail("密码不能小于6位数", null);
        }
        store.newUser(phone, password);
        return Req.ok("注册成功", null);
    }

    /**
     * OAuth token endpoint of both logins: auth_type "sms" checks the SMS code, "password" the
     * password. A refused login has no access_token, which the login screen reports.
     */
    private Object token(Req req) {
        String phone = req.str("username");
        String secret = password(req.str("password"));
        Store.User user = store.userByPhone(phone);
        boolean valid = user != null && ("sms".equals(req.str("auth_type"))
                ? store.codeMatches(phone, secret) : user.password.equals(secret));
        if (!valid) {
            return Req.obj("error", "invalid_grant", "error_description",
                    user == null ? "该账号未注册,请先注册" : "账号或密码错误");
        }
        List<Map<String, Object>> works = new ArrayList<>();
        for (int skill : user.skills) {
            works.add(Req.obj("workId", skill, "workName", store.skillName(skill)));
        }
        return Req.obj(
                "access_token", store.newToken(user),
                "token_type", "bearer",
                "refresh_token", store.newToken(user),
                "expires_in", 43199,
                "scope", "all",
                "json", Req.obj(
                        "uid", user.uid,
                        "type", user.type,
                        "nickname", user.nickname,
                        // true means no pay password is set yet (the screens read it that way)
                        "walletPassword", user.payPassword == null,
                        "headimg", user.headimg,
                        "phone", user.phone,
                        "huanxinId", user.huanxinId,
                        "workDTOList", works));
    }

    private Object passwordCode(Req req) {
        String phone = req.str("telephone");
        if (store.userByPhone(phone) == null) {
            return Req.fail("该账号未注册,请先注册", null);
        }
        store.sendCode(phone);
        return Req.ok("验证码已发送", null);
    }

    /** New login password with phone and SMS code (used logged out, so no token). */
    private Object updatePassword(Req req) {
        String phone = req.str("phone");
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            return Req.fail("该账号未注册,请先注册", null);
        }
        if (!store.codeMatches(phone, req.str("code"))) {
            return Req.fail("验证码错误", null);
        }
        user.password = req.str("password");
        return Req.ok("密码修改成功", null);
    }

    /** The login screens send Base64(AES({"password":...})); plain text is taken as it is. */
    private static String password(String field) {
        try {
            JsonElement json = Req.decode(field);
            return json.getAsJsonObject().get("password").getAsString();
        } catch (Exception e) {
            return field;
        }
    }
}
