/*
 * Part of the backend stand-in: the endpoints the app calls, each answered from the store in the
 * shape of the app's beans. Login checks the store's users and issues the token later requests carry.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class Routes {

    /** The last SMS code issued to each mobile (a real gateway would text it). */
    static final Map<String, String> SMS = new HashMap<>();
    static String lastSms = "";
    private static final Random RANDOM = new Random();

    private Routes() {
    }

    static void register(ApiServer s) {
        s.route("/login/getcode.do", r -> {
            user(s, r.get("mobile"));
            return sms(r.get("mobile"), r);
        });
        s.route("/login/loginbycode.do", r -> {
            JsonObject u = user(s, r.get("mobile"));
            if (!r.get("smscode").equals(SMS.remove(r.get("mobile")))) {
                throw new ApiServer.Fail("验证码错误");
            }
            return login(s, u);
        });
        s.route("/login/applogin.do", r -> {
            String mobile;
            try {
                mobile = URLDecoder.decode(new String(Base64.getDecoder().decode(r.get("userName")), StandardCharsets.UTF_8), "UTF-8");
            } catch (Exception e) {
                throw new ApiServer.Fail("用户名或密码错误");
            }
            JsonObject u = s.find("users", "mobile", mobile);
            if (u == null || !(u.has("md5Pwd") ? u.get("md5Pwd").getAsString() : md5(u.get("password").getAsString())).equals(r.get("md5Pwd"))) {
                throw new ApiServer.Fail("用户名或密码错误");
            }
            return login(s, u);
        });
        // Password change: a code texted to the user's own mobile, then the new password's MD5.
        s.route("/app/user/pwdmodigetcode.do", r -> sms(r.user.get("mobile").getAsString(), r));
        s.route("/app/user/pwdmodi.do", r -> {
            if (!r.get("code").equals(SMS.remove(r.user.get("mobile").getAsString()))) {
                throw new ApiServer.Fail("验证码错误");
            }
            r.user.addProperty("md5Pwd", r.get("md5pwd"));
            return null;
        });
        s.route("/app/logout.do", r -> {
            r.user.addProperty("token", "");
            return null;
        });
        s.route("/app/clientbinding.do", r -> {
            r.user.addProperty("clientId", r.get("clientId"));
            return null;
        });
        s.route("/app/splashlist.do", r -> s.list("splash"));
        s.route("/app/adspotlist.do", r -> s.list("banners"));
        s.route("/app/newversion.do", r -> s.store.get("version"));
        s.route("/app/apperror.do", r -> {
            JsonObject e = new JsonObject();
            e.addProperty("userId", r.get("uid"));
            e.addProperty("appError", r.get("appError"));
            s.list("appErrors").add(e);
            return null;
        });
        s.route("/app/user/info.do", r -> profile(s.find("users", "userId", r.get("qUserId"))));
        s.route("/app/user/modi.do", r -> {
            for (String k : new String[]{"nickname", "birthday", "avatar"}) {
                if (!r.get(k).isEmpty()) {
                    r.user.addProperty(k.equals("nickname") ? "nickName" : k, r.get(k));
                }
            }
            // The Me tab changes the avatar alone (no nickname or birthday, sex 0): the sex stays.
            if (r.get("avatar").isEmpty() || !r.get("nickname").isEmpty() || !r.get("birthday").isEmpty()) {
                r.user.addProperty("sex", r.getInt("sex", 0));
            }
            return null;
        });
        s.route("/app/q/unitlist.do", r -> ContactsRoutes.units(s, r.user));
        s.route("/app/qmsg/list.do", r -> ClasszoneRoutes.feed(r, s, 10, m -> m.get("qId").getAsString().equals(r.get("qId"))));
        s.route("/app/gsw/homepage.do", r -> s.list("learnHome"));
        s.route("/app/gsw/searchwords.do", r -> s.store.get("searchWords"));
        s.route("/app/file/upload.do", r -> {
            // A busy file server (the refuseUploads step) refuses the next uploads.
            int refusals = s.store.has("uploadRefusals") ? s.store.get("uploadRefusals").getAsInt() : 0;
            if (refusals > 0) {
                s.store.addProperty("uploadRefusals", refusals - 1);
                throw new ApiServer.Fail("服务器繁忙，请稍后重试");
            }
            JsonObject f = new JsonObject();
            String id = s.saveFile(r.file);
            if (!r.get("albumId").isEmpty()) {
                AlbumRoutes.upload(s, r, id);
            }
            f.addProperty("id", id);
            f.addProperty("fileId", id);
            // Kept in the shape of FileBean, so that what the app sends with these ids lists its files.
            JsonObject meta = f.deepCopy();
            meta.addProperty("fileName", r.get("fileName"));
            meta.addProperty("fileType", r.getInt("fileType", 3));
            meta.addProperty("fileSize", r.file.length);
            meta.addProperty("fileParam", r.get("fileParam"));
            s.list("files").add(meta);
            return f;
        });
        ContactsRoutes.register(s);
        HomeRoutes.register(s);
        NotifyRoutes.register(s);
        HomeworkRoutes.register(s);
        ClasszoneRoutes.register(s);
        AlbumRoutes.register(s);
        LearnRoutes.register(s);
        PunchinRoutes.register(s);
        AttendRoutes.register(s);
    }

    /** Texts a code to the mobile when the request is signed with it ("code" = MD5 of mobile + timestamp). */
    private static Object sms(String mobile, ApiServer.Req r) {
        if (!md5(mobile + r.get("timestamp")).equals(r.get("code"))) {
            throw new ApiServer.Fail("签名错误");
        }
        // Four digits: LoginActivity enables its login button for a four-character code only.
        String code = String.format("%04d", RANDOM.nextInt(10000));
        SMS.put(mobile, code);
        lastSms = code;
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return null;
    }

    private static JsonObject user(ApiServer s, String mobile) {
        return s.find("users", "mobile", mobile, "该手机号未注册");
    }

    private static JsonObject login(ApiServer s, JsonObject u) {
        u.addProperty("token", s.newId());
        u.addProperty("loginTime", System.currentTimeMillis());
        JsonObject token = new JsonObject();
        token.addProperty("userId", u.get("userId").getAsString());
        token.addProperty("token", u.get("token").getAsString());
        JsonObject login = new JsonObject();
        login.add("baseInfo", profile(u));
        login.add("userToken", token);
        login.addProperty("accountId", u.get("accountId").getAsString());
        return login;
    }

    private static JsonObject profile(JsonObject u) {
        if (u == null) {
            throw new ApiServer.Fail("用户不存在");
        }
        JsonObject p = new JsonObject();
        for (String k : new String[]{"accountId", "teacherName", "nickName", "sex", "birthday", "mobile"}) {
            p.add(k, u.get(k));
        }
        return p;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
