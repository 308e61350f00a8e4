/*
 * Holds a room API and user preferences, both filled from the application component.
 */
package com.torsano.onebuilding.component.auth.helper;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.RoomApi;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Inject;

/**
 * 房屋认证辅助类：构造时从应用组件注入房间接口和用户偏好。目前只有依赖注入引用它，没有调用它的成员。
 */
public class AuthHelper {
    @Inject
    RoomApi roomApi;
    @Inject
    AppPrefs appPrefs;

    public AuthHelper() {
        // Injection runs inside the constructor, so both fields are set before new AuthHelper()
        // returns.
        App.getAppComponent().inject(this);
    }
}
