package com.torsano.onebuilding.models;

/**
 * code : success
 * msg : succeeed
 * data : [{"serialNum":1,"categoryName":"测试类型1","categoryId":2},{"serialNum":2,"categoryName":"测试类型2","categoryId":4}]
 */
public class CategoryListItem {

    /**
     * serialNum : 1
     * categoryName : 测试类型1
     * categoryId : 2
     */

    public int serialNum;
    public String categoryName;
    public int categoryId;
}
