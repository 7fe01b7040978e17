// Replacement for the app's backend (which can't be had): accounts, passwords (kept as the app
// sends them, already encoded), access and refresh tokens, verification codes and tokens, and push
// registrations; answers patron/radio/* and msg/radio/*. It stands in for the SMS and e-mail
// gateway too: each code it makes is printed to stdout and kept for lastCode().
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class Accounts {
    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final long TOKEN_LIFETIME = 30 * 60 * 1000L;
    static final long ACCESS_LIFETIME = 2 * 60 * 60 * 1000L;
    static final int MAX_SENDS = 5;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PHONE = Pattern.compile("^[0-9]{7,15}$");
    private static final String[] DIAL_CODES = {"234", "254", "233"};

    static final class Account {
        String id;
        String phone;
        String email;
        String password;
        String nickname;
        String avatar;
        String bio;
        String firstName;
        String lastName;
        String birthday;
        int gender = -1;
        String phoneCountryCode;
        String state;
        String area;
        String registeredBy;
        boolean frozen;
    }

    /** A code sent to a phone or e-mail, or a one-step token (reset, change-password). */
    static final class Verification {
        String token;
        String purpose;
        String target;
        String code;
        long codeExpiresAt;
        long expiresAt;
        String password;
        String accountId;
        boolean userSendsSms;
    }

    static final class Session {
        String userId;
        long expiresAt;
    }

    /** Who sent a request: no Authorization, a live one, or one the server doesn't accept. */
    enum AuthState { NONE, VALID, INVALID }

    static final class Auth {
        final AuthState state;
        final Account account;

        Auth(AuthState state, Account account) {
            this.state = state;
            this.account = account;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Verification> verifications = new HashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, Integer> sendCounts = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> thirdParty = new HashMap<>();
    /** pushDevice -> registration {pushDevice, notificationDevice, serviceProvider, userId, deviceId}. */
    final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
    private final String smsNumber;
    private final Media media;
    private int nextId = 100100;
    boolean userSendsSms;

    Accounts(JsonObject catalogue, Media media) {
        this.media = media;
        this.smsNumber = Catalogue.str(catalogue, "smsNumber");
        if (catalogue.has("accounts")) {
            for (JsonElement e : catalogue.getAsJsonArray("accounts")) {
                JsonObject o = e.getAsJsonObject();
                Account a = new Account();
                a.id = Catalogue.str(o, "id");
                a.phone = Catalogue.str(o, "phone");
                a.email = Catalogue.str(o, "email");
                // the catalogue gives the password as typed; the app sends it encoded (PasswordEncoder)
                a.password = encode(Catalogue.str(o, "password"));
                a.nickname = Catalogue.str(o, "nickname");
                a.frozen = o.has("frozen") && o.get("frozen").getAsBoolean();
                a.registeredBy = a.phone != null ? "phone" : "email";
                accounts.put(a.id, a);
            }
        }
    }

    // ---------------------------------------------------------------- identity

    Account account(String id) {
        return id == null ? null : accounts.get(id);
    }

    Auth auth(Request r) {
        String h = r.header("Authorization");
        if (h == null || h.trim().isEmpty()) {
            return new Auth(AuthState.NONE, null);
        }
        String token = h.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        Session s = accessTokens.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis() || account(s.userId) == null) {
            return new Auth(AuthState.INVALID, null);
        }
        return new Auth(AuthState.VALID, account(s.userId));
    }

    String displayName(Account a) {
        if (a == null) {
            return "";
        }
        if (a.nickname != null && !a.nickname.isEmpty()) {
            return a.nickname;
        }
        return "User" + a.id.substring(Math.max(0, a.id.length() - 4));
    }

    String avatarUrl(Account a, String base) {
        if (a != null && a.avatar != null && !a.avatar.isEmpty()) {
            return a.avatar;
        }
        return base + "img/avatar-" + (a == null ? "none" : a.id) + ".png";
    }

    String lastCode(String target) {
        String code = lastCodes.get(normalize(target));
        return code != null ? code : lastCodes.get(target);
    }

    void expireAccessTokens() {
        for (Session s : accessTokens.values()) {
            s.expiresAt = 0;
        }
    }

    // ---------------------------------------------------------------- routing

    Reply handle(Request r, String base) {
        String p = r.path;
        switch (p) {
            case "patron/radio/accessToken":
                return login(r.f("username"), r.f("password"));
            case "patron/radio/refreshToken":
                return refresh(r.f("refreshToken"));
            case "patron/radio/phone/checkStatus":
                return checkPhone(r.q("phone"));
            case "patron/radio/account":
                return signUp(r.f("phone"), r.f("password"));
            case "patron/radio/verifyCode/sms":
                return requestCode(r.f("phone"), r.f("bizType"), false);
            case "patron/radio/verifyCode/email":
                return requestCode(r.f("email"), r.f("bizType"), true);
            case "patron/radio/password/completeReset":
                return completeReset(r.f("token"), r.f("phoneVerifyCode"));
            case "patron/radio/password/completeResetBySms":
                return completeResetBySms(r.f("token"));
            case "patron/radio/password/reset":
                return resetPassword(r.f("token"), r.f("password"));
            case "patron/radio/account/thirdParty":
                return thirdParty(r.f("provider"), r.f("thirdPartyToken"), base);
            case "msg/radio/noticeToken/byDevice":
                return bindPush(r, null);
            case "msg/radio/noticeToken/deleteByDevice":
                pushTokens.remove(r.f("pushDevice"));
                return Reply.ok(new JsonPrimitive("success"));
            default:
                break;
        }
        if (p.startsWith("patron/radio/account/") && p.split("/").length == 5) {
            String[] parts = p.split("/");
            String action = parts[4];
            if (!parts[3].equals("info")) {
                if (action.equals("complete")) {
                    return completeSignUp(parts[3], r.f("token"), r.f("phoneVerifyCode"));
                } else if (action.equals("completeBySms")) {
                    return completeSignUpBySms(parts[3], r.f("token"));
                }
            }
        }
        // everything below needs a live access token; a missing or stale one gets 401, which the
        // app's TokenAuthenticator answers with a token refresh and one retry
        boolean mine = p.equals("patron/radio/account/info") || p.startsWith("patron/radio/account/info/")
                || p.equals("patron/radio/password/check") || p.equals("patron/radio/password/changeWithToken")
                || p.equals("msg/radio/upload/avatar") || p.equals("msg/radio/noticeToken/byUser")
                || p.equals("msg/radio/noticeToken/deleteByUser");
        if (!mine) {
            return null;
        }
        Auth auth = auth(r);
        if (auth.state != AuthState.VALID) {
            return Reply.status(401, "Unauthorized");
        }
        Account me = auth.account;
        switch (p) {
            case "patron/radio/account/info":
                return info(me, r.q("pid"), base);
            case "patron/radio/password/check":
                return checkOldPassword(me, r.q("oldPassword"));
            case "patron/radio/password/changeWithToken":
                return changeWithToken(me, r.f("token"), r.f("password"));
            case "msg/radio/upload/avatar":
                return uploadAvatar(r, base);
            case "msg/radio/noticeToken/byUser":
                return bindPush(r, me);
            case "msg/radio/noticeToken/deleteByUser":
                pushTokens.values().removeIf(o -> me.id.equals(Catalogue.str(o, "userId")));
                return Reply.ok(new JsonPrimitive("success"));
            default:
                String property = p.substring("patron/radio/account/info/".length());
                if (property.equals("avatar")) {
                    return modify(me, "avatar", r.f("avatarUrl"), r);
                }
                return modify(me, property, r.f("value"), r);
        }
    }

    // ---------------------------------------------------------------- login and sign-up

    private Reply login(String username, String password) {
        String target = normalize(username);
        if (target == null || password == null || password.isEmpty()) {
            return Reply.biz(11000, "Please enter a valid phone number or e-mail address");
        }
        Account a = find(target);
        if (a == null) {
            return Reply.biz(11601, "This account is not registered");
        }
        if (a.frozen) {
            return Reply.biz(11602, "This account has been frozen. Please contact customer service.");
        }
        if (!password.equals(a.password)) {
            return Reply.biz(11603, "Wrong password");
        }
        return Reply.ok(tokens(a));
    }

    private Reply refresh(String refreshToken) {
        String userId = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        Account a = account(userId);
        if (a == null) {
            return Reply.biz(11810, "Token expired, please log in again");
        }
        return Reply.ok(tokens(a));
    }

    private Reply checkPhone(String phone) {
        String target = normalize(phone);
        if (target == null || isEmail(target)) {
            return Reply.biz(11001, "Please enter a valid phone number");
        }
        Account a = find(target);
        if (a == null) {
            return Reply.biz(11601, "This phone number is not registered");
        }
        if (a.frozen) {
            return Reply.biz(11602, "This account has been frozen. Please contact customer service.");
        }
        return Reply.biz(11600, "This phone number is already registered");
    }

    private Reply signUp(String phone, String password) {
        String target = normalize(phone);
        if (target == null || password == null || password.isEmpty()) {
            return Reply.biz(11000, "Please enter a valid phone number or e-mail address");
        }
        Account existing = find(target);
        if (existing != null && existing.frozen) {
            return Reply.biz(11602, "This account has been frozen. Please contact customer service.");
        }
        if (isEmail(target)) {
            if (existing != null) {
                return Reply.biz(11612, "This e-mail address is already registered");
            }
            // an e-mail sign-up needs no code: the account is made and logged in at once
            Account a = create(null, target, password, "email");
            return Reply.biz(11610, "Registered and logged in", tokens(a));
        }
        if (existing != null) {
            return Reply.biz(11600, "This phone number is already registered");
        }
        Verification v = newVerification("REGISTER", target, TOKEN_LIFETIME);
        v.password = password;
        return sendCode(v);
    }

    private Reply requestCode(String rawTarget, String bizType, boolean email) {
        String target = normalize(rawTarget);
        if (target == null || isEmail(target) != email) {
            return Reply.biz(11000, email ? "Please enter a valid e-mail address" : "Please enter a valid phone number");
        }
        Account a = find(target);
        if ("REGISTER".equals(bizType)) {
            Verification pending = latest("REGISTER", target);
            if (pending == null) {
                return a != null ? Reply.biz(11600, "This account is already registered")
                        : Reply.biz(11601, "Please sign up first");
            }
            pending.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME;
            return sendCode(pending);
        } else if ("PASSWORD_RESET".equals(bizType)) {
            if (a == null) {
                return Reply.biz(11601, "This account is not registered");
            }
            if (a.frozen) {
                return Reply.biz(11602, "This account has been frozen. Please contact customer service.");
            }
            Verification v = newVerification("PASSWORD_RESET", target, TOKEN_LIFETIME);
            v.accountId = a.id;
            return sendCode(v);
        }
        return Reply.biz(11000, "Unknown bizType");
    }

    private Reply completeSignUp(String mobile, String token, String code) {
        Verification v = live(token, "REGISTER");
        if (v == null || !v.target.equals(normalize(mobile))) {
            return Reply.biz(11810, "Token expired");
        }
        Reply bad = checkCode(v, code);
        if (bad != null) {
            return bad;
        }
        return finishSignUp(v);
    }

    private Reply completeSignUpBySms(String mobile, String token) {
        Verification v = live(token, "REGISTER");
        if (v == null || !v.target.equals(normalize(mobile))) {
            return Reply.biz(11810, "Token expired");
        }
        if (!v.userSendsSms) {
            return Reply.biz(11800, "We have not received your message yet");
        }
        return finishSignUp(v);
    }

    private Reply finishSignUp(Verification v) {
        verifications.remove(v.token);
        if (find(v.target) != null) {
            return Reply.biz(11600, "This phone number is already registered");
        }
        Account a = create(v.target, null, v.password, "phone");
        return Reply.ok(tokens(a));
    }

    private Reply completeReset(String token, String code) {
        Verification v = live(token, "PASSWORD_RESET");
        if (v == null) {
            return Reply.biz(11810, "Token expired");
        }
        Reply bad = checkCode(v, code);
        if (bad != null) {
            return bad;
        }
        return resetToken(v);
    }

    private Reply completeResetBySms(String token) {
        Verification v = live(token, "PASSWORD_RESET");
        if (v == null) {
            return Reply.biz(11810, "Token expired");
        }
        if (!v.userSendsSms) {
            return Reply.biz(11800, "We have not received your message yet");
        }
        return resetToken(v);
    }

    private Reply resetToken(Verification v) {
        verifications.remove(v.token);
        Verification reset = newVerification("RESET_TOKEN", v.target, TOKEN_LIFETIME);
        reset.accountId = v.accountId;
        JsonObject data = new JsonObject();
        data.addProperty("token", reset.token);
        return Reply.ok(data);
    }

    private Reply resetPassword(String token, String password) {
        Verification v = live(token, "RESET_TOKEN");
        Account a = v == null ? null : account(v.accountId);
        if (a == null) {
            return Reply.biz(11810, "Token expired");
        }
        if (password == null || password.isEmpty()) {
            return Reply.biz(11000, "Please enter a password");
        }
        verifications.remove(v.token);
        a.password = password;
        return Reply.ok(tokens(a));
    }

    private Reply checkOldPassword(Account me, String oldPassword) {
        if (oldPassword == null || !oldPassword.equals(me.password)) {
            return Reply.biz(11603, "Wrong password");
        }
        Verification v = newVerification("CHANGE_PASSWORD", me.id, TOKEN_LIFETIME);
        v.accountId = me.id;
        JsonObject data = new JsonObject();
        data.addProperty("token", v.token);
        return Reply.ok(data);
    }

    private Reply changeWithToken(Account me, String token, String password) {
        Verification v = live(token, "CHANGE_PASSWORD");
        if (v == null || !me.id.equals(v.accountId)) {
            return Reply.biz(11810, "Token expired");
        }
        if (password == null || password.isEmpty()) {
            return Reply.biz(11000, "Please enter a password");
        }
        if (password.equals(me.password)) {
            return Reply.biz(11609, "The new password is the same as the old one");
        }
        verifications.remove(v.token);
        me.password = password;
        return Reply.ok(new JsonPrimitive("success"));
    }

    private Reply thirdParty(String provider, String token, String base) {
        if (token == null || token.isEmpty() || !("facebook".equals(provider) || "google".equals(provider))) {
            return Reply.biz(11607, "Third-party login failed");
        }
        String key = provider + ":" + token;
        Account a = account(thirdParty.get(key));
        if (a == null) {
            a = create(null, null, null, provider);
            thirdParty.put(key, a.id);
        }
        if (a.frozen) {
            return Reply.biz(11602, "This account has been frozen. Please contact customer service.");
        }
        JsonObject data = tokens(a);
        data.addProperty("name", displayName(a));
        data.addProperty("avatarUrl", avatarUrl(a, base));
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- profile

    private Reply info(Account me, String pid, String base) {
        Account a = pid == null || pid.isEmpty() ? me : account(pid);
        if (a == null) {
            return Reply.biz(11601, "No such account");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("bio", a.bio);
        o.addProperty("firstName", a.firstName);
        o.addProperty("lastName", a.lastName);
        o.addProperty("birthday", a.birthday);
        o.addProperty("gender", a.gender);
        boolean self = a == me;
        o.addProperty("email", self ? a.email : null);
        o.addProperty("phoneCountryCode", a.phoneCountryCode);
        o.addProperty("phone", self ? a.phone : null);
        o.addProperty("nickname", a.nickname);
        o.addProperty("avatar", avatarUrl(a, base));
        o.addProperty("state", a.state);
        o.addProperty("area", a.area);
        return Reply.ok(o);
    }

    private Reply modify(Account me, String property, String value, Request r) {
        if (value == null) {
            return Reply.biz(11000, "Missing value");
        }
        switch (property) {
            case "nickname":
            case "nickName": {
                if (value.isEmpty() || value.length() > 30 || !value.equals(value.replaceAll("\\s", ""))) {
                    return Reply.biz(11012, "This nickname is not allowed");
                }
                for (Account other : accounts.values()) {
                    if (other != me && value.equalsIgnoreCase(other.nickname)) {
                        return Reply.biz(11011, "This nickname is already taken");
                    }
                }
                me.nickname = value;
                break;
            }
            case "email": {
                String email = normalize(value);
                if (email == null || !isEmail(email)) {
                    return Reply.biz(11000, "Please enter a valid e-mail address");
                }
                if ("email".equals(me.registeredBy)) {
                    return Reply.biz(12000, "Registered e-mail addresses cannot be changed");
                }
                Account other = find(email);
                if (other != null && other != me) {
                    return Reply.biz(12001, "Please use another e-mail address");
                }
                me.email = email;
                break;
            }
            case "phone": {
                String phone = normalize(value);
                if (phone == null || isEmail(phone)) {
                    return Reply.biz(11001, "Please enter a valid phone number");
                }
                if ("phone".equals(me.registeredBy)) {
                    return Reply.biz(12000, "Registered phone numbers cannot be changed");
                }
                Account other = find(phone);
                if (other != null && other != me) {
                    return Reply.biz(11600, "This phone number is already registered");
                }
                me.phone = phone;
                break;
            }
            case "avatar":
                me.avatar = value;
                break;
            case "bio":
                me.bio = value;
                break;
            case "firstName":
                me.firstName = value;
                break;
            case "lastName":
                me.lastName = value;
                break;
            case "birthday":
                me.birthday = value;
                break;
            case "gender":
                try {
                    me.gender = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return Reply.biz(11000, "Bad gender value");
                }
                break;
            case "state":
                me.state = value;
                break;
            case "area":
                me.area = value;
                break;
            default:
                return Reply.biz(11000, "Unknown property " + property);
        }
        if (r.f("state") != null) {
            me.state = r.f("state");
        }
        if (r.f("area") != null) {
            me.area = r.f("area");
        }
        if (r.f("phoneCountryCode") != null) {
            me.phoneCountryCode = r.f("phoneCountryCode");
        }
        return Reply.ok(new JsonPrimitive("success"));
    }

    /** Keeps the first file part of a multipart body and answers its link. */
    private Reply uploadAvatar(Request r, String base) {
        byte[] body = r.body;
        String type = r.header("Content-Type");
        byte[] data = body;
        String partType = "image/png";
        if (type != null && type.contains("boundary=")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int headerEnd = text.indexOf("\r\n\r\n");
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
            if (headerEnd > 0) {
                String headers = text.substring(0, headerEnd).toLowerCase();
                int ct = headers.indexOf("content-type:");
                if (ct >= 0) {
                    int eol = headers.indexOf("\r\n", ct);
                    partType = headers.substring(ct + 13, eol < 0 ? headers.length() : eol).trim();
                }
                int end = text.indexOf("\r\n" + boundary, headerEnd + 4);
                data = text.substring(headerEnd + 4, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (data.length == 0) {
            return Reply.biz(11000, "Empty upload");
        }
        String name = media.storeUpload(data, partType);
        JsonObject o = new JsonObject();
        o.addProperty("link", base + "upload/" + name);
        return Reply.ok(o);
    }

    private Reply bindPush(Request r, Account me) {
        String pushDevice = r.f("pushDevice");
        if (pushDevice == null || pushDevice.isEmpty()) {
            return Reply.biz(11000, "Missing pushDevice");
        }
        JsonObject o = new JsonObject();
        o.addProperty("pushDevice", pushDevice);
        o.addProperty("notificationDevice", r.f("notificationDevice"));
        o.addProperty("serviceProvider", r.f("serviceProvider"));
        o.addProperty("userId", me == null ? null : me.id);
        o.addProperty("deviceId", r.header("DeviceId"));
        pushTokens.put(pushDevice, o);
        return Reply.ok(new JsonPrimitive("success"));
    }

    // ---------------------------------------------------------------- helpers

    private Reply checkCode(Verification v, String code) {
        if (v.code == null || v.codeExpiresAt < System.currentTimeMillis()) {
            return Reply.biz(11701, "The verification code has expired");
        }
        if (code == null || !code.trim().equals(v.code)) {
            return Reply.biz(11700, "Wrong verification code");
        }
        return null;
    }

    private Reply sendCode(Verification v) {
        int sent = sendCounts.getOrDefault(v.target, 0);
        if (sent >= MAX_SENDS) {
            return Reply.biz(11705, "You have asked for too many codes. Please try again tomorrow.");
        }
        sendCounts.put(v.target, sent + 1);
        v.code = String.format("%06d", random.nextInt(1000000));
        v.codeExpiresAt = System.currentTimeMillis() + CODE_LIFETIME;
        v.userSendsSms = userSendsSms && !isEmail(v.target);
        lastCodes.put(v.target, v.code);
        System.out.println("[backend] verification code for " + v.target + " (" + v.purpose + "): " + v.code);
        JsonObject data = new JsonObject();
        data.addProperty("token", v.token);
        data.addProperty("remainMsgNum", MAX_SENDS - sent - 1);
        data.addProperty("openCall", false);
        if (v.userSendsSms) {
            // the user sends the code to the service number from their phone
            data.addProperty("smsNumber", smsNumber);
            data.addProperty("msgContent", v.code);
            return Reply.biz(11703, "Please send the code by SMS", data);
        }
        return Reply.ok(data);
    }

    private Verification newVerification(String purpose, String target, long lifetime) {
        Verification v = new Verification();
        v.token = hex(16);
        v.purpose = purpose;
        v.target = target;
        v.expiresAt = System.currentTimeMillis() + lifetime;
        verifications.put(v.token, v);
        return v;
    }

    private Verification live(String token, String purpose) {
        Verification v = token == null ? null : verifications.get(token);
        if (v == null || !purpose.equals(v.purpose) || v.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return v;
    }

    private Verification latest(String purpose, String target) {
        Verification best = null;
        long now = System.currentTimeMillis();
        for (Verification v : verifications.values()) {
            if (purpose.equals(v.purpose) && target.equals(v.target) && v.expiresAt >= now
                    && (best == null || v.expiresAt > best.expiresAt)) {
                best = v;
            }
        }
        return best;
    }

    private Account create(String phone, String email, String password, String by) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        while (accounts.containsKey(a.id)) {
            a.id = String.valueOf(nextId++);
        }
        a.phone = phone;
        a.email = email;
        a.password = password;
        a.registeredBy = by;
        accounts.put(a.id, a);
        return a;
    }

    private JsonObject tokens(Account a) {
        Session s = new Session();
        s.userId = a.id;
        s.expiresAt = System.currentTimeMillis() + ACCESS_LIFETIME;
        String access = hex(24);
        String refresh = hex(24);
        accessTokens.put(access, s);
        refreshTokens.put(refresh, a.id);
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", access);
        o.addProperty("refreshToken", refresh);
        o.addProperty("userId", a.id);
        o.addProperty("nickname", a.nickname);
        return o;
    }

    Account find(String target) {
        if (target == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (target.equals(normalize(a.phone)) || target.equalsIgnoreCase(a.email == null ? "" : a.email)) {
                return a;
            }
        }
        return null;
    }

    /** An e-mail in lower case, or a phone number as national digits only; null when it is neither. */
    static String normalize(String raw) {
        if (raw == null) {
            return null;
        }
        String s = raw.trim();
        if (s.contains("@")) {
            s = s.toLowerCase();
            return EMAIL.matcher(s).matches() ? s : null;
        }
        s = s.replaceAll("[\\s\\-()]", "");
        if (s.startsWith("+")) {
            s = s.substring(1);
        }
        if (!PHONE.matcher(s).matches()) {
            return null;
        }
        // The app sends the national number as typed, with or without its leading 0, and shows the
        // country's dial code apart (EnterMobileFragment takes both forms); a number kept with its
        // dial code is the same number.
        for (String code : DIAL_CODES) {
            if (s.length() > 11 && s.startsWith(code)) {
                s = s.substring(code.length());
                break;
            }
        }
        return s.startsWith("0") ? s.substring(1) : s;
    }

    /** The app's password encoding (app.common.PasswordEncoder): MD5 as lower-case hex. */
    static String encode(String password) {
        if (password == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

        static boolean isEmail(String s) {
        return s != null && s.contains("@");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
