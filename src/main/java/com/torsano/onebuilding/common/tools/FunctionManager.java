/*
 * Builds and launches the home-screen feature entries from locally stored function configurations.
 * Configs are read from the injected store and turned into Function objects by createFunction's
 * switch on the id. For the home screen they are also sorted by sort number and cached in a static
 * list. saveFunctionConfigs and the update methods clear that cache, and all of them except
 * updateFunctionConfigsLocal notify registered listeners on the main thread. The update methods
 * also set an upload flag, which syncFunctionConfigs clears once the serialized configs reach the
 * server. Clicks go through handleFunctionClick or openFunction, which check open state, login and
 * house ownership before starting a screen.
 */
package com.torsano.onebuilding.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.config.AppConfig;
import com.talleno.config.prefs.HostConfig;
import com.talleno.greendao.FunctionConfig;
import com.talleno.greendao.VisitorInfo;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.NavigationApi;
import com.torsano.onebuilding.api.ParkingApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.common.AppConfig.OwnershipStatus;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.auth.activity.AuthHousesActivity;
import com.torsano.onebuilding.component.auth.activity.AuthLetterBoxActivity;
import com.torsano.onebuilding.component.family.activity.CommunityHeadLineActivity;
import com.torsano.onebuilding.component.family.activity.ComplaintActivity;
import com.torsano.onebuilding.component.family.activity.HealthActivity;
import com.torsano.onebuilding.component.family.activity.LifePhoneBookActivity;
import com.torsano.onebuilding.component.family.activity.OpenVideoActivity;
import com.torsano.onebuilding.component.family.activity.PropertyFeeMainActivity;
import com.torsano.onebuilding.component.family.activity.RepairActivity;
import com.torsano.onebuilding.component.life.goods.LocalShoppingTabFragment;
import com.torsano.onebuilding.component.life.goods.ShoppingTabFragment;
import com.torsano.onebuilding.component.life.goods.SpecialSaleTabFragment;
import com.torsano.onebuilding.component.lockscreen.LightDoorActivity;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.component.main.activity.FunctionActivity;
import com.torsano.onebuilding.component.opendoor.OpenDoorActivity;
import com.torsano.onebuilding.component.opendoor.view.activity.SelectOpenDoorActivity;
import com.torsano.onebuilding.component.vistorpass.util.VisitorPassUtils;
import com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.FunctionConfigStore;
import com.torsano.onebuilding.models.Function;
import com.torsano.onebuilding.models.WebviewEntity;
import com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivity;
import com.torsano.onebuilding.reactnative.reactactivity.LifePayListActivity;
import com.torsano.onebuilding.reactnative.reactactivity.ReleaseReactActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FunctionManager {

    /**
     * Callback for config changes; notifyListeners calls it on the main thread after
     * saveFunctionConfigs or updateFunctionConfigs, passing the manager that made the change.
     */
    public interface OnFunctionConfigChangedListener{
        void onConfigChanged(FunctionManager manager);
    }

    /**
     * Package-private so FunctionManagerMembersInjector can assign it; the constructor's inject
     * call fills it, and every config read and write goes through it.
     */
    FunctionConfigStore configDao;

    /**
     * Supplies the user id and unit id for uploads and holds the function-uploaded flag that
     * invalidateCache sets and syncFunctionConfigs clears.
     */
    AppPrefs userPrefs;

    NavigationApi apiService;

    ParkingApi functionStore;

    private boolean isInitialized = false;

    /**
     * Static so a change made through one instance is seen by an upload started from another;
     * invalidateCache sets it and syncFunctionConfigs clears it just before sending.
     */
    private static boolean isUpdatePending = false;

    /**
     * Shared by all instances; a listener added twice is notified twice, and removeListener drops
     * only one occurrence.
     */
    private static List<OnFunctionConfigChangedListener> listeners = new ArrayList<>();

    /**
     * Sorted home list shared by all instances; null means the next getHomeFunctions call must
     * rebuild it from the store.
     */
    private static List<Function> cachedFunctions = null;

    public FunctionManager(){

        // The injected fields are filled here, so the store, prefs and APIs are ready as soon as
        // construction returns.
        App.getAppComponent().inject(this);

    }

    /**
     * Unlike the update methods, this does not set the upload flag, so configs saved here are not
     * sent back by syncFunctionConfigs.
     */
    public void saveFunctionConfigs(List<FunctionConfig> list){

        // Cleared before the store is replaced, so any getHomeFunctions call after this rebuilds
        // from the new rows.
        cachedFunctions = null;

        configDao.replaceAll(list);

        notifyListeners();

    }

    /**
     * Returns the level-1 configs of navigation 1000 as Function objects in store order, neither
     * sorted nor cached.
     */
    public List<Function> getFunctions(){

        List<FunctionConfig> list = getDefaultFunctionConfigs();

        return toFunctions(list);

    }

    /**
     * Level-1 entries of navigation 1000 as stored; syncFunctionConfigs uploads this same list.
     */
    public List<FunctionConfig> getDefaultFunctionConfigs() {
        List<FunctionConfig> list = configDao.getByNavigationAndLevel(
                String.valueOf(1000),
                1,
                false);
        return list;
    }

    public List<FunctionConfig> getFunctionConfigsByKey(String functionKey) {
        List<FunctionConfig> list = configDao.getByFunctionId(
                functionKey);
        return list;
    }

    /**
     * Rebuilds only when the cache is null, so repeat calls return the same sorted list until a
     * save or update clears it.
     */
    public List<Function> getHomeFunctions(){

        if(cachedFunctions == null){

            List<FunctionConfig> list =
                    configDao.getShownByNavigationAndLevel(
                            String.valueOf(1000),
                            1);

            cachedFunctions = toFunctions(list);

            sortFunctions(cachedFunctions);

        }

        // Caps the result at seven: with ten cached functions this returns a subList view of the
        // first seven, backed by the cache, so changing it changes the cache.
        return cachedFunctions.size() > 7 ? cachedFunctions.subList(0, 7) : cachedFunctions;
    }

    /**
     * Keeps the store's order and makes one Function per config through createFunction.
     */
    private List<Function> toFunctions(List<FunctionConfig> list){
        List<Function> functions = new ArrayList<>(list.size());
        for(FunctionConfig config : list){
            functions.add(createFunction(config));
        }

        return functions;
    }

    /**
     * Only the first level-0 entry is considered; a null or empty list, or a first entry whose
     * isShow is not 1, gives null.
     */
    public Function getQuickFunction() {
        List<FunctionConfig> list =
                configDao.getByNavigationAndLevel(
                        String.valueOf(1000),
                        0,
                        true);
        if(list != null && list.size() > 0){
            FunctionConfig config = list.get(0);
            if(config.getIsShow() == 1){

                return createFunction(config);

            }

        }

        return null;
    }

    public void notifyListeners(){

        // Posted rather than run inline, so listeners always run on the main thread after the
        // caller returns, even when called from a background thread.
        CommonUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for(OnFunctionConfigChangedListener listener : listeners){

                    listener.onConfigChanged(FunctionManager.this);

                }
            }
        });
    }

    /**
     * Sets the pending flag and the stored upload flag together, so a sync already in flight keeps
     * the flag and the next sync sends the new state.
     */
    private void invalidateCache(){
        cachedFunctions = null;
        isUpdatePending = true;
        userPrefs.setFunctionUploaded(true);
    }

    public void updateFunctionConfigs(List<FunctionConfig> list) {

        invalidateCache();

        configDao.upsertAll(list);

        notifyListeners();
    }

    /**
     * Same write as updateFunctionConfigs but with no listener notified, so open screens see the
     * change only when they next read the store.
     */
    public void updateFunctionConfigsLocal(List<FunctionConfig> list) {

        invalidateCache();

        configDao.upsertAll(list);
    }

    public void syncFunctionConfigs(Context context){

        String xid = userPrefs.getXid();

        // Nothing is sent without a user id or while no local change is marked for upload.
        if(!TextUtils.isEmpty(xid) && userPrefs.isFunctionUploaded()) {

            // Cleared before sending; the success handler reads it to tell whether invalidateCache
            // ran while the request was out.
            isUpdatePending = false;

            // All level-1 configs are sent, including entries whose isShow is not 1.
            List<FunctionConfig> list = getDefaultFunctionConfigs();

            String config = serializeConfigs(list);

            apiService.updateUserFunctionConfig(xid, userPrefs.getUnitId(), config)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AuthErrorSubscriber<BaseResponse>(App.getContext2()) {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            // a newer local change keeps the upload flag set
                            if(!isUpdatePending) {
                                userPrefs.setFunctionUploaded(false);
                            }
                        }

                        @Override
                        public void onError(BaseResponse baseResponse) {

                        }
                    }, new ErrorSubscriber(App.getContext2()));

        }
    }

    /**
     * Each config becomes id,isShow,sortNum followed by a semicolon, e.g. 1001 shown at sort 2 and
     * 1003 hidden at sort 5 give 1001,1,2;1003,0,5; and an empty list gives an empty string.
     */
    private String serializeConfigs(List<FunctionConfig> list){
        StringBuffer stringBuffer = new StringBuffer();


        for(FunctionConfig config : list){

            stringBuffer.append(config.getFunctionId())
                    .append(",")
                    .append(config.getIsShow())
                    .append(",")
                    .append(config.getSortNum())
                    .append(";");
        }

        return stringBuffer.toString();
    }

    /**
     * Orders functions by their config's sort number, smallest first; Collections.sort is stable,
     * so equal numbers keep store order.
     */
    Comparator<Function> sortComparator = new Comparator<Function>() {

        @Override
        public int compare(Function o1, Function o2) {
            return compareFunctions(o1, o2);
        }

        public int compareFunctions(Function o1, Function o2) {
            return o1.getNetConfig().getSortNum() - o2.getNetConfig().getSortNum();
        }

    };

    private void sortFunctions(List<Function> functions) {
        Collections.sort(functions, sortComparator);
    }

    public static void addListener(OnFunctionConfigChangedListener listener){
        listeners.add(listener);
    }

    public static void removeListener(OnFunctionConfigChangedListener listener){
        listeners.remove(listener);
    }

    /**
     * Looks up configs by the decimal string of the id and builds a Function from the first match;
     * returns null when no config has that id.
     */
    public Function getFunctionById(short id) {
        List<FunctionConfig> list = getFunctionConfigsByKey(String.valueOf(id));
        if (list == null || list.isEmpty()) {
            return null;
        }
        Function function = FunctionManager.createFunction(list.get(0));
        return function;
    }

    /**
     * Picks the icon, the target and the click behaviour from the numeric function id; ids with no
     * case get a plain Function built from the config alone.
     */
    public static Function createFunction(final FunctionConfig config){

        Function function = null;

        // The string id is parsed as a short, so a non-numeric id or one outside the short range
        // throws NumberFormatException.
        switch(Short.valueOf(config.getFunctionId())){
            case 1001:

                function = new Function(config, R.mipmap.ic_h_myhouse,
                        AuthHousesActivity.class, true);
                function.setFilter(R.string.bc_auth_house_count);

                break;
            case 1003:

                function = new Function(config, R.mipmap.ic_h_unit_headline,
                        CommunityHeadLineActivity.class, true);

                break;
            case 1004:

                function =  new Function(config, R.mipmap.ic_h_repair,
                        RepairActivity.class, true);
                break;

            case 1005:

                function = new Function(config, R.mipmap.ic_h_complain,
                        ComplaintActivity.class, true);

                break;

            case 1006:

                function = new Function(config, R.mipmap.ic_h_property_fee,
                        PropertyFeeMainActivity.class, true, true);

                break;

            case 1007:

                // Built once with the app-wide context and reused on every click, with SHOW_RULE
                // set to true.
                Intent intent = new Intent(App.getContext2(), LotteryDetailActivity.class);

                intent.putExtra("SHOW_RULE", true);

                function = new Function(config, R.mipmap.ic_h_open_red, intent, true);

                function.setFilter(R.string.bc_red_door);

                break;

            case 1008:


                function = new Function(config, R.mipmap.ic_h_health,
                        HealthActivity.class, false);

                break;

            case 1009:

                function = new Function(config, R.mipmap.ic_h_visitor_video, OpenVideoActivity.class,
                        true, true);

                break;

            case 1010:

                function = new Function(config, R.mipmap.ic_h_visitor_pass, VisitorPassActivity.class, true);

                break;

            case 1039:

                // On click, a user who is not logged in is sent to the logon screen, and on SDK
                // levels below 18 a toast is shown.
                function = new Function(config, R.mipmap.function_park_lock, new Function.OnFunctionClick() {
                    @Override
                    public void onClick(View v) {
                        if(!AppModule.provideDataStore(getContext()).isLoggedIn()){
                            getContext().startActivity(new Intent(getContext(), LogonActivity.class));
                        }else if(Build.VERSION.SDK_INT < 18) {
                            CommonUtils.showToast(getContext(), R.string.carlock_support_version);
                        }
                    }
                });
                break;

            case 1012:

                function = new Function(config, R.mipmap.ic_h_plus_car, new Function.OnFunctionClick(){

                    @Override
                    public void onClick(View v) {

                        // config is final so the anonymous listener can pass it to the parking
                        // request when clicked.
                        new ParkingManager().requestFreePlaces(getContext(), config);

                    }

                });

                break;

            case 1011:

                function = new Function(config, R.mipmap.ic_h_car_lock, new Function.OnFunctionClick(){
                    @Override
                    public void onClick(View v) {
                        new ParkingManager().sendLockCommand(getContext(), 1);
                    }
                });

                break;

            case 1037:

                function = new Function(config, R.mipmap.ic_h_extend_fee, new Function.OnFunctionClick(){

                    @Override
                    public void onClick(View v) {
                        new ParkingManager().applyForOpenCard(getContext());
                    }

                });

                break;

            case 1014:

                function = new Function(config, R.mipmap.ic_h_mobile_open,

                        new Function.OnFunctionClick(){

                    @Override
                    public void onClick(View v) {

                        // Both door ids go through openFunction, which opens the door directly
                        // when exactly one unexpired visitor pass is cached.
                        openFunction(getContext(), config, SelectOpenDoorActivity.class);

                    }
                });

                break;

            case 1015:

                function = new Function(config, R.mipmap.ic_h_open_door, new Function.OnFunctionClick(){

                    @Override
                    public void onClick(View v) {

                        openFunction(getContext(), config, SelectOpenDoorActivity.class);

                    }
                });

                break;
            case 1045:

                function = new Function(config, R.mipmap.ico_letter_box, new Function.OnFunctionClick() {
                    @Override
                    public void onClick(View v) {

                        getContext().startActivity(new Intent(getContext(), AuthLetterBoxActivity.class));

                    }
                });
                break;

            // default sits mid-switch, but Java still matches every case label first, so the cases
            // below it still apply.
            default:

                function = new Function(config);

                break;

            case 1043:
                function = new Function(config, R.mipmap.ic_light_door,
                        LightDoorActivity.class, true, true);
                break;

            case 1042:
                function = new Function(config, R.mipmap.ic_h_house_safe,
                        HomeSecurityActivity.class, true, true);
                break;

            case 1044:
                function = new Function(config, R.mipmap.ic_life_pay,
                        LifePayListActivity.class, true, true);
                break;

            case 1038:

                Context context = App.getContext2();

                // The URL joins the API host, the module path and a fixed page path with slashes.
                String html = AppConfig.getAppApiHost() + "/" + HostConfig.getAppApiModulePath() +
                        "/externalPage/expressPage/html/deliverService.html";

                WebviewEntity entity = new WebviewEntity();
                entity.setTitle(config.getFunctionName());
                entity.setUrl(html);

                Intent intentExpress = new Intent(context, CommWebviewActivity.class);
                intentExpress.putExtra("comm_key", entity);
                // Lets the intent be started from a context that is not an Activity, which Android
                // refuses without the new-task flag.
                intentExpress.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                function = new Function(config, R.mipmap.ic_h_trasmission_service,
                        intentExpress, true, false);

                break;

            case 1041:

                function = new Function(config, R.mipmap.function_release_strip,
                        ReleaseReactActivity.class, true, true);

                break;

            case 3001:

                function = new Function(config, R.mipmap.ic_h_life_phone,
                        LifePhoneBookActivity.class,true,false);

                break;
            case 2001:

                function = new Function(config, R.mipmap.local_select,
                        LocalShoppingTabFragment.class);

                break;
            case 2006:
                function = new Function(config, R.mipmap.aroud_sale, ShoppingTabFragment.class);
                break;
            case 2007:
                function = new Function(config, R.mipmap.local_sale, SpecialSaleTabFragment.class);
                break;
            case 1999:

                function = new Function(config, R.mipmap.ic_h_all_service, FunctionActivity.class, true);

                break;
        }

        return function;
    }

    /**
     * Checks in order: closed entry, missing target, not logged in, house ownership, and then the
     * visitor passes cached for the current unit.
     */
    public static void openFunction(Context context,
                                     FunctionConfig config,
                                     Class cls){

        // A null isOpen counts as open; only an explicit 0 blocks.
        if(config.getIsOpen() != null && config.getIsOpen() == 0){

            CommonUtils.showToast(context, R.string.home_hint_no_open);

        }else{
            if(cls == null){

                CommonUtils.showToast(context, R.string.home_hint_no_open);

            }else if(!AppModule.provideDataStore(context).isLoggedIn()){

                context.startActivity(new Intent(context, LogonActivity.class));

            }else if(!(context instanceof Activity) ||
                    (AppUtils.checkHouseAuth((Activity)context, R.string.family_not_control) ==
                            OwnershipStatus.OWN)){

                // Reached when the context is not an Activity, so the ownership check is skipped,
                // or when the user owns the house.
                AppPrefs userPrefs = AppModule.provideDataStore(context);

                List<VisitorInfo> list =  VisitorManager.loadCachedVisitors(userPrefs, userPrefs.getUnitId());

                // A null cache counts as zero visitors.
                int visitorNumber = list == null ? 0 : list.size();

                if(visitorNumber < 1){

                    // With no passes cached, a toast is shown once visitor info has been loaded;
                    // before it has loaded, the target screen opens instead.
                    if(userPrefs.hasLoadVisitorInfo()) {

                        CommonUtils.showToast(context, R.string.no_auth_visitor_pass);

                    }else{

                        context.startActivity(new Intent(context, cls));

                    }

                }else if(visitorNumber == 1){

                    // With exactly one pass, an unexpired one opens the door screen directly and
                    // skips the target screen; an expired one falls back to the target screen.
                    if(VisitorPassUtils.isExpired(list.get(0))){

                        context.startActivity(new Intent(context, cls));

                    }else {

                        OpenDoorActivity.start(context, list.get(0));

                    }
                }else{

                    // With two or more passes the target screen opens.
                    context.startActivity(new Intent(context, cls));

                }
            }
        }
    }

    /**
     * The context and function are captured at bind time, so a changed config needs a new bind to
     * take effect.
     */
    public static void bindFunctionClick(final Context context, View view, final Function function){

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleFunctionClick(context, function);

            }
        });
    }

    /**
     * A custom click listener takes priority over a target or intent, and a target class takes
     * priority over a prebuilt intent.
     */
    public static void handleFunctionClick(Context context, Function function){

        if(function.getNetConfig().getIsOpen() != null
                && function.getNetConfig().getIsOpen() == 0){

            CommonUtils.showToast(context, R.string.home_hint_no_open);

        } else {

            if(function.getListener() != null) {

                Function.OnFunctionClick listener = function.getListener();

                // The context must be attached before onClick because the listeners call
                // getContext() inside it; the View argument is null.
                listener.attatchContext(context);

                listener.onClick(null);

            }else if(function.getTarget() != null || function.getIntent() != null){

                if(function.isNeedLogin() && !AppModule.provideDataStore(context).isLoggedIn()) {

                    context.startActivity(new Intent(context, LogonActivity.class));

                } else if (!function.isNeedHouse() || !(context instanceof Activity) ||
                            (AppUtils.checkHouseAuth((Activity) context, R.string.family_not_control) ==
                                    OwnershipStatus.OWN)){

                    // Reached when the function needs no house, the context is not an Activity, or
                    // the user owns the house; if ownership is not OWN, nothing is started here.
                    context.startActivity(function.getTarget() == null ?
                                function.getIntent() : new Intent(context, function.getTarget()));
                }
            }else{

                // With no listener, target or intent, the entry is reported as not open.
                CommonUtils.showToast(context, R.string.home_hint_no_open);

            }
        }

    }

}
