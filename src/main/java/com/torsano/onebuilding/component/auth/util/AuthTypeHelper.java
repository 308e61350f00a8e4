package com.torsano.onebuilding.component.auth.util;

/**
 * 认证方式工具类：依赖注入接口 AppInjector 以 inject(AuthTypeHelper) 声明的一项，而组件 AppComponent
 * 实现的对应一项是 inject(AuthHelper)，由 AuthHelperInjector 注入；两者是同一个注入目标的两个名字，
 * 注入与调用指向 auth.helper.AuthHelper。本类没有被调用的成员，也没有注入字段。
 */
public class AuthTypeHelper {
}
