package com.torsano.onebuilding.component.auth.util;

/**
 * 认证方式工具类。只有依赖注入接口 AppInjector.inject(AuthTypeHelper) 引用它，没有调用它的成员，
 * 也没有注入字段。
 */
public class AuthTypeHelper {
}
