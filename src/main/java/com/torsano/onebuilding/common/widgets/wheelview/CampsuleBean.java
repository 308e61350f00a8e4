/*
 * Plain holder pairing a displayed label with its underlying value and an optional free-form hint,
 * all three public and mutable.
 */
package com.torsano.onebuilding.common.widgets.wheelview;

/**
 * 比如选择的为界面左边label为老王，私下却是张三
 * 那么label是老王 ， value是张三
 * 除了value外，还可以带hint ，可以是id，可以备注，也可以做任何事，该字段可为空
 */
public class CampsuleBean {
    //展示文字
    public String label;
    //对应label的值
    public String value;
    //辅助属性
    public String hint;

    public CampsuleBean(String label, String value, String hint) {
        this.label = label;
        this.value = value;
        this.hint = hint;
    }
}
