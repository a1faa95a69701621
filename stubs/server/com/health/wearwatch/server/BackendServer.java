/*
 * Stand-in for the wearwatch backend, which cannot be had. It serves, on 127.0.0.1, every path the app calls:
 *   /prod-api/app/...              the base-URL API (LoginApi, PersonApi, HealthApi, ActivityApi, DeviceApi)
 *   /colliery/api/iot/...          the api-qa host of DeviceDataRepo (user-device-param, save/data, save/sleep/data)
 *   /prod-api/app/iot/save/...     the "sw" uploads of DeviceDataRepo
 * answering in the BaseResp shape {data, resultCode, message, serverTime, spendTime, requestId}. All state is kept in
 * memory; SMS codes go to this log instead of an SMS gateway (smsCode(phone) hands them to tests). Activities and
 * adverts come from activities.json next to this file. Point the app at it with -Dwearwatch.server=http://127.0.0.1:PORT.
 * Start alone (from the project root):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        stubs/server/com/health/wearwatch/server/BackendServer.java [port]
 */
package com.health.wearwatch.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.IntFunction;
import java.util.logging.Logger;

public final class BackendServer {

    private static final Logger LOG = Logger.getLogger(BackendServer.class.getName());
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String BASE = "/prod-api/app/";
    private static final String QA = "/colliery/api/iot/";
    private static final String[] OPTIONS =
            {"bloodOxygen", "breathe", "continuousHeartRate", "pressure", "screen", "sedentary", "sleep"};
    private static final int STEP_TARGET = 8000;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.systemDefault();

    private interface Handler {
        JsonObject handle(User user, JsonObject body, String tail, String host);
    }

    private static final class Watch {
        JsonObject info;
        final Map<String, Boolean> options = new LinkedHashMap<>();
    }

    private static final class User {
        final String id;
        final String phone;
        final LocalDate created = LocalDate.now(ZONE);
        /** null until the user saves a profile */
        JsonObject person;
        final Map<String, Watch> watches = new LinkedHashMap<>();
        /** upload field name ("steps", "heartRate", "sleepDataDetails", ...) -> seconds -> sample */
        final Map<String, TreeMap<Long, JsonObject>> samples = new HashMap<>();

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new HashMap<>();
    private final JsonArray activities;
    private final JsonArray adverts;
    private int nextUserId = 10001;

    public BackendServer(int port) throws IOException {
        this(port, Paths.get(System.getProperty("wearwatch.server.data", "stubs/server/activities.json")));
    }

    public BackendServer(int port, Path dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        activities = data.getAsJsonArray("activities");
        adverts = data.getAsJsonArray("adverts");
        routes.put(BASE + "login/sendSmsCode", (u, b, t, h) -> sendSmsCode(b));
        routes.put(BASE + "login/smsLogin", (u, b, t, h) -> smsLogin(b));
        routes.put(BASE + "login/cancelAccount", (u, b, t, h) -> cancel(u));
        routes.put(BASE + "my/get/person", (u, b, t, h) -> ok("200", person(u)));
        routes.put(BASE + "my/save/person", (u, b, t, h) -> savePerson(u, b));
        routes.put(BASE + "device/bind", (u, b, t, h) -> bind(u, b));
        routes.put(BASE + "device/query", (u, b, t, h) -> queryDevices(u));
        routes.put(BASE + "device/unbind", (u, b, t, h) -> unbind(u, b));
        routes.put(BASE + "device/set-param", (u, b, t, h) -> setParam(u, b));
        routes.put(BASE + "device/query-param", (u, b, t, h) -> params(u.watches.get(str(b, "deviceMac")), "200"));
        prefixRoutes.put(QA + "user-device-param/", (u, b, t, h) -> params(watchOfAnyUser(t), "0"));
        routes.put(QA + "save/data", (u, b, t, h) -> upload(u, b, "0"));
        routes.put(QA + "save/sleep/data", (u, b, t, h) -> upload(u, b, "0"));
        routes.put(BASE + "iot/save/data", (u, b, t, h) -> upload(u, b, "200"));
        routes.put(BASE + "iot/save/sleep/data", (u, b, t, h) -> upload(u, b, "200"));
        routes.put(BASE + "health/index", (u, b, t, h) -> ok("200", healthIndex(u, h)));
        routes.put(BASE + "health/step-progress", (u, b, t, h) -> stepProgress(u, b));
        routes.put(BASE + "activity/index", (u, b, t, h) -> ok("200", activityIndex(u)));
        routes.put(BASE + "activity/available-activity-list", (u, b, t, h) -> availableActivities());
        // Binds to the loopback address only, so only clients on the same machine can reach this
        // server, unlike a deployed backend that phones reach over the network.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public BackendServer start() {
        http.start();
        LOG.info("backend stand-in listening on " + baseUrl());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The value for -Dwearwatch.server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last code sent to this phone (what the SMS would have said), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        JsonObject answer;
        int status = 200;
        byte[] in = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/advert/")) {
            sendText(ex, 200, "text/html; charset=utf-8", advertPage(path.substring("/advert/".length())));
            return;
        }
        Handler handler = routes.get(path);
        String tail = "";
        for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
            if (handler == null && path.startsWith(e.getKey())) {
                handler = e.getValue();
                tail = path.substring(e.getKey().length());
            }
        }
        if (handler == null) {
            status = 404;
            answer = fail("404", "not found: " + path);
        } else {
            try {
                JsonElement body = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                JsonObject obj = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
                synchronized (this) {
                    User user = userOf(ex.getRequestHeaders().getFirst("Authorization"));
                    if (user == null && !path.startsWith(BASE + "login/send") && !path.startsWith(BASE + "login/smsLogin")) {
                        answer = fail("-1001", "token无效或已过期，请重新登录");
                    } else {
                        answer = handler.handle(user, obj, tail, host);
                    }
                }
            } catch (RuntimeException e) {
                status = 400;
                answer = fail("400", "bad request: " + e);
            }
        }
        LOG.info(ex.getRequestMethod() + " " + path + " -> " + answer.get("resultCode").getAsString());
        sendText(ex, status, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    private static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private User userOf(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String id = tokens.get(authorization.substring("Bearer ".length()).trim());
        return id == null ? null : users.get(id);
    }

    private static JsonObject ok(String code, Object data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        o.addProperty("resultCode", code);
        o.addProperty("message", "操作成功");
        o.addProperty("serverTime", System.currentTimeMillis());
        o.addProperty("spendTime", 0);
        o.addProperty("requestId", UUID.randomUUID().toString());
        return o;
    }

    private static JsonObject fail(String code, String message) {
        JsonObject o = ok(code, null);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject refuse(String message) {
        JsonObject o = fail("500", message);
        o.addProperty("data", false);
        return o;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- login ----

    private JsonObject sendSmsCode(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null || phone.isEmpty()) return fail("500", "手机号不能为空");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        LOG.info("SMS to " + phone + ": 验证码 " + code);
        return ok("200", null);
    }

    private JsonObject smsLogin(JsonObject body) {
        String phone = str(body, "phone");
        String code = str(body, "code");
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return fail("500", "验证码错误");
        smsCodes.remove(phone);
        User user = users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
        if (user == null) {
            user = new User(String.valueOf(nextUserId++), phone);
            users.put(user.id, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userId", user.id);
        return ok("200", data);
    }

    private JsonObject cancel(User user) {
        users.remove(user.id);
        tokens.values().removeIf(user.id::equals);
        return ok("200", true);
    }

    // ---- person ----

    private static final String[] PERSON_FIELDS = {"birthday", "gender", "height", "name", "weight"};

    private JsonObject person(User user) {
        if (user.person == null) return null;
        JsonObject p = new JsonObject();
        int filled = 0;
        for (String f : PERSON_FIELDS) {
            JsonElement v = user.person.get(f);
            p.add(f, v == null ? JsonNull.INSTANCE : v);
            if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) filled++;
        }
        p.addProperty("userId", user.id);
        p.addProperty("completionPercent", (filled * 100 / PERSON_FIELDS.length) + "%");
        return p;
    }

    private JsonObject savePerson(User user, JsonObject body) {
        JsonObject p = new JsonObject();
        for (String f : PERSON_FIELDS) {
            if (body.has(f) && !body.get(f).isJsonNull()) p.add(f, body.get(f));
        }
        user.person = p;
        return ok("200", true);
    }

    // ---- devices ----

    private JsonObject bind(User user, JsonObject body) {
        String mac = str(body, "deviceMac");
        if (mac == null || mac.isEmpty()) return fail("500", "设备MAC不能为空");
        for (User other : users.values()) {
            if (other != user && other.watches.containsKey(mac)) return refuse("设备已被其他用户绑定");
        }
        Watch watch = user.watches.computeIfAbsent(mac, m -> new Watch());
        for (String o : OPTIONS) watch.options.putIfAbsent(o, true);
        watch.info = body.deepCopy();
        watch.info.addProperty("userId", user.id);
        return ok("200", true);
    }

    private JsonObject queryDevices(User user) {
        JsonArray list = new JsonArray();
        for (Watch w : user.watches.values()) {
            JsonObject d = w.info.deepCopy();
            d.add("battery", JsonNull.INSTANCE);
            d.addProperty("bindState", true);
            d.addProperty("connected", 0);
            list.add(d);
        }
        return ok("200", list);
    }

    private JsonObject unbind(User user, JsonObject body) {
        if (user.watches.remove(str(body, "deviceMac")) == null) return refuse("设备未绑定");
        return ok("200", true);
    }

    private JsonObject setParam(User user, JsonObject body) {
        if (user.watches.isEmpty()) return refuse("未绑定设备");
        for (Watch w : user.watches.values()) w.options.put(str(body, "option"), body.get("isOpen").getAsBoolean());
        return ok("200", true);
    }

    private Watch watchOfAnyUser(String mac) {
        for (User u : users.values()) {
            if (u.watches.containsKey(mac)) return u.watches.get(mac);
        }
        return null;
    }

    private JsonObject params(Watch watch, String code) {
        if (watch == null) return fail("500", "设备未绑定");
        JsonObject p = new JsonObject();
        for (String o : OPTIONS) p.addProperty(o + "Option", watch.options.getOrDefault(o, true));
        p.addProperty("userId", watch.info.get("userId").getAsString());
        return ok(code, p);
    }

    // ---- uploads and health ----

    private static final String[] TIME_FIELDS =
            {"timeStamp", "startTimeStamp", "recordTime", "goBedTime", "generateTime", "startTime", "time"};

    private static long seconds(long t) {
        return t > 100_000_000_000L ? t / 1000 : t;
    }

    private JsonObject upload(User user, JsonObject body, String code) {
        long fallback = body.has("endTime") && !body.get("endTime").isJsonNull()
                ? seconds(body.get("endTime").getAsLong()) : Instant.now().getEpochSecond();
        int stored = 0;
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getValue().isJsonArray()) continue;
            TreeMap<Long, JsonObject> series = user.samples.computeIfAbsent(field.getKey(), k -> new TreeMap<>());
            for (JsonElement e : field.getValue().getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject sample = e.getAsJsonObject();
                long t = fallback;
                for (String f : TIME_FIELDS) {
                    if (sample.has(f) && sample.get(f).isJsonPrimitive() && sample.get(f).getAsJsonPrimitive().isNumber()) {
                        t = seconds(sample.get(f).getAsLong());
                        break;
                    }
                }
                series.put(t, sample);
                stored++;
            }
        }
        JsonObject answer = ok(code, stored);
        answer.addProperty("message", "保存成功");
        return answer;
    }

    private static long dayStart(LocalDate day) {
        return day.atStartOfDay(ZONE).toEpochSecond();
    }

    private static String time(long seconds) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZONE).format(TIME);
    }

    private NavigableMap<Long, JsonObject> series(User user, String name, LocalDate day) {
        TreeMap<Long, JsonObject> s = user.samples.getOrDefault(name, new TreeMap<>());
        return day == null ? s : s.subMap(dayStart(day), true, dayStart(day.plusDays(1)), false);
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : (int) Math.round(e.getAsDouble());
    }

    private int sum(User user, String name, LocalDate day) {
        int total = 0;
        for (JsonObject o : series(user, name, day).values()) total += num(o, "data");
        return total;
    }

    private int stepsOn(User user, LocalDate day) {
        return sum(user, "steps", day);
    }

    /** Card with the latest day's readings of one series: dataList, date, value (with [unit] of it), isShow. */
    private JsonObject listCard(User user, String series, String valueName, IntFunction<String> unit) {
        JsonObject card = new JsonObject();
        JsonArray list = new JsonArray();
        Map.Entry<Long, JsonObject> latest = null;
        for (Map.Entry<Long, JsonObject> e : series(user, series, null).entrySet()) {
            if (num(e.getValue(), "data") > 0) latest = e;
        }
        if (latest != null) {
            LocalDate day = LocalDate.ofInstant(Instant.ofEpochSecond(latest.getKey()), ZONE);
            for (Map.Entry<Long, JsonObject> e : series(user, series, day).entrySet()) {
                if (num(e.getValue(), "data") <= 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty(valueName, num(e.getValue(), "data"));
                item.addProperty("startTime", time(e.getKey()));
                list.add(item);
            }
        }
        card.addProperty("date", latest == null ? "" : time(latest.getKey()).substring(0, 10));
        card.addProperty("isShow", latest != null);
        if (latest != null) {
            int value = num(latest.getValue(), "data");
            card.add("dataList", list);
            card.addProperty("value", value + unit.apply(value));
        }
        return card;
    }

    private static JsonObject valueCard(Map.Entry<Long, JsonObject> latest, String value, int status) {
        JsonObject card = new JsonObject();
        card.addProperty("date", latest == null ? "" : time(latest.getKey()).substring(0, 10));
        card.addProperty("isShow", latest != null);
        card.addProperty("status", status);
        if (latest != null) card.addProperty("value", value);
        return card;
    }

    private JsonObject sleepCard(User user) {
        JsonObject card = new JsonObject();
        JsonArray list = new JsonArray();
        NavigableMap<Long, JsonObject> details = series(user, "sleepDataDetails", null);
        Map.Entry<Long, JsonObject> night = series(user, "statusInDays", null).lastEntry();
        long from;
        long to;
        if (night != null) {
            from = night.getKey();
            to = seconds(night.getValue().get("wakeUpTime").getAsLong());
        } else {
            to = details.isEmpty() ? 0 : details.lastKey() + 1;
            from = to - 24 * 3600;
        }
        int minutes = 0;
        for (Map.Entry<Long, JsonObject> e : details.subMap(from, true, to, true).entrySet()) {
            int duration = num(e.getValue(), "sleepTime") / 60;
            JsonObject item = new JsonObject();
            item.addProperty("status", Integer.parseInt(str(e.getValue(), "type")));
            item.addProperty("duration", duration);
            item.addProperty("startTime", time(e.getKey()));
            list.add(item);
            minutes += duration;
        }
        card.addProperty("date", list.size() == 0 ? "" : time(to).substring(0, 10));
        card.addProperty("isShow", list.size() > 0);
        if (list.size() > 0) {
            card.add("dataList", list);
            card.addProperty("value", minutes / 60 + "小时" + minutes % 60 + "分钟");
        }
        return card;
    }

    private JsonObject healthIndex(User user, String host) {
        LocalDate today = LocalDate.now(ZONE);
        JsonObject data = new JsonObject();
        data.addProperty("activeEnergy", sum(user, "calorie", today));
        long activeHours = series(user, "steps", today).entrySet().stream()
                .filter(e -> num(e.getValue(), "data") > 0).map(e -> e.getKey() / 3600).distinct().count();
        data.addProperty("activeHour", activeHours);
        data.addProperty("exerciseDuration", sum(user, "activitiesList", today));
        JsonArray ads = new JsonArray();
        for (JsonElement a : adverts) {
            JsonObject ad = a.getAsJsonObject().deepCopy();
            ad.addProperty("advertUrl", host + "/advert/" + str(ad, "advertId"));
            ads.add(ad);
        }
        data.add("advertList", ads);
        data.add("heartCard", listCard(user, "heartRate", "heartRate", v -> "次/分"));
        data.add("bloodOxygenCard", listCard(user, "spo2", "bloodOxygen", v -> "%"));
        data.add("stressCard", listCard(user, "stress", "stress", BackendServer::stressLevel));
        data.add("sleepCard", sleepCard(user));
        Map.Entry<Long, JsonObject> bp = series(user, "bloodPressure", null).lastEntry();
        int hp = bp == null ? 0 : num(bp.getValue(), "hp");
        int lp = bp == null ? 0 : num(bp.getValue(), "lp");
        data.add("bloodPressureCard", valueCard(bp, hp + "/" + lp + "mmHg",
                bp == null ? 0 : hp >= 140 || lp >= 90 ? 1 : hp < 90 || lp < 60 ? 2 : 0));
        Map.Entry<Long, JsonObject> temp = series(user, "temperature", null).lastEntry();
        double t = temp == null ? 0 : temp.getValue().get("data").getAsDouble() / 10; // uploaded in tenths of a degree
        data.add("temperatureCard", valueCard(temp, t + "℃", temp == null ? 0 : t >= 37.3 ? 1 : t < 36.0 ? 2 : 0));
        Map.Entry<Long, JsonObject> exam = series(user, "microExamination", null).lastEntry();
        int abnormal = exam == null ? 0 : num(exam.getValue(), "abnormalNum");
        JsonObject examCard = valueCard(exam, abnormal == 0 ? "正常" : abnormal + "项异常", 0);
        examCard.remove("status");
        data.add("microExaminationCard", examCard);
        return data;
    }

    /** The level word of a stress score, in the bands the app's HealthDataProcessor uses. */
    private static String stressLevel(int score) {
        return score < 1 || score > 100 ? "" : score < 30 ? "放松" : score < 60 ? "正常" : score < 90 ? "中等" : "偏高";
    }

    private JsonObject stepProgress(User user, JsonObject body) {
        JsonObject data = new JsonObject();
        data.addProperty("currentStep", stepsOn(user, LocalDate.parse(str(body, "date"), DAY)));
        data.addProperty("stepTarget", STEP_TARGET);
        return ok("200", data);
    }

    private String advertPage(String id) {
        for (JsonElement a : adverts) {
            JsonObject ad = a.getAsJsonObject();
            if (id.equals(str(ad, "advertId"))) return "<html><body><h1>" + str(ad, "advertTitle") + "</h1></body></html>";
        }
        return "<html><body>no such advert</body></html>";
    }

    // ---- activities ----

    /** 0 not started, 1 underway, 2 finished, by the activity's dates against today. */
    private static int status(JsonObject a, LocalDate today) {
        if (today.isBefore(LocalDate.parse(str(a, "activityStartTime"), DAY))) return 0;
        return today.isAfter(LocalDate.parse(str(a, "activityEndTime"), DAY)) ? 2 : 1;
    }

    private static JsonObject available(JsonObject a, int status) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"activityDesc", "activityEndTime", "activityId", "activityName", "activityStartTime"}) {
            o.add(f, a.get(f));
        }
        o.addProperty("activityStatus", status);
        o.add("imageUrl", a.get("imageUrl"));
        return o;
    }

    private JsonObject activityIndex(User user) {
        LocalDate today = LocalDate.now(ZONE);
        JsonArray list = new JsonArray();
        int open = 0;
        int personalStander = 0;
        List<JsonObject> ordered = new ArrayList<>();
        for (int wanted : new int[]{1, 0, 2}) {
            for (JsonElement e : activities) {
                if (status(e.getAsJsonObject(), today) == wanted) ordered.add(e.getAsJsonObject());
            }
        }
        int mySteps = stepsOn(user, today);
        for (JsonObject a : ordered) {
            int status = status(a, today);
            int target = a.get("dailyStepTarget").getAsInt();
            LocalDate start = LocalDate.parse(str(a, "activityStartTime"), DAY);
            LocalDate end = LocalDate.parse(str(a, "activityEndTime"), DAY);
            int stander = 0;
            int unStander = 0;
            int ranking = 0;
            if (status == 1) {
                open++;
                ranking = 1;
                for (User u : users.values()) {
                    if (u != user && stepsOn(u, today) > mySteps) ranking++;
                }
            }
            // the user's own days in the activity, up to today, on and off its daily target
            for (LocalDate d = start.isAfter(user.created) ? start : user.created; !d.isAfter(end) && !d.isAfter(today); d = d.plusDays(1)) {
                if (stepsOn(user, d) >= target) stander++; else unStander++;
            }
            boolean isStander = status == 1 && mySteps >= target;
            if (isStander) personalStander++;
            boolean knockout = false;
            if (a.get("elimination").getAsBoolean()) {
                LocalDate last = end.isBefore(today) ? end : today.minusDays(1);
                for (LocalDate d = start.isAfter(user.created) ? start : user.created; !d.isAfter(last); d = d.plusDays(1)) {
                    if (stepsOn(user, d) < target) knockout = true;
                }
            }
            JsonObject item = available(a, status);
            item.addProperty("isStander", isStander);
            item.addProperty("knockout", knockout);
            item.addProperty("ranking", ranking);
            item.addProperty("remainingDayCount", status == 0 ? ChronoUnit.DAYS.between(today, start)
                    : status == 1 ? ChronoUnit.DAYS.between(today, end) + 1 : 0);
            item.addProperty("standerCount", stander);
            item.addProperty("todaySteps", status == 1 ? mySteps : 0);
            item.addProperty("unStanderCount", unStander);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("activityList", list);
        data.addProperty("openActivityCount", open);
        data.addProperty("personalStanderCount", personalStander);
        return data;
    }

    private JsonObject availableActivities() {
        LocalDate today = LocalDate.now(ZONE);
        JsonArray list = new JsonArray();
        for (JsonElement e : activities) {
            int status = status(e.getAsJsonObject(), today);
            if (status != 2) list.add(available(e.getAsJsonObject(), status));
        }
        return ok("200", list);
    }
}
