package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.StubServer.Fail;

/**
 * Start and account jobs: ads, captcha and SMS codes, sign-in/registration/password reset,
 * third-party sign-in (refused), profile update and show, phone rebinding, signup bonus, current version, sign-out.
 */
final class AccountRoutes {

    private static final String PHONE = "\\+?\\d{5,15}";

    private AccountRoutes() {
    }

    static void register(StubServer s, final Store st) {
        s.open("GET", "/api/static_image/app_advertisements", req -> {
            JsonObject data = st.seed.getAsJsonObject("ads").deepCopy();
            Store.User u = req.user();
            data.addProperty("is_abroad", u != null && u.phone.startsWith("+") && !u.phone.startsWith("+86"));
            return data;
        });
        s.open("GET", "/api/static_image/app_advertisement", req -> {
            JsonElement best = null;
            for (JsonElement ad : st.seed.getAsJsonObject("ads").getAsJsonArray("kind_start")) {
                if (best == null || priority(ad) > priority(best)) {
                    best = ad;
                }
            }
            return best;
        });
        s.open("GET", "/api/fwd/generate_verify_code", req ->
                Collections.singletonMap("verify_code_base64", captchaPng(st.newCaptcha())));
        s.open("PUT", "/api/fwd/send_code", req -> {
            String login = phone(req);
            Store.User u = st.userByPhone(login);
            if ("find_pwd".equals(req.str("code_type"))) {
                if (u == null) {
                    throw new Fail(422, "该手机号未注册");
                }
            } else if ("1".equals(req.str("type")) && u != null) {
                throw new Fail(422, "该手机号已注册，请直接登录");
            }
            st.newSmsCode(login);
            return null;
        });
        s.open("PUT", "/api/fwd/wechat_send_code", req -> {
            st.newSmsCode(phone(req));
            return null;
        });
        s.open("POST", "/api/auth/sign_in", req -> signIn(req, st));
        s.open("POST", "/api/third_sessions/party_third_wechat", req -> {
            throw new Fail(503, "暂不支持第三方登录，请使用手机号登录");
        });
        s.auth("PUT", "/api/users(?:/(\\d+))?", req -> {
            Store.User u = req.user();
            if (req.path(1) != null && !req.path(1).equals(String.valueOf(u.id))) {
                throw new Fail(403, "只能修改自己的资料");
            }
            update(req, st, u);
            return user(u);
        });
        s.auth("GET", "/api/users/([\\da-f-]+)", req -> {
            Store.User u = st.userByKey(req.path(1));
            if (u == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject data = new JsonObject();
            data.add("user", u.toJson(req.user()));
            for (Store.ProfileFields fields : st.profileFields) {
                fields.add(u, req.user(), data.getAsJsonObject("user"));
            }
            return data;
        });
        s.auth("PUT", "/api/fwd/bind_phone_send_code", req -> {
            String login = phone(req);
            freePhone(st, login, req.user());
            st.newSmsCode(login);
            return null;
        });
        s.auth("PUT", "/api/fwd/bind_phone", req -> {
            Store.User u = req.user();
            String login = phone(req);
            freePhone(st, login, u);
            String password = password(req);
            checkCode(req, st, login);
            u.phone = login;
            st.setPassword(u, password);
            return user(u);
        });
        s.open("GET", "/api/static_image/signup_add_points", req -> {
            Store.User u = st.userByPhone(req.need("phone"));
            if (u == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject data = new JsonObject();
            if (!u.signupBonusGiven) {
                JsonObject bonus = st.seed.getAsJsonObject("signup_bonus");
                u.signupBonusGiven = true;
                u.points += bonus.get("points").getAsInt();
                JsonObject cover = new JsonObject();
                for (String k : new String[]{"x100", "x200", "x300", "x400", "x500", "x600", "x700"}) {
                    cover.add(k, bonus.get("cover"));
                }
                data.add("cover", cover);
            }
            return data;
        });
        s.open("GET", "/api/current_version", req -> st.seed.get("current_version"));
        s.auth("DELETE", "/api/auth/sign_out", req -> {
            st.signOut(req.header("access-token"));
            return null;
        });
    }

    /**
     * With verify_code: registers the phone (new) or sets its new password (known). Without: checks the password.
     */
    private static Object signIn(Req req, Store st) {
        String login = req.need("login");
        Store.User u = st.userByPhone(login);
        if (req.has("verify_code")) {
            String password = password(req);
            checkCode(req, st, login);
            if (u == null) {
                u = st.addUser(login);
            }
            st.setPassword(u, password);
        } else if (u == null || !st.passwordMatches(u, req.need("password"))) {
            throw new Fail(422, "手机号或密码错误");
        }
        for (Map.Entry<String, String> h : st.signIn(u).entrySet()) {
            req.ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        return user(u);
    }

    private static void update(Req req, Store st, Store.User u) {
        if (req.has("nickname")) {
            u.nickname = req.str("nickname").trim();
        }
        if (req.has("gender")) {
            u.gender = (int) req.num("gender");
        }
        if (req.has("preference")) {
            u.preference = (int) req.num("preference");
        }
        if (req.has("birthday")) {
            u.birthday = req.num("birthday");
        }
        if (req.has("signature")) {
            u.signature = req.str("signature");
        }
        if (req.has("show_position")) {
            u.showPosition = (int) req.num("show_position");
        }
        if (req.has("avatar_base64")) {
            u.avatar = image(st, req.str("avatar_base64"));
        }
        if (req.has("image_base64")) {
            u.image = image(st, req.str("image_base64"));
        }
        if (u.status == 0 && u.nickname != null && !u.nickname.isEmpty()) {
            u.status = 1;
        }
    }

    static String image(Store st, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new Fail(422, "图片数据无效");
        }
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return st.putFile(png ? "png" : "jpg", bytes);
    }

    private static JsonObject user(Store.User u) {
        JsonObject data = new JsonObject();
        data.add("user", u.toJson());
        return data;
    }

    private static String phone(Req req) {
        String login = req.need("login");
        if (!login.matches(PHONE)) {
            throw new Fail(422, "手机号格式不正确");
        }
        return login;
    }

    private static String password(Req req) {
        String password = req.need("password");
        if (password.length() < 8) {
            throw new Fail(422, "密码至少8位");
        }
        return password;
    }

    private static void checkCode(Req req, Store st, String login) {
        if (!st.useSmsCode(login, req.need("verify_code"))) {
            throw new Fail(422, "验证码错误或已失效");
        }
    }

    private static void freePhone(Store st, String login, Store.User me) {
        Store.User owner = st.userByPhone(login);
        if (owner != null && owner != me) {
            throw new Fail(422, "该手机号已被其他账号使用");
        }
    }

    private static int priority(JsonElement ad) {
        JsonElement p = ad.getAsJsonObject().get("priority");
        return p == null ? 0 : p.getAsInt();
    }

    private static String captchaPng(String text) throws Exception {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(text, 12, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
