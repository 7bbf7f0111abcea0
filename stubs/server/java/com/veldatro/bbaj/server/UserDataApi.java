/*
 * Backend stand-in (test sources): the app's server can't be had. UserDataApi answers the
 * endpoints of a user's own data: profile, profile edit with avatar, addresses, feedback and
 * invite codes.
 */
package com.veldatro.bbaj.server;

import com.google.gson.JsonObject;
import com.veldatro.bbaj.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A user's own data. Addresses are named by their position in the list ("index"). */
class UserDataApi {
    private final Store store;

    UserDataApi(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("customerUser/user/getUserDetails/{data}", this::userInfo);
        server.route("customerUser/user/updateUserDetails/{data}", this::updateUser);
        server.route("zuul/customerUser/user/updateUserDetails/{data}", this::updateUser);
        server.route("customerUser/proposal/addProposal/{data}", this::feedback);
        server.route("customerUser/user/addIdentityCard/{data}", this::bindInviteCode);
        server.route("customerUser/address/getAddressById/{data}", this::addresses);
        server.route("customerUser/address/addAddress/{data}", this::addAddress);
        server.route("customerUser/address/updateAddress/{data}", this::updateAddress);
        server.route("customerUser/address/delAddress/{data}", this::deleteAddress);
        server.route("customerUser/address/setDefault/{data}", this::defaultAddress);
    }

    /** UserInfoBean: profile, skills as comma lists, company; no avatar is a null headimg, as the screens expect. */
    private Object userInfo(Req req) {
        User user = req.user(store, "uid");
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int skill : user.skills) {
            ids.add(String.valueOf(skill));
            names.add(store.skillName(skill));
        }
        JsonObject company = store.company(user.companyId);
        return Req.ok("查询成功", Req.obj(
                "uid", user.uid, "type", user.type, "nickname", user.nickname,
                "headimg", user.headimg.isEmpty() ? null : user.headimg,
                "phone", user.phone, "inviteCode", user.inviteCode, "identityCard", user.identityCard,
                "alipayAccount", user.alipayAccount,
                "serviceWorkId", String.join(",", ids), "serviceWorkName", String.join(",", names),
                "companyId", user.companyId,
                "companyName", company == null ? "" : company.get("name").getAsString(),
                "companyType", company == null ? "" : company.get("type").getAsString(),
                "companyAddress", company == null ? "" : company.get("address").getAsString()));
    }

    /** New nickname; a new avatar when a file comes with it. */
    private Object updateUser(Req req) {
        User user = req.user(store, "uid");
        if (req.has("nickname")) {
            user.nickname = req.str("nickname");
        }
        if (!req.files.isEmpty()) {
            Req.Upload file = req.files.get(0);
            user.headimg = store.saveFile(file.name, file.bytes);
        }
        return Req.ok("修改成功", null);
    }

    private Object feedback(Req req) {
        store.feedback.add(Req.obj("uid", req.str("uid"), "type", req.str("type"),
                "phoneNumber", req.str("phoneNumber"), "content", req.str("content"),
                "time", Store.date(System.currentTimeMillis())));
        return Req.ok("提交成功，感谢您的反馈", null);
    }

    /** Binds the inviter: identityCard is another user's invite code (or phone), once. */
    private Object bindInviteCode(Req req) {
        User user = req.user(store, "uid");
        String code = req.str("identityCard");
        if (!user.identityCard.isEmpty()) {
            return Req.fail("您已绑定过邀请码", null);
        }
        if (code.equals(user.inviteCode) || code.equals(user.phone)) {
            return Req.fail("不能输入自己的邀请码", null);
        }
        for (User inviter : store.usersByUid.values()) {
            if (code.equals(inviter.inviteCode) || code.equals(inviter.phone)) {
                user.identityCard = code;
                return Req.ok("绑定成功", null);
            }
        }
        return Req.fail("邀请码不存在", null);
    }

    private Object addresses(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Store.Address> list = req.user(store, "uid").addresses;
        for (int i = 0; i < list.size(); i++) {
            Store.Address a = list.get(i);
            rows.add(Req.obj("index", i, "province", a.province, "city", a.city, "area", a.area,
                    "detailedAddress", a.detailedAddress, "flag", a.flag));
        }
        return Req.ok("查询成功", rows);
    }

    private Object addAddress(Req req) {
        User user = req.user(store, "uid");
        Store.Address address = new Store.Address();
        user.addresses.add(address);
        fill(user, address, req);
        return Req.ok("添加成功", null);
    }

    private Object updateAddress(Req req) {
        User user = req.user(store, "uid");
        Store.Address address = address(user, req);
        if (address == null) {
            return Req.fail("地址不存在", null);
        }
        fill(user, address, req);
        return Req.ok("修改成功", null);
    }

    private Object deleteAddress(Req req) {
        User user = req.user(store, "uid");
        Store.Address address = address(user, req);
        if (address == null) {
            return Req.fail("地址不存在", null);
        }
        user.addresses.remove(address);
        if (address.flag && !user.addresses.isEmpty()) {
            user.addresses.get(0).flag = true;
        }
        return Req.ok("删除成功", null);
    }

    private Object defaultAddress(Req req) {
        User user = req.user(store, "uid");
        Store.Address address = address(user, req);
        if (address == null) {
            return Req.fail("地址不存在", null);
        }
        makeDefault(user, address);
        return Req.ok("设置成功", null);
    }

    private static Store.Address address(User user, Req req) {
        int index = req.integer("index");
        return req.has("index") && index >= 0 && index < user.addresses.size() ? user.addresses.get(index) : null;
    }

    /** Takes the address fields of the request; the first address, or one sent with flag true, is the default. */
    private static void fill(User user, Store.Address address, Req req) {
        address.province = req.str("province");
        address.city = req.str("city");
        address.area = req.str("area");
        address.detailedAddress = req.str("detailedAddress");
        if ("true".equals(req.str("flag")) || user.addresses.size() == 1) {
            makeDefault(user, address);
        }
    }

    private static void makeDefault(User user, Store.Address address) {
        for (Store.Address other : user.addresses) {
            other.flag = other == address;
        }
    }
}
