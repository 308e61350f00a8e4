/*
 * Declares a single parameterless GET endpoint that fetches the latest list of config items,
 * wrapped in a BaseResponse.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.config.prefs.model.ConfigItem;

import java.util.List;

import retrofit.http.GET;

public interface ConfigApi {

    /**
     * 获取最新的配置项
     * @return 配置项数据
     */
    @GET("queryLatestConfigList")
    rx.Observable<BaseResponse<List<ConfigItem>>> getLatestConfigList();
}
