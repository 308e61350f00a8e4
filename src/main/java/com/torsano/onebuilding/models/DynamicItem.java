/*
 * Stores the layout result for one feed row of images: a size scale, a side gap and a flag for
 * whether side gaps apply. The values come in through the constructor and can be changed by
 * setters; no computation happens in this class.
 */
package com.torsano.onebuilding.models;

/**
 * 动态列表若之前没有大图
 * 则展示大图，不用计算，都是满宽显示
 * 如果有大图先算大图的宽高比例，然后计算图片个数
 * 图片展示为单行能够带上全部图片则按照之前的逻辑
 * 不能一行带上所有图片采用两端对齐方式，先算间隔
 * 如果行内图片个数为偶数，则两端没有边界
 * 否则采用两边空一个
 */
public class DynamicItem {
    //全宽除以图片个数得出来的比例
    private float sizeScale;
    //两端空出来的空隙
    private int space;
    //用来确定两端是否需要留出空隙
    private boolean canOrder;

    /**
     * There is no default constructor, so all three values must be supplied when an item is
     * created.
     */
    public DynamicItem(float sizeScale, int space, boolean canOrder) {
        this.sizeScale = sizeScale;
        this.space = space;
        this.canOrder = canOrder;
    }

    public float getSizeScale() {
        return sizeScale;
    }

    public void setSizeScale(float sizeScale) {
        this.sizeScale = sizeScale;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public boolean isCanOrder() {
        return canOrder;
    }

    public void setCanOrder(boolean canOrder) {
        this.canOrder = canOrder;
    }
}
