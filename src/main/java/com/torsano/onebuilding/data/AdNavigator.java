/*
 * Turns a ModuleAd into navigation. openAdWithFlag switches on the ad's type code and does one of
 * three things: it hands the ad to FunctionManager, calls one of the page helpers below, or builds
 * an Intent for a detail screen that is started at the end of the method. Each helper starts its
 * own activity with FLAG_ACTIVITY_NEW_TASK. The detail Intents get that flag only when the caller
 * says the ad came from a notification. openUrlWithLogin reads login state and ids from AppPrefs
 * and passes the extended URL to openLotteryPage.
 */
package com.torsano.onebuilding.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.activity.HotNewsDetailActivity;
import com.torsano.onebuilding.component.life.activity.GoodSaleDetailActivity;
import com.torsano.onebuilding.component.life.activity.GoodStoreDetailActivity;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.models.WebviewEntity;

public class AdNavigator {

    /**
     * Same as openAdWithFlag with isStartByNotify false, so detail screens are started without
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openAd(Context context, ModuleAd ad) {
        openAdWithFlag(context,ad,false);
    }

    public static void openAdWithFlag(Context context, ModuleAd ad,boolean isStartByNotify) {
        Intent i = null;
        // A switch on a null String throws NullPointerException, so an ad without a type opens
        // nothing.
        if (ad.getAdvertType() == null) {
            return;
        }
        // Codes "02" to "06", "16" and any code not listed open nothing, because i stays null.
        switch (ad.getAdvertType()) {
            case "01":
            case "07":
                FunctionManager.handleFunctionClick(context, FunctionManager.createFunction(new FunctionConfig(ad.getFunctionId())));
                break;
            case "08":
                openLotteryPage(context, ad.getLinkUrl(), ad.getAdvertName(), ad.getAdvertId() + "");
                break;
            case "09":
                openUrlWithLogin(context, ad.getLinkUrl(), ad.getAdvertName(), String.valueOf(ad.getAdvertId()));
                break;
            case "02":
            case "03":
            case "04":
            case "05":
            case "06":

                break;
            case "14":
                String productIds = ad.getProductIds();
                if(!TextUtils.isEmpty(productIds)){
                    // The Intent is only built when productIds is non-empty; otherwise i stays
                    // null and nothing starts.
                    i = new Intent(context, GoodSaleDetailActivity.class);

                    // A productIds value that is not a single whole number, for example a list
                    // such as "3,4", opens nothing.
                    try {
                        i.putExtra("aroundCouponId",Integer.parseInt(productIds));
                    } catch (NumberFormatException e) {
                        i = null;
                    }
                }



                break;
            case "15":
                String merChantIds = ad.getMerchantIds();
                if(!TextUtils.isEmpty(merChantIds)){
                    i = new Intent(context, GoodStoreDetailActivity.class);
                    try {
                        // Same rule as "14": "12" opens store 12, while an empty value or "12,13"
                        // opens nothing.
                        i.putExtra("merchantId",Integer.parseInt(merChantIds));
                    } catch (NumberFormatException e) {
                        i = null;
                    }
                }
                break;
            case "16":
                String activityIds = ad.getActivityIds();
                if(!TextUtils.isEmpty(activityIds)){
                }



                break;

            case "17":

                openWebPage(context,"type_single_page", ad.getAdvertId()+"");


                break;

            case "18":
                // Unlike "14" and "15", this branch always builds an Intent, without checking the
                // headline id first.
                i = new Intent(context, HotNewsDetailActivity.class);
                i.putExtra("headlineId", ad.getUnitHeadLineId());
                break;


        }
        // Only types "14", "15" and "18" can reach this point with an Intent. Each Intent started
        // here carries the ad id as a String under "adv_id".
        if (i!=null){
            i.putExtra("adv_id", ad.getAdvertId()+"");
            // Callers outside an Activity, such as a notification handler, need a new task to
            // start an activity.
            if (isStartByNotify){
              i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(i);

        }

    }
    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, so any Context can start the web view. The title and URL
     * travel together as one WebviewEntity under "comm_key".
     */
    public static void openWebPage(Context context, String url, String title) {
        WebviewEntity entity = new WebviewEntity();
        entity.setTitle(title);
        entity.setUrl(url);
        Intent i = new Intent(context, CommWebviewActivity.class);
        i.putExtra("comm_key", entity);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * An empty URL does nothing. A logged-out user, meaning no stored xid, only gets the logon
     * screen; this method does not open the requested page afterwards.
     */
    public static void openUrlWithLogin(Context context, String url, String title,String adId) {
        if(TextUtils.isEmpty(url))return;
        AppPrefs p = AppModule.provideDataStore(context);
        if (!p.isLoggedIn()) {
            Intent i = new Intent(context, LogonActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            // Example: "/draw" with unit id "12" and xid "ab" becomes "/draw?unitId=12&xid=ab".
            url += "?unitId=" + p.getUnitId() + "&xid=" + p.getXid();
            openLotteryPage(context, url, title,adId);
        }
    }

    /**
     * Serves both plain lottery links and the login-extended URLs. NEED_LOGIN is always false
     * here; where a login check is wanted, openUrlWithLogin does it before calling this.
     */
    public static void openLotteryPage(Context context, String url, String title, String advId) {
        Intent i = new Intent(context, LotteryDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("URLtype", 2);
        i.putExtra("LOTTERY_URL", url);
        i.putExtra("URL_TITLE", title);
        i.putExtra("URL_ADID", advId);
        i.putExtra("NEED_LOGIN", false);
        context.startActivity(i);
    }

}
