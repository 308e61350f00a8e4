/*
 * The app's backend stand-in (stubs/server), its state and endpoints: the server the app calls
 * can't be had, so this answers its calls from memory (users, sessions, SMS codes) and from the
 * seed data, in the envelopes the client parses. Not part of the app.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

final class Backend {

    static final String APP = "/yihao01-app-api/app/";
    static final String PROP = "/yihao01-switch-api/app/";

    /** An error answer: the envelope's code and desc. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class User {
        String userId, xid, did, tel, password, inviteCode;
        String nickName = "", realName = "", sex = "", image = "", areaId = "";
        final Set<String> imeis = new HashSet<>();
        /** Per-user settings by type: type "1" is the settings text getUserConfig returns. */
        final Map<String, String> configs = new HashMap<>();
    }

    /** A person's place in a room: an application (status 1, pending) or a member (status 5). */
    static final class Binding {
        String receipt, unitId, building, roomCode, tel, name;
        int type, status;
        long validTime;
    }

    private final JsonObject seed;
    private final List<JsonObject> cities = new ArrayList<>();
    private final List<JsonObject> towns = new ArrayList<>();
    private final List<JsonObject> units = new ArrayList<>();
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByXid = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastUserId = 80000;
    private final List<Binding> bindings = new ArrayList<>();
    private int lastReceipt = 0;

    Backend(JsonObject seed) {
        this.seed = seed;
        indexRegions();

        // Startup
        routes.put(APP + "config/queryLatestConfigList", p -> ok(seed.get("configs")));
        routes.put(APP + "main/startPageInfo", this::startPage);
        routes.put(APP + "getVersion", p -> ok(seed.get("version")));
        // Choose community
        routes.put(APP + "basedata/getHotCityFromRedis", p -> ok(select(cities, c -> c.get("hot").getAsBoolean(), "hot")));
        routes.put(APP + "basedata/getCityByProvinceCode", p -> ok(select(cities, c -> same(c, "provinceCode", p), "hot")));
        routes.put(APP + "basedata/getTownWithCityCode", p -> ok(select(towns, t -> same(t, "cityCode", p))));
        routes.put(APP + "basedata/getUnitListByTown", p -> ok(select(units, u -> same(u, "townCode", p))));
        routes.put(APP + "basedata/queryUnitList", this::queryUnits);
        routes.put(APP + "basedata/getUnitByName", this::townsByName);
        routes.put(APP + "butler/getNavigationConfig", this::navigations);
        routes.put(APP + "butler/getFunctionConfig", this::functions);
        // Register and log in
        routes.put(APP + "main/getUserByNameIsExist", this::nameState);
        routes.put(APP + "sms/getPhoneVerifyCode", this::sendCode);
        routes.put(APP + "sms/getPhoneVerifyCodeForLogin", this::sendCode);
        routes.put(APP + "sms/checkVerifyCode", p -> {
            checkCode(need(p, "phone"), p.get("verifyCode"));
            return ok(null);
        });
        routes.put(APP + "main/register", this::register);
        routes.put(APP + "main/login", this::login);
        routes.put(APP + "main/logout", p -> forSession(p, null));
        routes.put(APP + "main/resetPassword", this::resetPassword);
        routes.put(APP + "main/updateUserPassword", this::updatePassword);
        routes.put(APP + "main/checkVerifyCodeAndSetImei", this::setImei);
        routes.put(APP + "main/setUserActivityConfig", this::setActivityConfig);
        routes.put(APP + "main/getUser", p -> ok(userJson(session(p))));
        routes.put(APP + "main/getUserConfig", this::userConfig);
        // Home screen
        routes.put(APP + "advert/listByPositionNew", this::ads);
        routes.put(APP + "extraCard/queryExtraCard", this::cards);
        routes.put(APP + "main/updateUserDevice", p -> forSession(p, null));
        // The user's messages: none is written until the message jobs come.
        routes.put(APP + "msg/queryNoViewMsgCount", p -> forSession(p, new JsonArray()));
        // Background. The user's bound houses are answered; what they give (door rights, visitor
        // passwords, letter boxes, door voices, door levels) is empty until the door endpoints come.
        routes.put(PROP + "door/getUserCardWithRight", p -> {
            JsonObject auth = new JsonObject();
            auth.add("rooms", houses(session(p)));
            auth.add("rights", new JsonArray());
            return ok(auth);
        });
        routes.put(PROP + "door/access/pwds/allday", p -> forSession(p, new JsonArray()));
        routes.put(PROP + "mailboxes/getUserMailBoxesWithRoom", p -> {
            JsonObject boxes = new JsonObject();
            boxes.add("rooms", new JsonArray());
            return forSession(p, boxes);
        });
        routes.put(PROP + "doorsystem/reminder/voiceinfo", p -> forSession(p, new JsonArray()));
        routes.put("/yihao01-opendoor/openDoorLevelServlet", p -> new JsonArray());
        routes.put("/yihaoApp/pkapp_get_park", this::parks);
        // Push: no push socket server stands here, so the account is answered with no address.
        routes.put(PROP + "visibletalk/push/account/get", p -> forSession(p, null));
        routes.put("/dhome/cmd", p -> ok(null));
        // Bind a house, its family members (J7, J8)
        routes.put(PROP + "wyuser/queryBuildInfoByUnitId", this::buildings);
        routes.put(PROP + "wyuser/queryRoomInfoByUnitId", this::rooms);
        routes.put(PROP + "wygl/queryunit", this::unitElement);
        routes.put(PROP + "wygl/applycard/relationship/list", p -> forSession(p, seed.getAsJsonObject("houses").get("relationships")));
        routes.put(PROP + "wyuser/checkMaxCountOfRoom", this::roomCount);
        routes.put(PROP + "wyuser/checkRepeatOfUser", this::repeatApplication);
        routes.put(PROP + "wygl/applycard", this::applyCard);
        routes.put(PROP + "wyuser/queryUserInfoByRoomCodeV2", this::members);
        routes.put(PROP + "wygl/submitapprove", this::approve);
    }

    /** The body to answer for a request to this path with these parameters. */
    synchronized JsonElement answer(String path, Map<String, String> p) {
        Function<Map<String, String>, JsonElement> route = routes.get(path);
        if (route == null) {
            System.err.println("stubs/server: no endpoint " + path);
            return envelope("404", "no endpoint " + path, null);
        }
        try {
            return route.apply(p);
        } catch (Refusal r) {
            return envelope(r.code, r.getMessage(), null);
        }
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    // ---- regions ----

    private void indexRegions() {
        for (JsonElement pe : seed.getAsJsonArray("provinces")) {
            JsonObject province = pe.getAsJsonObject();
            for (JsonElement ce : province.getAsJsonArray("cities")) {
                JsonObject city = copy(ce.getAsJsonObject(), "towns");
                inherit(city, province, "provinceCode", "provinceName");
                cities.add(city);
                for (JsonElement te : ce.getAsJsonObject().getAsJsonArray("towns")) {
                    JsonObject town = copy(te.getAsJsonObject(), "units");
                    inherit(town, city, "provinceCode", "provinceName", "cityCode", "cityName");
                    towns.add(town);
                    for (JsonElement ue : te.getAsJsonObject().getAsJsonArray("units")) {
                        JsonObject unit = copy(ue.getAsJsonObject());
                        inherit(unit, town, "provinceCode", "provinceName", "cityCode", "cityName", "townCode");
                        units.add(unit);
                    }
                }
            }
        }
    }

    private JsonElement queryUnits(Map<String, String> p) {
        String cityCode = or(p.get("cityCode")), keyword = or(p.get("keyword"));
        return ok(page(select(units, u -> (cityCode.isEmpty() || same(u, "cityCode", p))
                && u.get("name").getAsString().contains(keyword)), p, "pageNumber"));
    }

    private JsonElement townsByName(Map<String, String> p) {
        String name = or(p.get("name"));
        return ok(page(select(towns, t -> t.get("townName").getAsString().contains(name)), p, "pageNumber"));
    }

    private JsonObject unit(String unitId) {
        for (JsonObject u : units) {
            if (u.get("unitId").getAsString().equals(unitId)) return u;
        }
        return null;
    }

    // ---- community config ----

    private JsonElement navigations(Map<String, String> p) {
        String areaId = or(p.get("areaId"));
        JsonArray list = new JsonArray();
        if (unit(areaId) != null) {
            for (JsonElement e : seed.getAsJsonArray("navigations")) {
                JsonObject nav = copy(e.getAsJsonObject());
                nav.addProperty("areaId", areaId);
                list.add(nav);
            }
        }
        return ok(list);
    }

    private JsonElement functions(Map<String, String> p) {
        User user = guestOrSession(p);
        String areaId = or(p.get("areaId"));
        JsonArray list = new JsonArray();
        if (unit(areaId) != null) {
            for (JsonElement e : seed.getAsJsonArray("functions")) {
                JsonObject function = copy(seed.getAsJsonObject("functionDefaults"));
                for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                    function.add(field.getKey(), field.getValue());
                }
                function.addProperty("aeaId", areaId);
                function.addProperty("userId", user == null ? "" : user.userId);
                list.add(function);
            }
        }
        return ok(list);
    }

    private JsonElement startPage(Map<String, String> p) {
        JsonObject unit = unit(or(p.get("unitId")));
        JsonObject startPage = new JsonObject();
        startPage.add("imageUrls", unit != null && unit.has("startPages") ? unit.get("startPages") : new JsonArray());
        return ok(startPage);
    }

    private JsonElement ads(Map<String, String> p) {
        return ok(page(select(copies("ads"), ad -> same(ad, "advertModule", "module", p)
                && same(ad, "advertLocation", "location", p)), p, "pageNo"));
    }

    private JsonElement cards(Map<String, String> p) {
        guestOrSession(p);
        return ok(select(copies("cards"), card -> same(card, "unitId", p)));
    }

    private JsonElement parks(Map<String, String> p) {
        JsonObject body = new JsonObject();
        User user = usersByXid.get(or(p.get("xid")));
        JsonObject unit = unit(or(p.get("unit")));
        JsonObject parks = new JsonObject();
        parks.add("parks", unit != null && unit.has("parks") ? unit.get("parks") : new JsonArray());
        boolean known = user != null;
        body.addProperty("errcode", known ? 22000 : 24011);
        body.addProperty("errmsg", known ? "ok" : "登录已失效");
        body.addProperty("succeed", known ? 1 : 0);
        body.addProperty("status", known ? 22000 : 24011);
        body.addProperty("message", known ? "ok" : "登录已失效");
        body.add("data", known ? parks : JsonNull.INSTANCE);
        body.add("response", known ? parks : JsonNull.INSTANCE);
        return body;
    }

    // ---- users ----

    private JsonElement nameState(Map<String, String> p) {
        JsonObject state = new JsonObject();
        state.addProperty("enable", usersByPhone.containsKey(need(p, "name")) ? 1 : 2);
        return ok(state);
    }

    private JsonElement sendCode(Map<String, String> p) {
        String phone = need(p, "phone");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    private void checkCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new Refusal("438", "验证码错误");
        }
    }

    private JsonElement register(Map<String, String> p) {
        String phone = need(p, "name");
        String password = need(p, "password");
        checkCode(phone, p.get("captcha"));
        if (usersByPhone.containsKey(phone)) {
            throw new Refusal("400", "该手机号已注册");
        }
        String areaId = or(p.get("unitId"));
        User user = new User();
        user.userId = String.valueOf(++lastUserId);
        user.xid = UUID.randomUUID().toString().replace("-", "");
        user.did = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        user.inviteCode = Integer.toString(Integer.parseInt(user.userId), 36).toUpperCase();
        user.tel = phone;
        user.password = password;
        user.nickName = or(p.get("nickName"));
        user.sex = or(p.get("sex"));
        user.image = or(p.get("image"));
        user.areaId = unit(areaId) == null ? "" : areaId;
        user.configs.put("1", seed.get("userConfig").getAsString());
        usersByPhone.put(phone, user);
        usersByXid.put(user.xid, user);
        smsCodes.remove(phone);
        JsonObject registered = new JsonObject();
        registered.addProperty("did", user.did);
        registered.addProperty("userId", user.userId);
        return ok(registered);
    }

    /** A new password for the phone's account, with the SMS code sent to that phone. */
    private JsonElement resetPassword(Map<String, String> p) {
        User user = usersByPhone.get(need(p, "phone"));
        if (user == null) {
            throw new Refusal("400", "用户不存在");
        }
        checkCode(user.tel, p.get("captcha"));
        smsCodes.remove(user.tel);
        user.password = need(p, "password");
        JsonObject reset = new JsonObject();
        reset.addProperty("did", user.did);
        reset.addProperty("userId", user.userId);
        return ok(reset);
    }

    /** A new password for the phone's account, given its password. */
    private JsonElement updatePassword(Map<String, String> p) {
        User user = usersByPhone.get(need(p, "phone"));
        if (user == null || !user.password.equals(p.get("password"))) {
            throw new Refusal("401", "原密码错误");
        }
        user.password = need(p, "newPassword");
        return ok(null);
    }

    /**
     * The first device a user logs in from is his; another device is answered isImeiExist "1",
     * and checkVerifyCodeAndSetImei adds it after an SMS check.
     */
    private JsonElement login(Map<String, String> p) {
        User user = usersByPhone.get(or(p.get("name")));
        if (user == null || !user.password.equals(p.get("password"))) {
            throw new Refusal("401", "用户名或密码错误");
        }
        String imei = or(p.get("imei"));
        if (user.imeis.isEmpty()) {
            user.imeis.add(imei);
        }
        JsonObject json = userJson(user);
        json.addProperty("isImeiExist", user.imeis.contains(imei) ? "0" : "1");
        return ok(json);
    }

    private JsonElement setImei(Map<String, String> p) {
        User user = usersByPhone.get(need(p, "phone"));
        if (user == null || !user.userId.equals(p.get("userId"))) {
            throw new Refusal("400", "用户不存在");
        }
        checkCode(user.tel, p.get("verifyCode"));
        smsCodes.remove(user.tel);
        user.imeis.add(or(p.get("imei")));
        return ok(null);
    }

    /** Records the community the user chose (unitId) and the setting of that type. */
    private JsonElement setActivityConfig(Map<String, String> p) {
        User user = session(p);
        String unitId = or(p.get("unitId"));
        if (!unitId.isEmpty()) {
            if (unit(unitId) == null) {
                throw new Refusal("400", "小区不存在");
            }
            user.areaId = unitId;
        }
        user.configs.put(number(p.get("type")), or(p.get("value")));
        return ok(null);
    }

    private JsonElement userConfig(Map<String, String> p) {
        User user = session(p);
        JsonObject config = new JsonObject();
        config.addProperty("text", user.configs.get(number(p.get("type"))));
        return ok(config);
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.userId);
        json.addProperty("xid", user.xid);
        json.addProperty("did", user.did);
        json.addProperty("tel", user.tel);
        json.addProperty("name", user.tel);
        json.addProperty("nickName", user.nickName);
        json.addProperty("realName", user.realName);
        json.addProperty("sex", user.sex);
        json.addProperty("image", user.image);
        json.addProperty("inviteCode", user.inviteCode);
        json.addProperty("areaId", user.areaId);
        json.addProperty("isVerification", "0");
        json.addProperty("userMoney", "0");
        json.addProperty("rankPoints", "0");
        return json;
    }

    /** The user of the request's xid; an unknown or missing xid is refused with "403". */
    private User session(Map<String, String> p) {
        User user = usersByXid.get(or(p.get("xid")));
        if (user == null) {
            throw new Refusal("403", "登录已失效，请重新登录");
        }
        return user;
    }

    /** No user for a request without xid (a guest); else as session. */
    private User guestOrSession(Map<String, String> p) {
        return or(p.get("xid")).isEmpty() ? null : session(p);
    }

    // ---- houses and their members ----

    private JsonArray buildingsOf(Map<String, String> p) {
        JsonObject community = seed.getAsJsonObject("houses").getAsJsonObject(or(p.get("unitId")));
        return community == null ? new JsonArray() : community.getAsJsonArray("buildings");
    }

    private JsonElement buildings(Map<String, String> p) {
        session(p);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement b : buildingsOf(p)) {
            all.add(b.getAsJsonObject());
        }
        String name = or(p.get("buildName"));
        return ok(page(select(all, b -> b.get("buildName").getAsString().contains(name), "rooms"), p, "pageNumber"));
    }

    private JsonElement rooms(Map<String, String> p) {
        session(p);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement b : buildingsOf(p)) {
            if (same(b.getAsJsonObject(), "building", "buildId", p)) {
                for (JsonElement r : b.getAsJsonObject().getAsJsonArray("rooms")) {
                    JsonObject room = copy(r.getAsJsonObject());
                    room.add("building", b.getAsJsonObject().get("building"));
                    all.add(room);
                }
            }
        }
        String name = or(p.get("roomName"));
        return ok(page(select(all, r -> r.get("roomName").getAsString().contains(name)), p, "pageNumber"));
    }

    /** The seed's room with its building's name added, or null. */
    private JsonObject room(String unitId, String roomCode) {
        Map<String, String> p = new HashMap<>();
        p.put("unitId", unitId);
        for (JsonElement b : buildingsOf(p)) {
            for (JsonElement r : b.getAsJsonObject().getAsJsonArray("rooms")) {
                if (r.getAsJsonObject().get("roomCode").getAsString().equals(roomCode)) {
                    JsonObject room = copy(r.getAsJsonObject());
                    room.add("building", b.getAsJsonObject().get("building"));
                    room.add("buildName", b.getAsJsonObject().get("buildName"));
                    return room;
                }
            }
        }
        return null;
    }

    private JsonElement unitElement(Map<String, String> p) {
        session(p);
        JsonObject community = seed.getAsJsonObject("houses").getAsJsonObject(or(p.get("unitId")));
        if (community == null) {
            throw new Refusal("400", "该小区暂未开通认证");
        }
        JsonObject config = new JsonObject();
        config.add("appApplyModeInfo", community.get("applyModeInfo"));
        JsonObject element = new JsonObject();
        element.add("config", config);
        return ok(element);
    }

    private List<Binding> inRoom(Map<String, String> p) {
        List<Binding> in = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.unitId.equals(or(p.get("unitId"))) && b.roomCode.equals(or(p.get("roomCode")))) in.add(b);
        }
        return in;
    }

    private Binding bindingOf(String tel, List<Binding> in) {
        for (Binding b : in) {
            if (b.tel.equals(tel)) return b;
        }
        return null;
    }

    /** "464" once the room holds as many members and applicants as its community allows. */
    private JsonElement roomCount(Map<String, String> p) {
        session(p);
        JsonObject community = seed.getAsJsonObject("houses").getAsJsonObject(or(p.get("unitId")));
        if (community != null && inRoom(p).size() >= community.get("maxMembers").getAsInt()) {
            throw new Refusal("464", "该房屋成员已满");
        }
        return ok(null);
    }

    private JsonElement repeatApplication(Map<String, String> p) {
        if (bindingOf(session(p).tel, inRoom(p)) != null) {
            throw new Refusal("431", "您已申请过该房屋");
        }
        return ok(null);
    }

    /**
     * An application for a room, for the user's phone or (by the room's owner) another's. It
     * passes at once for the owner of record (the room's telephone) and for whom the owner adds;
     * else it waits for the owner's approval.
     */
    private JsonElement applyCard(Map<String, String> p) {
        User user = session(p);
        Map<String, String> at = new HashMap<>();
        at.put("unitId", need(p, "unit"));
        at.put("roomCode", need(p, "room"));
        JsonObject room = room(at.get("unitId"), at.get("roomCode"));
        if (room == null) {
            throw new Refusal("400", "房屋不存在");
        }
        String tel = or(p.get("telephone")).isEmpty() ? user.tel : p.get("telephone");
        List<Binding> in = inRoom(at);
        if (bindingOf(tel, in) != null) {
            throw new Refusal("431", "该房屋已认证");
        }
        Binding b = new Binding();
        b.receipt = String.valueOf(++lastReceipt);
        b.unitId = at.get("unitId");
        b.building = room.get("building").getAsString();
        b.roomCode = at.get("roomCode");
        b.tel = tel;
        b.name = need(p, "name");
        b.type = Integer.parseInt(number(need(p, "type")));
        b.validTime = (long) Double.parseDouble(p.getOrDefault("validTime", "0"));
        boolean byOwner = !tel.equals(user.tel) && isOwner(user, in);
        b.status = byOwner || (b.type == 2 && tel.equals(room.get("telephone").getAsString())) ? 5 : 1;
        bindings.add(b);
        JsonObject data = new JsonObject();
        data.addProperty("receipt", b.status == 5 ? "" : b.receipt);
        return ok(data);
    }

    private boolean isOwner(User user, List<Binding> in) {
        Binding b = bindingOf(user.tel, in);
        return b != null && b.type == 2 && b.status == 5;
    }

    /** The user's houses, in every community, as the client's House. */
    private JsonArray houses(User user) {
        JsonArray list = new JsonArray();
        for (Binding b : bindings) {
            if (!b.tel.equals(user.tel)) continue;
            JsonObject room = room(b.unitId, b.roomCode);
            String unitName = unit(b.unitId).get("name").getAsString();
            JsonObject house = new JsonObject();
            house.addProperty("uid", b.unitId);
            house.addProperty("bid", b.building);
            house.addProperty("rid", b.roomCode);
            house.addProperty("name", b.name);
            house.addProperty("unit_name", unitName);
            house.addProperty("building_name", room.get("buildName").getAsString());
            house.addProperty("room_name", room.get("roomName").getAsString());
            house.addProperty("address", unitName + room.get("buildName").getAsString() + room.get("roomName").getAsString());
            house.addProperty("status", b.status);
            house.addProperty("type", b.type);
            list.add(house);
        }
        return list;
    }

    /** The members and applicants of a room, for one who has a place in it. */
    private JsonElement members(Map<String, String> p) {
        User user = session(p);
        List<Binding> in = inRoom(p);
        if (bindingOf(user.tel, in) == null) {
            throw new Refusal("400", "未认证该房屋");
        }
        JsonArray list = new JsonArray();
        for (Binding b : in) {
            User member = usersByPhone.get(b.tel);
            JsonObject bean = new JsonObject();
            bean.addProperty("uid", member == null ? "" : member.userId);
            bean.addProperty("name", b.name);
            bean.addProperty("telephone", b.tel);
            bean.addProperty("type", b.type);
            bean.addProperty("status", String.valueOf(b.status));
            bean.addProperty("receipt", b.receipt);
            bean.addProperty("roomCode", b.roomCode);
            bean.addProperty("validTime", b.validTime);
            bean.addProperty("registered", member == null ? "0" : "1");
            bean.addProperty("icon", member == null ? "" : member.image);
            list.add(bean);
        }
        return ok(page(list, p, "pageNumber"));
    }

    /** The room's owner agrees to an application (1), ignores it (2) or removes a member (0, 40). */
    private JsonElement approve(Map<String, String> p) {
        Map<String, String> at = new HashMap<>();
        at.put("unitId", or(p.get("unit")));
        at.put("roomCode", or(p.get("room")));
        List<Binding> in = inRoom(at);
        if (!isOwner(session(p), in)) {
            throw new Refusal("400", "仅户主可审核成员");
        }
        for (Binding b : in) {
            if (b.receipt.equals(p.get("receipt"))) {
                String approval = number(p.get("approval"));
                if (approval.equals("1")) {
                    b.status = 5;
                } else if (Arrays.asList("0", "2", "40").contains(approval)) {
                    bindings.remove(b);
                } else {
                    throw new Refusal("400", "不支持的审核操作");
                }
                return ok(null);
            }
        }
        throw new Refusal("400", "申请不存在");
    }

    // ---- helpers ----

    static JsonObject envelope(String code, String desc, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("desc", desc);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope("200", "ok", data);
    }

    /** The answer, once the request's xid is checked. */
    private JsonObject forSession(Map<String, String> p, JsonElement data) {
        session(p);
        return ok(data);
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal("400", "缺少参数 " + key);
        }
        return value;
    }

    private static String or(String value) {
        return value == null ? "" : value;
    }

    /** "1" for "1" or "1.0". */
    private static String number(String value) {
        return or(value).endsWith(".0") ? value.substring(0, value.length() - 2) : or(value);
    }

    private static boolean same(JsonObject o, String key, Map<String, String> p) {
        return same(o, key, key, p);
    }

    private static boolean same(JsonObject o, String key, String param, Map<String, String> p) {
        return o.has(key) && o.get(key).getAsString().equals(or(p.get(param)));
    }

    private static JsonObject copy(JsonObject o, String... leaveOut) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : o.entrySet()) {
            if (!Arrays.asList(leaveOut).contains(field.getKey())) copy.add(field.getKey(), field.getValue());
        }
        return copy;
    }

    private static void inherit(JsonObject child, JsonObject parent, String... keys) {
        for (String key : keys) {
            child.add(key, parent.get(key));
        }
    }

    private List<JsonObject> copies(String seedList) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(seedList)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray select(List<JsonObject> from, Predicate<JsonObject> test, String... leaveOut) {
        JsonArray list = new JsonArray();
        for (JsonObject o : from) {
            if (test.test(o)) list.add(copy(o, leaveOut));
        }
        return list;
    }

    /** Page pageNumber (from 1) of pageSize items; all when no size is sent. */
    private static JsonArray page(JsonArray all, Map<String, String> p, String pageKey) {
        int number = Math.max(1, Integer.parseInt(number(p.getOrDefault(pageKey, "1"))));
        int size = Integer.parseInt(number(p.getOrDefault("pageSize", String.valueOf(all.size()))));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
