/*
 * Keeps the signed-in user's profile and mirrors it into the AppPrefs store from
 * AppModule.provideDataStore. A static cache holds one shared instance: getIns fills it from
 * preferences on first use, saveUser makes the saved object the cached one and writes it back, and
 * saveIdentityInfo updates a subset in the store and in the cache if present. clearUserMsg wipes
 * the stored profile, drops the cache and records the last phone number, so the next getIns
 * reloads from the cleared store.
 */
package com.torsano.onebuilding.models;

import android.app.NotificationManager;
import android.content.Context;

import com.talleno.cbase.http.JsonBean;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.PushHelper;
import com.torsano.util.KeyValueStore;

/**
 * 用户信息
 */
public class User extends JsonBean {
    private String tel;// 电话，作为账号
    private String xid;// 业主系统xid
    public String inviteCode;// 用户邀请码
    private String image;// 头像链接
    private String realName;
    private String address;
    private String userId;
    private String userMoney;
    private String nickName;
    private String name;
    private String sex;
    private String did;
    private String isVerification;
    private String rankPoints;
    private String areaId;
    private String pid;
    private String faceStatus;
    /**
     * Boxed Long: getIns sets 0 when the stored text is null, "" or "null", and saveUser writes it
     * with String.valueOf, so a null here is stored as "null" and read back as 0.
     */
    private Long faceTime;
    private String identityCard; //身份证号
    public String faceUrl; //人脸url
    public String content;

    /**
     * Persisted under the preference key "occuption", not "job", in getIns, saveUser,
     * saveIdentityInfo and clearUserMsg; the key must stay identical in all four.
     */
    private String job;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    /**
     * Neither getIns nor saveUser reads or writes this field, nor did, address, isVerification,
     * areaId, inviteCode or content, so these values stay only on the object they were set on.
     */
    private String isImeiExist;


    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String nation;
    public String nativePlace;
    public String idCardFrontUrl;
    public String idCardBackUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Shared cache used by every static and instance method here; null means the next getIns call
     * rebuilds it from preferences, saveUser replaces it and clearUserMsg resets it.
     */
    static User Ins;

    /**
     * Returns the cached instance; only when the cache is null does it read every persisted key.
     * Preference writes that go around this class are not reflected until the cache is reset.
     */
    public static User getIns(Context con) {
        AppPrefs sp = AppModule.provideDataStore(con);
        if (null == Ins) {
            Ins = new User();
            Ins.setTel(sp.getPref("tel"));
            Ins.setXid(sp.getPref("xid"));
            Ins.setImage(sp.getPref("image"));
            Ins.setRealName(sp.getPref("realName"));
            Ins.setNickName(sp.getPref("nickName"));
            Ins.setUserId(sp.getPref("userId"));
            Ins.setSex(sp.getPref("sex"));
            Ins.setName(sp.getPref("name"));
            Ins.setPid(sp.getPref("pid"));
            // Missing or empty points fall back to "0", so after loading this field never holds
            // null or ""; a stored "null" text is kept as is.
            String rankPoints = sp.getPref("rankPoints");
            if (rankPoints == null || rankPoints.equals("")) {
                rankPoints = "0";
            }
            Ins.setRankPoints(rankPoints);

            // Same fallback as rankPoints: no stored balance becomes "0".
            String userMonye = sp.getPref("userMoney");
            if (userMonye == null || userMonye.equals("")) {
                userMonye = "0";
            }
            Ins.setUserMoney(userMonye);
            Ins.setFaceStatus(sp.getPref("faceStatus"));
            // The stored text is parsed only after isStringNULL rejects it: "120" becomes 120L,
            // while null, "" or "null" give 0. Other non-numeric text makes Long.parseLong throw
            // NumberFormatException.
            Ins.setFaceTime(isStringNULL(sp.getPref("faceTime")) ? 0 : Long.parseLong(sp
                    .getPref("faceTime")));
            Ins.setIdentityCard(sp.getPref("identityCard"));
            Ins.setFaceUrl(sp.getPref("faceUrl"));
            Ins.setNativePlace(sp.getPref("nativePlace"));
            Ins.setNation(sp.getPref("nation"));
            Ins.setIdCardFrontUrl(sp.getPref("idCardFrontUrl"));
            Ins.setIdCardBackUrl(sp.getPref("idCardBackUrl"));
            Ins.setJob(sp.getPref("occuption"));
        }

        return Ins;
    }

    /**
     * Treats null, "" and the literal text "null" alike; the last matches what String.valueOf
     * produces for a null faceTime in saveUser.
     */
    public static boolean isStringNULL(String str) {
        if (null == str || str.equals("") || str.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Works on the cached user, which getIns may first build from preferences, not on this
     * instance, and persists it through saveUser. Numbers become text by concatenation: 12.5 and
     * 300 are stored as "12.5" and "300", and 12.0 as "12.0".
     */
    public void saveUserBalance(Context con, double userMonye, long rankPoints, long pointsPerecent) {
        User user = User.getIns(con);
        user.setUserMoney(userMonye + "");
        user.setRankPoints(rankPoints + "");
        user.saveUser(con);
    }

    /**
     * Makes this object the cached instance before writing, so getIns returns it from then on.
     * Every persisted field is written, nulls included, and tel is stored under both "tel" and
     * "curTel".
     */
    public void saveUser(Context con) {
        Ins = this;
        AppPrefs sp = AppModule.provideDataStore(con);
        sp.setPref("tel", tel);
        sp.setPref("curTel", tel);
        sp.setPref("xid", xid);
        sp.setPref("image", image);
        sp.setPref("realName", realName);
        sp.setPref("nickName", nickName);
        sp.setPref("userId", userId);
        sp.setPref("sex", sex);
        sp.setPref("name", name);
        // Concatenation turns a null rankPoints or userMoney into the text "null", which getIns
        // keeps because it defaults only null or empty values.
        sp.setPref("rankPoints", rankPoints + "");
        sp.setPref("userMoney", userMoney + "");
        sp.setPref("pid", pid);
        sp.setPref("faceStatus", faceStatus);
        sp.setPref("faceTime", String.valueOf(faceTime));
        sp.setPref("identityCard", identityCard);
        sp.setPref("faceUrl", faceUrl);
        sp.setPref("nativePlace", nativePlace);
        sp.setPref("nation", nation);
        sp.setPref("idCardFrontUrl", idCardFrontUrl);
        sp.setPref("idCardBackUrl", idCardBackUrl);
        sp.setPref("occuption", job);
    }

    /**
     * Logout cleanup: updates push configuration with bUpdatePush first, captures the phone
     * number, clears login state and nulls the profile keys, drops the cache, removes three
     * elevator entries from KeyValueStore and stores the phone under login_tel.
     */
    public static void clearUserMsg(Context con, boolean bUpdatePush) {
        PushHelper.updatePushConfig(bUpdatePush);
        // Must run before the store is cleared, since getIns may rebuild the cache from
        // preferences here and the phone it returns is written to login_tel at the end.
        User user = getIns(con);
        String tel = user.getTel();
        AppPrefs sp = AppModule.provideDataStore(con);
        sp.clearLoginState();
        sp.setPref("xid", null);
        sp.setPref("image", null);
        sp.setPref("realName", null);
        sp.setPref("nickName", null);
        sp.setPref("userId", null);
        sp.setPref("sex", null);
        sp.setPref("name", null);
        sp.setPref("rankPoints", null);
        sp.setPref("userMoney", null);
        sp.setPrefBoolean("eleScreenPro", false);
        sp.setCountInfo(null);
        sp.setLastIthinkUid(null);
        sp.setPref("faceStatus", null);
        sp.setPref("identityCard", null);
        sp.setPref("faceTime", null);
        sp.setPref("faceUrl", null);
        sp.setPref("nativePlace", null);
        sp.setPref("nation", null);
        sp.setPref("idCardFrontUrl", null);
        sp.setPref("idCardBackUrl", null);
        sp.setPref("occuption", null);
        sp.setPref("pref_face_url",null);
        // Dropping the cache makes the next getIns reload from the now-cleared preferences instead
        // of returning the logged-out profile.
        Ins = null;
        KeyValueStore keyValueStore = KeyValueStore.getInstance(con);
        keyValueStore.remove("elevator_user");
        keyValueStore.remove("elevator_unit");
        keyValueStore.remove("elevator_temp");

        keyValueStore.remove("login_tel");
        keyValueStore.put("login_tel",tel);//退出登录时，记录下用户电话

        // Exceptions from cancelling notifications are caught and printed, so a failure there
        // cannot abort logout after the stored data has been cleared.
        try {
            NotificationManager nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the identity fields of the argument, namely sex, real name, native place, ID
     * number, both card image URLs and job, to preferences and, when a cache exists, to the cached
     * user; a null argument changes nothing.
     */
    public static void saveIdentityInfo(Context con, User userIdentity) {
        if (userIdentity != null) {
            AppPrefs sp = AppModule.provideDataStore(con);
            sp.setPref("sex", userIdentity.getSex());
            sp.setPref("realName", userIdentity.getRealName());
            sp.setPref("nativePlace", userIdentity.getNativePlace());
            sp.setPref("identityCard", userIdentity.getIdentityCard());
            sp.setPref("idCardFrontUrl", userIdentity.getIdCardFrontUrl());
            sp.setPref("idCardBackUrl", userIdentity.getIdCardBackUrl());
            sp.setPref("occuption", userIdentity.getJob());
            // With no cached instance none is created; the new values reach it later when getIns
            // reads the store.
            if (Ins != null) {
                Ins.setSex(userIdentity.getSex());
                Ins.setRealName(userIdentity.getRealName());
                Ins.setNativePlace(userIdentity.getNativePlace());
                Ins.setIdentityCard(userIdentity.getIdentityCard());
                Ins.setIdCardFrontUrl(userIdentity.getIdCardFrontUrl());
                Ins.setIdCardBackUrl(userIdentity.getIdCardBackUrl());
                Ins.setJob(userIdentity.getJob());
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getRankPoints() {
        return rankPoints;
    }

    public void setRankPoints(String rankPoints) {
        this.rankPoints = rankPoints;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(String isVerification) {
        this.isVerification = isVerification;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    @Deprecated
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Boxed Long: after getIns loads the cache it is never null, but a new User that never had it
     * set returns null here.
     */
    public Long getFaceTime() {
        return faceTime;
    }

    public void setFaceTime(Long faceTime) {
        this.faceTime = faceTime;
    }

    public String getIsImeiExist() {
        return isImeiExist;
    }

    public void setIsImeiExist(String isImeiExist) {
        this.isImeiExist = isImeiExist;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
