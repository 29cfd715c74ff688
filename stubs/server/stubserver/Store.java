// Stand-in for the app's own backend (not to be had): the in-memory store, loaded from seed.json at start,
// and the handlers of every IApi / ITeacherApi path. Answers are built from the store and the request;
// field names follow the app's entity classes. The SMS gateway is the console; payment stays unpaid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.NeedLogin;
import stubserver.StubServer.Part;
import stubserver.StubServer.Refused;
import stubserver.StubServer.Req;

/**
 * Serves each request by looking up a handler under "METHOD path". Except for four open routes
 * (captcha, login, config and file prefix), the request's token must map to a known user, who is
 * then put in r.user before the handler runs. Handlers read the seed loaded in the constructor and
 * change it in place, for example session live status and new productions. They also keep users,
 * login codes, coupons, enrolments, play and watch records and orders in lists and maps held by
 * this object; handle, lastCode and watchStatuses are synchronized on it. A client must call
 * sendCaptcha and then loginAndRegister with that code, which is accepted once within five
 * minutes, to get a token. Bad input is thrown as Refused, an unknown route as NotFound and a
 * missing or unknown token as NeedLogin.
 */
final class Store {
    static final class NotFound extends RuntimeException {
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** userType values: 1 parent/student side, 2 teacher (AppConstant's TEACHER_GO_*_APP_FLAG). */
    static final int PARENT = 1, TEACHER = 2;
    /** Card (coupon) states: issued but not yet drawn, drawn and usable, used. */
    private static final int PENDING = 0, DRAWN = 1, USED = 2;

    // ---- shapes of seed.json ----
    static class Seed {
        String secret, defaultPortrait;
        Map<String, JsonElement> config;
        Pay pay;
        Intro introVideo;
        List<CType> curriculumTypes;
        List<Course> vodCurriculums;
        List<Banner> banners;
        List<Teacher> teachers;
        List<Live> liveCurriculums;
        List<Baby> babies;
        List<Offline> offlineClasses;
        List<Work> productions;
        List<Card> cards;
        List<ImgShare> imgShares;
        List<Address> addresses;
        List<Excellent> excellentWorks;
    }

    static class Pay { String wxAppId, wxPartnerId, wxKey, alipayAppId; }
    static class Intro { String fileId, name, img; }
    static class CType { int id, classSort; String typeName, icon, createTime; }
    static class Course {
        int id, curriculumType, feeType, popular, weightRank;
        BigDecimal price;
        Integer shareCardId;
        String title, titleImg, introduction, detail, shareDesc, shareImg, addedTime, createTime;
        List<Lesson> lessons;
    }
    static class Lesson { int id, feeType, weightRank, curriculumId; long duration; String title, introduce, img, vodId, createTime; }
    static class Banner { int id, jumpType, purpose, weightSort; String rotationImg, jumpSign, jumpParam, addedTime, shelfTime; }
    static class Teacher { int id; String phone, name, headImg; }
    static class Live {
        int id, feeType, teacherId, weightRank, upIndex;
        BigDecimal price;
        Integer shareCardId;
        String title, img, introduction, detail, shareImg, shareDesc, createTime;
        List<Session> sessions;
    }
    static class Session { int id, liveStatus, curriculumId; long duration; String title, introduce, img, playTime, endTime, streamName, vodId, pic, updateTime; }
    static class Baby { int id, gender; String parentPhone, nickName, portrait, birthday, createTime; }
    static class Offline { int id, courseId, teacherId; String title, introduction, img, playTime; List<Integer> babyIds; Set<Integer> signed = new HashSet<>(); }
    static class Work { Integer id, babyId, courseId, type; String img, sendWord, getTime; }
    static class Card {
        int cardId, cardType, rangeUse, validDay;
        Integer rangeId, cardConditions, useRelevanceId;
        BigDecimal deductionMoney;
        String cardTitle, cardImg, couponExplain, obtainMode, rangeTitle, useMode;
    }
    static class ImgShare { String id; int cardId; }
    static class Address { int id, isDefault; String phone, name, mobile, province, city, area, detail; }
    static class Excellent { String title, author, img, text; }

    // ---- state made while running ----
    static class User { int id, userType; Integer gender; String phone, nickName, portrait, registerTime, loginIp, deviceId; }
    static class Code { String code; long at; boolean used; }
    static class Coupon { int id, cardId, userId, status; Integer useRelevanceId; String createTime, getTime, startTime, endTime, useTime; }
    static class Enrol { String kind; int courseId, userId; Integer babyId; String time; }
    static class Play { int seconds, status, device; long seq; String time; }
    static class Watch { int userId, sessionId, status; String time; }
    static class Order { String orderNo, kind, userAddressId, createTime; int courseId, userId, payType, payStatus; Integer couponId; BigDecimal amount; }

    private interface Handler { Object run(Req r); }

    private final Seed seed;
    private final int port;
    private final Path seedFiles, uploads;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = Set.of("GET user/sendCaptcha", "POST user/loginAndRegister", "GET sys/getConfigContent", "GET file/queryPrefix");
    private final List<User> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Enrol> enrols = new ArrayList<>();
    /** key: kind:userId:lessonOrSessionId */
    private final Map<String, Play> plays = new HashMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private long playSeq;
    private int nextWorkId;
    private KeyPair alipayKeys;

    Store(String seedPath, int port) throws IOException {
        this.port = port;
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = StubServer.GSON.fromJson(in, Seed.class);
        }
        seedFiles = Paths.get(seedPath).toAbsolutePath().normalize().getParent().resolve("files");
        uploads = Files.createTempDirectory("stubserver-uploads");
        for (Course c : seed.vodCurriculums) for (Lesson l : c.lessons) l.curriculumId = c.id;
        for (Live l : seed.liveCurriculums) for (Session s : l.sessions) s.curriculumId = l.id;
        for (Work w : seed.productions) nextWorkId = Math.max(nextWorkId, w.id);

        routes.put("GET user/sendCaptcha", this::sendCaptcha);
        routes.put("POST user/loginAndRegister", this::loginAndRegister);
        routes.put("GET user/queryUser", this::queryUser);
        routes.put("GET user/queryUserSig", this::queryUserSig);
        routes.put("POST user/updateUser", this::updateUser);
        routes.put("GET file/queryPrefix", r -> prefix());
        routes.put("GET file/queryLivePic", this::queryLivePic);
        routes.put("POST file/uploadFile", r -> saveUpload(r));
        routes.put("POST file/updateFileWatermark", r -> saveUpload(r));
        routes.put("POST file/liveUploadFile", this::liveUploadFile);
        routes.put("GET sys/getConfigContent", this::getConfigContent);
        routes.put("GET curriculum/queryCurriculumIndex", this::queryCurriculumIndex);
        routes.put("GET curriculum/queryTypeVodCurriculum", this::queryTypeVodCurriculum);
        routes.put("GET curriculum/queryVodCurriculumDetail", this::queryVodCurriculumDetail);
        routes.put("GET curriculum/queryVodId", this::queryVodId);
        routes.put("GET curriculum/recordPlay", this::recordPlay);
        routes.put("GET curriculum/queryVodCurriculumCoupon", r -> bestCoupon(r.user, "vod", course(need(r.qi("id"), "id")).id));
        routes.put("POST curriculum/applyCurriculum", r -> apply(r, "vod"));
        routes.put("GET curriculum/bindBaby", r -> bindBaby(r, "vod", r.qi("cId")));
        routes.put("GET curriculum/shareVodCurriculum", r -> shareCard(r.user, course(need(r.qi("id"), "id")).shareCardId));
        routes.put("GET baby/queryMyBabies", this::queryMyBabies);
        routes.put("GET userAddress/queryUsedAddress", this::queryUsedAddress);
        routes.put("GET card/getMyCard", r -> couponsOf(r.user, PENDING, null));
        routes.put("GET card/getCurriculumCard", this::getCurriculumCard);
        routes.put("POST card/drawCard", this::drawCard);
        routes.put("GET imgShare/shareGetCard", this::shareGetCard);
        routes.put("GET live/liveIndex", this::liveIndex);
        routes.put("GET live/historyLive", this::historyLive);
        routes.put("GET live/queryLiveDetail", this::queryLiveDetail);
        routes.put("GET live/queryLiveCurriculumCoupon", r -> bestCoupon(r.user, "live", live(need(r.qi("id"), "id")).id));
        routes.put("POST live/applyLiveCurriculum", r -> apply(r, "live"));
        routes.put("GET live/bindBaby", r -> bindBaby(r, "live", r.qi("sId")));
        routes.put("GET live/shareLiveCurriculum", r -> shareCard(r.user, live(need(r.qi("id"), "id")).shareCardId));
        routes.put("GET live/queryLiveSowingInfo", this::queryLiveSowingInfo);
        routes.put("POST live/saveLiveRecord", this::saveLiveRecord);
        routes.put("POST live/saveVodRecord", this::saveVodRecord);
        routes.put("GET article/queryExcellentWork", this::queryExcellentWork);
        routes.put("GET live/queryMyLiveList", this::queryMyLiveList);
        routes.put("GET live/changeLiveCurriculumStatus", this::changeLiveCurriculumStatus);
        routes.put("GET live/queryLivePushUrl", this::queryLivePushUrl);
        routes.put("GET offline/queryListOffline", this::queryListOffline);
        routes.put("GET offline/queryOfflineBabies", this::queryOfflineBabies);
        routes.put("GET offline/babySignIn", this::babySignIn);
        routes.put("POST offline/saveProduction", r -> saveProduction(teacher(r), body(r).getAsJsonObject()));
        routes.put("POST offline/saveProductions", this::saveProductions);
        routes.put("GET offline/listOfflineClassProduction", this::listOfflineClassProduction);
    }

    synchronized Object handle(Req r) {
        String key = r.method + " " + r.path;
        Handler h = routes.get(key);
        if (h == null) throw new NotFound();
        if (!open.contains(key)) {
            Integer uid = r.token == null ? null : tokens.get(r.token);
            if (uid == null) throw new NeedLogin();
            r.user = users.stream().filter(u -> u.id == uid).findFirst().orElseThrow(NeedLogin::new);
        }
        return h.run(r);
    }

    synchronized String lastCode(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code;
    }

    synchronized List<Integer> watchStatuses(String phone, int sessionId) {
        return watches.stream().filter(w -> w.sessionId == sessionId && users.stream().anyMatch(u -> u.id == w.userId && u.phone.equals(phone)))
                .map(w -> w.status).collect(Collectors.toList());
    }

    // ---- account ----
    private Object sendCaptcha(Req r) {
        String phone = r.q("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("请输入正确的手机号");
        Code c = new Code();
        c.code = String.format("%04d", random.nextInt(10000));
        c.at = System.currentTimeMillis();
        codes.put(phone, c);
        System.out.println("[stubserver] SMS " + r.q("captchaFlag") + " to " + phone + ": 验证码 " + c.code);
        return null;
    }

    private Object loginAndRegister(Req r) {
        JsonObject b = body(r).getAsJsonObject();
        String phone = str(b, "phone"), captcha = str(b, "captcha");
        if (phone == null) throw new Refused("手机号不能为空");
        Code c = codes.get(phone);
        if (c == null || c.used || captcha == null || !c.code.equals(captcha.trim()) || System.currentTimeMillis() - c.at > 5 * 60_000) throw new Refused("验证码错误");
        c.used = true;
        User u = users.stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
        if (u == null) {
            Teacher t = teacherByPhone(phone);
            u = new User();
            u.id = users.size() + 1;
            u.phone = phone;
            u.userType = t != null ? TEACHER : PARENT;
            u.nickName = t != null ? t.name : "用户" + phone.substring(7);
            u.portrait = t != null ? t.headImg : seed.defaultPortrait;
            u.registerTime = now();
            users.add(u);
            for (Card card : seed.cards) if ("REGISTER".equals(card.obtainMode)) issue(u, card, PENDING);
        }
        u.loginIp = str(b, "loginIp");
        u.deviceId = str(b, "androidDeviceId");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private Object queryUser(Req r) {
        User u = r.user;
        return map("id", u.id, "phone", u.phone, "nickName", u.nickName, "portrait", u.portrait, "userType", String.valueOf(u.userType),
                "gender", u.gender, "registerTime", u.registerTime, "token", r.token);
    }

    private Object updateUser(Req r) {
        JsonObject b = body(r).getAsJsonObject();
        Integer id = integer(b, "id");
        if (id != null && id != r.user.id) throw new Refused("不能修改其他用户的资料");
        if (str(b, "nickName") != null) r.user.nickName = str(b, "nickName");
        if (str(b, "portrait") != null) r.user.portrait = str(b, "portrait");
        if (integer(b, "gender") != null) r.user.gender = integer(b, "gender");
        return "修改成功";
    }

    /** An IM user signature: the IM app id, the user and an expiry, signed with the seed's secret. */
    private Object queryUserSig(Req r) {
        long time = System.currentTimeMillis() / 1000, expire = 180L * 86400;
        String appId = configText("TX_IM_SDK_APPID");
        String sig = hmac("TLS.identifier:" + r.user.id + "\nTLS.sdkappid:" + appId + "\nTLS.time:" + time + "\nTLS.expire:" + expire + "\n");
        String json = StubServer.GSON.toJson(map("TLS.ver", "2.0", "TLS.identifier", String.valueOf(r.user.id), "TLS.sdkappid", appId,
                "TLS.expire", expire, "TLS.time", time, "TLS.sig", sig));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- config and files ----
    private Object getConfigContent(Req r) {
        String flag = need(r.q("flag"), "flag");
        if (!seed.config.containsKey(flag)) throw new Refused("配置不存在：" + flag);
        return configText(flag);
    }

    private String configText(String flag) {
        JsonElement v = seed.config.get(flag);
        String text = v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : StubServer.GSON.toJson(v);
        return host(text);
    }

    /** "{host}" in seed texts stands for this server's own address. */
    private String host(String text) {
        return text == null ? null : text.replace("{host}", "127.0.0.1:" + port);
    }

    private String prefix() {
        return "http://127.0.0.1:" + port + "/files/";
    }

    private String saveUpload(Req r) {
        Part p = r.parts.get("file");
        if (p == null && !r.parts.isEmpty()) p = r.parts.values().stream().filter(x -> x.filename != null).findFirst().orElse(null);
        if (p == null || p.data.length == 0) throw new Refused("请选择要上传的文件");
        String ext = "";
        if (p.filename != null && p.filename.lastIndexOf('.') >= 0) ext = p.filename.substring(p.filename.lastIndexOf('.')).toLowerCase().replaceAll("[^.a-z0-9]", "");
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        try {
            Files.write(uploads.resolve(name), p.data);
        } catch (IOException e) {
            throw new Refused("文件保存失败：" + e.getMessage());
        }
        return "upload/" + name;
    }

    byte[] readFile(String name) throws IOException {
        Path base = name.startsWith("upload/") ? uploads : seedFiles;
        Path f = base.resolve(name.startsWith("upload/") ? name.substring(7) : name).normalize();
        return f.startsWith(base) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    // ---- recorded courses ----
    private Object queryCurriculumIndex(Req r) {
        List<Object> types = seed.curriculumTypes.stream().sorted(Comparator.comparingInt(t -> t.classSort))
                .map(t -> map("id", t.id, "typeName", t.typeName, "icon", t.icon, "classSort", t.classSort, "createTime", t.createTime)).collect(Collectors.toList());
        List<Object> banners = seed.banners.stream().sorted(Comparator.comparingInt(b -> -b.weightSort))
                .map(b -> map("id", b.id, "rotationImg", b.rotationImg, "jumpType", b.jumpType, "jumpSign", host(b.jumpSign), "jumpParam", b.jumpParam,
                        "purpose", b.purpose, "weightSort", b.weightSort, "addedTime", b.addedTime, "shelfTime", b.shelfTime)).collect(Collectors.toList());
        List<Object> hot = seed.vodCurriculums.stream().sorted(Comparator.comparingInt(c -> -popular(c))).limit(6)
                .map(c -> vodItem(c, r.user)).collect(Collectors.toList());
        Intro v = seed.introVideo;
        return map("curriculumTypes", types, "rotationPictures", banners, "vodCurriculumVos", hot,
                "fileId", v.fileId, "playKey", psign(v.fileId), "vodImg", v.img, "vodName", v.name);
    }

    private Object queryTypeVodCurriculum(Req r) {
        int type = need(r.qi("typeId"), "typeId");
        List<Object> list = seed.vodCurriculums.stream().filter(c -> c.curriculumType == type).sorted(Comparator.comparingInt(c -> -c.weightRank))
                .map(c -> vodItem(c, r.user)).collect(Collectors.toList());
        Integer page = r.qi("pageIndex");
        return page(list, page == null ? 1 : page, 10);
    }

    private Object queryVodCurriculumDetail(Req r) {
        Course c = course(need(r.qi("id"), "id"));
        Enrol e = enrol("vod", c.id, r.user.id);
        Integer playCid = null;
        long best = -1;
        for (Lesson l : c.lessons) {
            Play p = plays.get("vod:" + r.user.id + ":" + l.id);
            if (p != null && p.seq > best) {
                best = p.seq;
                playCid = l.id;
            }
        }
        List<Object> lessons = c.lessons.stream().sorted(Comparator.comparingInt(l -> l.weightRank)).map(l -> lesson(l, r.user)).collect(Collectors.toList());
        return map("id", c.id, "title", c.title, "titleImg", c.titleImg, "introduction", c.introduction, "detail", c.detail,
                "curriculumType", c.curriculumType, "feeType", c.feeType, "price", c.price, "popular", popular(c), "weightRank", c.weightRank,
                "shareDesc", c.shareDesc, "shareImg", c.shareImg, "shareCardId", c.shareCardId, "addedTime", c.addedTime, "createTime", c.createTime,
                "status", e != null ? 1 : 0, "babyId", e == null ? null : e.babyId, "playCid", playCid, "curriculumContentVos", lessons);
    }

    private Object queryVodId(Req r) {
        Lesson l = lesson(need(r.qi("cId"), "cId"));
        Course c = course(l.curriculumId);
        if (l.feeType != 0 && c.feeType != 0 && enrol("vod", c.id, r.user.id) == null) throw new Refused("课程还未购买！请购买以后播放");
        Play p = plays.get("vod:" + r.user.id + ":" + l.id);
        return map("id", l.id, "curriculumId", c.id, "title", l.title, "introduce", l.introduce, "img", l.img, "vodId", l.vodId,
                "psign", psign(l.vodId), "feeType", l.feeType, "duration", String.valueOf(l.duration), "studyNum", studyNum(l),
                "weightRank", String.valueOf(l.weightRank), "createTime", l.createTime, "playSeconds", p == null ? null : p.seconds);
    }

    /** cId is the lesson; playStatus 0 = watched to the end, 1 = stopped part-way. */
    private Object recordPlay(Req r) {
        Lesson l = lesson(need(r.qi("cId"), "cId"));
        Integer seconds = r.qi("playSeconds"), status = r.qi("playStatus"), device = r.qi("playDevice");
        Play p = plays.computeIfAbsent("vod:" + r.user.id + ":" + l.id, k -> new Play());
        if (seconds != null) p.seconds = Math.max(0, seconds);
        if (status != null) p.status = status;
        if (device != null) p.device = device;
        p.seq = ++playSeq;
        p.time = now();
        return "记录成功";
    }

    private Map<String, Object> vodItem(Course c, User u) {
        Enrol e = enrol("vod", c.id, u.id);
        return map("id", c.id, "title", c.title, "titleImg", c.titleImg, "introduction", c.introduction, "curriculumType", c.curriculumType,
                "feeType", c.feeType, "price", c.price == null ? null : c.price.toPlainString(), "popular", popular(c),
                "studyNum", c.lessons.stream().mapToInt(this::studyNum).sum(), "playNum", playNum(c), "weightRank", c.weightRank,
                "status", e != null ? 1 : 0, "babyId", e == null || e.babyId == null ? 0 : e.babyId,
                "shareDesc", c.shareDesc, "shareImg", c.shareImg, "addedTime", c.addedTime, "createTime", c.createTime);
    }

    private Map<String, Object> lesson(Lesson l, User u) {
        Play p = plays.get("vod:" + u.id + ":" + l.id);
        return map("id", l.id, "curriculumId", l.curriculumId, "title", l.title, "introduce", l.introduce, "img", l.img, "vodId", l.vodId,
                "feeType", l.feeType, "duration", l.duration, "weightRank", l.weightRank, "studyNum", studyNum(l),
                "playSeconds", p == null ? 0 : p.seconds, "createTime", l.createTime);
    }

    private int studyNum(Lesson l) {
        String tail = ":" + l.id;
        return (int) plays.keySet().stream().filter(k -> k.startsWith("vod:") && k.endsWith(tail)).count();
    }

    private int playNum(Course c) {
        Set<String> lessonIds = c.lessons.stream().map(l -> String.valueOf(l.id)).collect(Collectors.toSet());
        return (int) plays.keySet().stream().filter(k -> k.startsWith("vod:") && lessonIds.contains(k.substring(k.lastIndexOf(':') + 1)))
                .map(k -> k.substring(0, k.lastIndexOf(':'))).distinct().count();
    }

    private int popular(Course c) {
        return c.popular + (int) enrols.stream().filter(e -> e.kind.equals("vod") && e.courseId == c.id).count();
    }

    // ---- live courses ----
    private Object liveIndex(Req r) {
        Live top = seed.liveCurriculums.stream().filter(l -> l.upIndex == 1).max(Comparator.comparingInt(l -> l.weightRank)).orElse(null);
        List<Object> upcoming = seed.liveCurriculums.stream().flatMap(l -> l.sessions.stream()).filter(s -> s.liveStatus == 1 || s.liveStatus == 2)
                .sorted(Comparator.comparing((Session s) -> s.liveStatus != 2).thenComparing(s -> s.playTime)).map(s -> sowing(s, r.user)).collect(Collectors.toList());
        return map("indexLive", top == null ? null : liveDetail(top, r.user), "sowingCulumVos", upcoming);
    }

    private Object historyLive(Req r) {
        List<Object> ended = seed.liveCurriculums.stream().flatMap(l -> l.sessions.stream()).filter(s -> s.liveStatus == 0)
                .sorted(Comparator.comparing((Session s) -> s.playTime).reversed()).map(s -> sowing(s, r.user)).collect(Collectors.toList());
        Integer page = r.qi("pageIndex");
        return page(ended, page == null ? 1 : page, 5);
    }

    private Object queryLiveDetail(Req r) {
        return liveDetail(live(need(r.qi("id"), "id")), r.user);
    }

    /** LiveDetailData / IndexLive: tranStatus 1 when an ended session has a replay. */
    private Map<String, Object> liveDetail(Live l, User u) {
        Teacher t = teacher(l.teacherId);
        Enrol e = enrol("live", l.id, u.id);
        List<Session> sorted = l.sessions.stream().sorted(Comparator.comparing(s -> s.playTime)).collect(Collectors.toList());
        Session next = sorted.stream().filter(s -> s.liveStatus == 2).findFirst().orElse(sorted.stream().filter(s -> s.liveStatus == 1).findFirst().orElse(null));
        boolean replay = l.sessions.stream().anyMatch(s -> s.liveStatus == 0 && s.vodId != null);
        return map("id", l.id, "title", l.title, "img", l.img, "introduction", l.introduction, "detail", l.detail, "feeType", l.feeType,
                "price", l.price, "teacher", l.teacherId, "teacherName", t.name, "teacherHeadImg", t.headImg, "weightRank", l.weightRank,
                "status", 1, "upIndex", l.upIndex, "createTime", l.createTime, "latestLiveTime", next == null ? null : next.playTime,
                "liveStatus", next == null ? 0 : next.liveStatus, "tranStatus", replay ? 1 : 0, "shareImg", l.shareImg, "shareDesc", l.shareDesc,
                "shareCardId", l.shareCardId, "applyStatus", e != null ? 1 : 0, "babyId", e == null ? null : e.babyId,
                "sowingCulumVos", sorted.stream().map(s -> sowing(s, u)).collect(Collectors.toList()));
    }

    private Map<String, Object> sowing(Session s, User u) {
        Live l = live(s.curriculumId);
        Teacher t = teacher(l.teacherId);
        Play p = u == null ? null : plays.get("live:" + u.id + ":" + s.id);
        String host = "127.0.0.1:" + port + "/live/" + s.streamName;
        return map("id", s.id, "curriculumId", l.id, "title", s.title, "introduce", s.introduce, "img", s.img, "playTime", s.playTime,
                "endTime", s.endTime, "liveStatus", s.liveStatus, "feeType", l.feeType, "streamName", s.streamName, "teacherId", l.teacherId,
                "teacherName", t.name, "teacherHeadImg", t.headImg, "vodId", s.vodId, "psign", s.vodId == null ? null : psign(s.vodId),
                "duration", s.duration, "pullFlowUrlFlv", "http://" + host + ".flv", "pullFlowUrlM3u8", "http://" + host + ".m3u8",
                "createTime", l.createTime, "updateTime", s.updateTime, "playSeconds", p == null ? null : p.seconds);
    }

    private Object queryLiveSowingInfo(Req r) {
        Session s = session(need(r.qi("id"), "id"));
        Live l = live(s.curriculumId);
        if (l.feeType != 0 && enrol("live", l.id, r.user.id) == null) throw new Refused("请先购买该课程");
        return sowing(s, r.user);
    }

    /** The viewer's state in a live room (RoomInfo.liveStatus). */
    private Object saveLiveRecord(Req r) {
        JsonObject b = body(r).getAsJsonObject();
        Session s = session(need(integer(b, "sowingCulumId"), "sowingCulumId"));
        Watch w = new Watch();
        w.userId = r.user.id;
        w.sessionId = s.id;
        w.status = Objects.requireNonNullElse(integer(b, "status"), 0);
        w.time = str(b, "watchTime") != null ? str(b, "watchTime") : now();
        watches.add(w);
        return "记录成功";
    }

    /** Replay progress of an ended session. */
    private Object saveVodRecord(Req r) {
        JsonObject b = body(r).getAsJsonObject();
        Session s = session(need(integer(b, "sowingCulumId"), "sowingCulumId"));
        Play p = plays.computeIfAbsent("live:" + r.user.id + ":" + s.id, k -> new Play());
        if (integer(b, "playSeconds") != null) p.seconds = Math.max(0, integer(b, "playSeconds"));
        if (integer(b, "playStatus") != null) p.status = integer(b, "playStatus");
        if (integer(b, "playDevice") != null) p.device = integer(b, "playDevice");
        p.seq = ++playSeq;
        p.time = str(b, "playTime") != null ? str(b, "playTime") : now();
        return "记录成功";
    }

    // ---- orders and children ----
    private Object apply(Req r, String kind) {
        JsonObject b = body(r).getAsJsonObject();
        int id = need(integer(b, "relevanceId"), "relevanceId");
        Integer payType = integer(b, "payType"), couponId = integer(b, "couponId");
        int feeType = kind.equals("vod") ? course(id).feeType : live(id).feeType;
        BigDecimal price = kind.equals("vod") ? course(id).price : live(id).price;
        String title = kind.equals("vod") ? course(id).title : live(id).title;
        if (enrol(kind, id, r.user.id) != null) throw new Refused("您已报名该课程");
        Map<String, Object> result = new LinkedHashMap<>();
        if (feeType == 0 || price == null || price.signum() <= 0) {
            enrol(kind, id, r.user.id, null);
            return result;
        }
        if (payType == null || (payType != 1 && payType != 2)) throw new Refused("该课程需要付费，请选择支付方式");
        Coupon cp = null;
        BigDecimal amount = price;
        if (couponId != null) {
            cp = coupons.stream().filter(c -> c.id == couponId && c.userId == r.user.id).findFirst().orElse(null);
            if (cp == null || !usable(cp, kind, id, price)) throw new Refused("代金券不可用");
            amount = price.subtract(card(cp.cardId).deductionMoney);
        }
        if (amount.signum() <= 0) {
            cp.status = USED;
            cp.useTime = now();
            cp.useRelevanceId = id;
            enrol(kind, id, r.user.id, null);
            return result;
        }
        Order o = new Order();
        o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%06d", random.nextInt(1_000_000));
        o.kind = kind;
        o.courseId = id;
        o.userId = r.user.id;
        o.payType = payType;
        o.couponId = couponId;
        o.amount = amount;
        o.userAddressId = str(b, "userAddressId");
        o.createTime = now();
        orders.add(o);
        result.put("payParam", payType == 1 ? wechatPayParam(o) : alipayOrder(o, title));
        return result;
    }

    private void enrol(String kind, int courseId, int userId, Integer babyId) {
        Enrol e = new Enrol();
        e.kind = kind;
        e.courseId = courseId;
        e.userId = userId;
        e.babyId = babyId;
        e.time = now();
        enrols.add(e);
    }

    private Enrol enrol(String kind, int courseId, int userId) {
        return enrols.stream().filter(e -> e.kind.equals(kind) && e.courseId == courseId && e.userId == userId).findFirst().orElse(null);
    }

    /** The fields PayUtils reads to build a WeChat PayReq, signed the WeChat way (MD5 over the sorted fields and the key). */
    private Map<String, String> wechatPayParam(Order o) {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", seed.pay.wxAppId);
        p.put("partnerid", seed.pay.wxPartnerId);
        p.put("prepayid", "wx" + o.orderNo);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String plain = p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + seed.pay.wxKey;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", x));
            p.put("sign", hex.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return p;
    }

    /** An Alipay app-pay order string, RSA2-signed with a key pair made on first use. */
    private String alipayOrder(Order o, String subject) {
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", seed.pay.alipayAppId);
        p.put("biz_content", StubServer.GSON.toJson(map("out_trade_no", o.orderNo, "total_amount", o.amount.setScale(2).toPlainString(),
                "subject", subject, "product_code", "QUICK_MSECURITY_PAY")));
        p.put("charset", "utf-8");
        p.put("format", "json");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", now());
        p.put("version", "1.0");
        try {
            if (alipayKeys == null) {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKeys = g.generateKeyPair();
            }
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(alipayKeys.getPrivate());
            s.update(p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")).getBytes(StandardCharsets.UTF_8));
            p.put("sign", Base64.getEncoder().encodeToString(s.sign()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return p.entrySet().stream().map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
    }

    private Object bindBaby(Req r, String kind, Integer courseId) {
        Integer babyId = r.qi("babyId");
        if (babyId == null || courseId == null) throw new Refused("请选择要绑定的孩子");
        Enrol e = enrol(kind, courseId, r.user.id);
        if (e == null) throw new Refused("请先报名该课程");
        Baby baby = seed.babies.stream().filter(x -> x.id == babyId && r.user.phone.equals(x.parentPhone)).findFirst().orElse(null);
        if (baby == null) throw new Refused("孩子不存在");
        e.babyId = baby.id;
        return "绑定成功";
    }

    private Object queryMyBabies(Req r) {
        List<Object> list = seed.babies.stream().filter(b -> r.user.phone.equals(b.parentPhone)).map(this::baby).collect(Collectors.toList());
        return list.isEmpty() ? null : list;
    }

    private Map<String, Object> baby(Baby b) {
        Integer userId = users.stream().filter(u -> u.phone.equals(b.parentPhone)).map(u -> u.id).findFirst().orElse(null);
        return map("id", b.id, "nickName", b.nickName, "portrait", b.portrait, "gender", b.gender, "birthday", b.birthday,
                "userId", userId, "createTime", b.createTime);
    }

    private Object queryUsedAddress(Req r) {
        return seed.addresses.stream().filter(a -> r.user.phone.equals(a.phone)).max(Comparator.comparingInt(a -> a.isDefault))
                .map(a -> map("id", a.id, "address", a.name + " " + a.mobile + " " + a.province + a.city + a.area + a.detail, "name", a.name,
                        "phone", a.mobile, "province", a.province, "city", a.city, "area", a.area, "detail", a.detail, "isDefault", a.isDefault)).orElse(null);
    }

    // ---- cards and coupons ----
    private Coupon issue(User u, Card card, int status) {
        Coupon c = new Coupon();
        c.id = coupons.size() + 1;
        c.cardId = card.cardId;
        c.userId = u.id;
        c.status = status;
        LocalDateTime now = LocalDateTime.now();
        c.createTime = now.format(TIME);
        c.getTime = status == PENDING ? null : c.createTime;
        c.startTime = c.createTime;
        c.endTime = now.plusDays(card.validDay).format(TIME);
        coupons.add(c);
        return c;
    }

    private Map<String, Object> cardData(Coupon c) {
        Card k = card(c.cardId);
        return map("id", c.id, "cardId", k.cardId, "cardTitle", k.cardTitle, "cardImg", k.cardImg, "couponExplain", k.couponExplain,
                "deductionMoney", k.deductionMoney, "cardType", k.cardType, "cardConditions", k.cardConditions, "rangeUse", k.rangeUse,
                "rangeId", k.rangeId, "rangeTitle", k.rangeTitle, "obtainMode", k.obtainMode, "useMode", k.useMode, "validDay", k.validDay,
                "userId", c.userId, "status", c.status, "createTime", c.createTime, "getTime", c.getTime, "startTime", c.startTime,
                "endTime", c.endTime, "useTime", c.useTime, "useRelevanceId", c.useRelevanceId, "delFlag", 0);
    }

    private List<Object> couponsOf(User u, int status, Set<Integer> cardIds) {
        return coupons.stream().filter(c -> c.userId == u.id && c.status == status && (cardIds == null || cardIds.contains(c.cardId)))
                .map(this::cardData).collect(Collectors.toList());
    }

    /** rangeUse: 0 any course, 1 recorded courses, 2 live courses; rangeId narrows it to one course. */
    private boolean usable(Coupon c, String kind, int courseId, BigDecimal price) {
        Card k = card(c.cardId);
        return c.status == DRAWN && c.endTime.compareTo(now()) > 0
                && (k.rangeUse == 0 || k.rangeUse == (kind.equals("vod") ? 1 : 2)) && (k.rangeId == null || k.rangeId == courseId)
                && (k.cardConditions == null || price.compareTo(BigDecimal.valueOf(k.cardConditions)) >= 0);
    }

    private Object bestCoupon(User u, String kind, int courseId) {
        BigDecimal price = kind.equals("vod") ? course(courseId).price : live(courseId).price;
        if (price == null || price.signum() <= 0) return null;
        return coupons.stream().filter(c -> c.userId == u.id && usable(c, kind, courseId, price))
                .max(Comparator.comparing(c -> card(c.cardId).deductionMoney)).map(this::cardData).orElse(null);
    }

    /** Cards for finishing a lesson: STUDY cards for this course (or any course) are issued once, then offered until drawn. */
    private Object getCurriculumCard(Req r) {
        Lesson l = lesson(need(r.qi("id"), "id"));
        Set<Integer> ids = new HashSet<>();
        for (Card k : seed.cards) {
            if (!"STUDY".equals(k.obtainMode) || (k.useRelevanceId != null && k.useRelevanceId != l.curriculumId)) continue;
            ids.add(k.cardId);
            if (coupons.stream().noneMatch(c -> c.userId == r.user.id && c.cardId == k.cardId)) issue(r.user, k, PENDING);
        }
        return couponsOf(r.user, PENDING, ids);
    }

    private Object drawCard(Req r) {
        Integer id = integer(body(r).getAsJsonObject(), "id");
        Coupon c = coupons.stream().filter(x -> id != null && x.id == id && x.userId == r.user.id).findFirst().orElseThrow(() -> new Refused("卡券不存在"));
        if (c.status != PENDING) throw new Refused("该卡券已领取");
        c.status = DRAWN;
        c.getTime = now();
        return "领取成功";
    }

    /** A share earns the card once per user; null when there is none or it was already earned. */
    private Object shareCard(User u, Integer cardId) {
        if (cardId == null || coupons.stream().anyMatch(c -> c.userId == u.id && c.cardId == cardId)) return null;
        return cardData(issue(u, card(cardId), DRAWN));
    }

    private Object shareGetCard(Req r) {
        String id = need(r.q("id"), "id");
        ImgShare s = seed.imgShares.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Refused("分享不存在"));
        return shareCard(r.user, s.cardId);
    }

    // ---- outstanding works ----
    private Object queryExcellentWork(Req r) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0;padding:12px;font-family:sans-serif;background:#f2f2f2}.w{background:#fff;border-radius:8px;margin-bottom:12px;padding:10px}"
                + ".w img{width:100%;border-radius:6px}.t{font-weight:bold;margin:8px 0 4px}.a{color:#888;font-size:13px;margin:0 0 6px}</style></head><body>");
        for (Excellent w : seed.excellentWorks) {
            h.append("<div class=\"w\"><img src=\"").append(esc(prefix() + w.img)).append("\"><p class=\"t\">").append(esc(w.title))
                    .append("</p><p class=\"a\">").append(esc(w.author)).append("</p><p>").append(esc(w.text)).append("</p></div>");
        }
        return h.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- teacher side ----
    private Teacher teacher(Req r) {
        Teacher t = teacherByPhone(r.user.phone);
        if (r.user.userType != TEACHER || t == null) throw new Refused("仅限老师使用");
        return t;
    }

    private Map<String, Object> teacherSession(Session s) {
        Map<String, Object> m = sowing(s, null);
        m.put("pushFlowUrl", "rtmp://127.0.0.1/live/" + s.streamName + "?txSecret=" + hmac(s.streamName).substring(0, 16));
        return m;
    }

    private Session ownSession(Req r) {
        Teacher t = teacher(r);
        Session s = session(need(r.qi("id"), "id"));
        if (live(s.curriculumId).teacherId != t.id) throw new Refused("这不是您的直播课");
        return s;
    }

    private Object queryMyLiveList(Req r) {
        Teacher t = teacher(r);
        return seed.liveCurriculums.stream().filter(l -> l.teacherId == t.id).flatMap(l -> l.sessions.stream())
                .sorted(Comparator.comparing(s -> s.playTime)).map(this::teacherSession).collect(Collectors.toList());
    }

    private Object queryLivePushUrl(Req r) {
        return teacherSession(ownSession(r));
    }

    /** liveStatus: 0 ended (replay when it has a vodId), 1 not started, 2 on air. */
    private Object changeLiveCurriculumStatus(Req r) {
        Session s = ownSession(r);
        int status = need(r.qi("liveStatus"), "liveStatus");
        if (status < 0 || status > 2) throw new Refused("直播状态不正确");
        s.liveStatus = status;
        s.updateTime = now();
        return "修改成功";
    }

    /** The live picture of a session; the session id comes as the multipart field "state" or as "id". */
    private Object liveUploadFile(Req r) {
        Teacher t = teacher(r);
        Integer id = r.qi("state") != null ? r.qi("state") : r.qi("id");
        Session s = session(need(id, "state"));
        if (live(s.curriculumId).teacherId != t.id) throw new Refused("这不是您的直播课");
        s.pic = saveUpload(r);
        return s.pic;
    }

    private Object queryLivePic(Req r) {
        Session s = session(need(r.qi("id"), "id"));
        return s.pic != null ? s.pic : s.img;
    }

    private Object queryListOffline(Req r) {
        Teacher t = teacher(r);
        return seed.offlineClasses.stream().filter(o -> o.teacherId == t.id).sorted(Comparator.comparing(o -> o.playTime))
                .map(o -> map("id", o.id, "courseId", o.courseId, "title", o.title, "introduction", o.introduction, "img", o.img,
                        "nickName", t.name, "playTime", o.playTime)).collect(Collectors.toList());
    }

    /** Offline classes are addressed by their courseId (what TeacherMainActivity passes on). */
    private Offline ownClass(Teacher t, Integer courseId) {
        Offline o = seed.offlineClasses.stream().filter(x -> courseId != null && x.courseId == courseId).findFirst().orElseThrow(() -> new Refused("班级不存在"));
        if (o.teacherId != t.id) throw new Refused("这不是您的班级");
        return o;
    }

    private Object queryOfflineBabies(Req r) {
        Offline o = ownClass(teacher(r), need(r.qi("id"), "id"));
        List<Object> list = new ArrayList<>();
        for (int id : o.babyIds) {
            Map<String, Object> m = baby(baby(id));
            m.put("sign", o.signed.contains(id) ? 1 : 0);
            list.add(m);
        }
        return list;
    }

    private Object babySignIn(Req r) {
        Offline o = ownClass(teacher(r), need(r.qi("id"), "id"));
        String babies = need(r.q("babies"), "babies");
        List<Integer> ids = new ArrayList<>();
        for (String s : babies.split(",")) {
            if (s.isBlank()) continue;
            int id;
            try {
                id = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw new Refused("孩子id格式错误：" + s);
            }
            if (!o.babyIds.contains(id)) throw new Refused(baby(id).nickName + "不在本班");
            ids.add(id);
        }
        if (ids.isEmpty()) throw new Refused("请先选择要签到的孩子");
        o.signed.addAll(ids);
        return ids.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    private Object listOfflineClassProduction(Req r) {
        Offline o = ownClass(teacher(r), need(r.qi("id"), "id"));
        int babyId = need(r.qi("babyId"), "babyId");
        return seed.productions.stream().filter(w -> Objects.equals(w.courseId, o.courseId) && Objects.equals(w.babyId, babyId))
                .sorted(Comparator.comparing((Work w) -> w.id).reversed()).collect(Collectors.toList());
    }

    /** Without id a new work (or certificate, type 2) of a child; with id only the fields sent change. */
    private Object saveProduction(Teacher t, JsonObject b) {
        Integer id = integer(b, "id");
        if (id != null) {
            Work w = seed.productions.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Refused("作品不存在"));
            ownClass(t, w.courseId);
            if (str(b, "img") != null) w.img = str(b, "img");
            if (b.has("sendWord") && !b.get("sendWord").isJsonNull()) w.sendWord = b.get("sendWord").getAsString();
            if (integer(b, "type") != null) w.type = integer(b, "type");
            return "保存成功";
        }
        Offline o = ownClass(t, need(integer(b, "courseId"), "courseId"));
        Work w = new Work();
        w.babyId = need(integer(b, "babyId"), "babyId");
        if (!o.babyIds.contains(w.babyId)) throw new Refused("孩子不在本班");
        w.courseId = o.courseId;
        w.type = Objects.requireNonNullElse(integer(b, "type"), 1);
        w.img = str(b, "img");
        if (w.img == null) throw new Refused(w.type == 1 ? "作品图片不能为空" : "奖状图片不能为空");
        w.sendWord = str(b, "sendWord");
        w.getTime = now();
        w.id = ++nextWorkId;
        seed.productions.add(w);
        return "保存成功";
    }

    private Object saveProductions(Req r) {
        Teacher t = teacher(r);
        JsonArray list = body(r).getAsJsonArray();
        for (JsonElement e : list) saveProduction(t, e.getAsJsonObject());
        return "保存成功";
    }

    // ---- lookups and helpers ----
    private Course course(int id) {
        return seed.vodCurriculums.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Refused("课程不存在"));
    }

    private Lesson lesson(int id) {
        return seed.vodCurriculums.stream().flatMap(c -> c.lessons.stream()).filter(l -> l.id == id).findFirst().orElseThrow(() -> new Refused("课节不存在"));
    }

    private Live live(int id) {
        return seed.liveCurriculums.stream().filter(l -> l.id == id).findFirst().orElseThrow(() -> new Refused("直播课不存在"));
    }

    private Session session(int id) {
        return seed.liveCurriculums.stream().flatMap(l -> l.sessions.stream()).filter(s -> s.id == id).findFirst().orElseThrow(() -> new Refused("直播课节不存在"));
    }

    private Teacher teacher(int id) {
        return seed.teachers.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Refused("老师不存在"));
    }

    private Teacher teacherByPhone(String phone) {
        return seed.teachers.stream().filter(t -> t.phone.equals(phone)).findFirst().orElse(null);
    }

    private Baby baby(int id) {
        return seed.babies.stream().filter(b -> b.id == id).findFirst().orElseThrow(() -> new Refused("孩子不存在"));
    }

    private Card card(int id) {
        return seed.cards.stream().filter(c -> c.cardId == id).findFirst().orElseThrow(() -> new Refused("卡券不存在"));
    }

    /** A Tencent VOD play signature for the file id (appId + fileId + expiry, HMAC-signed). */
    private String psign(String fileId) {
        if (fileId == null) return null;
        long expire = System.currentTimeMillis() / 1000 + 86400;
        String head = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String claims = Base64.getUrlEncoder().withoutPadding().encodeToString(StubServer.GSON.toJson(map("appId", configText("TX_YUN_APPID"),
                "fileId", fileId, "currentTimeStamp", expire - 86400, "expireTimeStamp", expire)).getBytes(StandardCharsets.UTF_8));
        return head + "." + claims + "." + hmac(head + "." + claims);
    }

    private String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The paging fields of BaseListData (PageHelper style) for pageNum of all. */
    private static Map<String, Object> page(List<Object> all, int pageNum, int pageSize) {
        int total = all.size(), pages = (total + pageSize - 1) / pageSize;
        pageNum = Math.max(pageNum, 1);
        int from = Math.min((pageNum - 1) * pageSize, total), to = Math.min(from + pageSize, total);
        List<Object> list = all.subList(from, to);
        int navLast = Math.min(pages, 8);
        return map("pageNum", pageNum, "pageSize", pageSize, "size", list.size(), "startRow", list.isEmpty() ? 0 : from + 1,
                "endRow", list.isEmpty() ? 0 : to, "total", total, "pages", pages, "prePage", pageNum > 1 ? pageNum - 1 : 0,
                "nextPage", pageNum < pages ? pageNum + 1 : 0, "isFirstPage", pageNum == 1, "isLastPage", pageNum >= pages,
                "hasPreviousPage", pageNum > 1, "hasNextPage", pageNum < pages, "navigatePages", 8, "navigateFirstPage", pages > 0 ? 1 : 0,
                "navigateLastPage", navLast, "firstPage", pages > 0 ? 1 : 0, "lastPage", navLast, "list", new ArrayList<>(list));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static JsonElement body(Req r) {
        if (r.json == null || r.json.isJsonNull()) throw new Refused("请求体不能为空");
        return r.json;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static Integer integer(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s == null ? null : Integer.valueOf(s);
        } catch (NumberFormatException e) {
            throw new Refused("参数" + k + "格式错误");
        }
    }

    private static <T> T need(T v, String name) {
        if (v == null) throw new Refused("缺少参数" + name);
        return v;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
