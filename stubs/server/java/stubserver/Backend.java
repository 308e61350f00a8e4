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
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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
        String nickName = "", realName = "", sex = "", image = "", areaId = "", job = "";
        String identityCard = "", idCardFrontUrl = "", idCardBackUrl = "", nativePlace = "";
        final Set<String> imeis = new HashSet<>();
        /** Per-user settings by type: type "1" is the settings text getUserConfig returns. */
        final Map<String, String> configs = new HashMap<>();
        /** The user's own choice of home functions by areaId: "id,isShow,sortNum;" each. */
        final Map<String, String> functionChoices = new HashMap<>();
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
    private JsonElement version;
    private int lastUserId = 80000;
    private final List<Binding> bindings = new ArrayList<>();
    private int lastReceipt = 0;
    /** This stand-in's own origin, "http://127.0.0.1:PORT", the host of the services it stands for. */
    String origin;

    Backend(JsonObject seed) {
        this.seed = seed;
        this.version = seed.get("version");
        indexRegions();

        // Startup
        routes.put(APP + "config/queryLatestConfigList", this::serviceConfigs);
        routes.put(APP + "main/startPageInfo", this::startPage);
        routes.put(APP + "getVersion", p -> ok(version));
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
        routes.put(APP + "main/logout", this::logout);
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
        // The user's unread messages by type (the message centre's state, below).
        routes.put(APP + "msg/queryNoViewMsgCount", p -> ok(unreadCounts(session(p))));
        // Background. The user's bound houses and the door rights they give (the door endpoints
        // below answer the rest: passwords, letter boxes, door levels); no door voices.
        routes.put(PROP + "door/getUserCardWithRight", p -> {
            JsonObject auth = new JsonObject();
            auth.add("rooms", houses(session(p)));
            auth.add("rights", doorRights(session(p)));
            return ok(auth);
        });
        routes.put(PROP + "doorsystem/reminder/voiceinfo", p -> forSession(p, new JsonArray()));
        routes.put("/yihaoApp/pkapp_get_park", this::parks);
        // Push: no push socket server stands here, so the account is answered with no address.
        routes.put(PROP + "visibletalk/push/account/get", p -> forSession(p, null));
        routes.put("/dhome/cmd", p -> ok(null));
        // Home layout: the user's choice of home functions, the weather of a city
        routes.put(APP + "butler/updateUserFuntionConfig", this::chooseFunctions);
        routes.put("/onebox/weather/query", this::weather);
        // Community headlines, health news and the phone book: notices are the seed's
        // notice cards; reads, reviews, comments, praise and calls are kept in memory.
        indexNews();
        routes.put(PROP + "wygl/selectAnnounceListByNew", p -> ok(page(select(notices, n -> same(n, "unitId", p)), p, "pageNo")));
        routes.put(PROP + "wygl/findNoticeById", this::notice);
        routes.put(PROP + "wygl/selectReviewList", p -> ok(page(select(reviews, r -> same(r, "projectTypeId", p)
                && same(r, "waterfallsdetailid", p)), p, "pageNo")));
        routes.put(PROP + "wygl/insertReview", this::addReview);
        routes.put(PROP + "wygl/addPraiseCnt", this::praiseNotice);
        routes.put(APP + "headline/list", p -> ok(page(select(headlines, h -> same(h, "unitId", p), "headlineContent"), p, "pageNumber")));
        routes.put(APP + "headline/detail", this::headline);
        routes.put(APP + "headline/praise", p -> {
            session(p);
            count(find(headlines, "headlineId", need(p, "headlineId")), "praiseCount");
            return ok(null);
        });
        routes.put(APP + "comment/commentList", p -> ok(page(select(comments, c -> same(c, "objectType", p)
                && same(c, "objectId", p), "objectType", "objectId"), p, "pageNumber")));
        routes.put(APP + "comment/commentPost", this::addComment);
        routes.put(APP + "main/getNewsList", p -> ok(page(select(copies("healthNews"), n -> true, "productList"), p, "pageNumber")));
        routes.put(APP + "main/getNews", this::healthNews);
        routes.put(APP + "lifeService/getServiceInfoList", this::phoneBook);
        routes.put(APP + "lifeService/getLevelServiceInfoList", p -> ok(select(services, s -> same(s, "unitId", p)
                && same(s, "categoryId", p) && !same(s, "serviceId", p))));
        routes.put(APP + "lifeService/updateCallNumById", p -> {
            count(find(services, "serviceId", need(p, "serviceId")), "callNum");
            return ok(new JsonArray());
        });
        // Message centre, feedback and suggestions
        routes.put(APP + "msg/queryMsgList", this::messageList);
        routes.put(APP + "msg/updateMsgState", this::updateMessages);
        routes.put(APP + "msg/updateReplayMsgState", this::readReplies);
        routes.put(APP + "main/getCollectInfo", this::countInfo);
        routes.put(APP + "main/getTelCustomerService", p -> ok(select(copies("customerServices"), s -> same(s, "unitId", p))));
        routes.put(APP + "feedback/addFeedback", this::addFeedback);
        routes.put(APP + "feedback/getFeedbackReplyList", p -> ok(page(newestFirst(thread(session(p))), p, "pageNo")));
        routes.put(APP + "advisory/getOptionType", p -> ok(seed.get("feedbackTypes")));
        routes.put(APP + "advisory/submitFeedback", this::submitSuggestion);
        routes.put(APP + "advisory/suggestionFeedbackPageList", this::suggestionList);
        routes.put(APP + "advisory/getSuggestionDetail", this::suggestionDetail);
        routes.put(APP + "advisory/submitSatisfied", this::rateReply);
        // Web pages, help centre, sharing and scanned coupons: the seed's pages,
        // the shares each user made and how they ended, the coupons validated by a scan.
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("webPages").entrySet()) {
            routes.put(page.getKey(), p -> page.getValue());
        }
        routes.put("/yihao01-app-api/adActivity/scanCodeList.html", this::scanRecordPage);
        routes.put(APP + "activity/validateCoupon", this::validateCoupon);
        routes.put(APP + "ump/share/getShareModel", this::shareModel);
        routes.put(APP + "ump/share/recordShareBean", this::recordShare);
        // Wallet, assets, coupons, payments, income, red packets, withdrawal and transfer:
        // each user's wallet is the seed's "wallet" at first, then kept in memory.
        routes.put(APP + "payment/getAccountBalance", p -> {
            JsonObject balance = new JsonObject();
            inherit(balance, wallet(p), "userMoney", "rankPoints", "pointsPerecent");
            return ok(balance);
        });
        routes.put(APP + "payment/queryPaymentHistory", p -> ok(page(select(records(p, "payments"),
                r -> or(p.get("businessId")).isEmpty() || same(r, "businessId", p)), p, "pageNumber")));
        routes.put(APP + "cashRecords/incomeDetailList", p -> ok(page(newestFirst(records(p, "incomes")), p, "pageNumber")));
        routes.put(APP + "coupons/getCouponsByXid", p -> ok(select(records(p, "coupons"), c -> same(c, "unitId", p))));
        routes.put(APP + "coupons/queryUserStatisticalCoupons", this::couponCounts);
        routes.put(APP + "activity/getRedDetailStatistics", this::redPacketCounts);
        routes.put(APP + "activity/getNotReceiveRedCount", p -> {
            JsonObject count = new JsonObject();
            count.addProperty("totalCount", select(records(p, "redPackets"), r -> !r.get("received").getAsBoolean()).size());
            return ok(count);
        });
        routes.put(APP + "drawcash/remainMoney", p -> ok(remainMoney(wallet(p))));
        routes.put(APP + "drawcash/transferWallet", this::transferToWallet);
        routes.put(APP + "drawcash/flowList", p -> ok(page(newestFirst(records(p, "deposits")), p, "pageNumber")));
        routes.put(APP + "drawcash/apply", this::applyWithdrawal);
        // Profile, delivery addresses, points and favourites
        routes.put(APP + "main/updateUser", this::updateUser);
        routes.put(APP + "main/getUserAddressList", this::addressList);
        routes.put(APP + "main/addUserAddress", this::saveAddress);
        routes.put(APP + "main/updUserAddress", this::saveAddress);
        routes.put(APP + "main/delUserAddress", this::deleteAddress);
        routes.put(APP + "control/isPayPasswordExist", this::payPasswordState);
        routes.put(APP + "main/getUserPointList", p -> ok(page(newestFirst(pointsOf(session(p))), p, "pageNumber")));
        routes.put(APP + "collect/getObjectTypeList", this::collectionTypes);
        routes.put(APP + "collect/myCollectList", this::collectionList);
        routes.put(APP + "collect/cancelMyCollect", p -> cancelCollections(p, need(p, "collectId")));
        routes.put(APP + "collect/batchCancelMyCollect", p -> cancelCollections(p, need(p, "collectIds")));
        // Bind a house, its family members
        routes.put(PROP + "wyuser/queryBuildInfoByUnitId", this::buildings);
        routes.put(PROP + "wyuser/queryRoomInfoByUnitId", this::rooms);
        routes.put(PROP + "wygl/queryunit", this::unitElement);
        routes.put(PROP + "wygl/applycard/relationship/list", p -> forSession(p, seed.getAsJsonObject("houses").get("relationships")));
        routes.put(PROP + "wyuser/checkMaxCountOfRoom", this::roomCount);
        routes.put(PROP + "wyuser/checkRepeatOfUser", this::repeatApplication);
        routes.put(PROP + "wygl/applycard", this::applyCard);
        routes.put(PROP + "wyuser/queryUserInfoByRoomCodeV2", this::members);
        routes.put(PROP + "wygl/submitapprove", this::approve);
        // Shopping, orders and coupon verification: the seed's merchants and their
        // coupons; orders (each with its coupon code) are kept in memory, and the seller takes a
        // code through activity/validateCoupon (above, with the scanned coupons).
        routes.put(APP + "aroundCoupon/queryAroundCouponList", this::aroundCoupons);
        routes.put(APP + "aroundCoupon/queryAroundCouponMerchantList", this::aroundMerchants);
        routes.put(APP + "aroundCoupon/getAroundCouponDetail", p -> {
            JsonObject coupon = find(copies("aroundCoupons"), "aroundCouponId", need(p, "aroundCouponId"));
            count(coupon, "readCount");
            return ok(couponJson(coupon, p));
        });
        routes.put(APP + "aroundCoupon/getMerchantAroundCouponList", this::merchantCoupons);
        routes.put(APP + "order/myOrderList", this::myOrders);
        routes.put(APP + "order/getOrderDetail", p -> ok(copy(order(session(p), p), "userId", "state")));
        routes.put(APP + "order/cancelOrder", this::cancelOrder);
        routes.put(APP + "order/confirmReceipt", this::confirmReceipt);
        routes.put(APP + "activity/checkAdSponsorUser", p -> {
            JsonObject check = new JsonObject();
            check.addProperty("result", sellerOf(session(p)).isEmpty() ? 0 : 1);
            return ok(check);
        });
        routes.put(APP + "order/getUnEvaluateOrderList", this::toEvaluate);
        routes.put(APP + "comment/evaluatePost", this::evaluate);
        routes.put(APP + "product/getCategoryListWithId", p -> ok(select(copies("productCategories"),
                c -> same(c, "unitId", p) && same(c, "parentId", "categoryId", p), "parentId", "unitId")));
        routes.put(APP + "product/getSpuProductListByCategory", this::spuProducts);
        // Property fees, repairs and complaints: the bills of a room and the unit's
        // bank account, the types and repair times are the seed's; repairs and complaints are kept.
        routes.put(PROP + "wygl/selectPaymentList", this::bills);
        routes.put(PROP + "wyfw/findBankcardInfo", p -> envelope("200", "", find(copies("propertyBanks"), "unitId", need(p, "unitId"))));
        routes.put(PROP + "wygl/complaint/type", p -> forSession(p, select(copies("complaintTypes"), t -> same(t, "complaintType", p))));
        routes.put(PROP + "wygl/selectOverhaulTime", p -> forSession(p, select(copies("repairTimes"), t -> same(t, "unitId", "areaId", p), "unitId")));
        routes.put(PROP + "wygl/insertOverhaul", p -> file(repairs, p));
        routes.put(PROP + "wygl/updateOverhaulById", this::updateRepair);
        routes.put(PROP + "wygl/selectOverhaulList", p -> ok(page(newestFirst(mine(repairs, p)), p, "pageNo")));
        routes.put(PROP + "wygl/selectOverhaulById", p -> ok(oneOf(repairs, p)));
        routes.put(PROP + "wygl/insertComplaint", p -> file(complaints, p));
        routes.put(PROP + "wygl/selectComplaintList", p -> ok(page(newestFirst(mine(complaints, p)), p, "pageNo")));
        routes.put(PROP + "wygl/selectComplaintById", p -> ok(oneOf(complaints, p)));
        routes.put(PROP + "wygl/complaint/oper/info", this::withdraw);
        // Doors, lifts and letter boxes: the seed's doors, lift floors and
        // letter boxes of each community, given to the approved members of its rooms; door
        // passwords issued per user, door and day, lift applications kept in memory.
        routes.put(PROP + "door/access/pwds/allday", p -> ok(doorPasswords(session(p))));
        routes.put("/yihao01-opendoor/openDoorLevelServlet", this::doorLevels);
        routes.put(PROP + "mailboxes/getUserMailBoxesWithRoom", this::letterBoxes);
        routes.put(APP + "lift/getXqLiftAll", this::liftFloors);
        routes.put(APP + "lift/applyLiftRight", this::applyLift);
        routes.put(APP + "lift/removeUserLiftRight", this::removeLifts);
        // Visitor passes, visitor cars, parking: the passes are the doors' passwords
        // (door/access/pwds/allday, above); the visitor cars he registers, the parks of a community
        // with their spaces and plates (seed parking); spaces reserved are kept in memory.
        routes.put(APP + "visitor/saveVisitorCar", this::saveVisitorCar);
        routes.put(APP + "visitor/getVisitorCarList", p -> ok(page(newestFirst(visitorCarsOf(p)), p, "pageNumber")));
        routes.put("/yihaoApp/pkapp_get_parking_space", parking(p -> {
            parkingUser(p);
            JsonObject free = new JsonObject();
            free.addProperty("free", freeSpaces(park(p)));
            return free;
        }));
        routes.put("/yihaoApp/pkapp_lock_space", parking(this::lockSpace));
        routes.put("/yihaoApp/pkapp_get_user_plate_list", parking(p -> {
            JsonObject plates = new JsonObject();
            plates.add("plates", platesOf(parkingUser(p), or(p.get("park"))));
            return plates;
        }));
        // Photo uploads: tokens for Qiniu's storage, which this stand-in keeps too (store,
        // below); the identity check and claim, the avatar. An evaluation's photos reach
        // comment/evaluatePost (above) as their keys.
        routes.put(APP + "qiniu/getImgUploadTokenNoXid", p -> ok(new JsonPrimitive(uploadToken())));
        routes.put(APP + "qiniu/getImgUploadTokenAndDomain", p -> {
            session(p);
            JsonObject upload = new JsonObject();
            upload.addProperty("uploadToken", uploadToken());
            upload.addProperty("domain", origin + "/");
            return ok(upload);
        });
        routes.put(APP + "main/saveIdentityInfo", this::saveIdentity);
        routes.put(APP + "main/identityClaim", this::claimIdentity);
        routes.put(APP + "main/updateUserImage", p -> {
            User user = session(p);
            user.image = picture(need(p, "image"));
            JsonObject image = new JsonObject();
            image.addProperty("image", user.image);
            return ok(image);
        });
        // Talkback settings: which approved members of a room the intercom calls, and whom
        // first (the room's owner of record until a member chooses), kept per room.
        routes.put(PROP + "visibletalk/room/call/list", this::callList);
        routes.put(PROP + "visibletalk/room/call/set", this::setCalls);
        // The caller's address as this server sees it (the property fee's pay button asks it).
        routes.put(APP + "tools/myip", p -> ok(new JsonPrimitive(p.get("remoteAddress"))));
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
                JsonArray closed = seed.getAsJsonObject("closedFunctions").getAsJsonArray(areaId);
                if (closed != null && closed.contains(e.getAsJsonObject().get("functionId"))) {
                    function.addProperty("isOpen", 0);
                }
                chosen(user, areaId, function);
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
        parks.add("parks", unit != null ? parksOf(unit.get("unitId").getAsString()) : new JsonArray());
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
        usersByXid.put(user.xid, user);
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
        json.addProperty("job", user.job);
        json.addProperty("identityCard", user.identityCard);
        json.addProperty("idCardFrontUrl", user.idCardFrontUrl);
        json.addProperty("idCardBackUrl", user.idCardBackUrl);
        json.addProperty("nativePlace", user.nativePlace);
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
        config.add("appApplyMode", community.get("applyMode"));
        config.add("appSmsApply", community.get("smsApply"));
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
     * passes at once for the owner of record (the room's telephone), for whom the owner adds and
     * for a family member (9) or renter (8) with the code sent to the owner of record's phone (7,
     * 6 ask for it); else it waits for the owner's approval.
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
        int type = Integer.parseInt(number(need(p, "type")));
        String owner = room.get("telephone").getAsString();
        if (type == 6 || type == 7) {
            smsCodes.put(owner, String.format("%06d", random.nextInt(1000000)));
            return ok(null);
        } else if (type == 8 || type == 9) {
            checkCode(owner, p.get("verifyCode"));
            smsCodes.remove(owner);
        }
        Binding b = new Binding();
        b.receipt = String.valueOf(++lastReceipt);
        b.unitId = at.get("unitId");
        b.building = room.get("building").getAsString();
        b.roomCode = at.get("roomCode");
        b.tel = tel;
        b.name = need(p, "name");
        b.type = type == 9 ? 3 : type == 8 ? 1 : type;
        b.validTime = (long) Double.parseDouble(p.getOrDefault("validTime", "0"));
        boolean byOwner = !tel.equals(user.tel) && isOwner(user, in);
        b.status = byOwner || type == 8 || type == 9 || (b.type == 2 && tel.equals(owner)) ? 5 : 1;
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

    // ---- home layout, app update ----

    /** Keeps the user's "id,isShow,sortNum;" list for the community; getFunctionConfig answers with it. */
    private JsonElement chooseFunctions(Map<String, String> p) {
        User user = session(p);
        String areaId = need(p, "areaId");
        if (unit(areaId) == null) {
            throw new Refusal("400", "小区不存在");
        }
        user.functionChoices.put(areaId, or(p.get("functions")));
        return ok(null);
    }

    /** The function as the user chose to show and sort it in that community, if he did. */
    private static void chosen(User user, String areaId, JsonObject function) {
        String choices = user == null ? null : user.functionChoices.get(areaId);
        if (choices == null) return;
        for (String choice : choices.split(";")) {
            String[] fields = choice.split(",");
            if (fields.length == 3 && fields[0].equals(function.get("functionId").getAsString())) {
                function.addProperty("isShow", Integer.parseInt(fields[1]));
                function.addProperty("sortNum", Integer.parseInt(fields[2]));
            }
        }
    }

    /** The weather of the city, in the weather service's own format (no envelope). */
    private JsonElement weather(Map<String, String> p) {
        JsonObject answer = new JsonObject();
        JsonObject city = seed.getAsJsonObject("weather").getAsJsonObject(or(p.get("cityname")));
        answer.addProperty("error_code", city == null ? 207301 : 0);
        answer.addProperty("reason", city == null ? "错误的查询城市名" : "查询成功");
        if (city != null) {
            JsonObject data = copy(city);
            data.addProperty("city", p.get("cityname"));
            JsonObject result = new JsonObject();
            result.add("data", data);
            answer.add("result", result);
        }
        return answer;
    }

    /** A newer version of the app is released: getVersion answers with it. */
    synchronized void release(int versionCode, String content, String downLoadUrl) {
        JsonObject released = new JsonObject();
        released.addProperty("versionCode", versionCode);
        released.addProperty("content", content);
        released.addProperty("downLoadUrl", downLoadUrl);
        released.addProperty("forceUpgrade", "0");
        version = released;
    }
    // ---- community headlines, health news, phone book ----

    private final List<JsonObject> notices = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> headlines = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> services = new ArrayList<>();

    /** The notices are the seed's notice cards; headlines and services get their counts. */
    private void indexNews() {
        for (JsonObject card : copies("cards")) {
            if (card.get("announcementId").getAsString().isEmpty()) continue;
            JsonObject notice = new JsonObject();
            notice.addProperty("id", card.get("announcementId").getAsInt());
            notice.add("unitId", card.get("unitId"));
            notice.add("title", card.get("title"));
            notice.add("content", card.get("announcementDetail"));
            notice.add("nTypeStr", card.get("cardSource"));
            notice.add("noticeBeginTime", card.get("publishTime"));
            notice.add("createDate", card.get("publishTime"));
            notice.add("readCount", card.get("announcementReadCount"));
            notice.add("reviewcount", card.get("announcementReviewCount"));
            notice.addProperty("praisecount", 0);
            notice.addProperty("isOpenReview", 1);
            notice.add("imageList", new JsonArray());
            notices.add(notice);
        }
        for (JsonObject headline : copies("headlines")) {
            JsonObject copy = copy(headline);
            copy.addProperty("readCount", 0);
            copy.addProperty("praiseCount", 0);
            headlines.add(copy);
        }
        for (JsonObject category : copies("phoneBook")) {
            for (JsonElement e : category.getAsJsonArray("services")) {
                JsonObject service = copy(e.getAsJsonObject());
                service.add("unitId", category.get("unitId"));
                service.add("categoryId", category.get("catogoryId"));
                service.add("categoryName", category.get("categoryName"));
                service.addProperty("callNum", 0);
                services.add(service);
            }
        }
    }

    /** A notice; its first showing to a reader (isRefresh 0) counts as a read. */
    private JsonElement notice(Map<String, String> p) {
        JsonObject notice = find(notices, "id", need(p, "id"));
        if ("0".equals(number(p.get("isRefresh")))) count(notice, "readCount");
        return ok(notice);
    }

    /** A review (or a reply, with the sendto fields) of a notice (projectTypeId 5) or another item. */
    private JsonElement addReview(Map<String, String> p) {
        User user = session(p);
        JsonObject review = new JsonObject();
        review.addProperty("id", reviews.size() + 1);
        review.addProperty("projectTypeId", need(p, "projectTypeId"));
        review.addProperty("waterfallsdetailid", need(p, "waterfallsdetailid"));
        review.addProperty("content", need(p, "content"));
        review.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        review.addProperty("userid", user.userId);
        review.addProperty("userName", or(p.get("userName")));
        review.addProperty("userImage", user.image);
        for (String key : new String[]{"sendtouserid", "sendtoUserName", "sendtoUserImage"}) {
            review.addProperty(key, or(p.get(key)));
        }
        reviews.add(0, review);
        if ("5".equals(p.get("projectTypeId"))) count(find(notices, "id", p.get("waterfallsdetailid")), "reviewcount");
        return ok(null);
    }

    private JsonElement praiseNotice(Map<String, String> p) {
        session(p);
        if ("5".equals(need(p, "projectTypeId"))) count(find(notices, "id", need(p, "waterfallsdetailid")), "praisecount");
        return ok(null);
    }

    /** A headline with its counts; its first showing to a reader (isRefresh 0) counts as a read. */
    private JsonElement headline(Map<String, String> p) {
        JsonObject headline = find(headlines, "headlineId", need(p, "headlineId"));
        if ("0".equals(number(p.get("isRefresh")))) count(headline, "readCount");
        JsonObject detail = copy(headline);
        detail.addProperty("commentCount", select(comments, c -> "UNIT_HEADLINE".equals(c.get("objectType").getAsString())
                && c.get("objectId").getAsString().equals(p.get("headlineId"))).size());
        return ok(detail);
    }

    /** A comment of the session's user on a headline (UNIT_HEADLINE) or health news (DS_NEWS). */
    private JsonElement addComment(Map<String, String> p) {
        User user = session(p);
        JsonObject author = new JsonObject();
        author.addProperty("userName", user.nickName.isEmpty() ? user.tel : user.nickName);
        author.addProperty("image", user.image);
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", comments.size() + 1);
        comment.addProperty("objectType", need(p, "objectType"));
        comment.addProperty("objectId", need(p, "objectId"));
        comment.addProperty("content", need(p, "content"));
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.add("user", author);
        comments.add(0, comment);
        return ok(null);
    }

    private JsonElement healthNews(Map<String, String> p) {
        JsonObject news = find(copies("healthNews"), "newsId", need(p, "newsId"));
        JsonObject detail = new JsonObject();
        detail.add("news", copy(news, "productList"));
        detail.add("productList", news.get("productList"));
        return ok(detail);
    }

    /** The unit's categories, each with its first service; getLevelServiceInfoList gives the others. */
    private JsonElement phoneBook(Map<String, String> p) {
        JsonArray book = new JsonArray();
        for (JsonObject category : copies("phoneBook")) {
            if (!same(category, "unitId", p)) continue;
            JsonObject bean = copy(category, "services", "unitId");
            JsonArray first = new JsonArray();
            first.add(find(services, "categoryId", category.get("catogoryId").getAsString()));
            bean.add("serviceInfo", first);
            book.add(bean);
        }
        return ok(page(book, p, "pageNo"));
    }

    /** The item whose key is this value; else refused as not found. */
    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(number(value))) return o;
        }
        throw new Refusal("404", "内容不存在");
    }

    private static void count(JsonObject o, String key) {
        o.addProperty(key, o.get(key).getAsInt() + 1);
    }

    // ---- messages, feedback and suggestions ----

    /** Each user's messages, oldest first; a user's first ones are the seed's "messages". */
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    /** Each user's feedback conversation (his items and the service's replies), oldest first. */
    private final Map<String, List<JsonObject>> threads = new HashMap<>();
    /** Each user's suggestions, oldest first; a reply's message id is kept as reqId. */
    private final Map<String, List<JsonObject>> suggestions = new HashMap<>();
    private int lastMessageId = 0;
    private int lastSuggestionId = 0;

    private List<JsonObject> messagesOf(User user) {
        if (!messages.containsKey(user.userId)) {
            messages.put(user.userId, new ArrayList<>());
            for (JsonObject m : copies("messages")) {
                message(user, m.get("typeB").getAsString(), m.get("typeC").getAsString(),
                        m.get("title").getAsString(), m.get("message").getAsString(), "");
            }
        }
        return messages.get(user.userId);
    }

    /** A new unread message to the user; createTime in seconds. */
    private JsonObject message(User user, String typeB, String typeC, String title, String text, String detailId) {
        List<JsonObject> list = messagesOf(user);
        JsonObject m = new JsonObject();
        m.addProperty("reqId", String.valueOf(++lastMessageId));
        m.addProperty("typeB", typeB);
        m.addProperty("typeC", typeC);
        m.addProperty("module", "");
        m.addProperty("title", title);
        m.addProperty("message", text);
        m.addProperty("detailId", detailId);
        m.addProperty("isView", 0);
        m.addProperty("createTime", System.currentTimeMillis() / 1000);
        list.add(m);
        return m;
    }

    /** The messages of typeB ("0" or none: all), newest first, paged. */
    private JsonElement messageList(Map<String, String> p) {
        String typeB = or(p.get("typeB"));
        JsonObject list = new JsonObject();
        list.add("list", page(newestFirst(select(messagesOf(session(p)),
                m -> typeB.isEmpty() || typeB.equals("0") || same(m, "typeB", p))), p, "pageNo"));
        return ok(list);
    }

    /** The messages of reqIds (comma-separated) read (isView 1) or deleted (isDelete 1). */
    private JsonElement updateMessages(Map<String, String> p) {
        List<String> ids = Arrays.asList(need(p, "reqIds").split(","));
        update(session(p), m -> ids.contains(m.get("reqId").getAsString()), p);
        return ok(null);
    }

    /** The replies to the user's feedback conversation (typeC 4000) read or deleted. */
    private JsonElement readReplies(Map<String, String> p) {
        update(session(p), m -> m.get("typeC").getAsString().equals("4000"), p);
        JsonObject state = new JsonObject();
        state.addProperty("status", "1");
        return ok(state);
    }

    private void update(User user, Predicate<JsonObject> which, Map<String, String> p) {
        boolean delete = number(p.get("isDelete")).equals("1"), view = number(p.get("isView")).equals("1");
        messagesOf(user).removeIf(m -> delete && which.test(m));
        for (JsonObject m : messagesOf(user)) {
            if (view && which.test(m)) m.addProperty("isView", 1);
        }
    }

    /**
     * The unread messages per typeB, "0" for all; "11" counts the unread replies to suggestions
     * (typeC 7055), the feedback screen's badge.
     */
    private JsonArray unreadCounts(User user) {
        JsonArray counts = new JsonArray();
        for (String typeB : new String[]{"0", "1", "2", "3", "4", "5", "11"}) {
            int count = 0;
            for (JsonObject m : messagesOf(user)) {
                boolean ofType = typeB.equals("0") || m.get("typeB").getAsString().equals(typeB)
                        || typeB.equals("11") && m.get("typeC").getAsString().equals("7055");
                if (ofType && m.get("isView").getAsInt() == 0) count++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("typeB", typeB);
            c.addProperty("totalCount", count);
            counts.add(c);
        }
        return counts;
    }

    private JsonElement countInfo(Map<String, String> p) {
        JsonObject info = new JsonObject();
        info.add("notReadView", unreadCounts(session(p)));
        return ok(info);
    }

    private List<JsonObject> thread(User user) {
        return threads.computeIfAbsent(user.userId, id -> new ArrayList<>());
    }

    private static JsonObject threadItem(String userId, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId);
        item.addProperty("content", content);
        item.addProperty("createTime", System.currentTimeMillis());
        return item;
    }

    private JsonElement addFeedback(Map<String, String> p) {
        User user = session(p);
        thread(user).add(threadItem(user.userId, need(p, "content")));
        return ok(null);
    }

    /** The property's customer service (userId "0") answers the user's conversation. */
    synchronized void answerFeedback(String phone, String reply) {
        User user = usersByPhone.get(phone);
        thread(user).add(threadItem("0", reply));
        message(user, "5", "4000", "意见反馈回复", reply, "");
    }

    private List<JsonObject> suggestionsOf(User user) {
        return suggestions.computeIfAbsent(user.userId, id -> new ArrayList<>());
    }

    private JsonElement submitSuggestion(Map<String, String> p) {
        User user = session(p);
        JsonArray types = select(copies("feedbackTypes"), t -> same(t, "suggestionTypeId", p));
        if (types.size() == 0) {
            throw new Refusal("400", "反馈类型不存在");
        }
        JsonObject s = copy(types.get(0).getAsJsonObject());
        s.addProperty("suggestionFeedbackId", String.valueOf(++lastSuggestionId));
        s.addProperty("suggestionContent", need(p, "suggestionContent"));
        s.addProperty("submitPhone", need(p, "submitPhone"));
        s.addProperty("unitId", or(p.get("unitId")));
        s.addProperty("suggestionTime", System.currentTimeMillis());
        suggestionsOf(user).add(s);
        return ok(null);
    }

    private JsonElement suggestionList(Map<String, String> p) {
        User user = session(p);
        JsonArray list = new JsonArray();
        for (JsonElement s : newestFirst(suggestionsOf(user))) {
            list.add(suggestionJson(user, s.getAsJsonObject()));
        }
        return ok(page(list, p, "pageNo"));
    }

    private JsonObject suggestion(User user, Map<String, String> p) {
        for (JsonObject s : suggestionsOf(user)) {
            if (same(s, "suggestionFeedbackId", p)) return s;
        }
        throw new Refusal("400", "反馈不存在");
    }

    private JsonElement suggestionDetail(Map<String, String> p) {
        User user = session(p);
        return ok(suggestionJson(user, suggestion(user, p)));
    }

    /** The suggestion with isView of its reply's message (1 once read or deleted). */
    private JsonObject suggestionJson(User user, JsonObject s) {
        JsonObject json = copy(s);
        if (s.has("reqId")) {
            json.addProperty("isView", 1);
            for (JsonObject m : messagesOf(user)) {
                if (m.get("reqId").equals(s.get("reqId"))) json.add("isView", m.get("isView"));
            }
        }
        return json;
    }

    private JsonElement rateReply(Map<String, String> p) {
        JsonObject s = suggestion(session(p), p);
        if (!s.has("feedbackContent")) {
            throw new Refusal("400", "反馈尚未回复");
        }
        s.addProperty("isStatisfied", Integer.parseInt(number(need(p, "isStatisfied"))));
        return ok(null);
    }

    /** The property answers the user's latest suggestion: its reply and a message (typeC 7055). */
    synchronized void answerSuggestion(String phone, String reply) {
        User user = usersByPhone.get(phone);
        List<JsonObject> list = suggestionsOf(user);
        JsonObject s = list.get(list.size() - 1);
        s.addProperty("feedbackContent", reply);
        s.addProperty("feedbackTime", System.currentTimeMillis());
        s.add("reqId", message(user, "5", "7055", "意见建议回复", reply,
                s.get("suggestionFeedbackId").getAsString()).get("reqId"));
    }

    private static JsonArray newestFirst(JsonArray list) {
        JsonArray reversed = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            reversed.add(list.get(i));
        }
        return reversed;
    }

    private static JsonArray newestFirst(List<JsonObject> list) {
        JsonArray all = new JsonArray();
        for (JsonObject o : list) {
            all.add(o);
        }
        return newestFirst(all);
    }

    // ---- web pages, sharing, scanned coupons ----

    private final List<JsonObject> shares = new ArrayList<>();
    private final List<JsonObject> validated = new ArrayList<>();

    /** The share card of the user's share to a platform (his invite code in it), kept as made. */
    private JsonElement shareModel(Map<String, String> p) {
        User user = session(p);
        JsonObject card = seed.getAsJsonObject("shareCard");
        JsonObject share = new JsonObject();
        share.addProperty("shareId", String.valueOf(shares.size() + 1));
        share.addProperty("userId", user.userId);
        share.addProperty("platformId", need(p, "platformId"));
        share.addProperty("sceneId", need(p, "sceneId"));
        share.addProperty("shareType", card.get("shareType").getAsString());
        share.addProperty("shareTitle", card.get("shareTitle").getAsString());
        share.addProperty("shareContent", card.get("shareContent").getAsString() + user.inviteCode);
        share.addProperty("shareUrl", card.get("shareUrl").getAsString() + user.inviteCode);
        share.addProperty("imgUrl", "");
        shares.add(share);
        return ok(share);
    }

    /** How the share ended: flag "0" shared, "1" failed or cancelled. */
    private JsonElement recordShare(Map<String, String> p) {
        find(shares, "shareId", need(p, "shareId")).addProperty("flag", need(p, "flag"));
        return ok(null);
    }

    /** The shares this phone's user made, each with its flag once reported. */
    synchronized JsonArray sharesOf(String phone) {
        return select(shares, s -> s.get("userId").getAsString().equals(usersByPhone.get(phone).userId));
    }

    /**
     * A coupon code, scanned (operate_type 1) or typed (2), is used once: an order's code by the
     * seller of its shop (the trade is then done), or a seed coupon's code.
     */
    private JsonElement validateCoupon(Map<String, String> p) {
        User user = session(p);
        String code = need(p, "coupon").trim();
        JsonObject order = null;
        for (JsonObject o : orders) {
            if (o.get("orderNo").getAsString().equals(code)) order = o;
        }
        JsonElement name;
        if (order != null) {
            if (!order.get("merchantId").getAsString().equals(sellerOf(user))) {
                throw new Refusal("471", "券码不是本店的");
            }
            if (!is(order, "state", "pending")) {
                throw new Refusal("472", "券码已使用或已失效");
            }
            finish(order, "verificated", "7");
            name = order.getAsJsonArray("orderItemList").get(0).getAsJsonObject().get("productName");
        } else {
            JsonArray coupons = select(copies("scanCoupons"), c -> c.get("coupon").getAsString().equals(code));
            if (coupons.size() == 0) {
                throw new Refusal("400", "无效的券码");
            }
            if (select(validated, v -> v.get("coupon").getAsString().equals(code)).size() > 0) {
                throw new Refusal("400", "该券已使用");
            }
            name = coupons.get(0).getAsJsonObject().get("name");
        }
        JsonObject record = new JsonObject();
        record.addProperty("coupon", code);
        record.add("name", name);
        record.addProperty("userId", user.userId);
        record.addProperty("operateType", number(p.get("operate_type")));
        validated.add(record);
        return envelope("200", order != null ? "验证成功" : "验证成功：" + name.getAsString(), name);
    }

    /** The scan record page: the coupons validated by the xid's user. */
    private JsonElement scanRecordPage(Map<String, String> p) {
        User user = session(p);
        StringBuilder rows = new StringBuilder();
        for (JsonObject record : validated) {
            if (record.get("userId").getAsString().equals(user.userId)) {
                rows.append("<li>").append(record.get("coupon").getAsString()).append(' ')
                        .append(record.get("name").getAsString()).append("</li>");
            }
        }
        return new JsonPrimitive("<html><head><meta charset=\"utf-8\"><title>扫码记录</title></head><body><ul>"
                + rows + "</ul></body></html>");
    }

    // ---- wallet, coupons, red packets, withdrawal and transfer ----

    /** Each user's wallet: userMoney, rankPoints, the red packets' money spent, and its lists. */
    private final Map<String, JsonObject> wallets = new HashMap<>();
    private int lastIncomeId = 0;

    private JsonObject wallet(Map<String, String> p) {
        return wallets.computeIfAbsent(session(p).userId,
                id -> new com.google.gson.JsonParser().parse(seed.get("wallet").toString()).getAsJsonObject());
    }

    private List<JsonObject> records(Map<String, String> p, String list) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : wallet(p).getAsJsonArray(list)) {
            records.add(e.getAsJsonObject());
        }
        return records;
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    /** Per coupon type: all of the user's coupons, those used (status 2) and those unused (0). */
    private JsonElement couponCounts(Map<String, String> p) {
        Map<Integer, JsonObject> types = new java.util.TreeMap<>();
        for (JsonObject c : records(p, "coupons")) {
            JsonObject type = types.computeIfAbsent(c.get("couponsType").getAsInt(), t -> {
                JsonObject item = new JsonObject();
                item.addProperty("couponsType", t);
                item.addProperty("sumCount", 0);
                item.addProperty("userCount", 0);
                item.addProperty("noUserCount", 0);
                return item;
            });
            int status = c.get("couponsDetailStatus").getAsInt();
            count(type, "sumCount");
            if (status == 2) count(type, "userCount");
            if (status == 0) count(type, "noUserCount");
        }
        JsonArray list = new JsonArray();
        types.values().forEach(list::add);
        return ok(list);
    }

    /**
     * The red packets' figures: money and coupon packets received or not, the best hands, the
     * coupons received still unused, the money left.
     */
    private JsonElement redPacketCounts(Map<String, String> p) {
        JsonObject counts = new JsonObject();
        int[] n = new int[6];
        double sum = 0;
        for (JsonObject r : records(p, "redPackets")) {
            boolean received = r.get("received").getAsBoolean(), money = r.has("money");
            n[(money ? 0 : 2) + (received ? 0 : 1)]++;
            if (received && money) sum += r.get("money").getAsDouble();
            if (received && r.has("best")) n[4]++;
            if (received && !money && records(p, "coupons").stream().anyMatch(c -> c.get("couponsId").equals(r.get("couponsId"))
                    && c.get("couponsDetailStatus").getAsInt() == 0)) n[5]++;
        }
        counts.addProperty("receiveMoneyCount", n[0]);
        counts.addProperty("noReceiveMoneyCount", n[1]);
        counts.addProperty("receiveCouponCount", n[2]);
        counts.addProperty("noReceiveCouponCount", n[3]);
        counts.addProperty("receiveBestCount", n[4]);
        counts.addProperty("usableCouponCount", n[5]);
        counts.addProperty("sumMoney", cents(sum));
        counts.addProperty("usableMoney", remainMoney(wallet(p)).get("remainMoney").getAsDouble());
        return ok(counts);
    }

    /** The received red packets' money less what went to the wallet or was withdrawn, with the limits of one withdrawal. */
    private JsonObject remainMoney(JsonObject wallet) {
        double received = 0;
        for (JsonElement r : wallet.getAsJsonArray("redPackets")) {
            JsonObject packet = r.getAsJsonObject();
            if (packet.get("received").getAsBoolean() && packet.has("money")) received += packet.get("money").getAsDouble();
        }
        JsonObject info = new JsonObject();
        info.addProperty("remainMoney", cents(received - wallet.get("redMoneySpent").getAsDouble()));
        info.add("drawcashMinMoney", wallet.get("drawcashMinMoney"));
        info.add("drawcashMaxMoney", wallet.get("drawcashMaxMoney"));
        return info;
    }

    /** Takes money off the red packets' money left, refused when it is not in (0, left]. */
    private double spendRedMoney(JsonObject wallet, double money) {
        if (money <= 0 || money > remainMoney(wallet).get("remainMoney").getAsDouble()) {
            throw new Refusal("400", "红包余额不足");
        }
        wallet.addProperty("redMoneySpent", cents(wallet.get("redMoneySpent").getAsDouble() + money));
        return money;
    }

    /** Red-packet money into the wallet's balance, kept as an income record. */
    private JsonElement transferToWallet(Map<String, String> p) {
        JsonObject wallet = wallet(p);
        double money = spendRedMoney(wallet, Double.parseDouble(need(p, "transferMoney")));
        wallet.addProperty("userMoney", cents(wallet.get("userMoney").getAsDouble() + money));
        JsonObject income = new JsonObject();
        income.addProperty("id", "t" + ++lastIncomeId);
        income.addProperty("cashType", "2");
        income.addProperty("recordName", "红包转入钱包");
        income.addProperty("giveCash", String.format("%.2f", money));
        income.addProperty("actTime", System.currentTimeMillis());
        wallet.getAsJsonArray("incomes").add(income);
        return ok(null);
    }

    /**
     * A withdrawal of red-packet money to an Alipay account within the limits of one: the money
     * leaves the red packets and the application is listed as pending; no payment service pays it.
     */
    private JsonElement applyWithdrawal(Map<String, String> p) {
        JsonObject wallet = wallet(p);
        double money = Double.parseDouble(need(p, "drawcashAmount"));
        if (money < wallet.get("drawcashMinMoney").getAsDouble() || money > wallet.get("drawcashMaxMoney").getAsDouble()) {
            throw new Refusal("400", "提现金额超出限额");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("drawcashAmount", money);
        apply.addProperty("alipayAccount", need(p, "alipayAccount"));
        apply.addProperty("alipayRealName", need(p, "alipayRealName"));
        apply.addProperty("createTime", System.currentTimeMillis());
        apply.addProperty("status", "审核中");
        spendRedMoney(wallet, money);
        wallet.getAsJsonArray("deposits").add(apply);
        return ok(null);
    }

    // ---- profile, delivery addresses, points and favourites ----

    /** Each user's delivery addresses, oldest first; exactly one of them is the default. */
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    /** Each user's points history, oldest first; a user's first events are the seed's "pointEvents". */
    private final Map<String, List<JsonObject>> points = new HashMap<>();
    /** Each user's favourites; a user's first ones are the seed's "collections". */
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private int lastAddressId = 0;
    private int lastCollectId = 0;

    /** Only the fields sent non-empty change. */
    private JsonElement updateUser(Map<String, String> p) {
        User user = session(p);
        user.sex = or(p.get("sex")).isEmpty() ? user.sex : p.get("sex");
        user.realName = or(p.get("realName")).isEmpty() ? user.realName : p.get("realName");
        user.nickName = or(p.get("nickName")).isEmpty() ? user.nickName : p.get("nickName");
        user.image = or(p.get("image")).isEmpty() ? user.image : p.get("image");
        user.job = or(p.get("job")).isEmpty() ? user.job : p.get("job");
        return ok(null);
    }

    private List<JsonObject> addressesOf(User user) {
        return addresses.computeIfAbsent(user.userId, id -> new ArrayList<>());
    }

    /** The user's addresses (of the community areaId, if sent), the default first, paged. */
    private JsonElement addressList(Map<String, String> p) {
        String areaId = or(p.get("areaId"));
        JsonArray list = select(addressesOf(session(p)), a -> "1".equals(a.get("isDefault").getAsString())
                && (areaId.isEmpty() || same(a, "areaId", p)), "areaId");
        list.addAll(select(addressesOf(session(p)), a -> !"1".equals(a.get("isDefault").getAsString())
                && (areaId.isEmpty() || same(a, "areaId", p)), "areaId"));
        return ok(page(list, p, "pageNumber"));
    }

    /** A new address (no addressId) or the user's address of addressId; the first is the default. */
    private JsonElement saveAddress(Map<String, String> p) {
        List<JsonObject> list = addressesOf(session(p));
        JsonObject address;
        if (p.containsKey("addressId")) {
            address = find(list, "addressId", need(p, "addressId"));
        } else {
            address = new JsonObject();
            address.addProperty("addressId", String.valueOf(++lastAddressId));
            address.addProperty("isDefault", list.isEmpty() ? "1" : "0");
            list.add(address);
        }
        for (String key : new String[]{"receiveName", "mobile", "addressUnit", "addressRoom"}) {
            address.addProperty(key, need(p, key));
        }
        address.addProperty("addressName", or(p.get("addressName")));
        address.addProperty("areaId", or(p.get("areaId")));
        if ("1".equals(number(p.get("isDefault")))) {
            for (JsonObject a : list) a.addProperty("isDefault", a == address ? "1" : "0");
        }
        JsonObject id = new JsonObject();
        id.add("addressId", address.get("addressId"));
        return ok(id);
    }

    /** The address goes; if it was the default, the oldest left becomes the default. */
    private JsonElement deleteAddress(Map<String, String> p) {
        List<JsonObject> list = addressesOf(session(p));
        JsonObject address = find(list, "addressId", need(p, "addressId"));
        list.remove(address);
        if ("1".equals(address.get("isDefault").getAsString()) && !list.isEmpty()) {
            list.get(0).addProperty("isDefault", "1");
        }
        return ok(null);
    }

    /** The user of userId has no pay password: the screen that sets one is React Native's, with no bundle here. */
    private JsonElement payPasswordState(Map<String, String> p) {
        if (usersByXid.values().stream().noneMatch(u -> u.userId.equals(p.get("userId")))) {
            throw new Refusal("400", "用户不存在");
        }
        JsonObject state = new JsonObject();
        state.addProperty("isPayPasswordExist", false);
        state.addProperty("isCardExist", false);
        return ok(state);
    }

    private List<JsonObject> pointsOf(User user) {
        return points.computeIfAbsent(user.userId, id -> copies("pointEvents"));
    }

    private List<JsonObject> collectionsOf(User user) {
        if (!collections.containsKey(user.userId)) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : copies("collections")) {
                JsonObject copy = copy(c);
                copy.addProperty("collectId", String.valueOf(++lastCollectId));
                list.add(copy);
            }
            collections.put(user.userId, list);
        }
        return collections.get(user.userId);
    }

    /** The seed's object types with the count of the user's favourites of collectType in each. */
    private JsonElement collectionTypes(Map<String, String> p) {
        User user = session(p);
        JsonArray types = new JsonArray();
        for (JsonObject type : copies("collectionTypes")) {
            JsonObject t = copy(type);
            t.addProperty("collectCount", select(collectionsOf(user), c -> same(c, "collectType", p)
                    && ("ALL".equals(t.get("objectType").getAsString()) || c.get("objectType").equals(t.get("objectType")))).size());
            types.add(t);
        }
        return ok(types);
    }

    /** The favourites of collectType (and objectType, unless none or ALL), newest first, after maxCollectId. */
    private JsonElement collectionList(Map<String, String> p) {
        String objectType = or(p.get("objectType")), after = or(p.get("maxCollectId"));
        JsonArray list = newestFirst(select(collectionsOf(session(p)), c -> same(c, "collectType", p)
                && (objectType.isEmpty() || objectType.equals("ALL") || same(c, "objectType", p))
                && (after.isEmpty() || c.get("collectId").getAsInt() < Integer.parseInt(after))));
        return ok(page(list, p, "pageNumber"));
    }

    /** The user's favourites of these collect ids (comma-separated) are removed. */
    private JsonElement cancelCollections(Map<String, String> p, String ids) {
        List<String> cancelled = Arrays.asList(ids.split(","));
        collectionsOf(session(p)).removeIf(c -> cancelled.contains(c.get("collectId").getAsString()));
        return ok(null);
    }

    // ---- shopping, orders and coupon verification ----

    /** The users' orders, oldest first, each with its owner ("userId") and list state ("state"). */
    private final List<JsonObject> orders = new ArrayList<>();
    /** Each coupon code verified: the code, the seller's userId, how it was entered and when. */

    private JsonObject merchantOf(JsonObject coupon) {
        return find(copies("merchants"), "merchantId", coupon.get("merchantId").getAsString());
    }

    /** Metres from the sent lng/lat to the merchant's; "" without a position. */
    private static String distance(JsonObject merchant, Map<String, String> p) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(p.get("lat")));
            double lat2 = Math.toRadians(merchant.get("lat").getAsDouble());
            double lng = Math.toRadians(merchant.get("lng").getAsDouble() - Double.parseDouble(p.get("lng")));
            return String.valueOf(Math.round(6371000 * Math.acos(Math.min(1,
                    Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng)))));
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static double metres(JsonObject o, String key) {
        String d = o.get(key).getAsString();
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d);
    }

    private static boolean is(JsonObject o, String key, String value) {
        return o.get(key).getAsString().equals(value);
    }

    private static JsonArray array(List<JsonObject> list) {
        return select(list, o -> true);
    }

    /** A coupon as the lists and the detail read it: with its merchant's name, address, phone, place and distance. */
    private JsonObject couponJson(JsonObject coupon, Map<String, String> p) {
        JsonObject merchant = merchantOf(coupon);
        JsonObject json = copy(coupon);
        inherit(json, merchant, "merchantName", "lat", "lng", "unitId");
        json.add("merchantAddress", merchant.get("merchantAddr"));
        json.add("merchantTel", merchant.get("contactNum"));
        json.addProperty("distance", distance(merchant, p));
        json.addProperty("timeNow", System.currentTimeMillis());
        return json;
    }

    /** The community's coupons, the newest first for sort "new", else the nearest first. */
    private JsonElement aroundCoupons(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject coupon : copies("aroundCoupons")) {
            JsonObject json = couponJson(coupon, p);
            if (same(json, "unitId", p)) list.add(json);
        }
        list.sort("new".equals(p.get("sort")) ? (a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong())
                : (a, b) -> Double.compare(metres(a, "distance"), metres(b, "distance")));
        return ok(page(array(list), p, "pageNumber"));
    }

    private JsonObject merchantJson(JsonObject merchant, Map<String, String> p) {
        JsonObject json = copy(merchant, "sellerPhone");
        json.addProperty("merchantDisdance", distance(merchant, p));
        json.add("merchantSmallPic", merchant.get("smallPic"));
        int valid = 0;
        for (JsonObject coupon : copies("aroundCoupons")) {
            if (coupon.get("merchantId").equals(merchant.get("merchantId"))) valid++;
        }
        json.addProperty("validNum", String.valueOf(valid));
        return json;
    }

    /** The community's merchants, the nearest first. */
    private JsonElement aroundMerchants(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject merchant : copies("merchants")) {
            if (same(merchant, "unitId", p)) list.add(merchantJson(merchant, p));
        }
        list.sort((a, b) -> Double.compare(metres(a, "merchantDisdance"), metres(b, "merchantDisdance")));
        return ok(page(array(list), p, "pageNumber"));
    }

    private JsonElement merchantCoupons(Map<String, String> p) {
        JsonObject merchant = find(copies("merchants"), "merchantId", need(p, "merchantId"));
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject coupon : copies("aroundCoupons")) {
            if (coupon.get("merchantId").equals(merchant.get("merchantId"))) coupons.add(couponJson(coupon, p));
        }
        JsonObject body = new JsonObject();
        body.add("merchant", merchantJson(merchant, p));
        body.add("merchantAroundCouponList", page(array(coupons), p, "pageNumber"));
        return ok(body);
    }

    /**
     * The user of this phone orders the coupon's product to be paid at the shop (homePay "1"), so
     * nothing is paid before; the order's number is its coupon code, which is returned.
     */
    synchronized String placeOrder(String phone, int aroundCouponId) {
        User user = usersByPhone.get(phone);
        JsonObject coupon = find(copies("aroundCoupons"), "aroundCouponId", String.valueOf(aroundCouponId));
        JsonObject merchant = merchantOf(coupon);
        int id = 70001 + orders.size();
        String code = String.valueOf(100000000000L + (long) (random.nextDouble() * 899999999999L));
        double price = coupon.get("couponPrice").getAsDouble();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderNo", code);
        order.addProperty("userId", user.userId);
        order.addProperty("state", "pending");
        order.addProperty("status", "2");
        order.addProperty("orderStatus", "0");
        order.addProperty("homePay", "1");
        order.addProperty("shippingStatus", "1");
        order.add("merchantId", merchant.get("merchantId"));
        order.add("merchantName", merchant.get("merchantName"));
        order.add("servicePhone", merchant.get("contactNum"));
        order.addProperty("orderAmount", price);
        order.addProperty("realPayAmount", price);
        order.addProperty("orderNum", 1);
        order.addProperty("orderTime", String.valueOf(System.currentTimeMillis()));
        order.addProperty("timeNow", System.currentTimeMillis());
        JsonObject address = new JsonObject();
        address.addProperty("receiveName", user.realName.isEmpty() ? user.tel : user.realName);
        address.addProperty("phone", user.tel);
        address.add("address", merchant.get("merchantAddr"));
        order.add("receiverAddress", address);
        JsonObject item = new JsonObject();
        item.addProperty("orderItemId", id * 10 + 1);
        item.add("productId", coupon.get("aroundCouponId"));
        item.add("productName", coupon.get("aroundCouponName"));
        item.add("image", coupon.get("couponImage"));
        item.addProperty("price", String.valueOf(price));
        item.addProperty("quantity", 1);
        item.addProperty("commentFlag", "0");
        JsonArray items = new JsonArray();
        items.add(item);
        order.add("orderItemList", items);
        orders.add(order);
        return code;
    }

    /** The user's order of the request's orderId; else refused as not found. */
    private JsonObject order(User user, Map<String, String> p) {
        JsonObject order = find(orders, "orderId", need(p, "orderId"));
        if (!order.get("userId").getAsString().equals(user.userId)) throw new Refusal("404", "内容不存在");
        return order;
    }

    /** The user's orders, newest first; of the list state asked for ("purchased" and "deposited" both paid). */
    private JsonElement myOrders(Map<String, String> p) {
        User user = session(p);
        String state = or(p.get("orderStatus")).replace("deposited", "purchased");
        return ok(page(newestFirst(select(orders, o -> o.get("userId").getAsString().equals(user.userId)
                && (state.isEmpty() || is(o, "state", state)), "userId", "state")), p, "pageNumber"));
    }

    private static void finish(JsonObject order, String state, String orderStatus) {
        order.addProperty("state", state);
        order.addProperty("status", "3");
        order.addProperty("orderStatus", orderStatus);
    }

    /** An order not yet used nor shipped is closed by its user ("2"). */
    private JsonElement cancelOrder(Map<String, String> p) {
        JsonObject order = order(session(p), p);
        if (!is(order, "state", "pending") || is(order, "shippingStatus", "2")) {
            throw new Refusal("470", "订单已无法取消");
        }
        finish(order, "refunded", "2");
        return ok(null);
    }

    /** A shipped order is received: a successful trade ("7"). */
    private JsonElement confirmReceipt(Map<String, String> p) {
        JsonObject order = order(session(p), p);
        if (!is(order, "shippingStatus", "2") || !is(order, "status", "2")) {
            throw new Refusal("470", "订单未发货");
        }
        finish(order, "verificated", "7");
        return ok(null);
    }

    /** The items of the user's successful orders he has not evaluated yet, newest first. */
    private JsonElement toEvaluate(Map<String, String> p) {
        User user = session(p);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) {
            if (!is(order, "userId", user.userId) || !is(order, "orderStatus", "7")) continue;
            for (JsonElement e : order.getAsJsonArray("orderItemList")) {
                JsonObject item = e.getAsJsonObject();
                if (!is(item, "commentFlag", "0")) continue;
                JsonObject evaluation = copy(item, "commentFlag");
                evaluation.add("orderId", order.get("orderId"));
                evaluation.addProperty("orderType", "2");
                list.add(evaluation);
            }
        }
        return ok(page(newestFirst(list), p, "pageNumber"));
    }

    /** The user's grade and words on an item of his successful order, which is evaluated from then on. */
    private JsonElement evaluate(Map<String, String> p) {
        JsonObject order = order(session(p), p);
        if (!is(order, "orderStatus", "7")) throw new Refusal("470", "订单未完成");
        JsonObject item = find(toList(order.getAsJsonArray("orderItemList")), "orderItemId", need(p, "orderItemId"));
        if (!is(item, "commentFlag", "0")) throw new Refusal("470", "已评价");
        item.addProperty("commentFlag", "1");
        item.addProperty("grade", need(p, "grade"));
        item.addProperty("content", or(p.get("content")));
        List<String> photos = new ArrayList<>();
        for (String img : or(p.get("imgs")).split(",")) {
            if (!img.isEmpty()) photos.add(picture(img));
        }
        item.addProperty("imgs", String.join(",", photos));
        return ok(null);
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * The community's products of a category (-1: all) by their SPU, each SPU with at most
     * spuSize of its products when spuSize is sent (isShowMore when it has more).
     */
    private JsonElement spuProducts(Map<String, String> p) {
        String category = number(need(p, "categoryId"));
        int size = p.containsKey("spuSize") ? Integer.parseInt(number(p.get("spuSize"))) : Integer.MAX_VALUE;
        Map<String, JsonObject> spus = new java.util.LinkedHashMap<>();
        for (JsonObject product : copies("products")) {
            if (!same(product, "unitId", p) || !("-1".equals(category) || is(product, "categoryId", category))) continue;
            JsonObject spu = spus.computeIfAbsent(product.get("spuId").getAsString(), id -> {
                JsonObject o = new JsonObject();
                inherit(o, product, "spuId", "spuName", "image");
                o.add("productList", new JsonArray());
                o.addProperty("isShowMore", false);
                return o;
            });
            if (spu.getAsJsonArray("productList").size() < size) {
                spu.getAsJsonArray("productList").add(copy(product, "spuName", "categoryId", "unitId"));
            } else {
                spu.addProperty("isShowMore", true);
            }
        }
        return ok(page(array(new ArrayList<>(spus.values())), p, "pageNumber"));
    }

    /** The merchantId of the shop this user sells for; "" for a resident who sells nothing. */
    private String sellerOf(User user) {
        for (JsonObject merchant : copies("merchants")) {
            if (merchant.get("sellerPhone").getAsString().equals(user.tel)) return merchant.get("merchantId").getAsString();
        }
        return "";
    }

    // ---- property fees, repairs and complaints ----

    private final List<JsonObject> repairs = new ArrayList<>();
    private final List<JsonObject> complaints = new ArrayList<>();

    /** The room's bills of payStatus (0 unpaid, 2 paid), for one who has a place in the room. */
    private JsonElement bills(Map<String, String> p) {
        Map<String, String> at = new HashMap<>();
        at.put("unitId", or(p.get("areaId")));
        at.put("roomCode", or(p.get("roomCode")));
        if (bindingOf(session(p).tel, inRoom(at)) == null) {
            throw new Refusal("400", "未认证该房屋");
        }
        JsonArray bills = select(copies("propertyFees"), b -> same(b, "unitId", "areaId", p) && same(b, "roomCode", p)
                && b.get("payStatus").getAsString().equals(number(p.get("payStatus"))), "unitId", "roomCode");
        double total = 0;
        for (JsonElement b : bills) total += b.getAsJsonObject().get("amount").getAsDouble();
        for (JsonElement b : bills) b.getAsJsonObject().addProperty("totalAmount", total);
        return ok(page(bills, p, "pageNo"));
    }

    /** A repair or complaint of the session's user, from its house; the property manager has yet to accept it (status 1). */
    private JsonElement file(List<JsonObject> list, Map<String, String> p) {
        User user = session(p);
        JsonObject item = new JsonObject();
        item.addProperty("id", list.size() + 1);
        item.addProperty("tel", user.tel);
        item.addProperty("submittime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        item.addProperty("status", 1);
        item.addProperty("newStatus", 1);
        for (String key : new String[]{"accepttime", "finishtime", "taskFinishTime", "organizeName", "replyContent"}) {
            item.addProperty(key, "");
        }
        item.addProperty("praisecount", 0);
        item.addProperty("reviewcount", 0);
        item.add("imageList", new JsonArray());
        fill(item, p);
        JsonObject type = find(copies("complaintTypes"), "typeId", need(p, "complaintTypeId"));
        item.add("complaintTypeName", type.get("remark"));
        list.add(item);
        JsonObject id = new JsonObject();
        id.addProperty("id", item.get("id").getAsInt());
        JsonArray ids = new JsonArray();
        ids.add(id);
        return ok(ids);
    }

    private static void fill(JsonObject item, Map<String, String> p) {
        for (String key : new String[]{"userName", "title", "detail", "address", "areaid", "areaname", "buildingCode", "buildingName",
                "roomCode", "roomName", "complaintTypeId", "startexpectdate", "endexpectdate",
                "image1", "image2", "image3", "image4", "image5", "image6"}) {
            if (p.containsKey(key)) item.addProperty(key, p.get(key));
        }
        if (!p.containsKey("startexpectdate")) item.add("startexpectdate", null);
    }

    /** The user's own repair, changed while the property manager has not taken it on. */
    private JsonElement updateRepair(Map<String, String> p) {
        JsonObject repair = find(repairs, "id", need(p, "id"));
        if (!repair.get("tel").getAsString().equals(session(p).tel)) throw new Refusal("400", "无权修改");
        if (repair.get("status").getAsInt() > 1) throw new Refusal("400", "已受理，不能修改");
        fill(repair, p);
        return ok(new JsonArray());
    }

    /** The user withdraws an unfinished repair (type 5) or complaint (6): it is closed (status 3, newStatus 7) with the reason. */
    private JsonElement withdraw(Map<String, String> p) {
        JsonObject item = find("5".equals(number(p.get("type"))) ? repairs : complaints, "id", need(p, "id"));
        if (!item.get("tel").getAsString().equals(session(p).tel)) throw new Refusal("400", "无权撤回");
        if (item.get("status").getAsInt() == 3) throw new Refusal("400", "已完成，不能撤回");
        item.addProperty("status", 3);
        item.addProperty("newStatus", 7);
        item.addProperty("finishtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        item.addProperty("replyContent", need(p, "content"));
        return ok(null);
    }

    private JsonArray mine(List<JsonObject> list, Map<String, String> p) {
        String tel = session(p).tel;
        return select(list, r -> r.get("tel").getAsString().equals(tel) && same(r, "areaid", p), "tel");
    }

    private static JsonArray oneOf(List<JsonObject> list, Map<String, String> p) {
        JsonArray one = new JsonArray();
        one.add(copy(find(list, "id", need(p, "id")), "tel"));
        return one;
    }

    // ---- doors, lifts and letter boxes ----

    private final Map<String, String> doorPasswords = new HashMap<>();
    private final List<String[]> liftApplications = new ArrayList<>();

    /** The user's approved rooms (status 5). */
    private List<Binding> approvedRooms(User user) {
        List<Binding> rooms = new ArrayList<>();
        for (Binding b : bindings) {
            if (b.tel.equals(user.tel) && b.status == 5) rooms.add(b);
        }
        return rooms;
    }

    /** The seed's doors of the community that open for this room: its building's and the gates (no building). */
    private List<JsonObject> doorsOf(Binding room) {
        List<JsonObject> doors = new ArrayList<>();
        JsonObject community = seed.getAsJsonObject("doors").getAsJsonObject(room.unitId);
        if (community == null) return doors;
        for (JsonElement e : community.getAsJsonArray("doors")) {
            JsonObject door = e.getAsJsonObject();
            if (!door.has("building") || door.get("building").getAsString().equals(room.building)) doors.add(door);
        }
        return doors;
    }

    /** One right per community of the user's approved rooms: its doors, valid as the rooms are, and their signal thresholds. */
    private JsonArray doorRights(User user) {
        Map<String, JsonObject> rights = new HashMap<>();
        for (Binding room : approvedRooms(user)) {
            JsonObject community = seed.getAsJsonObject("doors").getAsJsonObject(room.unitId);
            if (community == null) continue;
            JsonObject right = rights.get(room.unitId);
            if (right == null) {
                right = new JsonObject();
                right.addProperty("uid", room.unitId);
                inherit(right, community, "showName", "showTelephone");
                right.add("doorValid", new JsonArray());
                JsonObject power = new JsonObject();
                JsonArray keys = new JsonArray();
                for (String key : new String[]{"machineNo", "andriodBtPower", "androidWifiPower"}) {
                    keys.add(new JsonPrimitive(key));
                }
                power.add("key", keys);
                power.add("value", new JsonArray());
                right.add("dcPower", power);
                rights.put(room.unitId, right);
            }
            for (JsonObject door : doorsOf(room)) {
                JsonObject valid = new JsonObject();
                valid.add("door", door.get("machineNo"));
                valid.addProperty("valid_time", room.validTime);
                valid.addProperty("uid", room.unitId);
                right.getAsJsonArray("doorValid").add(valid);
                JsonArray row = new JsonArray();
                row.add(door.get("machineNo"));
                row.add(door.get("btPower"));
                row.add(door.get("wifiPower"));
                right.getAsJsonObject("dcPower").getAsJsonArray("value").add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject right : rights.values()) {
            list.add(right);
        }
        return list;
    }

    /** Today's all-day password of each door the user's rooms open, issued once per user, door and day. */
    private JsonArray doorPasswords(User user) {
        JsonArray list = new JsonArray();
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        Set<String> given = new HashSet<>();
        for (Binding room : approvedRooms(user)) {
            for (JsonObject door : doorsOf(room)) {
                String key = user.userId + "|" + room.unitId + "|" + door.get("machineNo").getAsString() + "|" + today;
                if (!given.add(key)) continue;
                String pwd = doorPasswords.computeIfAbsent(key, k -> String.format("%06d", random.nextInt(1000000)));
                JsonObject pass = new JsonObject();
                pass.addProperty("unitId", room.unitId);
                pass.addProperty("address", unit(room.unitId).get("name").getAsString() + door.get("name").getAsString());
                pass.addProperty("pwd", pwd);
                JsonArray pwdList = new JsonArray();
                pwdList.add(new JsonPrimitive(pwd));
                pass.add("pwdList", pwdList);
                pass.addProperty("date", today);
                pass.addProperty("activeTime", 24);
                pass.add("machineNo", door.get("machineNo"));
                list.add(pass);
            }
        }
        return list;
    }

    /** The bare array of the user's doors with his level at each: 1 the owner's, 2 a member's. */
    private JsonElement doorLevels(Map<String, String> p) {
        JsonArray levels = new JsonArray();
        for (User user : usersByXid.values()) {
            if (!user.userId.equals(p.get("uid"))) continue;
            for (Binding room : approvedRooms(user)) {
                for (JsonObject door : doorsOf(room)) {
                    JsonObject level = new JsonObject();
                    level.addProperty("unit_id", room.unitId);
                    level.add("door_code", door.get("machineNo"));
                    level.addProperty("user_level", room.type == 2 ? 1 : 2);
                    levels.add(level);
                }
            }
        }
        return levels;
    }

    /** The letter boxes of the user's approved rooms in the community: its building's box machines. */
    private JsonElement letterBoxes(Map<String, String> p) {
        JsonArray list = new JsonArray();
        for (Binding room : approvedRooms(session(p))) {
            JsonObject community = seed.getAsJsonObject("letterBoxes").getAsJsonObject(room.unitId);
            if (!room.unitId.equals(p.get("unitId")) || community == null) continue;
            JsonObject house = room(room.unitId, room.roomCode);
            for (JsonElement e : community.getAsJsonArray("boxes")) {
                if (!e.getAsJsonObject().get("building").getAsString().equals(room.building)) continue;
                JsonObject box = new JsonObject();
                box.addProperty("uid", room.unitId);
                box.addProperty("bid", room.building);
                box.addProperty("rid", room.roomCode);
                box.add("machineNo", e.getAsJsonObject().get("machineNo"));
                box.add("unit_name", unit(room.unitId).get("name"));
                box.add("building_name", house.get("buildName"));
                box.add("room_name", house.get("roomName"));
                list.add(box);
            }
        }
        JsonObject data = new JsonObject();
        data.add("rooms", list);
        return ok(data);
    }

    /** The community's lift floors by building, each floor as yet opened for no one (status 0). */
    private JsonElement liftFloors(Map<String, String> p) {
        JsonObject community = seed.getAsJsonObject("lifts").getAsJsonObject(or(p.get("unitId")));
        JsonObject info = new JsonObject();
        JsonArray buildings = new JsonArray();
        if (community != null) {
            info.add("config", community.get("config"));
            for (JsonElement e : community.getAsJsonArray("buildings")) {
                JsonObject building = copy(e.getAsJsonObject(), "floors");
                JsonArray floors = new JsonArray();
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("floors")) {
                    JsonObject floor = copy(f.getAsJsonObject());
                    floor.addProperty("isUsually", 0);
                    floor.addProperty("status", 0);
                    floor.addProperty("pwd", "");
                    floors.add(floor);
                }
                building.add("liftFloor", floors);
                buildings.add(building);
            }
        }
        info.add("liftRight", buildings);
        return ok(info);
    }

    /** The user applies for a floor of a building he has an approved room in; it waits for the property (status 2). */
    private JsonElement applyLift(Map<String, String> p) {
        User user = session(p);
        String unitId = need(p, "unitId"), building = need(p, "buildingCode"), floor = number(need(p, "floor"));
        if (approvedRooms(user).stream().noneMatch(b -> b.unitId.equals(unitId) && b.building.equals(building))) {
            throw new Refusal("400", "未认证该楼栋的房屋");
        }
        boolean known = false;
        JsonObject community = seed.getAsJsonObject("lifts").getAsJsonObject(unitId);
        for (JsonElement b : community == null ? new JsonArray() : community.getAsJsonArray("buildings")) {
            if (!same(b.getAsJsonObject(), "buildingCode", p)) continue;
            for (JsonElement f : b.getAsJsonObject().getAsJsonArray("floors")) {
                known |= f.getAsJsonObject().get("floorNo").getAsString().equals(floor);
            }
        }
        if (!known) {
            throw new Refusal("400", "该楼层无梯控");
        }
        liftApplications.removeIf(a -> a[0].equals(user.tel) && a[1].equals(unitId) && a[2].equals(building) && a[3].equals(floor));
        liftApplications.add(new String[]{user.tel, unitId, building, floor, "2"});
        return ok(new JsonPrimitive("申请已提交"));
    }

    /** The user's lift rights in the building of this room are removed (the caller sends his userId as unitId). */
    private JsonElement removeLifts(Map<String, String> p) {
        User user = session(p);
        String roomCode = need(p, "roomCode");
        liftApplications.removeIf(a -> {
            JsonObject room = a[0].equals(user.tel) ? room(a[1], roomCode) : null;
            return room != null && room.get("building").getAsString().equals(a[2]);
        });
        return ok(null);
    }

    /** The lift floors this phone's user applied for: unitId, buildingCode, floor, status. */
    synchronized JsonArray liftsOf(String phone) {
        JsonArray list = new JsonArray();
        for (String[] a : liftApplications) {
            if (!a[0].equals(phone)) continue;
            JsonObject lift = new JsonObject();
            lift.addProperty("unitId", a[1]);
            lift.addProperty("buildingCode", a[2]);
            lift.addProperty("floor", a[3]);
            lift.addProperty("status", Integer.parseInt(a[4]));
            list.add(lift);
        }
        return list;
    }

    // ---- visitor passes, visitor cars, parking ----

    private final Map<String, List<JsonObject>> visitorCars = new HashMap<>();
    private final Map<String, Set<String>> reservedSpaces = new HashMap<>();

    /** The user's visitor cars in a community with parks ("440" where it has none). */
    private List<JsonObject> visitorCarsOf(Map<String, String> p) {
        User user = session(p);
        String unitId = need(p, "unitId");
        if (parksOf(unitId).size() == 0) {
            throw new Refusal("440", "该小区未开通停车场");
        }
        return visitorCars.computeIfAbsent(user.tel + "/" + unitId, k -> new ArrayList<>());
    }

    /** A visitor car for a day, waiting for the property's consent (state 1). */
    private JsonElement saveVisitorCar(Map<String, String> p) {
        List<JsonObject> cars = visitorCarsOf(p);
        long time = Long.parseLong(number(need(p, "visitorTime")));
        JsonObject car = new JsonObject();
        car.addProperty("plate", need(p, "plate"));
        car.addProperty("state", 1);
        car.addProperty("visitorDateString", java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
        car.addProperty("ownerName", or(p.get("ownerName")));
        car.addProperty("ownerRoom", or(p.get("ownerRoom")));
        car.addProperty("createTime", System.currentTimeMillis());
        cars.add(car);
        return ok(null);
    }

    /** The community's parks, as pkapp_get_park lists them. */
    private JsonArray parksOf(String unitId) {
        JsonObject parking = seed.getAsJsonObject("parking");
        return parking.has(unitId) ? select(copies(parking.getAsJsonArray(unitId)), k -> true, "spaces", "plates") : new JsonArray();
    }

    private List<JsonObject> copies(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The seed's park of the request's park id, or null. */
    private JsonObject park(Map<String, String> p) {
        for (Map.Entry<String, JsonElement> unit : seed.getAsJsonObject("parking").entrySet()) {
            if (!unit.getValue().isJsonArray()) continue;
            for (JsonObject park : copies(unit.getValue().getAsJsonArray())) {
                if (park.get("park").getAsString().equals(number(p.get("park")))) return park;
            }
        }
        throw new Refusal("22001", "停车场不存在");
    }

    private int freeSpaces(JsonObject park) {
        return park.get("spaces").getAsInt() - reservedSpaces.computeIfAbsent(park.get("park").getAsString(), k -> new HashSet<>()).size();
    }

    /** The user's plates at the park (status 1 approved); none for another or no park. */
    private JsonArray platesOf(User user, String park) {
        for (Map.Entry<String, JsonElement> unit : seed.getAsJsonObject("parking").entrySet()) {
            if (!unit.getValue().isJsonArray()) continue;
            for (JsonObject seeded : copies(unit.getValue().getAsJsonArray())) {
                JsonObject plates = seeded.getAsJsonObject("plates");
                if (seeded.get("park").getAsString().equals(number(park)) && plates.has(user.tel)) {
                    return plates.getAsJsonArray(user.tel);
                }
            }
        }
        return new JsonArray();
    }

    /** The car lock's command for an approved plate: lock 2 reserves a free space, 1 frees it. */
    private JsonElement lockSpace(Map<String, String> p) {
        User user = parkingUser(p);
        JsonObject park = park(p);
        String plate = or(p.get("plate"));
        boolean approved = false;
        for (JsonElement e : platesOf(user, park.get("park").getAsString())) {
            approved |= e.getAsJsonObject().get("plate").getAsString().equals(plate) && e.getAsJsonObject().get("status").getAsInt() == 1;
        }
        if (!approved) {
            throw new Refusal("22002", "车牌未登记或未审核");
        }
        Set<String> reserved = reservedSpaces.computeIfAbsent(park.get("park").getAsString(), k -> new HashSet<>());
        if ("1".equals(number(p.get("lock")))) {
            reserved.remove(plate);
        } else if (!reserved.contains(plate)) {
            if (freeSpaces(park) == 0) {
                throw new Refusal("22003", "暂无空车位");
            }
            reserved.add(plate);
        }
        return null;
    }

    /** A parking server's route: its data, or its refusal, in the errcode envelope. */
    private static Function<Map<String, String>, JsonElement> parking(Function<Map<String, String>, JsonElement> route) {
        return p -> {
            try {
                return parkingAnswer(22000, "ok", route.apply(p));
            } catch (Refusal r) {
                return parkingAnswer(Integer.parseInt(r.code), r.getMessage(), null);
            }
        };
    }

    /** The user of the request's xid; else the parking server's "24011". */
    private User parkingUser(Map<String, String> p) {
        User user = usersByXid.get(or(p.get("xid")));
        if (user == null) {
            throw new Refusal("24011", "登录已失效");
        }
        return user;
    }

    // ---- talkback settings ----

    /** By "unitId/roomCode": the members' phones the intercom doesn't call, and the one it calls first. */
    private final Map<String, Set<String>> notCalled = new HashMap<>();
    private final Map<String, String> firstCalled = new HashMap<>();

    /** The room's approved members, for one of them, with whether the intercom calls each and whom first. */
    private JsonElement callList(Map<String, String> p) {
        String room = callRoom(p);
        JsonArray list = new JsonArray();
        for (Binding b : inRoom(p)) {
            if (b.status != 5) continue;
            JsonObject config = new JsonObject();
            config.addProperty("name", b.name);
            config.addProperty("telephone", b.tel);
            config.addProperty("type", b.type);
            config.addProperty("isCall", notCalled.get(room).contains(b.tel) ? 0 : 1);
            config.addProperty("isFirst", b.tel.equals(firstCalled.get(room)) ? 1 : 0);
            list.add(config);
        }
        return ok(list);
    }

    /** A member sets whom of the room the intercom calls (callSetList's isCall) and whom first (isFirst, a phone). */
    private JsonElement setCalls(Map<String, String> p) {
        String room = callRoom(p);
        for (JsonElement e : new JsonParser().parse(need(p, "callSetList")).getAsJsonArray()) {
            JsonObject config = e.getAsJsonObject();
            Binding b = bindingOf(config.get("telephone").getAsString(), inRoom(p));
            if (b != null && b.status == 5 && config.get("isCall").getAsInt() == 0) {
                notCalled.get(room).add(b.tel);
            } else if (b != null) {
                notCalled.get(room).remove(b.tel);
            }
        }
        Binding first = bindingOf(or(p.get("isFirst")), inRoom(p));
        firstCalled.put(room, first != null && first.status == 5 ? first.tel : null);
        return ok(null);
    }

    /** The room's key, once the session's user is an approved member of it. */
    private String callRoom(Map<String, String> p) {
        Binding member = bindingOf(session(p).tel, inRoom(p));
        if (member == null || member.status != 5) {
            throw new Refusal("400", "未认证该房屋");
        }
        String room = member.unitId + "/" + member.roomCode;
        if (!notCalled.containsKey(room)) {
            notCalled.put(room, new HashSet<>());
            firstCalled.put(room, room(member.unitId, member.roomCode).get("telephone").getAsString());
        }
        return room;
    }

    private static JsonElement parkingAnswer(int errcode, String errmsg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("errcode", errcode);
        body.addProperty("errmsg", errmsg);
        body.addProperty("succeed", errcode == 22000 ? 1 : 0);
        body.addProperty("status", errcode);
        body.addProperty("message", errmsg);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        body.add("response", data == null ? JsonNull.INSTANCE : data);
        return body;
    }

    // ---- photo uploads: Qiniu's storage, the identity check and claim ----

    /** Qiniu's upload host (the SDK's zone 0), which reaches this machine as its HTTP proxy. */
    static final String UPLOAD_HOST = "upload.qiniu.com";
    private static final String ACCESS_KEY = "onebuilding-stand-in";
    private final String secretKey = UUID.randomUUID().toString();
    /** The stored files by key. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** Each user's identity claims, oldest first. */
    private final Map<String, List<JsonObject>> claims = new HashMap<>();

    /** An upload token: access key, signature of the policy, and the URL-safe base64 of the policy. */
    private String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "onebuilding");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + base64(sign(encoded)) + ":" + encoded;
    }

    private byte[] sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /**
     * The storage's form upload (token, file, optional key; the file's bytes as ISO-8859-1): a valid
     * token's file is kept under its key, by default its hash (Qiniu's etag: 0x16 and the SHA-1).
     */
    synchronized JsonObject store(Map<String, String> p) {
        String[] token = or(p.get("token")).split(":");
        if (token.length != 3 || !token[0].equals(ACCESS_KEY) || !token[1].equals(base64(sign(token[2])))) {
            throw new Refusal("401", "bad token");
        }
        String policy = new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8);
        if (new JsonParser().parse(policy).getAsJsonObject().get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Refusal("401", "expired token");
        }
        if (!p.containsKey("file")) throw new Refusal("400", "file is empty");
        byte[] file = p.get("file").getBytes(StandardCharsets.ISO_8859_1);
        byte[] etag = new byte[21];
        etag[0] = 0x16;
        try {
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(file), 0, etag, 1, 20);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("hash", base64(etag));
        stored.addProperty("key", p.containsKey("key") ? new String(p.get("key").getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8) : base64(etag));
        files.put(stored.get("key").getAsString(), file);
        return stored;
    }

    /** The stored file of this path under the domain ("/key"), or null. */
    synchronized byte[] file(String path) {
        return files.get(path.substring(1));
    }

    /** The URL of a stored file, given by its key or its URL; else refused. */
    private String picture(String keyOrUrl) {
        String domain = origin + "/";
        String key = keyOrUrl.startsWith(domain) ? keyOrUrl.substring(domain.length()) : keyOrUrl;
        if (!files.containsKey(key)) throw new Refusal("400", "图片未上传");
        return domain + key;
    }

    /**
     * The user's name and ID number with the ID card's pictures: status "1" when the number is
     * another's (a seed's "identities" or another user's), who may then be claimed; else the user's,
     * with the native place of the number's region.
     */
    private JsonElement saveIdentity(Map<String, String> p) {
        User user = session(p);
        String card = need(p, "identityCard");
        String front = picture(or(p.get("idCardFrontUrl"))), back = picture(or(p.get("idCardBackUrl")));
        boolean another = select(copies("identities"), i -> is(i, "identityCard", card)).size() > 0;
        for (User other : usersByPhone.values()) {
            another |= other != user && other.identityCard.equals(card);
        }
        JsonObject check = new JsonObject();
        check.addProperty("status", another ? "1" : "0");
        if (!another) {
            user.realName = need(p, "realName");
            user.identityCard = card;
            user.idCardFrontUrl = front;
            user.idCardBackUrl = back;
            for (JsonObject town : towns) {
                if (card.startsWith(town.get("townCode").getAsString())) {
                    user.nativePlace = town.get("provinceName").getAsString() + town.get("cityName").getAsString()
                            + town.get("townName").getAsString();
                }
            }
            check.addProperty("nativePlace", user.nativePlace);
        }
        return ok(check);
    }

    /** The user claims the identity of a number: kept, waiting (status 1) for the community to check. */
    private JsonElement claimIdentity(Map<String, String> p) {
        User user = session(p);
        JsonObject claim = new JsonObject();
        claim.addProperty("realName", need(p, "realName"));
        claim.addProperty("tel", or(p.get("tel")));
        claim.addProperty("idCard", need(p, "idCard"));
        claim.addProperty("idCardFrontUrl", picture(or(p.get("idCardFrontUrl"))));
        claim.addProperty("idCardHandUrl", picture(or(p.get("idCardHandUrl"))));
        claim.addProperty("status", 1);
        claims.computeIfAbsent(user.userId, id -> new ArrayList<>()).add(claim);
        return ok(null);
    }

    synchronized JsonArray claimsOf(String phone) {
        return array(claims.getOrDefault(usersByPhone.get(phone).userId, new ArrayList<>()));
    }

    // ---- sign-out, remote service config ----

    /** Ends the session: its xid answers "403" from now on, and the next login opens a new one. */
    private JsonElement logout(Map<String, String> p) {
        User user = session(p);
        usersByXid.remove(user.xid);
        user.xid = UUID.randomUUID().toString().replace("-", "");
        return ok(null);
    }

    /** The seed's service items, each content (a JSON string) naming this stand-in as the service's host. */
    private JsonElement serviceConfigs(Map<String, String> p) {
        JsonArray items = new JsonArray();
        for (JsonElement seeded : seed.getAsJsonArray("configs")) {
            JsonObject item = copy(seeded.getAsJsonObject());
            JsonObject content = copy(item.getAsJsonObject("content"));
            content.addProperty("host", origin);
            item.addProperty("content", content.toString());
            items.add(item);
        }
        return ok(items);
    }
}
