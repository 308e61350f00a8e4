/*
 * Provides one session's DAOs for the nine tables, built from the master's registered configs. The
 * constructor clones each config before setting its identity scope, so sessions with different
 * scopes do not share caches. It then creates each DAO bound to this session and registers it
 * under its entity class, which lets the session's generic insert, load and delete find the right
 * DAO. The getters return these fixed instances.
 */
package com.talleno.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one carries this session's identity scope.
     */
    private final DaoConfig houseDaoConfig;
    private final DaoConfig permissionDaoConfig;
    private final DaoConfig doorValidDaoConfig;
    private final DaoConfig rssiLimitDaoConfig;
    private final DaoConfig letterBoxDaoConfig;
    private final DaoConfig letterBoxRecordDaoConfig;
    private final DaoConfig pushRecordDaoConfig;
    private final DaoConfig ithinkDevicesDaoConfig;
    private final DaoConfig functionConfigDaoConfig;

    private final HouseDao houseDao;
    private final PermissionDao permissionDao;
    private final DoorValidDao doorValidDao;
    private final RssiLimitDao rssiLimitDao;
    private final LetterBoxDao letterBoxDao;
    private final LetterBoxRecordDao letterBoxRecordDao;
    private final PushRecordDao pushRecordDao;
    private final IthinkDevicesDao ithinkDevicesDao;
    private final FunctionConfigDao functionConfigDao;

    /**
     * type decides caching for every DAO in the session. daoConfigMap is the master's map and is
     * only read, since only the clones are altered.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null if HouseDao was not registered in DaoMaster, and clone then throws
        // NullPointerException. Every DAO listed here must also be registered there.
        houseDaoConfig = daoConfigMap.get(HouseDao.class).clone();
        // Scope Session gives each config a cache of loaded entities; None gives no cache.
        houseDaoConfig.initIdentityScope(type);

        permissionDaoConfig = daoConfigMap.get(PermissionDao.class).clone();
        permissionDaoConfig.initIdentityScope(type);

        doorValidDaoConfig = daoConfigMap.get(DoorValidDao.class).clone();
        doorValidDaoConfig.initIdentityScope(type);

        rssiLimitDaoConfig = daoConfigMap.get(RssiLimitDao.class).clone();
        rssiLimitDaoConfig.initIdentityScope(type);

        letterBoxDaoConfig = daoConfigMap.get(LetterBoxDao.class).clone();
        letterBoxDaoConfig.initIdentityScope(type);

        letterBoxRecordDaoConfig = daoConfigMap.get(LetterBoxRecordDao.class).clone();
        letterBoxRecordDaoConfig.initIdentityScope(type);

        pushRecordDaoConfig = daoConfigMap.get(PushRecordDao.class).clone();
        pushRecordDaoConfig.initIdentityScope(type);

        ithinkDevicesDaoConfig = daoConfigMap.get(IthinkDevicesDao.class).clone();
        ithinkDevicesDaoConfig.initIdentityScope(type);

        functionConfigDaoConfig = daoConfigMap.get(FunctionConfigDao.class).clone();
        functionConfigDaoConfig.initIdentityScope(type);

        // The DAOs are made only after all configs are ready, and each takes this session as its
        // owner.
        houseDao = new HouseDao(houseDaoConfig, this);
        permissionDao = new PermissionDao(permissionDaoConfig, this);
        doorValidDao = new DoorValidDao(doorValidDaoConfig, this);
        rssiLimitDao = new RssiLimitDao(rssiLimitDaoConfig, this);
        letterBoxDao = new LetterBoxDao(letterBoxDaoConfig, this);
        letterBoxRecordDao = new LetterBoxRecordDao(letterBoxRecordDaoConfig, this);
        pushRecordDao = new PushRecordDao(pushRecordDaoConfig, this);
        ithinkDevicesDao = new IthinkDevicesDao(ithinkDevicesDaoConfig, this);
        functionConfigDao = new FunctionConfigDao(functionConfigDaoConfig, this);

        // Registration is keyed by entity class, so the session's insert(entity) or
        // load(House.class, key) look up the DAO here.
        registerDao(House.class, houseDao);
        registerDao(Permission.class, permissionDao);
        registerDao(DoorValid.class, doorValidDao);
        registerDao(RssiLimit.class, rssiLimitDao);
        registerDao(LetterBox.class, letterBoxDao);
        registerDao(LetterBoxRecord.class, letterBoxRecordDao);
        registerDao(PushRecord.class, pushRecordDao);
        registerDao(IthinkDevices.class, ithinkDevicesDao);
        registerDao(FunctionConfig.class, functionConfigDao);
    }

    /**
     * Returns the instance made in the constructor; the same DAO serves every call for the
     * session's whole life.
     */
    public HouseDao getHouseDao() {
        return houseDao;
    }

    public PermissionDao getPermissionDao() {
        return permissionDao;
    }

    public DoorValidDao getDoorValidDao() {
        return doorValidDao;
    }

    public RssiLimitDao getRssiLimitDao() {
        return rssiLimitDao;
    }

    public LetterBoxDao getLetterBoxDao() {
        return letterBoxDao;
    }

    public LetterBoxRecordDao getLetterBoxRecordDao() {
        return letterBoxRecordDao;
    }

    public PushRecordDao getPushRecordDao() {
        return pushRecordDao;
    }

    public IthinkDevicesDao getIthinkDevicesDao() {
        return ithinkDevicesDao;
    }

    public FunctionConfigDao getFunctionConfigDao() {
        return functionConfigDao;
    }

}
