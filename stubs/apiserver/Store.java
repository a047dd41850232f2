// Stand-in for the app's API server (admin.helpapp.example): its state, loaded from the seed file
// (api-data.json) and then changed in memory by what the app sends, and the actions the routes run.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

    static final Gson gson = new Gson();
    /** The list actions, by assistance_type - 1. */
    static final List<String> KINDS = Arrays.asList("escort", "video", "photograph");

    // From the seed file
    int page_size;
    List<JsonObject> security_questions, associations, ads;
    JsonObject version;
    List<User> users;
    List<Record> records;

    transient String url;
    transient File uploads;
    transient List<Map<String, String>> complaints = new ArrayList<>(), feedback = new ArrayList<>();

    static Store load(File file, String url) throws IOException {
        Store s;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            s = gson.fromJson(in, Store.class);
        }
        s.url = url;
        s.uploads = Files.createTempDirectory("apiserver-uploads").toFile();
        for (JsonObject ad : s.ads) {
            ad.addProperty("image", s.image(ad.get("image").getAsString()));
        }
        for (User u : s.users) {
            u.password = md5(u.password);
            u.avatar = s.image(u.avatar);
            u.rongcloud_token = u.rongcloud_token == null ? "" : u.rongcloud_token;
            u.rtc_token = hex();
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        for (Record r : s.records) {
            r.record_id = r.kindId();
            r.apply_user_avatar = s.image(r.apply_user_avatar);
            r.photo_url = s.image(r.photo_url);
            if (r.apply_minutes_ago != null) {
                Date d = new Date(System.currentTimeMillis() - r.apply_minutes_ago * 60000L);
                r.apply_date = day.format(d);
                r.apply_time = ("1".equals(r.assistance_type) ? "" : r.apply_date + " ") + time.format(d);
                r.apply_minutes_ago = null;
            }
        }
        return s;
    }

    // ----- account -----

    JsonObject login(Map<String, String> p) {
        User u = byName(p.get("name"));
        if (u == null || u.password == null || !u.password.equals(p.get("password"))) {
            return fail("用户名或密码错误");
        }
        return ok("登录成功", logIn(u));
    }

    /** Sign-in through Weibo (uid), WeChat or QQ (openid); a new id gets a new volunteer. */
    JsonObject openid(String platform, Map<String, String> p) {
        String id = p.get("weibo".equals(platform) ? "uid" : "openid");
        for (User u : users) {
            if (id != null && id.equals(u.openid.get(platform))) {
                return ok("登录成功", logIn(u));
            }
        }
        User u = add(new User(), null);
        u.name = platform + "_" + u.user_id;
        u.openid.put(platform, id);
        return ok("登录成功", logIn(u));
    }

    JsonObject register(Map<String, String> p) throws ReflectiveOperationException {
        if (byName(p.get("name")) != null) {
            return fail("用户名已存在");
        }
        String code = p.get("association_code");
        if (code != null && !code.isEmpty()) {
            if (association(code) == null) {
                return fail("机构代码不存在");
            }
            if (p.get("mobile") == null || p.get("mobile").isEmpty()) {
                return fail("手机号码不能为空");
            }
            if (!captcha(p)) {
                return fail("验证码错误");
            }
        }
        User u = new User();
        set(u, p, "password", "gender", "is_adult", "question_id", "answer", "mobile", "province", "city", "district");
        u.association_code = code == null || code.isEmpty() ? null : code;
        return ok("注册成功", logIn(add(u, p.get("name"))));
    }

    JsonObject forgotPassword(Map<String, String> p) {
        User u = byName(p.get("name"));
        return u == null ? fail("用户不存在") : changePassword(u, p);
    }

    JsonObject changePassword(User u, Map<String, String> p) {
        if (!String.valueOf(u.question_id).equals(p.get("question_id")) || u.answer == null
                || !u.answer.equals(p.get("answer"))) {
            return fail("安全问题答案错误");
        }
        u.password = p.get("password");
        return ok("修改成功", null);
    }

    JsonObject updateUser(Map<String, String> p, User u) throws Exception {
        String code = p.get("association_code");
        if (code != null && !code.isEmpty() && association(code) == null) {
            return fail("机构代码不存在");
        }
        if (p.containsKey("mobile") && !captcha(p)) {
            return fail("验证码错误");
        }
        set(u, p, "gender", "is_adult", "province", "city", "district", "mobile", "is_improved");
        if (code != null) {
            u.association_code = code.isEmpty() ? null : code;
        }
        if (p.containsKey("avatar")) {
            String ext = p.getOrDefault("avatar_extension", "jpg").replaceAll("\\W", "");
            File f = new File(uploads, "avatar_" + u.user_id + "_" + System.currentTimeMillis() + "." + ext);
            Files.write(f.toPath(), Base64.getMimeDecoder().decode(p.get("avatar")));
            u.avatar = url + "/uploads/" + f.getName();
        }
        return ok("修改成功", null);
    }

    JsonObject service(Map<String, String> p, User u) throws ReflectiveOperationException {
        if (u.user_service == null) {
            u.user_service = new User.Service();
        }
        set(u.user_service, p);
        return ok("修改成功", null);
    }

    JsonObject escortContact(Map<String, String> p, User u) throws ReflectiveOperationException {
        if (u.escort_contact == null) {
            u.escort_contact = new User.Contact();
        }
        set(u.escort_contact, p);
        return ok("提交成功", null);
    }

    JsonObject feedback(Map<String, String> p, User u) {
        feedback.add(keep(p, u));
        return ok("提交成功", null);
    }

    JsonObject pushClientId(Map<String, String> p, User u) {
        u.client_id = p.get("client_id");
        return ok("操作成功", null);
    }

    JsonObject position(Map<String, String> p, User u) {
        u.position = new HashMap<>(p);
        return ok("操作成功", null);
    }

    /** The user as the app's UserInfo: profile, association, services, RongCloud tokens, counts. */
    JsonObject userJson(User u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        for (String key : User.PRIVATE) {
            o.remove(key);
        }
        o.addProperty("username", u.name);
        JsonObject association = association(u.association_code);
        if (association != null) {
            o.add("association", association);
        }
        JsonObject rong = new JsonObject();
        rong.addProperty("rongcloud_token", u.rongcloud_token);
        rong.addProperty("rtc_token", u.rtc_token);
        o.add("rongyun_account", rong);
        int[] n = finished(u);
        int total = n[0] + n[1] + n[2];
        int lower = 0;
        for (User v : users) {
            int[] m = finished(v);
            lower += m[0] + m[1] + m[2] < total ? 1 : 0;
        }
        o.addProperty("stat_escort", n[0]);
        o.addProperty("stat_video", n[1]);
        o.addProperty("stat_photo", n[2]);
        o.addProperty("stat_totality", total);
        o.addProperty("stats_percent", 100 * lower / users.size());
        return o;
    }

    // ----- assistance -----

    /**
     * A list (kind null: history of all kinds) of the user's pending or handled records, newest
     * first, paged by start_id; or, when the kind's id is given, that one record.
     */
    JsonObject list(String kind, Map<String, String> p, User u) {
        String type = kind == null ? null : String.valueOf(KINDS.indexOf(kind) + 1);
        if (type != null && p.containsKey(kind + "_id")) {
            Record r = find(u, type, p.get(kind + "_id"));
            return r == null ? fail("记录不存在") : ok("获取成功", r);
        }
        boolean pending = "pending".equals(p.get("status_code"));
        int start = Integer.parseInt(p.getOrDefault("start_id", "0"));
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.helper_id == u.user_id && !r.hidden && (type == null || type.equals(r.assistance_type))
                    && pending == (r.status == 1 || r.status == 2) && (start == 0 || pagingId(r, kind) < start)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingInt((Record r) -> pagingId(r, kind)).reversed());
        return ok("获取成功", list.subList(0, Math.min(page_size, list.size())));
    }

    JsonObject status(Map<String, String> p, User u) {
        String type = p.get("assistance_type");
        String act = String.valueOf(p.get("update_status"));
        Record r = find(u, type, p.get("record_id"));
        if (r == null) {
            return fail("记录不存在");
        }
        boolean escort = "1".equals(type), video = "2".equals(type), photo = "3".equals(type);
        boolean pending = r.status == 1 || r.status == 2;
        if (act.equals("volunteer_confirm") && video && r.status == 2) {
            return result(2005, "该视频已被确认", null);
        } else if (act.equals("volunteer_confirm") && r.status == 1) {
            r.status = 2;
        } else if (act.equals("volunteer_ignore") && escort && r.status == 1) {
            r.hidden = true;
        } else if (act.equals("volunteer_cancel") && escort && r.status == 2) {
            r.status = -2;
            r.cancel_reason = p.get("cancel_reason");
        } else if (act.equals("volunteer_complete") && escort && r.status == 2) {
            r.status = 3;
        } else if (act.equals("volunteer_answer") && photo && pending) {
            r.status = 3;
            r.answer = p.get("answer");
        } else if (act.equals("volunteer_unsolved") && photo && pending) {
            r.status = -3;
        } else if (act.equals("volunteer_delete") && video && pending) {
            r.hidden = true;
        } else {
            return fail("状态不允许此操作");
        }
        return ok("操作成功", null);
    }

    JsonObject complaint(Map<String, String> p, User u) {
        Record r = find(u, p.get("type"), p.get("record_id"));
        if (r == null) {
            return fail("记录不存在");
        }
        r.is_complained = 1;
        complaints.add(keep(p, u));
        return ok("提交成功", null);
    }

    /** A new escort request from the posted fields, dispatched to the user. */
    JsonObject addEscort(Map<String, String> p, User u) throws ReflectiveOperationException {
        Record r = new Record();
        set(r, p);
        int assistance = 0, escort = 0;
        for (Record o : records) {
            assistance = Math.max(assistance, o.assistance_id);
            escort = Math.max(escort, o.escort_id);
        }
        r.assistance_id = assistance + 1;
        r.escort_id = r.record_id = escort + 1;
        r.assistance_type = "1";
        r.helper_id = u.user_id;
        r.status = 1;
        records.add(r);
        return ok("提交成功", null);
    }

    // ----- helpers -----

    User byToken(String token) {
        for (User u : users) {
            if (token != null && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private User byName(String name) {
        for (User u : users) {
            if (u.name.equals(name)) {
                return u;
            }
        }
        return null;
    }

    /** Gives a new user its id, name and RongCloud tokens, and adds it. */
    private User add(User u, String name) {
        for (User v : users) {
            u.user_id = Math.max(u.user_id, v.user_id + 1);
        }
        u.name = name;
        u.rongcloud_token = hex();
        u.rtc_token = hex();
        users.add(u);
        return u;
    }

    /** A new token for each log-in: the one before stops working. */
    private JsonObject logIn(User u) {
        u.token = hex();
        return userJson(u);
    }

    private JsonObject association(String code) {
        for (JsonObject a : associations) {
            if (a.get("association_code").getAsString().equals(code)) {
                return a;
            }
        }
        return null;
    }

    private Record find(User u, String type, String id) {
        for (Record r : records) {
            if (r.helper_id == u.user_id && !r.hidden && r.assistance_type.equals(type)
                    && String.valueOf(r.record_id).equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Finished (status 3) records of the user, by kind. */
    private int[] finished(User u) {
        int[] n = new int[3];
        for (Record r : records) {
            if (r.helper_id == u.user_id && r.status == 3) {
                n[Integer.parseInt(r.assistance_type) - 1]++;
            }
        }
        return n;
    }

    private static int pagingId(Record r, String kind) {
        return kind == null ? r.assistance_id : r.record_id;
    }

    /** The SMS service is not to be had: any 4-digit code passes. */
    private static boolean captcha(Map<String, String> p) {
        return p.get("captcha") != null && p.get("captcha").matches("\\d{4}");
    }

    private static Map<String, String> keep(Map<String, String> p, User u) {
        Map<String, String> m = new HashMap<>(p);
        m.put("user_id", String.valueOf(u.user_id));
        return m;
    }

    /** Copies the posted values into the object's public int and String fields (the named ones, or all). */
    private static void set(Object o, Map<String, String> p, String... names) throws ReflectiveOperationException {
        for (Field f : o.getClass().getFields()) {
            String v = p.get(f.getName());
            if (v == null || names.length > 0 && !Arrays.asList(names).contains(f.getName())) {
                continue;
            }
            if (f.getType() == int.class) {
                f.setInt(o, Integer.parseInt(v.trim()));
            } else if (f.getType() == String.class) {
                f.set(o, v);
            }
        }
    }

    /** A file name in images/ becomes its absolute URL. */
    private String image(String name) {
        return name == null || name.startsWith("http") ? name : url + "/images/" + name;
    }

    static JsonObject ok(String message, Object data) {
        return result(1, message, data);
    }

    static JsonObject fail(String message) {
        return result(0, message, null);
    }

    static JsonObject result(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
