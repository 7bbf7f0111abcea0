/*
 * Backend stand-in (test sources): the app's server can't be had. CatalogApi answers the
 * endpoints that serve seed data: banners, the service categories, the newest app version and
 * the shop's product.
 */
package com.veldatro.bbaj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Seed data as the app reads it. */
class CatalogApi {
    private final Store store;
    private final BackendServer server;

    CatalogApi(Store store, BackendServer server) {
        this.store = store;
        this.server = server;
    }

    void register(BackendServer server) {
        server.route("customerDisplay/slideImg/findSlideImg", this::banners);
        server.route("customerDisplay/work/findWork", this::categories);
        server.route("customerDisplay/version/findNewVersion", req -> Req.ok("查询成功", store.seed.get("version")));
        server.openRoute("product/product/selectProduct/{data}", this::product);
        server.openRoute("product/specificate/selectSpecificate/{data}", this::specifications);
    }

    /** Home banners (type 1) and service banners (type 2); a page link is served by the stand-in. */
    private Object banners(Req req) {
        JsonArray banners = new JsonArray();
        for (JsonElement seed : store.array("banners")) {
            JsonObject banner = seed.getAsJsonObject().deepCopy();
            String link = banner.get("linkUrl").getAsString();
            if (!link.isEmpty() && !link.startsWith("http")) {
                banner.addProperty("linkUrl", server.imageUrl() + link);
            }
            banners.add(banner);
        }
        return Req.ok("查询成功", banners);
    }

    /** The category tree: pid "-1" gives the top level with all children, another id its children. */
    private Object categories(Req req) {
        JsonArray tree = store.array("categories").deepCopy();
        for (JsonElement top : tree) {
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                child.getAsJsonObject().addProperty("check", false);
            }
        }
        if ("-1".equals(req.str("pid"))) {
            return Req.ok("查询成功", tree);
        }
        for (JsonElement top : tree) {
            if (top.getAsJsonObject().get("id").getAsString().equals(req.str("pid"))) {
                return Req.ok("查询成功", top.getAsJsonObject().get("children"));
            }
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(req.str("pid"))) {
                    return Req.ok("查询成功", child.getAsJsonObject().get("children"));
                }
            }
        }
        return Req.ok("查询成功", new JsonArray());
    }

    private JsonObject product(String proId) {
        for (JsonElement product : store.array("products")) {
            if (product.getAsJsonObject().get("proId").getAsString().equals(proId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private Object product(Req req) {
        JsonObject product = product(req.str("proId"));
        return product == null ? Req.fail("商品不存在", null) : Req.ok("查询成功", product);
    }

    /** A product's specifications, as text (the screens read BaseBean data as a string). */
    private Object specifications(Req req) {
        JsonObject product = product(req.str("proId"));
        return product == null ? Req.fail("商品不存在", null)
                : Req.ok("查询成功", product.get("specifications").toString());
    }
}
