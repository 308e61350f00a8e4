/*
 * Caches letter boxes in the greenDAO database. findLetterBoxes reads through queryLetterBoxes,
 * which filters by uid and status in the same way as the house store. replaceAll wipes the table
 * and inserts the given list in one transaction.
 */
package com.torsano.onebuilding.store.impl;

import android.text.TextUtils;

import com.talleno.greendao.LetterBox;
import com.talleno.greendao.LetterBoxDao;
import com.torsano.onebuilding.house.LetterBoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱信箱
 */
public class LetterBoxStoreImpl implements LetterBoxStore {

    private LetterBoxDao letterBoxDao;

    public LetterBoxStoreImpl(LetterBoxDao letterBoxDao) {
        this.letterBoxDao = letterBoxDao;
    }


    /**
     * A null or empty xid selects every user's boxes, otherwise only rows whose Uid equals xid;
     * from being false further keeps only status 5.
     */
    private List<LetterBox> queryLetterBoxes(String xid, boolean from) {
            if (xid == null) {
                xid = "";
            }

        List<LetterBox> list;

            if (TextUtils.isEmpty(xid)) {
                // 查询所有信箱
                if (!from) {
                    list = letterBoxDao.queryBuilder().where(LetterBoxDao.Properties.Status.eq(5)).build().list();
                } else {
                    list = letterBoxDao.queryBuilder().build().list();
                }
            } else {
                // 查询该用户的信箱
                if (!from) {
                    list = letterBoxDao.queryBuilder().where(LetterBoxDao.Properties.Uid.eq(xid), LetterBoxDao.Properties.Status.eq(5)).build().list();
                } else {
                    list = letterBoxDao.queryBuilder().where(LetterBoxDao.Properties.Uid.eq(xid)).build().list();
                }
            }

        // Guarantees a non-null list to callers.
        if(list==null)
        {
         list=new ArrayList<>();
        }

            return list;
        }


        @Override
        public List<LetterBox> findLetterBoxes(boolean includeAllStatus){
            // Passes a null xid, so includeAllStatus true returns every box and false returns only
            // those with status 5.
            return queryLetterBoxes(null,includeAllStatus);
        }

        @Override
        public void replaceAll(final List<LetterBox> letterBoxes){
            // Deleting first means a null or empty list leaves no boxes cached.
            letterBoxDao.deleteAll();
            if(letterBoxes!=null&&!letterBoxes.isEmpty()){
                // insertOrReplace inside one transaction means a key repeated in the list keeps
                // its last occurrence.
                letterBoxDao.getSession().runInTx(new Runnable(){


                @Override
                public void run(){
                    for(int i=0;i<letterBoxes.size();i++){
                        LetterBox letterBox=letterBoxes.get(i);
                        letterBoxDao.insertOrReplace(letterBox);
                    }
                }
                });
            }
        }
    }
