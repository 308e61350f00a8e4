/*
 * Maps DoorValid objects to rows of the DOOR_VALID SQLite table through greenDAO's AbstractDao,
 * keyed by the string UID column. The static createTable and dropTable build the schema.
 * bindValues writes an entity into an insert or update statement, and readKey and the two
 * readEntity methods turn cursor rows back into objects. All of them use one column order: DOOR,
 * VALID_TIME, UID. A lazily built, cached query looks rows up by UID.
 */
package com.talleno.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "DOOR_VALID".
*/
public class DoorValidDao extends AbstractDao<DoorValid, String> {

    public static final String TABLENAME = "DOOR_VALID";

    /**
     * Properties of entity DoorValid.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable and the cursor offsets in
         * readEntity; the true flag on Uid marks it as the primary key.
         */
        public final static Property Door = new Property(0, Integer.class, "door", false, "DOOR");
        public final static Property Valid_time = new Property(1, Long.class, "valid_time", false, "VALID_TIME");
        public final static Property Uid = new Property(2, String.class, "uid", true, "UID");
    };

    /**
     * Built on first use inside _queryPermission_DoorValid and then reused by every caller through
     * per-thread copies.
     */
    private Query<DoorValid> permission_DoorValidQuery;

    public DoorValidDao(DaoConfig config) {
        super(config);
    }
    
    public DoorValidDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOOR_VALID\" (" + //
                "\"DOOR\" INTEGER," + // 0: door
                "\"VALID_TIME\" INTEGER," + // 1: valid_time
                "\"UID\" varchar(16) PRIMARY KEY NOT NULL );"); // 2: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOOR_VALID\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DoorValid entity) {
        // Clearing first means any field left null below stays an SQL NULL instead of keeping a
        // value bound for the previous entity; a null uid then violates the NOT NULL constraint on
        // the primary key.
        stmt.clearBindings();
 
        Integer door = entity.getDoor();
        if (door != null) {
            stmt.bindLong(1, door);
        }
 
        Long valid_time = entity.getValid_time();
        if (valid_time != null) {
            stmt.bindLong(2, valid_time);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // UID is the third column, so the key sits at offset + 2.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public DoorValid readEntity(Cursor cursor, int offset) {
        DoorValid entity = new DoorValid( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // door
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // valid_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // uid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DoorValid entity, int offset) {
        entity.setDoor(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setValid_time(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DoorValid entity, long rowId) {
        // The key is the UID string the entity already carries, so the SQLite rowId is not used.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DoorValid entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query listing the DoorValid rows that belong to the given uid. */
    public List<DoorValid> _queryPermission_DoorValid(String uid) {
        // The lock guards only the one-time build, so two threads cannot both create and assign
        // the query.
        synchronized (this) {
            if (permission_DoorValidQuery == null) {
                QueryBuilder<DoorValid> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, filled with the caller's uid below;
                // because UID is the primary key, the returned list has at most one row.
                queryBuilder.where(Properties.Uid.eq(null));
                permission_DoorValidQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not race
        // with other callers.
        Query<DoorValid> query = permission_DoorValidQuery.forCurrentThread();
        query.setParameter(0, uid);
        return query.list();
    }
 
}
