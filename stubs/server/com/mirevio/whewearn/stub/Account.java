/*
 * The stub server's accounts: logins (account, WeChat, agent), profile, cancellation, app version
 * and the invite QR code.
 */
package com.mirevio.whewearn.stub;

import static com.mirevio.whewearn.stub.StubServer.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static code: register wires the account routes into the server, and the remaining
 * static methods build users, tokens, profiles and version comparisons for those routes.
 */
final class Account {
    private Account() {
    }

    /**
     * Each route gets the request r and returns a response map or raw bytes. Where s.user(r) gives
     * null, the caller is not signed in and the route answers expired().
     */
    static void register(StubServer s) {
        s.route("api/login/androidlog", r -> {
            Map<String, Object> user = s.find("users", "phone", r.param("phone"));
            // The empty-phone check matters because newUser stores phone as "", so a WeChat-only
            // user would otherwise match an empty phone.
            if (r.param("phone").isEmpty() || user == null) {
                return fail("账号不存在");
            }
            // Users made by newUser have no password key, so equals against null always fails and
            // they cannot sign in here.
            if (!r.param("password").equals(user.get("password"))) {
                return fail("密码错误");
            }
            // Each successful login replaces the stored token with a fresh one.
            issueToken(s, user);
            return ok("登录成功", map("head_img", user.get("head_img"), "token", user.get("token"), "user_id", user.get("user_id")));
        });
        // WeChat's sign-in API: a login code stands for the WeChat user "u_<code>".
        s.route("sns/oauth2/access_token", r -> {
            String code = r.param("code");
            // The nanoTime suffix makes each error rid differ.
            if (code.isEmpty() || !"authorization_code".equals(r.param("grant_type"))) {
                return map("errcode", "40029", "errmsg", "invalid code, rid: " + System.nanoTime());
            }
            // Every value is derived from the code, so code abc gives access_token at_abc, openid
            // o_abc and unionid u_abc.
            return map("access_token", "at_" + code, "expires_in", 7200, "openid", "o_" + code,
                    "refresh_token", "rt_" + code, "scope", "snsapi_userinfo", "unionid", "u_" + code, "errcode", "0", "errmsg", "ok");
        });
        s.route("sns/userinfo", r -> {
            // Stripping a leading at_ recovers the code. With access_token at_abc, only openid
            // o_abc passes; o_xyz gets errcode 40003.
            String code = r.param("access_token").replaceFirst("^at_", "");
            if (!r.param("openid").equals("o_" + code)) {
                return map("errcode", "40003", "errmsg", "invalid openid");
            }
            return map("openid", "o_" + code, "nickname", "微信用户" + code, "sex", "1", "province", "广东", "city", "深圳",
                    "country", "中国", "headimgurl", "/img/wx_" + code + ".png", "unionid", "u_" + code, "privilege", new ArrayList<>());
        });
        s.route("api/login/androidlogin", r -> {
            if (r.param("unionid").isEmpty()) {
                return fail("授权信息不完整");
            }
            // An unknown unionid creates a new user from the WeChat nickname and head image, with
            // phone still empty.
            Map<String, Object> user = s.find("users", "unionid", r.param("unionid"));
            if (user == null) {
                user = newUser(s, r.param("nickname"), r.param("headimgurl"));
                user.put("openid", r.param("openid"));
                user.put("unionid", r.param("unionid"));
            }
            // A user without a bound phone gets is_phone 1 and an empty token; once a phone is
            // bound, they get is_phone 2 and a fresh token.
            boolean needsPhone = String.valueOf(user.get("phone")).isEmpty();
            if (!needsPhone) {
                issueToken(s, user);
            }
            return ok("登录成功", map("head_img", user.get("head_img"), "is_phone", needsPhone ? 1 : 2,
                    "nickname", user.get("nickname"), "openid", user.get("openid"), "token", needsPhone ? "" : user.get("token"),
                    "unionid", user.get("unionid"), "user_id", String.valueOf(user.get("user_id"))));
        });
        s.route("api/login/bindphone", r -> {
            Map<String, Object> user = s.find("users", "user_id", r.param("user_id"));
            if (user == null) {
                return fail("用户不存在");
            }
            // The phone must be 11 digits starting with 1: 13800138000 passes, 2380013800 and
            // 1380013800 fail.
            if (!r.param("phone").matches("1\\d{10}")) {
                return fail("手机号格式错误");
            }
            // Any user already holding the phone blocks the binding, including this same user
            // binding the same number twice.
            if (s.find("users", "phone", r.param("phone")) != null) {
                return fail("该手机号已绑定其他账号");
            }
            // No token is issued here; a token comes only from a later androidlogin call, now that
            // the phone is set.
            user.put("phone", r.param("phone"));
            return ok("绑定成功", new ArrayList<>());
        });
        s.route("api/Agentlogin/login", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            // Users made by newUser have no agent credentials, so this check always fails for
            // them.
            if (!r.param("username").equals(user.get("agent_username")) || !r.param("password").equals(user.get("agent_password"))) {
                return fail("代理商账号或密码错误");
            }
            // The agentstatus value 2 is what profile then reports back.
            user.put("agentstatus", "2");
            return ok("登录成功", new ArrayList<>());
        });
        s.route("api/user/index", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            return ok("获取成功", profile(s, user));
        });
        s.route("api/app/cancellation", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            // Only the users row is removed; rows in other tables that carry this user_id are left
            // as they are.
            s.table("users").remove(user);
            return ok("注销成功", new ArrayList<>());
        });
        s.route("api/app/appVersionControl", r -> {
            // The row is copied so that is_update and apk_url are not written into the stored
            // version row.
            Map<String, Object> version = copy(s.table("version").get(0));
            // is_update is 1 only when the stored new_version is strictly later than the client's
            // currentversion; equal versions give 0.
            boolean newer = compare(String.valueOf(version.get("new_version")), r.param("currentversion")) > 0;
            version.put("is_update", newer ? 1 : 0);
            // The link uses the request's Host header, so the download points at the same host and
            // port the client called.
            version.put("apk_url", "http://" + r.header("Host") + "/download/whewearn.apk");
            return ok("获取成功", version);
        });
        s.route("download/whewearn.apk", r -> {
            // The size comes from apk_bytes. Byte i is i*31 truncated, so index 9 gives 279,
            // stored as 23, and every download is identical.
            byte[] apk = new byte[num(s.table("version").get(0).get("apk_bytes")).intValue()];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) (i * 31);
            }
            return apk;
        });
        s.route("api/api/ecpmtime", r -> ok("获取成功", s.table("ecpmtime")));
        s.route("api/Share/getUserCode", r -> {
            Map<String, Object> user = s.user(r);
            if (user == null) {
                return expired();
            }
            // The qrcode URL points back at this server's qrcode route, carrying the user's invite
            // code.
            return ok("获取成功", map("code", user.get("code"), "qrcode", "http://" + r.header("Host") + "/qrcode?code=" + user.get("code")));
        });
        // The image encodes an invite link ending in the code from the query, such as code=100005.
        s.route("qrcode", r -> qrCode("https://app.example/invite?code=" + r.param("code")));
    }

    /** The invite link as a QR code image in PNG. */
    private static byte[] qrCode(String link) {
        try {
            // The matrix is 240 by 240. Set modules are drawn as 0x000000 and clear ones as
            // 0xFFFFFF.
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
            return png(matrix.getWidth(), matrix.getHeight(), (x, y) -> matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        } catch (WriterException e) {
            // Wrapped unchecked so callers need not declare WriterException.
            throw new IllegalStateException(e);
        }
    }

    static void issueToken(StubServer s, Map<String, Object> user) {
        // For user 7 this gives tk7x followed by the hex of nanoTime. Each call overwrites the
        // previous token.
        user.put("token", "tk" + user.get("user_id") + "x" + Long.toHexString(System.nanoTime()));
    }

    static Map<String, Object> newUser(StubServer s, String nickname, String headImg) {
        // The invite code is 100000 plus the id, so id 5 gets 100005. addtime is in seconds, and
        // the empty phone marks an unbound account.
        long id = s.nextId("users", "user_id");
        Map<String, Object> user = map("user_id", id, "phone", "", "nickname", nickname, "head_img", headImg,
                "money", "0.00", "integral", 0, "level", 0, "level_id", 0, "agentstatus", "0", "code", 100000 + id,
                "token", "", "addtime", System.currentTimeMillis() / 1000, "parent_id", 0);
        s.table("users").add(user);
        return user;
    }

    /** The user's profile and task counters, as the "mine" tab reads them. */
    static Map<String, Object> profile(StubServer s, Map<String, Object> user) {
        int[] counts = new int[5];
        // Each order counts under its status modulo 5. Status 3 lands in passcount and status 7 in
        // waycount; statuses 0 and 5 go to counts[0], which is never reported.
        for (Map<String, Object> order : s.filter("task_orders", "user_id", user.get("user_id"))) {
            counts[num(order.get("status")).intValue() % 5]++;
        }
        // The token and both passwords are dropped from the returned copy, and id repeats user_id.
        Map<String, Object> info = copy(user);
        info.remove("token");
        info.remove("agent_password");
        info.remove("password");
        info.put("id", user.get("user_id"));
        // depositopen and zxdkg are always 1.
        return map("agentstatus", user.get("agentstatus"), "depositopen", "1", "zxdkg", "1",
                "count", map("tobcount", counts[1], "waycount", counts[2], "passcount", counts[3], "viacount", counts[4]),
                "userinfo", info);
    }

    /** Compares dotted version names part by part: 1.10.0 is after 1.9.2. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing parts count as 0, so 1.2 and 1.2.0 compare equal; the first differing part
        // decides the result.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Parts go through num and are cast to int, so 10 reads as 10.
            int p = i < x.length ? (int) num(x[i]).doubleValue() : 0;
            int q = i < y.length ? (int) num(y[i]).doubleValue() : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

}
