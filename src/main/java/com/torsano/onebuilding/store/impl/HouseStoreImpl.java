/*
 * Stores the user's houses in the greenDAO database and reads them back filtered by user id and
 * status. Every public lookup funnels into queryHouses, which treats a null or empty uid as every
 * user and, unless containsStatus is true, keeps only houses with status 5. Writes either append
 * one house or wipe and refill the table.
 */
package com.torsano.onebuilding.store.impl;

import android.text.TextUtils;

import com.talleno.greendao.House;
import com.talleno.greendao.HouseDao;
import com.torsano.onebuilding.house.HouseStore;

import java.util.ArrayList;
import java.util.List;

public class HouseStoreImpl implements HouseStore {

    private HouseDao houseDao;

    public HouseStoreImpl(HouseDao houseDao) {
        this.houseDao = houseDao;
    }

    @Override
    public List<House> findHousesByUid(String uid, boolean containsStatus) {
        return queryHouses(uid, containsStatus);
    }

    /**
     *
     * @param uid       用户唯一标识符，为空时查询所有房屋
     * @param containsStatus   是否返回全部状态的房屋(false 只返回状态为 5 的房屋)
     */
    private List<House> queryHouses(String uid, boolean containsStatus) {
        // Mapping null to "" lets TextUtils.isEmpty send both null and empty ids to the all-houses
        // branch.
        if (uid == null) {
            uid = "";
        }


        List<House> list;
        if (TextUtils.isEmpty(uid)) {
            // 查询所有房屋
            if (!containsStatus) {
                list = houseDao.queryBuilder().where(HouseDao.Properties.Status.eq(5)).build().list();
            } else {
                list = houseDao.queryBuilder().build().list();
            }
        } else {
            // 查询该用户的房屋
            if (!containsStatus) {
                list = houseDao.queryBuilder().where(HouseDao.Properties.Uid.eq(uid), HouseDao.Properties.Status.eq(5)).build().list();
            } else {
                list = houseDao.queryBuilder().where(HouseDao.Properties.Uid.eq(uid)).build().list();
            }
        }

        // Callers get an empty list instead of null, whatever the DAO returns.
        if(list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    @Override
    public List<House> findHouses(boolean containsStatus) {
        // A null uid selects every user's houses; with containsStatus false, only rows whose
        // status is 5 come back.
        return queryHouses(null, containsStatus);
    }

    @Override
    public void clear() {
        houseDao.deleteAll();
    }

    @Override
    public void saveHouse(House house) {
        houseDao.insertInTx(house);
    }

    @Override
    public void replaceAll(final List<House> houses) {
        // The delete runs before the list check, so a null or empty list clears all cached houses.
        houseDao.deleteAll();
        if (houses != null && !houses.isEmpty()) {
            // The inserts share one transaction, and insertOrReplace lets a repeated key in the
            // list overwrite rather than fail, the later entry winning.
            houseDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < houses.size(); i++) {
                        House house = houses.get(i);
                        houseDao.insertOrReplace(house);
                    }
                }
            });
        }
    }

    @Override
    public boolean hasNoHouses(String uid, boolean containsStatus) {
        List<House> housesByUid = queryHouses(uid, containsStatus);
        // True when the same filtered query as findHousesByUid yields nothing, e.g. a user whose
        // houses all have a status other than 5 while containsStatus is false.
        return housesByUid == null || housesByUid.size() == 0;
    }

}
