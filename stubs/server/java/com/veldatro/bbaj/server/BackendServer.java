/*
 * Backend stand-in (test sources): the app's server can't be had, so this is a small working
 * replacement for it, used by the tests and the start. It runs the JDK's HTTP server on
 * 127.0.0.1 at a port the system picks, keeps its state in memory (seed data from seed.json) and
 * answers every ApiService endpoint that a model calls, in the JSON shapes of the app's entities.
 */
package com.veldatro.bbaj.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server. Point the app at it with {@code Api.BASE_URL = server.url()} and
 * {@code Api.BASE_RELEASE_IMG_URL = Api.BASE_DEBUG_IMG_URL = server.imageUrl()}.
 */
public final class BackendServer {
    /** Handles one endpoint; returns the answer to send as JSON. */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final boolean needsToken;

        Route(Handler handler, boolean needsToken) {
            this.handler = handler;
            this.needsToken = needsToken;
        }
    }

    private static BackendServer running;

    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String base;

    private BackendServer() throws IOException {
        WalletApi wallet = new WalletApi(store);
        wallet.register(this);
        new AccountApi(store).register(this);
        new OrderApi(store, wallet).register(this);
        new ProviderApi(store).register(this);
        new UserDataApi(store).register(this);
        new CatalogApi(store, this).register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the stand-in (once per JVM; later calls return the running one). */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        return running;
    }

    /** Base URL of the API, ending with "/", for Api.BASE_URL. */
    public String url() {
        return base + "app/";
    }

    /** Base URL of images and uploaded files, ending with "/", for the Api image bases. */
    public String imageUrl() {
        return base + "file/";
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** An account made the way registration makes one, for tests that start logged out. */
    public void addUser(String phone, String password) {
        synchronized (store) {
            store.newUser(phone, password);
        }
    }

    /**
     * An account that already went through the provider application, with these skills
     * (level-2 category ids) and its phone number as the Alipay account the application asks
     * for, for tests of the provider's jobs.
     */
    public void addProvider(String phone, String password, int... skills) {
        synchronized (store) {
            Store.User user = store.newUser(phone, password);
            user.type = 2;
            user.alipayAccount = phone;
            for (int skill : skills) {
                user.skills.add(skill);
            }
        }
    }

    /**
     * The test's switch for the payment stand-ins: every Alipay / WeChat payment made so far and
     * still unpaid went through. Returns how many did.
     */
    public int confirmPayments() {
        synchronized (store) {
            int count = 0;
            for (Store.Payment payment : store.payments) {
                if (!payment.paid) {
                    payment.paid = true;
                    payment.onPaid.accept(payment.tradeNo);
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * The test's switch for the identity check: the face verification of the user with this
     * phone passed. Until then the verification result the provider application asks for is
     * "not verified".
     */
    public void passIdentityCheck(String phone) {
        synchronized (store) {
            store.identityPassed.add(phone);
        }
    }

    public synchronized void stop() {
        http.stop(0);
        if (running == this) {
            running = null;
        }
    }

    /** Adds an endpoint; a path ending in "{data}" takes the encrypted segment and a token. */
    void route(String path, Handler handler) {
        routes.put(path, new Route(handler, path.endsWith("{data}")));
    }

    /** Adds a {data} endpoint that is used before login, so it needs no token. */
    void openRoute(String path, Handler handler) {
        routes.put(path, new Route(handler, false));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/file/")) {
                serveFile(exchange, decodePath(path.substring("/file/".length())));
                return;
            }
            String rest = path.startsWith("/app/") ? path.substring("/app/".length()) : path;
            Req req = new Req();
            Route route = routes.get(decodePath(rest));
            int slash = rest.lastIndexOf('/');
            if (route == null && slash > 0) {
                route = routes.get(rest.substring(0, slash) + "/{data}");
                if (route != null) {
                    req.body = Req.decode(decodePath(rest.substring(slash + 1)));
                }
            }
            if (route == null) {
                System.out.println("[backend stand-in] no endpoint " + exchange.getRequestMethod() + " " + path);
                send(exchange, 404, gson.toJson(Req.fail("没有这个接口", null)));
                return;
            }
            readBody(exchange, req);
            synchronized (store) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization != null) {
                    String[] parts = authorization.trim().split(" ");
                    req.user = store.user(store.uidByToken.get(parts[parts.length - 1]));
                }
                if (route.needsToken && req.user == null) {
                    send(exchange, 401, gson.toJson(Req.obj("error", "unauthorized",
                            "error_description", "Full authentication is required to access this resource")));
                    return;
                }
                send(exchange, 200, gson.toJson(route.handler.handle(req)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, gson.toJson(Req.fail("服务器异常: " + e, null)));
        }
    }

    /** Reads a form body into the request values and a multipart body into values and files. */
    private void readBody(HttpExchange exchange, Req req) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    req.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (type.startsWith("multipart/")) {
            readParts(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), req);
        }
    }

    private static void readParts(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile(";\\s*name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headersEnd < 0 ? -1 : indexOf(body, nextDelimiter, headersEnd + 4);
            if (end < 0) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
            Matcher file = fileName.matcher(headers);
            Matcher field = name.matcher(headers);
            if (file.find()) {
                req.files.add(new Req.Upload(file.group(1), content));
            } else if (field.find() && req.body.isJsonObject()) {
                req.put(field.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(path);
        }
        if (bytes == null) {
            send(exchange, 404, "");
            return;
        }
        String lower = path.toLowerCase();
        String type = lower.endsWith(".html") ? "text/html; charset=utf-8"
                : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".mp4") ? "video/mp4"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "image/jpeg";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Percent-decodes a path; a "+" in a path is a plus (the Base64 of the {data} segment has them). */
    private static String decodePath(String raw) throws IOException {
        return URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
