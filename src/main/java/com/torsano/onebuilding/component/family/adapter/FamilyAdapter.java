package com.torsano.onebuilding.component.family.adapter;

/**
 * 家庭模块适配器。只有依赖注入接口 AppInjector.inject(FamilyAdapter) 引用它，没有调用它的成员，
 * 也没有注入字段；家庭功能宫格用的是 main.adapter.FamilyFunctionAdapter。
 */
public class FamilyAdapter {
}
