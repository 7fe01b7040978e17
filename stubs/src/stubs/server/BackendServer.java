// Replacement for the app's backend (which can't be had): a small HTTP server on 127.0.0.1 that
// answers every endpoint the app calls from in-memory state and the catalogue in
// /stubs/catalogue.json, and serves the media, image and page URLs its answers hand out.
// The API is served both under "<base>api/" and directly under "<base>".
//
// Run alone: java -cp <class path with gson, these classes and stubs/data under stubs/>
//            stubs.server.BackendServer [port]
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Media media = new Media();
    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Comments comments;
    private final Map<String, Map<String, String>> lastHeaders = new HashMap<>();
    private String callerCountry;

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.catalogue = Catalogue.load();
        this.accounts = new Accounts(catalogue.data, media);
        this.comments = new Comments(catalogue, accounts);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool);
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:41234/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to a phone number or e-mail address (null if none). */
    public synchronized String lastCode(String phoneOrEmail) {
        return accounts.lastCode(phoneOrEmail);
    }

    /**
     * The headers (first value of each, names in any case) of the last request to a path under
     * the API base, e.g. "radioQuery/home/list"; null if none came.
     */
    public synchronized Map<String, String> lastHeaders(String path) {
        return lastHeaders.get(path);
    }

    /** Makes every access token handed out so far stale, as if its lifetime had passed. */
    public synchronized void expireAccessTokens() {
        accounts.expireAccessTokens();
    }

    /** From now on, asks users to send their code by SMS themselves (bizCode 11703). */
    public synchronized void setUserSendsSms(boolean userSendsSms) {
        accounts.userSendsSms = userSendsSms;
    }

    /** From now on, refuses (or again takes) subscribe and unsubscribe requests (bizCode 11000). */
    public synchronized void setRefuseSubscriptions(boolean refuse) {
        catalogue.refuseSubscriptions = refuse;
    }

    /** How many users and devices hold a subscription to the show. */
    public synchronized int subscriberCount(String showId) {
        return catalogue.subscriberCount(showId);
    }

    /** How many users and devices have saved the item ("Episode", "Radio" or "Live"). */
    public synchronized int savedCount(String type, String id) {
        return catalogue.savedCount(type, id);
    }

    /** Replaces the value the config endpoint gives for configKey (a JSON text), e.g. the app version. */
    public synchronized void setConfig(String configKey, String valueJson) {
        for (com.google.gson.JsonElement e : catalogue.data.getAsJsonArray("config")) {
            JsonObject entry = e.getAsJsonObject();
            if (configKey.equals(Catalogue.str(entry, "configKey"))) {
                entry.add("value", com.google.gson.JsonParser.parseString(valueJson));
            }
        }
    }

    /** The country radioQuery/current places callers in (null: the catalogue's default). */
    public synchronized void setCallerCountry(String country) {
        callerCountry = country;
    }

    /** The internet radio links submitted so far, each as "owner link", oldest first. */
    public synchronized List<String> submittedLinks() {
        List<String> out = new ArrayList<>();
        for (JsonObject o : catalogue.links) {
            out.add(Catalogue.str(o, "owner") + " " + Catalogue.str(o, "link"));
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println(server.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            ex.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
            synchronized (this) {
                lastHeaders.put(r.path, headers);
            }
            String base = baseUrl();
            String p = r.path;
            if (p.startsWith("media/") && p.endsWith(".wav")) {
                String id = p.substring(6, p.length() - 4);
                int seconds;
                synchronized (this) {
                    seconds = catalogue.mediaSeconds(id);
                }
                if (seconds < 0) {
                    send(ex, Reply.status(404, "No such media"));
                } else {
                    Media.send(ex, media.wav(id, seconds), "audio/wav");
                }
                return;
            }
            if (p.startsWith("img/") && p.endsWith(".png")) {
                Media.send(ex, media.png(p.substring(4, p.length() - 4)), "image/png");
                return;
            }
            if (p.startsWith("upload/")) {
                String name = p.substring(7);
                byte[] data = media.upload(name);
                if (data == null) {
                    send(ex, Reply.status(404, "No such file"));
                } else {
                    Media.send(ex, data, media.uploadType(name));
                }
                return;
            }
            if (p.equals("app/radio/plugin/uibusconfig.json")) {
                send(ex, new Reply(200, "{}"));
                return;
            }
            if (p.startsWith("share/")) {
                sharePage(ex, p);
                return;
            }
            Reply reply;
            synchronized (this) {
                reply = api(r, base);
            }
            if (p.equals("radioQuery/current")) {
                ex.getResponseHeaders().set("current-country", catalogueCountry(r) + "-"
                        + ex.getRemoteAddress().getAddress().getHostAddress());
            }
            send(ex, reply != null ? reply : Reply.status(404, "No such endpoint: " + r.method + " " + p));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, Reply.status(500, String.valueOf(e)));
        }
    }

    private synchronized String catalogueCountry(Request r) {
        return callerCountry != null ? callerCountry : catalogue.country(r);
    }

    private Reply api(Request r, String base) {
        if (r.path.equals("radioQuery/current")) {
            JsonObject o = new JsonObject();
            o.addProperty("country", catalogueCountry(r));
            return Reply.ok(o);
        }
        Reply reply = accounts.handle(r, base);
        if (reply != null) {
            return reply;
        }
        reply = comments.handle(r, base);
        if (reply != null) {
            return reply;
        }
        Accounts.Auth auth = accounts.auth(r);
        if (auth.state == Accounts.AuthState.INVALID && Catalogue.needsUser(r.path)) {
            // the app's TokenAuthenticator answers 401 with a token refresh and one retry
            return Reply.status(401, "Unauthorized");
        }
        String device = r.header("DeviceId");
        String owner = auth.state == Accounts.AuthState.VALID ? "u:" + auth.account.id
                : "d:" + (device == null ? "" : device);
        return catalogue.handle(r, base, owner);
    }

    private void sharePage(HttpExchange ex, String p) throws IOException {
        String id = p.substring(p.lastIndexOf('/') + 1);
        String title;
        synchronized (this) {
            title = catalogue.title(id.startsWith("t-") ? id.substring(2) : id);
        }
        if (title == null) {
            send(ex, Reply.status(404, "No such page"));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(reply.status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
