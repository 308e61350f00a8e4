/*
 * For GET requests, this interceptor adds version, device and ttid query parameters to the URL,
 * collects every query pair into a map, and appends a sign parameter computed from that map by
 * SignUtil. Other methods go on unchanged. Any failure further down the chain is rethrown as an
 * IOException that carries the final URL.
 */
package com.talleno.cnetwork.signing;

import com.torsano.util.CommonUtils;
import com.torsano.util.SignUtil;
import com.talleno.cnetwork.ClientInfo;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SignInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		String urlString = originalRequest.urlString();
		Request.Builder builder = originalRequest.newBuilder();
        if ("GET".equals(originalRequest.method())) {
            // An existing query gets the new pairs after "&"; otherwise "?" starts one. In both
            // cases the URL has a query when it is split below.
            if (urlString.contains("?")) {
            	urlString += "&v=" + CommonUtils.getVersion(ClientInfo.getContext()) + "&device=android&ttid=1";
            } else {
            	urlString += "?v=" + CommonUtils.getVersion(ClientInfo.getContext()) + "&device=android&ttid=1";
            }
            // 解析查询参数用于签名
            Map<String, Object> requestParamsMap = new HashMap<>();
            String paramsString = urlString.split("[?]")[1];
            String[] requestParams = paramsString.split("&");
            for (String kv : requestParams) {
                // A pair that does not split into exactly two parts, such as "flag" or "a=b=c", is
                // stored with a null value. A repeated key keeps its last value. Values are
                // URL-decoded and keys are not.
                String[] strs = kv.split("=");
                if (2 == strs.length) {
                    requestParamsMap.put(strs[0], URLDecoder.decode(strs[1]));
                } else {
                    requestParamsMap.put(strs[0], null);
                }
            }
            // The sign is appended after the map is built, so it is not part of its own input.
            urlString += "&sign=" + SignUtil.signWithDefaultKey(requestParamsMap, 1);
            // 重新设置 URL
            builder = builder.url(urlString);
        }

		Request request = builder.build();
		try {
			return chain.proceed(request);
		} catch (Throwable e) {
			// Runtime exceptions and errors are wrapped as well, so callers see only IOException.
			throw new IOException("requestFailed " + urlString, e);
		}
	}
}
