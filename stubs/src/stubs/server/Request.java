// Replacement for the app's backend (which can't be had): one parsed HTTP request as the
// server's handlers read it (method, path under the API base, query, form fields, JSON body,
// headers).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Request {
    final String method;
    /** Path without the leading "/" and without an "api/" prefix, e.g. "radioQuery/home/list". */
    final String path;
    final Map<String, String> query;
    final Map<String, String> form;
    final byte[] body;
    final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        // getPath decodes %XX but keeps "+" (a mobile number in a path segment may hold one).
        String p = exchange.getRequestURI().getPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.startsWith("api/")) {
            p = p.substring(4);
        }
        this.path = p;
        this.query = parsePairs(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            this.form = parsePairs(new String(body, StandardCharsets.UTF_8));
        } else {
            this.form = new LinkedHashMap<>();
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String q(String name) {
        return query.get(name);
    }

    String f(String name) {
        return form.get(name);
    }

    /** A query or form value, query first. */
    String param(String name) {
        String v = query.get(name);
        return v != null ? v : form.get(name);
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The JSON body. A body sent through Gson alone arrives as a JSON string literal holding the
     * JSON text, so a string is parsed once more.
     */
    JsonElement json() {
        String text = bodyText().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                e = JsonParser.parseString(e.getAsString());
            }
            return e;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static Map<String, String> parsePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.put(key, value);
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
