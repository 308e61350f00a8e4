/*
 * Helpers for BaseResponse, where success means a code equal to "200"; they combine several
 * responses, convert list data and build successful responses.
 */
package com.talleno.cbase.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Http响应工具辅助类
 */
public class ResponseUtils {

    /**
     * 将多个BaseResponse中的Data合并
     * 仅当所有结果都正确时返回合并结果
     */
    public static BaseResponse<Object[]> merge(BaseResponse... responses) {
        // Needs at least one response, since the first one's code and desc start the result. The
        // first failing response stops the loop, and its code and desc are returned with null
        // data; for example codes 200, 200, 500 yield code 500 and the third response's desc. If
        // all succeed, data holds each response's data in argument order.
        BaseResponse<Object[]> result = new BaseResponse<>();
        Object[] datas = new Object[responses.length];
        result.setCode(responses[0].getCode());
        result.setDesc(responses[0].getDesc());
        for (int i = 0; i < responses.length; i++) {
            BaseResponse response = responses[i];
            if (!isSuccess(response)) {
                result.setCode(response.getCode());
                result.setDesc(response.getDesc());
                result.setData(null);
                return result;
            }
            datas[i] = response.getData();
        }
        result.setData(datas);
        return result;
    }

    /**
     * 判断response是否成功
     *
     * @param response response
     * @return if success
     */
    public static boolean isSuccess(BaseResponse response) {
        // A null response, a null code, or any code other than "200" is a failure.
        return response != null && response.getCode() != null && response.getCode().equals("200");
    }

    public static <T, E> BaseResponse<List<E>> mapList(BaseResponse<List<T>> response,
                                                       Converter2<T, E> converter) {
        BaseResponse<List<E>> result = new BaseResponse<>();
        result.setCode(response.getCode());
        result.setDesc(response.getDesc());
        // Code and desc are copied even for a failed response; null data stays null, otherwise
        // each item is converted in order.
        if (response.getData() != null) {
            List<E> datas = new ArrayList<>(response.getData().size());
            for (T d : response.getData()) {
                datas.add(converter.convert(d));
            }
            result.setData(datas);
        }
        return result;
    }

    public static <T> BaseResponse<T> success(T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setData(data);
        response.setCode("200");
        return response;
    }

    public interface Converter2<T, E> {
        E convert(T data);
    }
}
