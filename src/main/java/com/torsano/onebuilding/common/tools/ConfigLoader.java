/*
 * Fetches the logged-in user's configuration at most once per user and applies it. loadUserConfig
 * does nothing when the user id is empty. Otherwise it compares the id with the one stored under
 * the already_load_config preference and requests only when none is stored or they differ. After a
 * successful response the config is applied and the current id is stored, so later calls skip the
 * request until resetConfigLoaded clears the flag or a different user logs in.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ConfigInfo;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.UserConfigParams;
import com.torsano.onebuilding.api2.AppModule;

/**
 * 配置加载类
 * <p><b>使用：</b><pre>
 *    new ConfigLoader().loadUserConfig(context, api)
 *  </pre>
 */
public class ConfigLoader {

    /**
     * 获取用户相关配置
     */
    public void loadUserConfig(final Context context, final OnebuildingApi api) {
        User user = User.getIns(context);
        boolean isLogin = !TextUtils.isEmpty(user.getUserId());
        if (isLogin) {
            final AppPrefs dataStore = AppModule.provideDataStore(context);
            final String userId = user.getUserId();
            String loadedUserId = dataStore.getPref("already_load_config");
            // Example: stored u1 with current user u2 triggers a fetch; stored u1 with current
            // user u1 returns without any request.
            if (TextUtils.isEmpty(loadedUserId) || !userId.equals(loadedUserId)) {
                api.getUserConfig(CommonUtils.toRequestBody(new UserConfigParams(1, null, 1)))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new AuthErrorSubscriber<BaseResponse<ConfigInfo>>(context) {
                            @Override
                            public void onSuccess(BaseResponse<ConfigInfo> resp) {
                                if (resp.getData() != null) {
                                    resp.getData().updateConfig(context);
                                }
                                // Stored even when the response has no data, so an empty config
                                // still marks this user as loaded. On a stream error this line is
                                // never reached and the next call retries.
                                dataStore.setPref("already_load_config", userId);
                            }
                        }, new rx.functions.Action1() {
                            @Override
                            public void call(Object o) {
                                // Stream errors are only printed, so a failed load is silent to
                                // the user and the flag stays unset.
                                logError((Throwable) o);
                            }

                            public void logError(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }

    }

    /**
     * 重新设置加载配置标识位
     */
    public void resetConfigLoaded(Context context) {
        AppPrefs dataStore = AppModule.provideDataStore(context);
        dataStore.setPref("already_load_config", "");
    }

}
