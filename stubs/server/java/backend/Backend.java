package backend;

// Stand-in for the app's backend: the logic of every /app/home/<endpoint> the app calls, with all
// state in memory (users by phone, cards, points records, task completions, family groups, water
// sessions, SMS codes). Settings (banners, member-rights text, tasks, dispensers and their water
// packages, the newest app version) come from stubs/server/data.json.
// Three outside services are plain stand-ins here:
//  - SMS: getCode writes "SMS to <phone>: <code>" to target/backend.log and System.out, nothing is sent;
//  - payment (WeChat / Alipay recharge): nothing is charged, the answer is always "支付未完成";
//  - dispensers: a started session is only recorded and logged, no machine is driven.
// Files it serves: uploads (kept under target/backend-files/) and a few files it makes at start:
// banner pictures (small solid-colour PNGs), the banner pages from data.json, and the update "APK",
// which is NOT an Android package but a small zip with a README saying it is a stand-in.

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Backend {

    /** 1 point is worth 0.02 yuan, i.e. 2 fen (the rate TwoFragment shows). */
    static final int FEN_PER_POINT = 2;

    private final SecureRandom random = new SecureRandom();
    private final JsonObject settings;
    private final File filesDir;
    /** Files made at start and kept in memory, by name. */
    private final Map<String, byte[]> madeFiles = new HashMap<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private int nextUserId = 1001;
    private int nextCardId = 1;
    private int nextGroupId = 1;
    private int nextSessionId = 1;
    private int nextUpload = 1;

    Backend() throws IOException {
        File data = new File(System.getProperty("backend.data", "stubs/server/data.json"));
        settings = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        filesDir = new File(System.getProperty("backend.files", "target/backend-files"));
        filesDir.mkdirs();

        int[] colours = {0x3BA5F5, 0x4CC38A, 0xF5A623, 0xE9546B};
        int i = 0;
        for (JsonElement e : settings.getAsJsonArray("banners")) {
            String name = fileName(e.getAsJsonObject().get("pic").getAsString());
            if (name != null) {
                madeFiles.put(name, png(750, 300, colours[i++ % colours.length]));
            }
        }
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("pages").entrySet()) {
            madeFiles.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject version = settings.getAsJsonObject("version");
        madeFiles.put(version.get("apkName").getAsString(), standInApk(version));
    }

    // ---------------------------------------------------------------- log

    /** Appends a line to the server log (target/backend.log, or the property backend.log) and System.out. */
    static synchronized void log(String line) {
        System.out.println(line);
        File file = new File(System.getProperty("backend.log", "target/backend.log"));
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            w.write(line + "\n");
        } catch (IOException e) {
            System.out.println("backend log not written: " + e);
        }
    }

    // ---------------------------------------------------------------- dispatch

    /** An error answer: {"code": code, "msg": msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(500, msg);
        }
    }

    /** The JSON answer of an endpoint, or null when there is no such endpoint. */
    synchronized String call(String endpoint, Map<String, String> p, Map<String, BackendServer.Upload> files) {
        JsonObject answer;
        try {
            switch (endpoint) {
                case "getCode": answer = getCode(p); break;
                case "loginByCode": answer = loginByCode(p); break;
                case "appApiLogin": answer = appApiLogin(p); break;
                case "setPassword": answer = setPassword(p); break;
                case "updatePassword": answer = updatePassword(p); break;
                case "getUserInfo": answer = ok("查询成功", profile(user(p))); break;
                case "updateUserInfo": answer = updateUserInfo(p); break;
                case "uploadImg": answer = uploadImg(files); break;
                case "homePageData": answer = homePageData(); break;
                case "taskList": answer = taskList(p); break;
                case "AddPointList": answer = addPointList(p); break;
                case "getPointsdetailList": answer = getPointsdetailList(p); break;
                case "pointsConversion": answer = pointsConversion(p); break;
                case "automaticConversion": answer = automaticConversion(p); break;
                case "waterCardList": answer = waterCardList(p); break;
                case "addWaterCard": answer = addWaterCard(p); break;
                case "deleteWaterCard": answer = deleteWaterCard(p); break;
                case "addFamilyGroup": answer = addFamilyGroup(p); break;
                case "familyGroupList": answer = familyGroupList(p); break;
                case "inviteTeamMembersSubmit": answer = inviteTeamMembersSubmit(p); break;
                case "captainEliminateTeamMembers": answer = captainEliminateTeamMembers(p); break;
                case "leaveTeamMembers": answer = leaveTeamMembers(p); break;
                case "captainLeaveTeamMembers": answer = captainLeaveTeamMembers(p); break;
                case "findUpdate": answer = findUpdate(p); break;
                case "scanningCodeToFetchWater": answer = scanningCodeToFetchWater(p); break;
                case "payzhifu": answer = payzhifu(p); break;
                case "getWaterOn": answer = getWaterOn(p); break;
                case "getWaterOnIntegral": answer = getWaterOnIntegral(p); break;
                case "stopWater": answer = stopWater(p, false); break;
                case "stopWaterIntegral": answer = stopWater(p, true); break;
                default: return null;
            }
        } catch (Fail f) {
            answer = new JsonObject();
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(answer);
    }

    /** A file this server serves, or null. */
    synchronized byte[] file(String name) throws IOException {
        if (madeFiles.containsKey(name)) {
            return madeFiles.get(name);
        }
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".")) {
            return null;
        }
        File f = new File(filesDir, name);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    // ---------------------------------------------------------------- account

    private JsonObject getCode(Map<String, String> p) {
        String phone = need(p, "phone");
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        log("SMS to " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks the last code sent to the phone; a right code is used up. */
    private void checkCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Fail("验证码错误");
        }
        codes.remove(phone);
    }

    private JsonObject loginByCode(Map<String, String> p) {
        String phone = need(p, "phone");
        checkCode(phone, p.get("authCode"));
        User u = users.get(phone);
        if (u == null) {
            u = newUser(phone);
        }
        return ok("登录成功", login(u));
    }

    private JsonObject appApiLogin(Map<String, String> p) {
        String phone = need(p, "phone");
        String password = need(p, "password");
        User u = users.get(phone);
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw new Fail("账号或密码错误");
        }
        return ok("登录成功", login(u));
    }

    private JsonObject login(User u) {
        u.token = hex(16);
        JsonObject data = new JsonObject();
        data.addProperty("token", u.token);
        data.add("userInfo", profile(u));
        return data;
    }

    private JsonObject setPassword(Map<String, String> p) {
        String phone = need(p, "phone");
        String one = need(p, "onePassword");
        String two = need(p, "twoPassword");
        if (!one.equals(two)) {
            throw new Fail("两次密码不一致");
        }
        checkCode(phone, p.get("authCode"));
        User u = users.get(phone);
        if (u == null) {
            u = newUser(phone);
        }
        u.password = one;
        return ok("密码设置成功", null);
    }

    private JsonObject updatePassword(Map<String, String> p) {
        User u = user(p);
        String old = need(p, "oldPassword");
        String one = need(p, "onePassword");
        String two = need(p, "twoPassword");
        if (u.password == null || !u.password.equals(old)) {
            throw new Fail("旧密码错误");
        }
        if (!one.equals(two)) {
            throw new Fail("两次密码不一致");
        }
        u.password = one;
        return ok("密码修改成功", null);
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.dealerId = settings.get("dealerId").getAsString();
        users.put(phone, u);
        return u;
    }

    private JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("dealerId", u.dealerId);
        o.addProperty("username", u.phone);
        o.addProperty("icon", u.icon);
        o.addProperty("nickname", u.nickname);
        o.addProperty("job", u.job);
        o.addProperty("gender", u.gender);
        o.addProperty("growth", u.growth);
        o.addProperty("city", u.city);
        o.addProperty("personalizedSignature", u.personalizedSignature);
        o.addProperty("integration", String.valueOf(u.points));
        o.addProperty("memberLevelName", levelName(u.points));
        // No membership is ever bought here, so the term and expiry stay empty.
        o.addProperty("vipday", "");
        o.addProperty("vipdate", "");
        o.addProperty("family", String.valueOf(u.group == null ? 0 : u.group.members.size()));
        o.addProperty("memberstatus", u.memberstatus);
        return o;
    }

    private String levelName(long points) {
        String name = "";
        for (JsonElement e : settings.getAsJsonArray("levels")) {
            if (points >= e.getAsJsonObject().get("points").getAsLong()) {
                name = e.getAsJsonObject().get("name").getAsString();
            }
        }
        return name;
    }

    private JsonObject updateUserInfo(Map<String, String> p) {
        User u = user(p);
        if (p.containsKey("icon")) u.icon = p.get("icon");
        if (p.containsKey("nickname")) u.nickname = p.get("nickname");
        if (p.containsKey("job")) u.job = p.get("job");
        if (p.containsKey("gender")) u.gender = p.get("gender");
        if (p.containsKey("growth")) u.growth = p.get("growth");
        if (p.containsKey("city")) u.city = p.get("city");
        if (p.containsKey("personalizedSignature")) u.personalizedSignature = p.get("personalizedSignature");
        return ok("修改成功", null);
    }

    private JsonObject uploadImg(Map<String, BackendServer.Upload> files) {
        BackendServer.Upload upload = files.get("file");
        if (upload == null || upload.data.length == 0) {
            throw new Fail(400, "请选择文件");
        }
        String ext = "";
        int dot = upload.filename.lastIndexOf('.');
        if (dot >= 0) {
            ext = upload.filename.substring(dot + 1).replaceAll("[^A-Za-z0-9]", "");
        }
        String name = "upload" + (nextUpload++) + "-" + hex(4) + (ext.isEmpty() ? "" : "." + ext);
        try (FileOutputStream out = new FileOutputStream(new File(filesDir, name))) {
            out.write(upload.data);
        } catch (IOException e) {
            throw new Fail("上传失败");
        }
        return ok("上传成功", new JsonPrimitive("https://server.example/files/" + name));
    }

    // ---------------------------------------------------------------- home, tasks, points

    private JsonObject homePageData() {
        JsonObject data = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : settings.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", b.get("id").getAsString());
            o.addProperty("pic", b.get("pic").getAsString());
            o.addProperty("url", b.get("url").getAsString());
            banners.add(o);
        }
        data.add("bannerList", banners);
        data.addProperty("remarkInfo", settings.get("remarkInfo").getAsString());
        return ok("查询成功", data);
    }

    private JsonObject taskList(Map<String, String> p) {
        User u = user(p);
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : settings.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            String id = t.get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", t.get("name").getAsString());
            // The app reads the points a completion gives from "phone".
            o.addProperty("phone", String.valueOf(t.get("points").getAsInt()));
            o.addProperty("completionnum", String.valueOf(u.completions.getOrDefault(id, 0)));
            o.addProperty("statusDesc", String.valueOf(t.get("required").getAsInt()));
            records.add(o);
        }
        return ok("查询成功", page(records, p));
    }

    private JsonObject addPointList(Map<String, String> p) {
        User u = user(p);
        String id = need(p, "id");
        JsonObject task = null;
        for (JsonElement e : settings.getAsJsonArray("tasks")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            throw new Fail("任务不存在");
        }
        int done = u.completions.getOrDefault(id, 0);
        if (done >= task.get("required").getAsInt()) {
            throw new Fail("该任务已完成");
        }
        u.completions.put(id, done + 1);
        int points = task.get("points").getAsInt();
        u.points += points;
        record(u, "1", points, "2", "完成任务: " + task.get("name").getAsString());
        // With automatic conversion on, the points go on to the card the app names (cardId "0": none).
        Card card = cards.get(p.getOrDefault("cardId", "0"));
        if ("1".equals(u.memberstatus) && card != null && card.owner == u) {
            convert(u, card, points, "自动兑换");
        }
        return ok("获得" + points + "积分", null);
    }

    private JsonObject getPointsdetailList(Map<String, String> p) {
        User u = user(p);
        List<JsonObject> records = new ArrayList<>();
        for (int i = u.records.size() - 1; i >= 0; i--) {
            records.add(u.records.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("jifen", String.valueOf(u.points));
        data.add("liebiao", page(records, p));
        return ok("查询成功", data);
    }

    private JsonObject pointsConversion(Map<String, String> p) {
        User u = user(p);
        long points = (long) number(need(p, "points"));
        if (points <= 0) {
            throw new Fail("请输入积分");
        }
        if (points > u.points) {
            throw new Fail("积分不足");
        }
        Card card = cards.get(need(p, "cardId"));
        if (card == null || card.owner != u) {
            throw new Fail("水卡不存在");
        }
        convert(u, card, points, "积分兑换");
        return ok("兑换成功," + points + "积分兑换" + yuan(points * FEN_PER_POINT) + "元", null);
    }

    /** Moves points onto the card's money at 2 fen a point, with a points record. */
    private void convert(User u, Card card, long points, String note) {
        u.points -= points;
        card.money += points * FEN_PER_POINT;
        record(u, "2", points, "0", note + "到水卡" + card.no + " " + yuan(points * FEN_PER_POINT) + "元");
    }

    private JsonObject automaticConversion(Map<String, String> p) {
        User u = user(p);
        String status = need(p, "status");
        u.memberstatus = "1".equals(status) ? "1" : "0";
        return ok("1".equals(u.memberstatus) ? "已开启自动兑换" : "已关闭自动兑换", null);
    }

    /**
     * A points record. changeType "1" adds, "2" takes; sourceType "0" conversion or spending,
     * "1" set by staff, "2" a task (as PointAdapter labels them).
     */
    private void record(User u, String changeType, long count, String sourceType, String note) {
        JsonObject r = new JsonObject();
        r.addProperty("changeType", changeType);
        r.addProperty("changeCount", String.valueOf(count));
        r.addProperty("sourceType", sourceType);
        r.addProperty("operateNote", note);
        r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        r.addProperty("operateMan", "");
        u.records.add(r);
    }

    // ---------------------------------------------------------------- cards

    private JsonObject waterCardList(Map<String, String> p) {
        JsonObject data = new JsonObject();
        data.add("waterCardList", cardList(user(p)));
        return ok("查询成功", data);
    }

    private JsonArray cardList(User u) {
        JsonArray list = new JsonArray();
        for (Card c : cards.values()) {
            if (c.owner == u) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("waterCardNo", c.no);
                o.addProperty("cardMoney", yuan(c.money));
                o.addProperty("giveMoney", yuan(c.give));
                o.addProperty("experienceMoney", yuan(c.experience));
                o.addProperty("cardType", c.type);
                list.add(o);
            }
        }
        return list;
    }

    private JsonObject addWaterCard(Map<String, String> p) {
        User u = user(p);
        String no = need(p, "cardNo").trim();
        for (Card c : cards.values()) {
            if (c.no.equals(no)) {
                throw new Fail(c.owner == u ? "该水卡已添加" : "该水卡已被绑定");
            }
        }
        Card c = new Card();
        c.id = String.valueOf(nextCardId++);
        c.no = no;
        c.type = "0"; // a card added by its number is a physical card
        c.owner = u;
        cards.put(c.id, c);
        return ok("添加成功", null);
    }

    private JsonObject deleteWaterCard(Map<String, String> p) {
        Card c = cards.remove(need(p, "id"));
        if (c == null) {
            throw new Fail("水卡不存在");
        }
        return ok("删除成功", null);
    }

    // ---------------------------------------------------------------- family

    private JsonObject addFamilyGroup(Map<String, String> p) {
        User u = user(p);
        String name = need(p, "familyName");
        if (u.group != null) {
            throw new Fail("您已加入家庭组");
        }
        Group g = new Group();
        g.id = String.valueOf(nextGroupId++);
        g.name = name;
        g.creator = u;
        groups.put(g.id, g);
        join(g, u);
        return ok("创建成功", null);
    }

    private void join(Group g, User u) {
        g.members.add(u);
        u.group = g;
        u.groupTime = System.currentTimeMillis();
    }

    private JsonObject familyGroupList(Map<String, String> p) {
        User u = user(p);
        Group g = u.group;
        if (g == null) {
            throw new Fail("暂无家庭");
        }
        long points = 0;
        JsonArray members = new JsonArray();
        for (User m : g.members) {
            points += m.points;
            JsonObject o = new JsonObject();
            o.addProperty("username", m.phone);
            o.addProperty("nickname", m.nickname);
            o.addProperty("icon", m.icon);
            o.addProperty("grouptime", m.groupTime);
            o.addProperty("membergroupstatus", m == g.creator ? "1" : "0");
            members.add(o);
        }
        JsonObject info = new JsonObject();
        info.addProperty("familyName", g.name);
        info.addProperty("integration", String.valueOf(points));
        info.addProperty("memberNum", String.valueOf(g.members.size()));
        info.addProperty("creatorId", g.creator.id);
        JsonObject data = new JsonObject();
        data.add("familyGroupInfo", info);
        data.add("familyGroupteamMembers", members);
        return ok("查询成功", data);
    }

    private JsonObject inviteTeamMembersSubmit(Map<String, String> p) {
        User u = user(p);
        String telephone = need(p, "telephone");
        if (u.group == null) {
            throw new Fail("暂无家庭");
        }
        if (telephone.equals(u.phone)) {
            throw new Fail("不能邀请自己");
        }
        // The code was sent to the invitee's phone.
        checkCode(telephone, p.get("code"));
        User invitee = users.get(telephone);
        if (invitee == null) {
            invitee = newUser(telephone);
        }
        if (invitee.group != null) {
            throw new Fail("该用户已加入家庭组");
        }
        join(u.group, invitee);
        return ok("邀请成功", null);
    }

    private JsonObject captainEliminateTeamMembers(Map<String, String> p) {
        User u = user(p);
        Group g = u.group;
        if (g == null || g.creator != u) {
            throw new Fail("只有组长可以移除成员");
        }
        User m = users.get(need(p, "telephone"));
        if (m == null || m.group != g || m == u) {
            throw new Fail("该成员不在家庭组");
        }
        g.members.remove(m);
        m.group = null;
        return ok("移除成功", null);
    }

    private JsonObject leaveTeamMembers(Map<String, String> p) {
        User u = user(p);
        Group g = u.group;
        if (g == null) {
            throw new Fail("暂无家庭");
        }
        if (g.creator == u) {
            throw new Fail("组长不能退出,请解散家庭组");
        }
        g.members.remove(u);
        u.group = null;
        return ok("已退出家庭组", null);
    }

    private JsonObject captainLeaveTeamMembers(Map<String, String> p) {
        User u = user(p);
        Group g = u.group;
        if (g == null) {
            throw new Fail("暂无家庭");
        }
        if (g.creator != u) {
            throw new Fail("只有组长可以解散家庭组");
        }
        for (User m : g.members) {
            m.group = null;
        }
        groups.remove(g.id);
        return ok("家庭组已解散", null);
    }

    // ---------------------------------------------------------------- update

    private JsonObject findUpdate(Map<String, String> p) {
        JsonObject version = settings.getAsJsonObject("version");
        long newest = version.get("versionNo").getAsLong();
        long current = (long) number(p.get("versionNo"));
        JsonObject data = new JsonObject();
        // The settings are read once at start; the system property backend.forcedUpdate, when set, overrides "forced".
        boolean forced = Boolean.parseBoolean(System.getProperty("backend.forcedUpdate", version.get("forced").getAsString()));
        // 0 optional, 1 forced, 2 none (MainActivity: 0 closable dialog, 1 forced dialog, else nothing).
        data.addProperty("isUpdate", current < newest ? (forced ? 1 : 0) : 2);
        data.addProperty("versionNo", String.valueOf(newest));
        data.addProperty("versionName", version.get("versionName").getAsString());
        data.addProperty("versionRemark", version.get("remark").getAsString());
        data.addProperty("downUrl", "https://downloads.example/files/" + version.get("apkName").getAsString());
        return ok(current < newest ? "发现新版本" : "已是最新版本", data);
    }

    // ---------------------------------------------------------------- water

    private JsonArray dispenser(String eqcode) {
        JsonObject all = settings.getAsJsonObject("dispensers");
        if (eqcode == null || !all.has(eqcode)) {
            throw new Fail("设备不存在");
        }
        return all.getAsJsonArray(eqcode);
    }

    private JsonObject scanningCodeToFetchWater(Map<String, String> p) {
        JsonArray packages = dispenser(p.get("eqcode"));
        User u = user(p);
        JsonArray waterList = new JsonArray();
        for (JsonElement e : packages) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getAsJsonObject().get("name").getAsString());
            o.addProperty("price", e.getAsJsonObject().get("price").getAsString());
            waterList.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("waterList", waterList);
        data.add("waterCardList", cardList(u));
        return ok("查询成功", data);
    }

    /** The points that pay for an amount in fen, rounded up. */
    private static long pointsFor(long fen) {
        return (fen + FEN_PER_POINT - 1) / FEN_PER_POINT;
    }

    private JsonObject payzhifu(Map<String, String> p) {
        User u = user(p);
        long fen = money(p);
        String payType = need(p, "payType");
        switch (payType) {
            case "0":
                if (u.points < pointsFor(fen)) {
                    throw new Fail("积分不足");
                }
                return ok("积分余额充足", null);
            case "1":
                // The app sends no card number here: any of the user's cards covering it will do.
                String cardNo = p.get("cardNo");
                for (Card c : cards.values()) {
                    if (c.owner == u && c.total() >= fen && (cardNo == null || cardNo.isEmpty() || cardNo.equals(c.no))) {
                        return ok("水卡余额充足", null);
                    }
                }
                throw new Fail("水卡余额不足");
            case "2":
            case "3":
                // Payment stand-in: no payment service is reached, so the order is never paid.
                log("PAY " + ("2".equals(payType) ? "wechat" : "alipay") + " " + u.phone + " " + fen + " fen: unpaid");
                throw new Fail("支付未完成");
            default:
                throw new Fail(400, "支付方式错误");
        }
    }

    private JsonObject getWaterOn(Map<String, String> p) {
        String eqcode = p.get("eqcode");
        dispenser(eqcode);
        User u = user(p);
        long fen = money(p);
        String cardNo = need(p, "cardNo");
        Card card = null;
        for (Card c : cards.values()) {
            if (c.owner == u && c.no.equals(cardNo)) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail("水卡不存在");
        }
        if (card.total() < fen) {
            throw new Fail("水卡余额不足");
        }
        // Taken from the card money first, then the given money, then the trial money.
        long left = fen;
        long take = Math.min(left, card.money);
        card.money -= take;
        left -= take;
        take = Math.min(left, card.give);
        card.give -= take;
        left -= take;
        card.experience -= left;
        return ok("开始出水", start(u, eqcode, false, fen, "card " + card.no));
    }

    private JsonObject getWaterOnIntegral(Map<String, String> p) {
        String eqcode = p.get("eqcode");
        dispenser(eqcode);
        User u = user(p);
        long fen = money(p);
        long points = pointsFor(fen);
        if (u.points < points) {
            throw new Fail("积分不足");
        }
        u.points -= points;
        record(u, "2", points, "0", "积分取水 " + eqcode + " " + yuan(fen) + "元");
        return ok("开始出水", start(u, eqcode, true, fen, points + " points"));
    }

    /** Dispenser stand-in: records a running session and logs it. */
    private JsonObject start(User u, String eqcode, boolean integral, long fen, String paidWith) {
        Session s = new Session();
        s.id = String.valueOf(nextSessionId++);
        s.user = u;
        s.eqcode = eqcode;
        s.integral = integral;
        s.running = true;
        sessions.put(s.id, s);
        log("WATER " + eqcode + " on: session " + s.id + ", " + u.phone + ", " + yuan(fen) + " yuan by " + paidWith);
        JsonObject data = new JsonObject();
        data.addProperty("id", s.id);
        return data;
    }

    private JsonObject stopWater(Map<String, String> p, boolean integral) {
        Session s = sessions.get(need(p, "id"));
        if (s == null || s.integral != integral) {
            throw new Fail("订单不存在");
        }
        if (!s.running) {
            throw new Fail("出水已结束");
        }
        s.running = false;
        log("WATER " + s.eqcode + " off: session " + s.id);
        return ok("已停止出水", null);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            throw new Fail(400, "参数" + name + "不能为空");
        }
        return v;
    }

    private User user(Map<String, String> p) {
        User u = users.get(need(p, "phone"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** consumeMoney, in fen. */
    private static long money(Map<String, String> p) {
        long fen = (long) number(need(p, "consumeMoney"));
        if (fen <= 0) {
            throw new Fail(400, "金额错误");
        }
        return fen;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Fen as yuan with two decimals, e.g. 250 gives "2.50". */
    static String yuan(long fen) {
        return String.format(Locale.ROOT, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    /** One page of a list: {records, total, size, current, pages}; pages is at least 1. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int pageNum = Math.max(1, (int) number(p.getOrDefault("pageNum", "1")));
        int pageSize = (int) number(p.getOrDefault("pageSize", "10"));
        if (pageSize <= 0) {
            pageSize = 10;
        }
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            records.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("records", records);
        o.addProperty("total", all.size());
        o.addProperty("size", pageSize);
        o.addProperty("current", pageNum);
        o.addProperty("pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return o;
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

    /** The name after /files/ when the url points at this server's files, else null. */
    private static String fileName(String url) {
        int i = url.indexOf("/files/");
        return i < 0 ? null : url.substring(i + "/files/".length());
    }

    /** A solid-colour RGB PNG (banner picture stand-in). */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat, new Deflater(9))) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }

    /**
     * The update download. Not an Android package: a zip holding a README that says so, and 8 KB
     * of stored zero bytes so that a download reports progress over several reads.
     */
    private static byte[] standInApk(JsonObject version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in for the app update " + version.get("versionName").getAsString()
                    + " (versionNo " + version.get("versionNo").getAsString() + ") served by the backend stand-in.\n"
                    + "It is not an Android package and cannot be installed.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            byte[] filler = new byte[8192];
            ZipEntry entry = new ZipEntry("filler.bin");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(filler.length);
            CRC32 crc = new CRC32();
            crc.update(filler);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(filler);
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- state

    static class User {
        String id;
        String phone;
        String password;
        String token;
        String dealerId;
        String icon = "";
        String nickname = "";
        String job = "";
        String gender = "";
        String growth = "";
        String city = "";
        String personalizedSignature = "";
        /** Automatic conversion of task points to a card: "1" on, "0" off. */
        String memberstatus = "0";
        long points;
        final List<JsonObject> records = new ArrayList<>();
        /** Completions by task id. */
        final Map<String, Integer> completions = new HashMap<>();
        Group group;
        long groupTime;
    }

    static class Card {
        String id;
        String no;
        String type;
        User owner;
        /** Amounts in fen. */
        long money;
        long give;
        long experience;

        long total() {
            return money + give + experience;
        }
    }

    static class Group {
        String id;
        String name;
        User creator;
        final List<User> members = new ArrayList<>();
    }

    static class Session {
        String id;
        User user;
        String eqcode;
        boolean integral;
        boolean running;
    }
}
