package com.torsano.onebuilding.models;

/**
 * The counts are separate fields; nothing here keeps userCount plus noUserCount equal to sumCount.
 */
public class CardItem {

    /**
     * couponsType : 卡券类型 1 商家 2 平台 3 物业  4 电费 5 水费 6 燃气
     * sumCount : 卡券数量
     * userCount : 已核销卡券数量
     * noUserCount : 未核销卡券数量
     */

    public int couponsType;
    public int sumCount;
    public int userCount;
    public int noUserCount;
}
