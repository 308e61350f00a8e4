package com.torsano.onebuilding.component.family.adapter;

/**
 * 家庭模块适配器：依赖注入接口 AppInjector 以 inject(FamilyAdapter) 声明的一项，而组件 AppComponent
 * 实现的对应一项是 inject(ServiceListAdapter)，由 ServiceListAdapterInjector 注入；两者是同一个
 * 注入目标的两个名字，注入与调用指向 ServiceListAdapter。本类没有被调用的成员，也没有注入字段。
 */
public class FamilyAdapter {
}
