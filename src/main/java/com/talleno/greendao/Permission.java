package com.talleno.greendao;

import java.util.List;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "PERMISSION".
 */
public class Permission {

    /**
     * Primary key, and the value getDoorValid uses to look up the DoorValid rows of this
     * Permission.
     */
    private String uid;
    private String showName;
    private String showTelephone;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null means not loaded yet. The first call to getDoorValid fills it, and later calls return
     * the same list.
     */
    private List<DoorValid> doorValid;

    /** The signal limits of this unit's doors, as the server sends them; not a table column. */
    private RssiArray dcPower;

    public Permission() {
    }

    public Permission(String uid, String showName, String showTelephone) {
        this.uid = uid;
        this.showName = showName;
        this.showTelephone = showTelephone;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowTelephone() {
        return showTelephone;
    }

    public void setShowTelephone(String showTelephone) {
        this.showTelephone = showTelephone;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DoorValid> getDoorValid() {
        if (doorValid == null) {
            // A Permission made with new and never loaded or inserted has no session, so the
            // lookup cannot run.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DoorValidDao targetDao = daoSession.getDoorValidDao();
            // The query runs outside the lock, so two threads may both query. Only the first list
            // is stored, and both return that one.
            List<DoorValid> doorValidNew = targetDao._queryPermission_DoorValid(uid);
            synchronized (this) {
                if(doorValid == null) {
                    doorValid = doorValidNew;
                }
            }
        }
        return doorValid;
    }

    /**
     * Entities built by PermissionDao.readEntity leave this null, since it has no column.
     */
    public RssiArray getDcPower() {
        return dcPower;
    }

    /** Column names in key, one row of values per door. */
    public static class RssiArray {
        /**
         * Each row of value lines up with key by index: value[i][j] belongs to column key[j].
         */
        private String[] key;
        private Object[][] value;

        public String[] getKey() {
            return key;
        }

        public Object[][] getValue() {
            return value;
        }
    }
}
