/*
 * Stores app state for the signed-in user and the current unit in two places. Scalar flags and
 * strings go to the "torsano" SharedPreferences. Whole objects go to a KeyValueStore: start pages,
 * CountInfo, visitor passes, door voices and usage, and the parks list. Many getters supply a
 * default when a key is missing, and login state is derived only from the stored xid. Writes mix
 * commit, which blocks until saved, with apply, which saves in the background.
 */
package com.torsano.onebuilding.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleno.greendao.VisitorInfo;
import com.talleno.thirdlibs.TtsHelper;
import com.torsano.util.CommonUtils;
import com.torsano.util.KeyValueStore;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.models.CountInfo;
import com.torsano.onebuilding.models.DoorUsageInfo;
import com.torsano.onebuilding.models.DoorVoice;
import com.torsano.onebuilding.models.MessageCount;
import com.torsano.onebuilding.models.NavigationConfig;
import com.torsano.onebuilding.models.ParkInfo;
import com.torsano.onebuilding.models.Parks;
import com.torsano.onebuilding.models.StartPage;
import com.torsano.onebuilding.models.Unit;
import com.torsano.onebuilding.models.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the "torsano" SharedPreferences plus a KeyValueStore. Unit, CountInfo, navigation
 * configs and message counts are cached in fields after their first read, so values written
 * straight to prefs by other code are not seen here.
 */
public class AppPrefs {

    /**
     * Private-mode preferences file named "torsano"; every key-based getter and setter below reads
     * or writes it.
     */
    private final SharedPreferences prefs;

    /**
     * Key names for flags read and written by more than one method, so the getter and setter in
     * each pair stay on the same key.
     */
    private final String keyHasAuth = "has_auth";
    private final String keyIsLoadingHouse = "is_loading_house";
    private final String keyIsAutoStart = "is_auto_start";
    private final String keyCarLockBatteryUpdateTime = "car_lockbattry_update_time";
    private final String keyHasLoadLetterBox = "has_load_letter_box";
    private final String keyHasLoadVisitorInfo = "has_load_visitor_info";

    /**
     * Null until getUnit or setUnit runs, after which getUnit never rereads prefs.
     */
    private Unit unit;
    private CountInfo countInfo;

    /**
     * Object store for serialized values. savePark, saveString and getAllParks fetch their own
     * instance through App.getContext2 instead of using this field.
     */
    private KeyValueStore store;
    /**
     * Null until getMessageCount loads it or setMessageCounts sets it.
     */
    private List<MessageCount> messageCounts;
    /**
     * Used to look up the current User id and to run TTS and directory preparation.
     */
    private Context context;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("torsano", Context.MODE_PRIVATE);
        store = KeyValueStore.getInstance(context);
        this.context=context;
    }

    public boolean isTalkbackLeadShown() {
        return prefs.getBoolean("pref_talkback_lead", false);
    }

    /**
     * Only the xid counts here: the "pref_is_logined" flag is written elsewhere but never read by
     * this check.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getXid());
    }

    /**
     * Writing null with putString removes the key, so getXid returns "" afterwards and isLoggedIn
     * becomes false. The cached unit field is left as it is. commit makes the change visible
     * before this returns.
     */
    public void clearLoginState() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_is_logined", false);
        editor.putString("pref_xid", null);
        editor.putString("already_load_config", null);
        editor.commit();
    }

    /**
     * Cache for getNavigationConfigs, replaced by saveNavigationConfigs whenever the configs
     * change.
     */
    private List<NavigationConfig> navigationConfigs = null;

    /**
     * An empty stored string yields a blank Unit rather than null. That blank Unit is cached too,
     * so a unit saved later through setPref is not seen here.
     */
    public Unit getUnit() {
        if (unit != null) {
            return unit;
        }

        Unit u = new Unit();
        String s = prefs.getString("pref_atzone_info", "");

        if (!TextUtils.isEmpty(s)) {
            u = new Gson().fromJson(s, Unit.class);
        }

        this.unit = u;
        return u;
    }

    public String getUnitId() {
        Unit u = getUnit();
        return u == null ? null : u.getUnitId();
    }

    public boolean isFunctionUploaded() {
        return prefs.getBoolean("pref_function_upload", false);
    }

    public void setFunctionUploaded(boolean flag) {
        prefs.edit().putBoolean("pref_function_upload", flag).commit();
    }

    /**
     * u must not be null because u.toJson is called. The cache is set before the synchronous
     * write.
     */
    public void setUnit(Unit u) {
        this.unit = u;
        prefs.edit().putString("pref_atzone_info", u.toJson()).commit();
    }

    public void setWelcomeShown(boolean flag) {
        prefs.edit().putBoolean("pref_welcome", flag).commit();
    }

    public void setXid(String xid) {
        prefs.edit().putString("pref_xid", xid).commit();
    }

    public String getXid() {
        return prefs.getString("pref_xid", "");
    }

    /**
     * The value is stored under "pref_did" even though the parameter is named xid.
     */
    public void setDid(String xid) {
        prefs.edit().putString("pref_did", xid).commit();
    }

    /**
     * Returns "" rather than null for a missing key.
     */
    public String getPref(String key) {
        return prefs.getString(key, "");
    }

    public void registerPrefListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 保存当前的功能配置
     * @return true ： 当前功能没有变化；反之有变化
     */
    public boolean saveNavigationConfigs(List<NavigationConfig> newConfigs) {
        String config = prefs.getString("pref_navigation_config", "");
        String newConfig = new Gson().toJson(newConfigs);

        if (config.equals(newConfig)) {
            return true;
        }

        this.navigationConfigs = new ArrayList<>();
        this.navigationConfigs.addAll(newConfigs);

        prefs.edit().putString("pref_navigation_config", newConfig).apply();
        return false;
    }

    /**
     * A missing key gives Gson a null string, for which it returns null. The cache then becomes an
     * empty list. The cached list itself is returned, so changes made by the caller affect later
     * calls.
     */
    public List<NavigationConfig> getNavigationConfigs() {
        if (this.navigationConfigs != null) return navigationConfigs;
        List<NavigationConfig> navigationConfigs = new Gson().fromJson(
                prefs.getString("pref_navigation_config", null),
                new TypeToken<List<NavigationConfig>>() {
                }.getType());
        if (navigationConfigs != null) {
            this.navigationConfigs = new ArrayList<>(navigationConfigs);
        } else {
            this.navigationConfigs = new ArrayList<>();
        }
        return this.navigationConfigs;
    }

    public void setPrefBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public boolean getPrefBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }	

    public String getCarPlate() {
        return prefs.getString("curcarplate", "");
    }

    public void setCarPlate(String carplate) {
        prefs.edit().putString("curcarplate", carplate).apply();
    }

    /**
     * The key is the user id followed by "curcarplate", for example "42curcarplate". Each user
     * therefore keeps a separate plate, unlike getCarPlate.
     */
    public String getUserCarPlate() {
        return prefs.getString(User.getIns(context).getUserId()+"curcarplate", "");
    }

    public void setUserCarPlate(String carplate) {
        prefs.edit().putString(User.getIns(context).getUserId()+"curcarplate", carplate).apply();
    }
    
    public String getUnitName() {
        Unit u = getUnit();
        return u == null ? null : u.getName();
    }

    /**
     * Records the current versionCode; if the package lookup fails, nothing is written and the
     * error is only printed.
     */
    public void saveShortcutVersion() {
        try {
            int versionCode = getVersionCode();
            prefs.edit().putInt("pref_add_open_short_cut", versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setPaypwdEnabled(String var) {
        prefs.edit().putString("balance.paypwd.enabled", var).commit();
    }

    public void setUnitNoticeEnabled(String var) {
        prefs.edit().putString("unit.notice.enabled", var).commit();
    }

    public void setActivityPushEnabled(String var) {
        prefs.edit().putString("activity.push.enabled", var).commit();
    }

    public void setSecurityPushEnabled(String var) {
        prefs.edit().putString("security.push.enabled", var).commit();
    }

    public void setOrderMsgEnabled(String var){
        prefs.edit().putString("order.msg.enabled",var).commit();
    }

    public void setCarLockEnabled(String var) {
        prefs.edit().putString("car.lock.enabled", var).apply();
    }

    public void setDoorLockEnabled(String var) {
        prefs.edit().putString("door.lock.enabled", var).commit();
    }

    /**
     * A missing value counts as enabled ("1"); any other stored string disables it.
     */
    public boolean isDoorLockEnabled() {
        return "1".equals(prefs.getString("door.lock.enabled", "1"));
    }

    public void setScreenOpenDoor(boolean flag) {
        prefs.edit().putBoolean("AccessControlManager.PREF_SCREEN_OPEN_DOOR", flag).commit();
    }

    public boolean isScreenOpenDoor() {
        // Defaults to true when the flag was never set.
        return prefs.getBoolean("AccessControlManager.PREF_SCREEN_OPEN_DOOR", true);
    }

    /**
     * No setter here writes "video.service.enabled", so unless another writer sets it, this reads
     * the default "1" and reports enabled.
     */
    public boolean isVideoServiceEnabled() {
        return "1".equals(prefs.getString("video.service.enabled", "1"));
    }

    public void setVideoGprsEnabled(String var) {
        prefs.edit().putString("video.gprs.enabled", var).commit();
    }

    public void setCarAuthorizationEnabled(String var) {
        prefs.edit().putString("car.authorization.enabled", var).commit();
    }

    public int getAdjustSensitivity() {
        return prefs.getInt("AccessControlManager.PREF_ADJUST_SENSITIVITY", 0);
    }
    
    public void setLongitude(String str){
    	  prefs.edit().putString("setting_lng",str).apply();
    }
    
    public String getLongitude(){
    	return prefs.getString("setting_lng", "114.0572558884");
    }
    public void setLatitude(String str){
  	  prefs.edit().putString("setting_lat",str).apply();
    }
    public String getLatitude(){
  	return prefs.getString("setting_lat", "22.6027713423");
    }
    //是否需要刷新标志
    public void setRefreshUserInfo(boolean flag) {
    	   prefs.edit().putBoolean("is_refresh_userinfo", flag).apply();
    }
    
    
    /**
     * 联系人可视化信息是否插入过
     *
     * @return
     */
    public boolean isContactsVisualInfoInserted() {
        return prefs.getBoolean("is_insert_contacts_visual_info", false);
    }

    /**
     * Uses App.getContext2 rather than the context passed to the constructor.
     */
    private int getVersionCode() throws PackageManager.NameNotFoundException {
        return App.getContext2().getPackageManager().getPackageInfo(App.getContext2().getPackageName(), 0).versionCode;
    }
    public void setPref(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
    /**
     * Null clears the stored list by writing "". A non-null Parks must return a non-null list from
     * getParks.
     */
    public void savePark(Parks parks) {
        if (parks != null) {
            // Only the first park's id is stored as "pref_park", and only when the list is not
            // empty. The full Parks list goes to the KeyValueStore, not to
            // prefs.
            if (!parks.getParks().isEmpty()) {
                ParkInfo parkInfo = parks.getParks().get(0);
                //保存停车场ID
                prefs.edit().putString("pref_park", ""+parkInfo.getPark()).commit();
            }
            //保存停车场信息
            saveString("pref_all_park",new Gson().toJson(parks));
        }else{
            saveString("pref_all_park","");
        }
    }
    /**
     * Writes to the KeyValueStore, not to SharedPreferences, so getPref cannot read these keys.
     */
    public void saveString(String key,String value) {
        KeyValueStore.getInstance(App.getContext2()).putString(key,value);
    }

    /**
     * 获取所有停车场
     * @return
     */
    public Parks getAllParks(){
        String json=KeyValueStore.getInstance(App.getContext2()).getAsString("pref_all_park");
        Parks ps = new Gson().fromJson(json, Parks.class);
        return ps;
    }


    public void setStartPage(StartPage startPage) {
        if (startPage == null)
            store.remove("pref_start_page");
        else
            store.putObject("pref_start_page", startPage);
    }

    public StartPage getStartPage() {

        // Returns null when no start page is stored.
        StartPage startPage = store.getAsObject("pref_start_page") != null ? (StartPage) store.getAsObject("pref_start_page") : null;

        return startPage;
    }

    public void setTempStartPage(StartPage startPage) {
        if (startPage == null)
            store.remove("pref_start_page_temp");
        else
            store.putObject("pref_start_page_temp", startPage);
    }

    public StartPage getTempStartPage() {

        // The stored object is cast to StartPage; null comes back as null.
        StartPage startPage =  (StartPage) store.getAsObject("pref_start_page_temp");

        return startPage;
    }


    /**
     * Never returns null. When nothing is stored, a fresh CountInfo is cached in the field but not
     * written to the store.
     */
    public CountInfo getCountInfo() {

        if(countInfo==null)
        countInfo = (CountInfo) store.getAsObject("pref_count_info");

        if (countInfo == null) {
            countInfo = new CountInfo();
        }

        return countInfo;
    }

    /**
     * The unread list is moved out into messageCounts, then cleared on the passed object before it
     * is stored. As a result, the caller's CountInfo loses its notReadView and the stored copy
     * never has one. Passing null clears both.
     */
    public void setCountInfo(CountInfo countInfo) {
        this.countInfo = countInfo;
        if (countInfo == null) {
            setMessageCounts(null);
        }else{
            setMessageCounts(countInfo.getNotReadView());//消息中心里的数量分开
            countInfo.setNotReadView(null);
        }

        store.putObject("pref_count_info", countInfo);
    }

    /**
     * With nothing stored, getPref gives "", Gson returns null, and the list stays null, so the
     * next call tries again. If several entries share a typeB, the loop keeps the last one.
     * Example: counts 3 then 5 for "A" return 5. An unknown type returns 0.
     */
    public int getMessageCount(String typeB) {
        if (messageCounts == null) {
            String jsonList = getPref("pref_msg_count_info");
            if (jsonList != null){
                Type t = new TypeToken<List<MessageCount>>() {}.getType();
                messageCounts = new Gson().fromJson(jsonList, t);
            }
        }

        MessageCount count = null;

        if (messageCounts != null) {
            for (MessageCount m : messageCounts) {
                if (typeB.equals(m.getTypeB())) {
                    count = m;
                }
            }
        }

        return count == null ? 0 : count.getTotalCount();
    }

    /**
     * Writing null removes the key, so getMessageCount then treats every type as 0.
     */
    public void setMessageCounts(List<MessageCount> messageCounts) {
        this.messageCounts = messageCounts;
        if(messageCounts == null){
            setPref("pref_msg_count_info",null);
        }else{
            setPref("pref_msg_count_info",new Gson().toJson(messageCounts));
        }

    }

    public boolean isShowCode() {
        return readBoolean("pref_is_showcode", false);
    }

    public void setShowCode(boolean value) {
        setPrefBooleanAsync("pref_is_showcode", value);
    }

    /**
     * Uses apply, so a read right after this returns the new value from memory while the disk
     * write finishes in the background.
     */
    public void setPrefBooleanAsync(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Saves the list together with the current user id, so getVisitorPass can refuse passes saved
     * for someone else.
     */
    public void saveVisitorPass(ArrayList<VisitorInfo> visitorInfos) {
        store.putString("visitor_pass_user", User.getIns(context).getUserId());
        store.putObject("visitor_pass", visitorInfos);
    }

    /**
     * Returns the list only when both the current and the saved user ids are non-empty and equal;
     * otherwise it returns null.
     */
    public List<VisitorInfo> getVisitorPass() {
        String userID = User.getIns(context).getUserId();
        String savedUserId = store.getAsString("visitor_pass_user");

        if(!(TextUtils.isEmpty(userID)||TextUtils.isEmpty(savedUserId))&&userID.equals(savedUserId))
            return (List<VisitorInfo>) store.getAsObject("visitor_pass");

        return null;
    }

    /**
     * 保存声音通道的信息
     * @param doorVoices
     * @param flage
     */
    public void saveDoorVoices(ArrayList<DoorVoice> doorVoices,int flage) {
        store.putObject("pref_door_voice", doorVoices);

        if (1 == flage){// 0 不播报，1 播报
            CommonUtils.prepareDirectory(context,Environment.getExternalStorageDirectory() + "/torsano/msc");
            if(doorVoices!=null&&doorVoices.size()>0){
                for (DoorVoice doorVoice:doorVoices){
                    TtsHelper.getInstance(context).speak(doorVoice.getContent());
                }
            }
        }
    }

    /**
     * The time of saving is stored in epoch milliseconds under "door_use_date" next to the list.
     */
    public void saveDoorUsage(ArrayList<DoorUsageInfo> dousages) {
        store.putObject("door_use", dousages);
        prefs.edit().putLong("door_use_date", System.currentTimeMillis()).apply();
    }

    /**
     * Unlike most string getters here, a missing value returns null, not "".
     */
    public String getLastIthinkUid() {
        return prefs.getString("last_ithink_uid", null);
    }

    public void setLastIthinkUid(String value) {
        prefs.edit().putString("last_ithink_uid", value).apply();
    }
    /**
     * 是否正在加载房间信息
     *
     * @return
     */
    public boolean isLoadingHouse() {
        return prefs.getBoolean(keyIsLoadingHouse, false);
    }

    /**
     * 设置标志
     *
     * @param value
     */
    public void setLoadingHouse(boolean value) {
        prefs.edit().putBoolean(keyIsLoadingHouse, value).apply();
    }
    public boolean hasAuth() {
        return prefs.getBoolean(keyHasAuth, false);
    }

    public void setAuth(boolean value) {
        prefs.edit().putBoolean(keyHasAuth, value).apply();
    }

    /**
     * 设置标志
     *
     * @param value
     */
    public void setAutoStart(boolean value) {
        prefs.edit().putBoolean(keyIsAutoStart, value).apply();
    }

    /**
     * 是否自启动过
     * @return
     */
    public boolean isAutoStart() {
        return prefs.getBoolean(keyIsAutoStart, false);
    }

    public boolean hasLoadLetterBox() {
        return prefs.getBoolean(keyHasLoadLetterBox, false);
    }

    public void setLoadLetterBox(boolean value) {
        prefs.edit().putBoolean(keyHasLoadLetterBox, value).apply();
    }

    public boolean hasLoadVisitorInfo() {
        return prefs.getBoolean(keyHasLoadVisitorInfo, false);
    }

    public void setLoadVisitorInfo(boolean value) {
        prefs.edit().putBoolean(keyHasLoadVisitorInfo, value).apply();
    }

    /**
     * Returns "0" until setVersion has stored a value.
     */
    public String getVersion(){
        return prefs.getString("pref_version","0");
    }

    public void setVersion(String version) {
        prefs.edit().putString("pref_version", version).apply();
    }
}
