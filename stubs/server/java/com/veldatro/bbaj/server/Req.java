/*
 * Backend stand-in (test sources): the app's server can't be had. Req is one decoded request: the
 * values of its {data} segment or form body, its uploaded files and the user of its bearer token.
 */
package com.veldatro.bbaj.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldatro.bbaj.uitls.AESOperator;
import com.veldatro.bbaj.uitls.Base64Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Request values are read by name, whatever JSON type the screen happened to send them as
 * ("page":"1" and "page":2 both read as numbers).
 */
class Req {
    /** An uploaded file part. */
    static class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }

        boolean isVideo() {
            String lower = name.toLowerCase();
            return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".avi") || lower.endsWith(".mov");
        }
    }

    /** The decoded {data} payload; an object for a map, a primitive for a bare JSON string. */
    JsonElement body = new JsonObject();
    final List<Upload> files = new ArrayList<>();
    /** The user of the bearer token, null when none was sent. */
    Store.User user;

    /**
     * Reverses the app's encoding of a {data} segment or login password: Base64 of the
     * AES text, the AES text of the JSON.
     */
    static JsonElement decode(String value) throws Exception {
        String aes = new String(Base64Utils.decode(value), StandardCharsets.UTF_8);
        return new JsonParser().parse(AESOperator.getInstance().decrypt(aes));
    }

    void put(String key, String value) {
        body.getAsJsonObject().addProperty(key, value);
    }

    private JsonElement get(String key) {
        if (!body.isJsonObject()) {
            return null;
        }
        JsonElement value = body.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value;
    }

    boolean has(String key) {
        JsonElement value = get(key);
        return value != null && !(value.isJsonPrimitive() && value.getAsString().isEmpty());
    }

    String str(String key) {
        JsonElement value = get(key);
        if (value == null) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The payload itself when the screen sent a bare JSON string instead of a map. */
    String bare() {
        return body.isJsonPrimitive() ? body.getAsString() : "";
    }

    double num(String key) {
        String text = str(key).trim();
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int integer(String key) {
        return (int) num(key);
    }

    long lng(String key) {
        return (long) num(key);
    }

    /** A list of numbers, sent as a JSON array (or as a single number). */
    List<Integer> ints(String key) {
        List<Integer> list = new ArrayList<>();
        JsonElement value = get(key);
        if (value == null) {
            return list;
        }
        JsonArray array = value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
        if (value.isJsonPrimitive()) {
            array.add(value);
        }
        for (JsonElement item : array) {
            String text = item.getAsString().trim();
            if (!text.isEmpty()) {
                list.add((int) Double.parseDouble(text));
            }
        }
        return list;
    }

    /** The page asked for ("page" from 1, "row" rows, 10 when not sent). */
    <T> List<T> page(List<T> list) {
        int row = has("row") ? integer("row") : 10;
        int from = (Math.max(1, integer("page")) - 1) * row;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + row));
    }

    /** The user named by the given key, or the token's user when the key is absent. */
    Store.User user(Store store, String key) {
        Store.User named = store.user(str(key));
        return named != null ? named : user;
    }

    /** Answer envelope {flag, message, data}. */
    static Map<String, Object> answer(boolean flag, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("flag", flag);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    static Map<String, Object> ok(String message, Object data) {
        return answer(true, message, data);
    }

    static Map<String, Object> fail(String message, Object data) {
        return answer(false, message, data);
    }

    /** A JSON-ready map from alternating keys and values. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
