/*
 * Maps RssiLimit objects to the five-column RSSI_LIMIT table for greenDAO's AbstractDao.
 * createTable and dropTable run the schema SQL, and bindValues puts each non-null field at its
 * parameter. readKey and the readEntity pair turn a cursor row back into an object, and
 * updateKeyAfterInsert writes the new row id into it. The column positions in Properties, the
 * CREATE TABLE text, the bind indexes and the cursor reads all line up, so a new column has to be
 * added to each in the same place.
 */
package com.talleno.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RSSI_LIMIT".
*/
public class RssiLimitDao extends AbstractDao<RssiLimit, Long> {

    public static final String TABLENAME = "RSSI_LIMIT";

    /**
     * Properties of entity RssiLimit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UnitId = new Property(1, String.class, "unitId", false, "UNIT_ID");
        /**
         * Position 2 means DOOR_NO is read from cursor column offset + 2 and bound at index 3.
         */
        public final static Property DoorNo = new Property(2, Integer.class, "doorNo", false, "DOOR_NO");
        public final static Property BluetoothRssi = new Property(3, Integer.class, "bluetoothRssi", false, "BLUETOOTH_RSSI");
        public final static Property WifiRssi = new Property(4, Integer.class, "wifiRssi", false, "WIFI_RSSI");
    };


    public RssiLimitDao(DaoConfig config) {
        super(config);
    }
    
    public RssiLimitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column other than ID has a constraint, so several rows may share the same unitId and
        // doorNo.
        db.execSQL("CREATE TABLE " + constraint + "\"RSSI_LIMIT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"UNIT_ID\" TEXT," + // 1: unitId
                "\"DOOR_NO\" INTEGER," + // 2: doorNo
                "\"BLUETOOTH_RSSI\" INTEGER," + // 3: bluetoothRssi
                "\"WIFI_RSSI\" INTEGER);"); // 4: wifiRssi
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RSSI_LIMIT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RssiLimit entity) {
        // Clearing first resets every parameter to NULL, so each null field below ends up NULL in
        // the row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String unitId = entity.getUnitId();
        if (unitId != null) {
            stmt.bindString(2, unitId);
        }
 
        Integer doorNo = entity.getDoorNo();
        if (doorNo != null) {
            // bindLong takes a long, so the Integer is unboxed and widened; reading it back with
            // getInt gives the same value.
            stmt.bindLong(3, doorNo);
        }
 
        Integer bluetoothRssi = entity.getBluetoothRssi();
        if (bluetoothRssi != null) {
            stmt.bindLong(4, bluetoothRssi);
        }
 
        Integer wifiRssi = entity.getWifiRssi();
        if (wifiRssi != null) {
            stmt.bindLong(5, wifiRssi);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL ID column gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RssiLimit readEntity(Cursor cursor, int offset) {
        // Arguments go in column order: id, unitId, doorNo, bluetoothRssi, wifiRssi; a row whose
        // WIFI_RSSI is NULL gives getWifiRssi() == null.
        RssiLimit entity = new RssiLimit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // unitId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // doorNo
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // bluetoothRssi
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // wifiRssi
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RssiLimit entity, int offset) {
        // Overwrites all five fields of the given object, setting null wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnitId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDoorNo(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBluetoothRssi(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setWifiRssi(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RssiLimit entity, long rowId) {
        // Stores SQLite's new row id so the object can be found again by getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RssiLimit entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
