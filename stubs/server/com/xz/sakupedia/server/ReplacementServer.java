/*
 * Replaces the app's backend for local runs and tests: a small in-memory server on the JDK's HTTP server that
 * answers every endpoint of ui/ApiService.kt at the path the app writes, with the {code, msg, data} envelope of
 * BaseResponse (200 success, 503 missing or expired login, 400 bad input). It also stands in for the SMS
 * gateway: each code it "sends" is printed to stdout and kept for lastSmsCode. Nothing is persisted.
 */
package com.xz.sakupedia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ReplacementServer {
    static final int OK = 200, BAD = 400, RELOGIN = 503;
    static final String LATEST_VERSION = "1.0.1", APK_PATH = "/download/app.apk";
    private static final long TOKEN_LIFE_MS = 30L * 24 * 3600 * 1000, SMS_LIFE_MS = 5 * 60 * 1000;
    // Ids, names and image ids as in the app's utils/DefaultData.java; 22 and 29 are the "Pengaturan" tiles.
    private static final Object[][] DEFAULT_CATEGORIES = {
            {1, "Makanan & Minuman", 1}, {2, "Kebutuhan Harian", 1}, {3, "Transportasi", 1}, {4, "Olahraga", 1},
            {5, "Hiburan", 1}, {6, "Pakaian", 1}, {7, "Kecantikan", 1}, {8, "Sewa", 1}, {9, "Perabotan", 1},
            {10, "Travel", 1}, {11, "Elektronik", 1}, {12, "Kesehatan", 1}, {13, "Pendidikan", 1}, {14, "Hadiah", 1},
            {15, "Donasi", 1}, {16, "Asuransi", 1}, {17, "Tagihan", 1}, {18, "Jasa", 1}, {19, "Pajak", 1},
            {20, "Biaya", 1}, {22, "Pengaturan", 1}, {23, "Gaji", 2}, {24, "Investasi", 2}, {25, "Bunga", 2},
            {26, "Bonus", 2}, {27, "Penjualan", 2}, {29, "Pengaturan", 2}};
    private static final List<String> ADS_KEYS = Arrays.asList("ads_click_bill", "ads_click_bookkeeping",
            "ads_click_chart", "ads_click_mine", "ads_click_monthlybill", "ads_click_openscreen");
    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();

    /** The last code sent to mobile for smsType ("1" login, "2" forgotten password, "3" new phone), or null. */
    public static String lastSmsCode(String mobile, String smsType) {
        return LAST_SMS.get(mobile + "/" + smsType);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8780).domain);
    }

    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        final int id;
        String mobile = "", password = "", headType = "0", sex = "", birthday = "", avatar = "";
        String googleId = "", facebookId = "";
        int reminderId;
        long reminderTime = -1;
        int repeatCycle, reminderStatus = 2;
        final List<Category> categories = new ArrayList<>();
        final List<Bill> bills = new ArrayList<>();
        final Map<String, BigDecimal> budgets = new HashMap<>();
        final List<Map<String, Object>> memos = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    static final class Category {
        final int id, imageId, type;
        final String name;
        boolean own = true;

        Category(int id, int imageId, int type, String name) {
            this.id = id;
            this.imageId = imageId;
            this.type = type;
            this.name = name;
        }
    }

    static final class Bill {
        final int id, imageId, type;
        int categoryId;
        final String categoryName;
        BigDecimal amount;
        long time;
        String remarks;

        Bill(int id, int categoryId, int imageId, String categoryName, int type, BigDecimal amount, long time, String remarks) {
            this.id = id;
            this.categoryId = categoryId;
            this.imageId = imageId;
            this.categoryName = categoryName;
            this.type = type;
            this.amount = amount;
            this.time = time;
            this.remarks = remarks;
        }
    }

    /** One request: its form fields, the logged-in user where the endpoint needs one, the success message. */
    static final class Call {
        final Map<String, String> form;
        User user;
        String msg = "success";
        byte[] upload;

        Call(Map<String, String> form) {
            this.form = form;
        }

        String s(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(BAD, "Invalid " + key);
            }
        }

        long l(String key) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                throw new Fail(BAD, "Invalid " + key);
            }
        }
    }

    interface Endpoint {
        Object handle(Call c);
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Endpoint> open = new HashMap<>(), loggedIn = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Object[]> sessions = new HashMap<>(); // token -> {user id, expiry ms}
    private final Map<String, Object[]> smsCodes = new HashMap<>(); // mobile/smsType -> {code, expiry ms}
    private final List<String[]> questions = new ArrayList<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<String, Boolean> adsFlags = new LinkedHashMap<>();
    private final Map<String, Integer> adsClicks = new HashMap<>();
    private final String domain;
    private int nextId = 100;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        domain = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (String key : ADS_KEYS) adsFlags.put(key, false);
        files.put(APK_PATH, makeApk());
        routes();
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    private void routes() {
        open.put("/api/customer/sendSms", this::sendSms);
        open.put("/api/customer/mobileLogin", this::mobileLogin);
        open.put("/api/customer/Pwd_signIn", this::passwordLogin);
        open.put("/api/customer/passwordcheck", this::passwordCheck);
        open.put("/api/customer/forgetPassword", this::forgetPassword);
        open.put("/api/customer/facebookLogin", c -> socialLogin(c, "facebook_userid", true));
        open.put("/api/customer/googleLogin", c -> socialLogin(c, "google_userid", false));
        open.put("/api/Customer/addQuestion", this::addQuestion);
        open.put("/api/Firebase/getFirebasetoken", this::firebaseToken);
        open.put("/api/customer/advertisingConfiguration", c -> new LinkedHashMap<>(adsFlags));
        open.put("/api/customer/advertisingClick", this::adClick);
        open.put("/api/System/checkUpgrade", this::checkUpgrade);
        loggedIn.put("/api/customer/verifyAccount", this::verifyAccount);
        loggedIn.put("/api/customer/setPassword", this::setPassword);
        loggedIn.put("/api/customer/changePassword", this::changePassword);
        loggedIn.put("/api/customer/myPort", this::personal);
        loggedIn.put("/api/customer/myInfo", this::userInfo);
        loggedIn.put("/api/customer/mySet", this::mySet);
        loggedIn.put("/api/customer/uploadAvatar", this::uploadAvatar);
        loggedIn.put("/api/Category/categorySetpage", this::categoryPage);
        loggedIn.put("/api/Category/categorySetting", this::categorySetting);
        loggedIn.put("/api/Category/bookCategory", this::bookCategory);
        loggedIn.put("/api/Billing/billingAdd", c -> {
            c.user.bills.add(bill(c.i("category_id"), c.i("image_id"), c.s("category_name"), c.i("type"),
                    c.s("billing_amount"), c.l("billing_time"), c.s("remarks")));
            return null;
        });
        loggedIn.put("/api/Billing/billingUpdate", this::billingUpdate);
        loggedIn.put("/api/billing/billingBatchAdd", this::billingBatchAdd);
        loggedIn.put("/api/budget/setUp", this::budgetSetUp);
        loggedIn.put("/api/Billing//billingList", c -> Reports.billingList(c.user, c.i("year"), c.i("month"), zone()));
        loggedIn.put("/api/Billing/billingCount", c -> Reports.billingCount(c.user, c.i("year"), zone()));
        loggedIn.put("/api/Billing/reportTable", c -> Reports.reportTable(c.user, c.i("type"), zone()));
        loggedIn.put("/api/Memorandum/memolist", c -> map("list", c.user.memos));
        loggedIn.put("/api/Memorandum/memoEdit", this::memoEdit);
        loggedIn.put("/api/Billing/billingReminder_page", this::reminderPage);
        loggedIn.put("/api/Billing/billingReminder", this::setReminder);
    }

    // ---- transport

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] file = files.get(path);
            Endpoint open = this.open.get(path), auth = loggedIn.get(path);
            if ("GET".equals(ex.getRequestMethod()) && file != null) {
                send(ex, file, APK_PATH.equals(path) ? "application/vnd.android.package-archive" : "application/octet-stream");
            } else if ("POST".equals(ex.getRequestMethod()) && (open != null || auth != null)) {
                Call c = parse(ex);
                Map<String, Object> answer = new LinkedHashMap<>();
                synchronized (this) {
                    try {
                        if (auth != null) c.user = auth(c);
                        Object data = (auth != null ? auth : open).handle(c);
                        answer.put("code", OK);
                        answer.put("msg", c.msg);
                        answer.put("data", data == null ? new LinkedHashMap<>() : data);
                    } catch (RuntimeException e) {
                        answer.put("code", e instanceof Fail ? ((Fail) e).code : BAD);
                        answer.put("msg", e instanceof Fail ? e.getMessage() : "Invalid request");
                        answer.put("data", null);
                    }
                }
                send(ex, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Call parse(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Call c = new Call(new HashMap<String, String>());
        if (type != null && type.startsWith("multipart/form-data")) {
            // Byte-preserving text, so the file part can be turned back into its bytes.
            String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) continue;
                String field = part.substring(name + 6, part.indexOf('"', name + 6));
                String value = part.substring(split + 4, part.length() - 2);
                if (part.substring(0, split).contains("filename=")) c.upload = value.getBytes(StandardCharsets.ISO_8859_1);
                else c.form.put(field, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            String query = ex.getRequestURI().getRawQuery();
            String body = buf.toString("UTF-8");
            for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                c.form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return c;
    }

    private User auth(Call c) {
        Object[] session = sessions.get(c.s("token"));
        if (session != null && (long) session[1] < System.currentTimeMillis()) {
            sessions.remove(c.s("token"));
            session = null;
        }
        if (session == null || !String.valueOf(session[0]).equals(c.s("customer_id").trim())) {
            throw new Fail(RELOGIN, "Your login has expired, please log in again");
        }
        return users.get((Integer) session[0]);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    private byte[] makeApk() throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(buf)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(LATEST_VERSION.getBytes(StandardCharsets.UTF_8));
        }
        return buf.toByteArray();
    }

    // ---- accounts

    private User newUser() {
        User u = new User(users.size() + 1);
        for (Object[] row : DEFAULT_CATEGORIES) {
            int id = (Integer) row[0];
            if (id != 22 && id != 29) u.categories.add(new Category(id, id, (Integer) row[2], (String) row[1]));
        }
        users.put(u.id, u);
        return u;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (!mobile.isEmpty() && u.mobile.equals(mobile)) return u;
        return null;
    }

    private String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Object[]{u.id, System.currentTimeMillis() + TOKEN_LIFE_MS});
        return token;
    }

    private void checkSms(String mobile, String smsType, String code) {
        Object[] sent = smsCodes.get(mobile + "/" + smsType);
        if (sent == null || !sent[0].equals(code.trim()) || (long) sent[1] < System.currentTimeMillis()) {
            throw new Fail(BAD, "Wrong or expired verification code");
        }
        smsCodes.remove(mobile + "/" + smsType);
    }

    private static String mobile(Call c, String key) {
        String m = c.s(key).trim();
        if (!m.matches("\\+?\\d{6,15}")) throw new Fail(BAD, "Please enter a valid mobile number");
        return m;
    }

    private static String newPassword(String password, String confirm) {
        if (password.isEmpty()) throw new Fail(BAD, "Please enter a password");
        if (!password.equals(confirm)) throw new Fail(BAD, "The two passwords do not match");
        return password;
    }

    private Object sendSms(Call c) {
        String mobile = mobile(c, "mobile"), type = c.s("smsType");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + type, new Object[]{code, System.currentTimeMillis() + SMS_LIFE_MS});
        LAST_SMS.put(mobile + "/" + type, code);
        System.out.println("SMS to " + mobile + " (smsType " + type + "): verification code " + code);
        c.msg = "Verification code sent";
        return null;
    }

    private Object mobileLogin(Call c) {
        String mobile = mobile(c, "mobile");
        checkSms(mobile, "1", c.s("verificationCode"));
        User u = byMobile(mobile);
        if (u == null) {
            u = newUser();
            u.mobile = mobile;
        }
        c.msg = "Login successful";
        return map("customer_id", String.valueOf(u.id), "token", login(u));
    }

    private Object passwordLogin(Call c) {
        User u = byMobile(c.s("mobile").trim());
        if (u == null || u.password.isEmpty() || !u.password.equals(c.s("password"))) {
            throw new Fail(BAD, u != null && u.password.isEmpty() ? "No password set yet, please log in with an SMS code"
                    : "Wrong mobile number or password");
        }
        c.msg = "Login successful";
        return map("customer_id", String.valueOf(u.id), "token", login(u));
    }

    private Object passwordCheck(Call c) {
        boolean known = byMobile(c.s("mobile").trim()) != null;
        return map("checkstatus", known, "msg", known ? "" : "This number is not registered, please log in with an SMS code");
    }

    private Object forgetPassword(Call c) {
        String mobile = mobile(c, "mobile");
        User u = byMobile(mobile);
        if (u == null) throw new Fail(BAD, "This number is not registered");
        String password = newPassword(c.s("password"), c.s("confirm_password"));
        checkSms(mobile, "2", c.s("verificationCode"));
        u.password = password;
        c.msg = "Password reset, please log in";
        return null;
    }

    private Object socialLogin(Call c, String idKey, boolean facebook) {
        String socialId = c.s(idKey).trim(), mobile = c.s("mobile").trim();
        if (socialId.isEmpty() || socialId.equals("null")) throw new Fail(BAD, "Sign-in failed, please try again");
        User u = null;
        for (User each : users.values()) if (socialId.equals(facebook ? each.facebookId : each.googleId)) u = each;
        if (u == null && !mobile.equals("null")) u = byMobile(mobile);
        if (u == null) u = newUser();
        if (facebook) u.facebookId = socialId;
        else u.googleId = socialId;
        if (u.mobile.isEmpty() && mobile.matches("\\+?\\d{6,15}") && byMobile(mobile) == null) u.mobile = mobile;
        c.msg = "Login successful";
        return map("customer_id", u.id, "token", login(u));
    }

    private Object verifyAccount(Call c) {
        User u = c.user;
        return map("is_right", !u.password.isEmpty() && u.mobile.equals(c.s("mobile").trim()) && u.password.equals(c.s("password")));
    }

    private Object setPassword(Call c) {
        if (!c.user.password.isEmpty()) throw new Fail(BAD, "A password is already set, please change it instead");
        c.user.password = newPassword(c.s("password"), c.s("confirm_password"));
        c.msg = "Password set";
        return null;
    }

    private Object changePassword(Call c) {
        User u = c.user;
        if (u.password.isEmpty() || !u.password.equals(c.s("old_password"))) throw new Fail(BAD, "The old password is wrong");
        u.password = newPassword(c.s("new_password"), c.s("confirm_newpassword"));
        for (Iterator<Object[]> it = sessions.values().iterator(); it.hasNext(); ) if (it.next()[0].equals(u.id)) it.remove();
        c.msg = "Password changed, please log in again";
        return null;
    }

    private Object personal(Call c) {
        User u = c.user;
        return map("mobile_bind", !u.mobile.isEmpty(), "google_bind", !u.googleId.isEmpty(),
                "facebook_bind", !u.facebookId.isEmpty(), "setpassword", !u.password.isEmpty(),
                "updatepassword", !u.password.isEmpty(), "hend_url", u.avatar, "mobile", u.mobile, "head_type", u.headType);
    }

    private Object userInfo(Call c) {
        User u = c.user;
        String m = u.mobile;
        String shown = m.length() > 7 ? m.substring(0, 3) + "****" + m.substring(m.length() - 4) : m;
        return map("head_type", u.headType, "sex", u.sex, "birthday", u.birthday, "mobile", m, "mobiles", shown,
                "google_bind", !u.googleId.isEmpty(), "facebook_bind", !u.facebookId.isEmpty(),
                "updatepassword", !u.password.isEmpty());
    }

    private Object mySet(Call c) {
        User u = c.user;
        switch (c.s("type")) {
            case "1":
                if (!c.s("head_type").matches("[0-6]")) throw new Fail(BAD, "Invalid avatar");
                u.headType = c.s("head_type");
                dropAvatar(u);
                break;
            case "2":
                if (!c.s("sex").matches("[12]")) throw new Fail(BAD, "Invalid gender");
                u.sex = c.s("sex");
                break;
            case "3":
                c.l("birthday");
                u.birthday = c.s("birthday").trim();
                break;
            case "4":
                String phone = mobile(c, "phone");
                checkSms(phone, "3", c.s("verificationCode"));
                if (byMobile(phone) != null) throw new Fail(BAD, "This number is already in use");
                u.mobile = phone;
                break;
            default:
                throw new Fail(BAD, "Invalid type");
        }
        c.msg = "Saved";
        return null;
    }

    private Object uploadAvatar(Call c) {
        if (c.upload == null) throw new Fail(BAD, "No picture");
        String path = "/avatar/" + c.user.id + "-" + (nextId++);
        dropAvatar(c.user);
        files.put(path, c.upload);
        c.user.avatar = domain + path.substring(1);
        return null;
    }

    /** A new picture or a preset avatar replaces the uploaded picture. */
    private void dropAvatar(User u) {
        if (!u.avatar.isEmpty()) files.remove(u.avatar.substring(domain.length() - 1));
        u.avatar = "";
    }

    // ---- categories

    private List<Map<String, Object>> categories(User u, int type, boolean own) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category cat : u.categories) {
            if (cat.type == type && cat.own == own) {
                list.add(map("category_id", cat.id, "image_id", cat.imageId, "type", cat.type,
                        "category_name", cat.name, "source", own ? "own" : "public"));
            }
        }
        return list;
    }

    private Object categoryPage(Call c) {
        return map("payCategory", map("onself", categories(c.user, 1, true), "more", categories(c.user, 1, false)),
                "incomeCategory", map("onself", categories(c.user, 2, true), "more", categories(c.user, 2, false)));
    }

    private Object bookCategory(Call c) {
        List<Map<String, Object>> pay = categories(c.user, 1, true), income = categories(c.user, 2, true);
        for (List<Map<String, Object>> list : Arrays.asList(pay, income)) {
            for (Map<String, Object> m : list) m.remove("source");
        }
        pay.add(map("category_id", 22, "image_id", 22, "type", 1, "category_name", "Pengaturan"));
        income.add(map("category_id", 29, "image_id", 29, "type", 2, "category_name", "Pengaturan"));
        return map("payCategory", pay, "incomeCategory", income);
    }

    private Object categorySetting(Call c) {
        List<Category> all = c.user.categories;
        int type = c.i("type");
        if (type != 1 && type != 2) throw new Fail(BAD, "Invalid type");
        switch (c.i("operate")) {
            case 1:
            case 2: {
                Category found = null;
                for (Category cat : all) if (cat.id == c.i("category_id")) found = cat;
                if (found == null) throw new Fail(BAD, "No such category");
                all.remove(found);
                found.own = c.i("operate") == 2;
                // A removed category heads the "more" list, an added one ends the own list, as the app's adapter shows it.
                if (found.own) all.add(found);
                else all.add(0, found);
                break;
            }
            case 3: {
                Map<Integer, Integer> sort = new HashMap<>();
                for (JsonElement e : new JsonParser().parse(c.s("sort_list")).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    sort.put(o.get("category_id").getAsInt(), o.get("sort").getAsInt());
                }
                List<Category> own = new ArrayList<>();
                for (Category cat : all) if (cat.own && cat.type == type) own.add(cat);
                all.removeAll(own);
                own.sort((a, b) -> Integer.compare(sort.getOrDefault(a.id, Integer.MAX_VALUE), sort.getOrDefault(b.id, Integer.MAX_VALUE)));
                all.addAll(own);
                break;
            }
            case 4: {
                String name = c.s("category_name").trim();
                if (name.isEmpty()) throw new Fail(BAD, "Please enter a category name");
                for (Category cat : all) {
                    if (cat.type == type && cat.name.equals(name)) throw new Fail(BAD, "This category already exists");
                }
                all.add(new Category(nextId++, c.i("image_id"), type, name));
                c.msg = "Category added";
                break;
            }
            default:
                throw new Fail(BAD, "Invalid operate");
        }
        return null;
    }

    // ---- bills, budgets

    private Bill bill(int categoryId, int imageId, String categoryName, int type, String amount, long time, String remarks) {
        if (type != 1 && type != 2) throw new Fail(BAD, "Invalid type");
        return new Bill(nextId++, categoryId, imageId, categoryName, type, amount(amount), time, remarks);
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() >= 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(BAD, "Please enter a valid amount");
    }

    private Object billingUpdate(Call c) {
        Bill bill = null;
        for (Bill b : c.user.bills) if (b.id == c.i("billing_id")) bill = b;
        if (bill == null) throw new Fail(BAD, "No such bill");
        if (c.i("update_type") == 2) {
            c.user.bills.remove(bill);
        } else {
            bill.amount = amount(c.s("billing_amount"));
            bill.remarks = c.s("remarks");
            bill.time = c.l("billing_time");
            bill.categoryId = c.i("category_id");
        }
        c.msg = "Submitted";
        return null;
    }

    private Object billingBatchAdd(Call c) {
        List<Bill> batch = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(c.s("json_string")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            batch.add(bill(o.get("category_id").getAsInt(), o.get("image_id").getAsInt(), o.get("category_name").getAsString(),
                    o.get("type").getAsInt(), o.get("billing_amount").getAsString(), o.get("billing_time").getAsLong(),
                    o.has("remarks") ? o.get("remarks").getAsString() : ""));
        }
        c.user.bills.addAll(batch);
        return null;
    }

    private Object budgetSetUp(Call c) {
        Map<String, BigDecimal> batch = new LinkedHashMap<>();
        for (JsonElement e : new JsonParser().parse(c.s("json_string")).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String amount = o.get("budget_amount").getAsString().trim();
            String key = o.get("budget_type").getAsInt() + "-" + o.get("current_year_month").getAsInt();
            batch.put(key, amount.equals("-1") ? null : amount(amount));
        }
        for (Map.Entry<String, BigDecimal> e : batch.entrySet()) {
            if (e.getValue() == null) c.user.budgets.remove(e.getKey());
            else c.user.budgets.put(e.getKey(), e.getValue());
        }
        return null;
    }

    // ---- memos, reminder, feedback, push, ads, update

    private Object memoEdit(Call c) {
        List<Map<String, Object>> memos = c.user.memos;
        int editType = c.i("edit_type");
        Map<String, Object> memo = null;
        for (Map<String, Object> m : memos) if (m.get("record_id").equals(c.i("record_id"))) memo = m;
        if (editType != 1 && memo == null) throw new Fail(BAD, "No such memo");
        if (editType == 3) {
            memos.remove(memo);
            c.msg = "Deleted";
        } else {
            if (c.s("title").trim().isEmpty()) throw new Fail(BAD, "Please enter a title");
            long time = c.l("reminder_time");
            int cycle = c.i("repeat_cycle");
            if (editType == 1) {
                memo = map("record_id", nextId++, "customer_id", c.user.id);
                memos.add(memo);
            }
            memo.put("title", c.s("title"));
            memo.put("reminder_time", time);
            memo.put("repeat_cycle", cycle);
            memo.put("remarks", c.s("remarks"));
            c.msg = "Saved";
        }
        return null;
    }

    private Object reminderPage(Call c) {
        User u = c.user;
        long time = u.reminderTime >= 0 ? u.reminderTime : LocalDate.now(zone()).atTime(20, 0).atZone(zone()).toEpochSecond();
        return map("reminder_id", u.reminderId, "customer_id", u.id, "reminder_time", time,
                "repeat_cycle", u.repeatCycle, "status", u.reminderStatus);
    }

    private Object setReminder(Call c) {
        User u = c.user;
        int cycle = c.i("repeat_cycle"), status = c.i("status");
        if (cycle < 0 || cycle > 7 || (status != 1 && status != 2)) throw new Fail(BAD, "Invalid reminder");
        if (u.reminderId == 0) u.reminderId = nextId++;
        u.reminderTime = c.l("reminder_time");
        u.repeatCycle = cycle;
        u.reminderStatus = status;
        return null;
    }

    private Object addQuestion(Call c) {
        if (c.s("question").trim().isEmpty()) throw new Fail(BAD, "Please describe your question");
        questions.add(new String[]{c.s("customer_id"), c.s("question"), c.s("contact_way")});
        c.msg = "Thank you for your feedback";
        return null;
    }

    private Object firebaseToken(Call c) {
        pushTokens.put(c.s("app_name") + "/" + c.s("device_id") + "/" + c.s("customer_id"), c.s("push_token"));
        return null;
    }

    private Object adClick(Call c) {
        String name = c.s("ads_name");
        if (!ADS_KEYS.contains(name)) throw new Fail(BAD, "Unknown ad");
        adsClicks.merge(name, 1, Integer::sum);
        return null;
    }

    private Object checkUpgrade(Call c) {
        boolean newer = compareVersions(LATEST_VERSION, c.s("version")) > 0;
        return map("app_type", "1", "load_type", "2", "download_url", APK_PATH, "domain", domain,
                "introduction", Arrays.asList("Version " + LATEST_VERSION, "Fixes and improvements"),
                "force_upgrade", newer, "app_version", LATEST_VERSION, "is_force_upgrade", false);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.trim().isEmpty() ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(("0" + y[i]).replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
