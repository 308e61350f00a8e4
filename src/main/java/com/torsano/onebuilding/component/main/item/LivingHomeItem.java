package com.torsano.onebuilding.component.main.item;

/**
 * 生活-首页: the living-home ads, one image row per ad that opens the ad on a tap, as FindItem
 * shows them.
 */
public class LivingHomeItem extends FindItem {

    public LivingHomeItem() {
        // Every LivingHomeItem passes the same 0.5f to FindItem.
        super(0.5f);
    }
}
