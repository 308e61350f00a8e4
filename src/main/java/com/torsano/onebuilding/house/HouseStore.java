package com.torsano.onebuilding.house;

import com.talleno.greendao.House;

import java.util.List;

/**
 * 用户的房屋数据存储
 */
public interface HouseStore {
    /**
     * 取得所有房屋
     */
    public List<House> findHouses(boolean containsStatus);

    /**
     * 根据uid取房屋列表
     */
    public List<House> findHousesByUid(String uid, boolean containsStatus);


    /**
     * 清空所有的房屋
     */
    public void clear();

    /**
     * 保存一个房屋信息
     */
    public void saveHouse(House house);

    /**
     * 保存所有的房屋(替换本地房屋缓存信息)
     */
    public void replaceAll(List<House> houses);

    /**
     * 通过uid 查看是否有房屋列表
     */
    public boolean hasNoHouses(String uid, boolean containsStatus);
}
