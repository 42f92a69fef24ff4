// Stand-in for the shop server (test scope): the in-memory data, seeded from seed.json, and the helpers its methods share.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import javax.crypto.Cipher;

/** Seeded data and shared helpers. All calls run on the server's single dispatcher thread. */
class Store {

    /** One request: its form and query fields under lower-case names, and the host it was sent to. */
    static final class Req {
        final Map<String, String> p;
        final String host;
        char shape = 'S';

        Req(Map<String, String> p, String host) {
            this.p = p;
            this.host = host;
        }

        String s(String... keys) {
            for (String k : keys) {
                String v = p.get(k.toLowerCase());
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        int i(String... keys) {
            try {
                return (int) Double.parseDouble(s(keys));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String... keys) {
            try {
                return Double.parseDouble(s(keys));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page() {
            return Math.max(1, i("pageIndex", "p_iPageIndex", "iPageIndex", "page"));
        }

        int size() {
            int n = i("pageSize", "p_iPageSize", "iPageSize");
            return n > 0 ? n : 20;
        }
    }

    /** A refused call; the server renders it in the reply shape the caller parses. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final String base;
    final JSONObject seed;
    final JSONArray deals, malls, cats, brands, traders, tags, specials, exclusives, gifts, coupons, users,
            addresses, shares, reviews, orderReviews, orders, carts, messages, collects, praises, fans, menus;
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();
    final Set<String> done = new HashSet<>();
    private final PrivateKey key;

    Store(String base) throws Exception {
        this.base = base;
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        seed = JSON.parseObject(out.toString("UTF-8").replace("{base}", base));
        deals = arr("deals"); malls = arr("malls"); cats = arr("categories"); brands = arr("brands");
        traders = arr("traders"); tags = arr("commodityTags"); specials = arr("specials");
        exclusives = arr("brandExclusives"); gifts = arr("gifts"); coupons = arr("coupons"); users = arr("users");
        addresses = arr("addresses"); shares = arr("shareOrders"); reviews = arr("reviews");
        orderReviews = arr("orderReviews"); orders = arr("orders"); carts = arr("carts"); messages = arr("messages");
        collects = arr("collects"); praises = arr("praises"); fans = arr("fans"); menus = arr("menus");
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            u.put("strPassword", md5(u.getString("password")));
            u.remove("password");
        }
        key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(seed.getString("rsaPrivateKey"))));
    }

    private JSONArray arr(String name) {
        JSONArray a = seed.getJSONArray(name);
        return a != null ? a : new JSONArray();
    }

    /** Next id of a kind, above every id the seed already holds. */
    int next(String kind, JSONArray a, String field) {
        Integer n = ids.get(kind);
        if (n == null) {
            n = 0;
            for (Object o : a) n = Math.max(n, ((JSONObject) o).getIntValue(field));
        }
        ids.put(kind, ++n);
        return n;
    }

    static JSONObject find(JSONArray a, String field, Object value) {
        for (Object o : a) {
            JSONObject j = (JSONObject) o;
            if (String.valueOf(value).equals(j.getString(field))) return j;
        }
        return null;
    }

    static List<JSONObject> all(JSONArray a, String field, Object value) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : a) {
            JSONObject j = (JSONObject) o;
            if (field == null || String.valueOf(value).equals(j.getString(field))) l.add(j);
        }
        return l;
    }

    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.min(l.size(), (page - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** JSON text with shared records written out in full each time (no "$ref"). */
    static String json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    static JSONArray list(Collection<?> c) {
        return new JSONArray(new ArrayList<Object>(c));
    }

    /** The {code, message, result} reply; code 200 is success, 404 means nothing (more) to show. */
    static JSONObject ok(Object result) {
        return obj("code", 200, "message", "成功", "result", result == null ? new JSONObject() : result);
    }

    static JSONObject none(String message) {
        return obj("code", 404, "message", message, "result", new JSONObject());
    }

    static String now() {
        return now(0);
    }

    /** The time in China, days from now, as the app parses it. */
    static String now(int days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** Keeps an uploaded base64 image and answers the URL this server serves it at, or null. */
    String upload(String base64, String format) {
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (b.length == 0) return null;
        String name = "up/" + (uploads.size() + 1) + (format.startsWith(".") ? format : ".png");
        uploads.put(name, b);
        return base + "img/" + name;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- deals ----

    JSONObject deal(int id) {
        return find(deals, "iInfoID", id);
    }

    JSONObject mall(String url) {
        JSONObject m = find(malls, "strMallUrl", url);
        return m != null ? m : obj("strMallUrl", url, "strMallName", url);
    }

    JSONObject brand(String url) {
        JSONObject b = find(brands, "strBrandUrl", url);
        return b != null ? b : obj("strBrandUrl", url, "strBrandName", url);
    }

    /** A deal in both forms the app reads: the list form (InfoID, InfoTitle ...) and the record form (iInfoID, strInfoTitle ...). */
    JSONObject dealOut(JSONObject d) {
        JSONObject m = mall(d.getString("strMallUrl"));
        JSONObject o = new JSONObject(true);
        o.putAll(d);
        o.put("mall", obj("strMallName", m.getString("strMallName"), "strMallUrl", m.getString("strMallUrl"),
                "iCountry", m.getIntValue("iCountry")));
        o.put("InfoID", d.get("iInfoID"));
        o.put("InfoTitle", d.get("strInfoTitle"));
        o.put("MainImage", d.get("strMainImage"));
        o.put("InfoImage", d.get("strMainImage"));
        o.put("CommodityPrice", d.get("strCommodityPrice"));
        o.put("MinPriceRMB", d.get("decMinPriceRMB"));
        o.put("MaxPriceRMB", d.get("decMaxPriceRMB"));
        o.put("OrginalPriceRMB", d.get("decOrginalPriceRMB"));
        o.put("InfoType", d.get("infoType"));
        o.put("SaleStatus", d.get("btSaleStatus"));
        o.put("IsPurchasing", d.get("iIsPurchasing"));
        o.put("IsTop", d.get("iIsTop"));
        o.put("InfoNation", d.get("btInfoNation"));
        o.put("CatUrl", d.get("strCatUrl"));
        o.put("BrandUrl", d.get("strBrandUrl"));
        o.put("BrandName", brand(d.getString("strBrandUrl")).getString("strBrandName"));
        o.put("MallUrl", m.get("strMallUrl"));
        o.put("MallName", m.get("strMallName"));
        o.put("EngMallName", m.get("strEngMallName"));
        o.put("InfoTime", d.get("dtUpdateTime"));
        o.put("UpdateTime", d.get("dtUpdateTime"));
        o.put("InfoUrl", base + "info/" + d.get("iInfoID"));
        o.put("InfoReview", d.getIntValue("iInfoReview"));
        o.put("IsGood", "" + d.getIntValue("iIsGood"));
        o.put("IsBad", "" + d.getIntValue("iIsBad"));
        return o;
    }

    JSONArray dealsOut(Collection<JSONObject> l) {
        JSONArray a = new JSONArray();
        for (JSONObject d : l) a.add(dealOut(d));
        return a;
    }

    // ---- users and sign-in ----

    JSONObject userById(int id) {
        return find(users, "iUserID", id);
    }

    /** The signed-in user of a call that sends user id and token (strAPPPwd = RSA(strPassword + strDesTime)). */
    JSONObject user(Req r, char shape) {
        r.shape = shape;
        JSONObject u = userById(r.i("p_iUserID", "iUserID", "UserID", "_userid"));
        String plain = decrypt(r.s("p_strPwd", "strPassword", "pwd", "SourcePwd", "password"));
        if (u == null || plain == null || !plain.startsWith(u.getString("strPassword"))) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return u;
    }

    /** The user a call names by id alone (the app sends no token with it). */
    JSONObject named(Req r, char shape, String... keys) {
        r.shape = shape;
        JSONObject u = userById(r.i(keys));
        if (u == null) throw new Fail(105, "用户不存在");
        return u;
    }

    /** Whether an RSA-encrypted password (plain, or plain followed by a unix time) matches the stored hash. */
    boolean passwordOk(JSONObject u, String sent) {
        String d = decrypt(sent);
        if (d == null) return false;
        String h = u.getString("strPassword");
        for (int cut : new int[]{0, 10, 13}) {
            if (cut > 0 && (d.length() <= cut || !d.substring(d.length() - cut).matches("\\d+"))) continue;
            String c = d.substring(0, d.length() - cut);
            if (md5(c).equals(h) || c.equals(h)) return true;
        }
        return false;
    }

    String decrypt(String s) {
        try {
            byte[] b;
            if (s.matches("[0-9a-fA-F]{256}")) {
                b = new byte[128];
                for (int i = 0; i < 128; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            } else {
                b = Base64.getMimeDecoder().decode(s.replace(' ', '+').replace('-', '+').replace('_', '/'));
            }
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(b), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The token a signed-in user sends back: RSA(strPassword + strDesTime), as user() reads it. */
    private String encrypt(String s) {
        try {
            java.security.interfaces.RSAPrivateCrtKey k = (java.security.interfaces.RSAPrivateCrtKey) key;
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.RSAPublicKeySpec(k.getModulus(), k.getPublicExponent())));
            return Base64.getEncoder().encodeToString(c.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The UserInfoModel reply: the profile, the password hash and time, the token made of them (strAPPPwd), and appResult. */
    JSONObject userInfo(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.putAll(u);
        o.put("strDesTime", now());
        o.put("strAPPPwd", encrypt(u.getString("strPassword") + o.getString("strDesTime")));
        o.put("appResult", obj("iResultCode", 0, "strResultDescription", "成功"));
        return o;
    }

    static JSONObject userFail(int code, String message) {
        return obj("appResult", obj("iResultCode", code, "strResultDescription", message), "dtCheckInDate", "2000-01-01 00:00:00");
    }

    /** A message to a user, read back by the message methods. */
    void message(int userID, int type, String content) {
        messages.add(obj("MessageID", next("message", messages, "MessageID"), "iUserID", userID, "MessageType", type,
                "MessageContent", content, "MessageTime", now(), "ReadStatus", 0));
    }

    JSONObject score(int scores, int gold) {
        return ok(obj("scores", scores, "gold", gold));
    }

    void addScore(JSONObject u, int scores, int gold) {
        u.put("iUserScore", u.getIntValue("iUserScore") + scores);
        u.put("iUserExperience", u.getIntValue("iUserExperience") + scores);
        u.put("iUserGold", u.getIntValue("iUserGold") + gold);
    }
}
