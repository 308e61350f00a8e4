/*
 * Keeps the function configuration table in the greenDAO database, through one injected DAO.
 * Writes either wipe and refill the table or upsert into it, and reads pick rows by navigation id
 * and level or by function id, with each query an AND of equality conditions.
 */
package com.torsano.onebuilding.store.impl;

import com.talleno.greendao.FunctionConfig;
import com.talleno.greendao.FunctionConfigDao;
import com.torsano.onebuilding.house.FunctionConfigStore;

import java.util.List;

/**
 * 功能列表配置
 */
public class FunctionConfigStoreImpl implements FunctionConfigStore {

    private FunctionConfigDao functionConfigDao;

    public FunctionConfigStoreImpl(FunctionConfigDao functionConfigDao) {
        this.functionConfigDao = functionConfigDao;
    }

    /**
     * 保存远程加载的全局功能配置数据
     */
    public void replaceAll(List<FunctionConfig> funcConfigs) {
        // The old rows are deleted before the null check, so passing null leaves the table empty
        // rather than unchanged.
        clear();
        if (funcConfigs == null) {
            return;
        }
        functionConfigDao.insertInTx(funcConfigs);
    }

    /**
     * 保存远程加载的全局功能配置数据
     */
    public void upsertAll(List<FunctionConfig> funcConfigs) {
        // Unlike replaceAll, null is a no-op here and existing rows stay; rows whose key matches
        // are overwritten and the rest inserted.
        if (funcConfigs == null) {
            return;
        }
        functionConfigDao.insertOrReplaceInTx(funcConfigs);
    }

    public void clear() {
        functionConfigDao.deleteAll();
    }

    @Override
    public List<FunctionConfig> getByNavigationAndLevel(String navId, int level, boolean isHaveThreeLevel) {
        // When true, rows of any tertiary flag match; when false, only rows with IsTertiary equal
        // to 0, so the same navId and level can yield fewer rows.
        if(isHaveThreeLevel){
            return functionConfigDao.queryBuilder()
                    .where(FunctionConfigDao.Properties.NavigationId.eq(navId),
                            FunctionConfigDao.Properties.Level.eq(level)
                    ).build().list();
        }else{
            return functionConfigDao.queryBuilder()
                    .where(FunctionConfigDao.Properties.NavigationId.eq(navId),
                            FunctionConfigDao.Properties.Level.eq(level),
                            FunctionConfigDao.Properties.IsTertiary.eq(0)
                    ).build().list();
        }

    }

    @Override
    public List<FunctionConfig> getByFunctionId(String fid) {
        return functionConfigDao.queryBuilder()
                .where(FunctionConfigDao.Properties.FunctionId.eq(fid))
                .build().list();
    }

    @Override
    public List<FunctionConfig> getShownByNavigationAndLevel(String navId, int level) {
        // Always excludes tertiary rows and keeps only rows whose IsShow is 1.
        return functionConfigDao.queryBuilder()
                .where(FunctionConfigDao.Properties.NavigationId.eq(navId),
                        FunctionConfigDao.Properties.IsShow.eq(1),
                        FunctionConfigDao.Properties.Level.eq(level),
                        FunctionConfigDao.Properties.IsTertiary.eq(0)
                ).build().list();
    }
}
