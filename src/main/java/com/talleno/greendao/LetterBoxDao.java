/*
 * Maps LetterBox objects to the nine-column LETTER_BOX table for greenDAO's AbstractDao. The
 * static createTable and dropTable manage the schema, and bindValues writes each field to its
 * parameter. readKey and the two readEntity methods read a cursor row back, and
 * updateKeyAfterInsert stores the new row id in the object. Each field sits at the same position
 * in Properties, the CREATE TABLE text, bindValues and readEntity, so adding or moving a column
 * means changing all four in step. viewType has no column, so it is never saved and reads back as
 * 0.
 */
package com.talleno.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LETTER_BOX".
*/
public class LetterBoxDao extends AbstractDao<LetterBox, Long> {

    public static final String TABLENAME = "LETTER_BOX";

    /**
     * Properties of entity LetterBox.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column position: Unit_name at 5 is read at cursor
         * offset + 5 and bound at statement index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Bid = new Property(2, String.class, "bid", false, "BID");
        public final static Property Rid = new Property(3, String.class, "rid", false, "RID");
        public final static Property MachineNo = new Property(4, String.class, "machineNo", false, "MACHINE_NO");
        public final static Property Unit_name = new Property(5, String.class, "unit_name", false, "UNIT_NAME");
        public final static Property Building_name = new Property(6, String.class, "building_name", false, "BUILDING_NAME");
        public final static Property Room_name = new Property(7, String.class, "room_name", false, "ROOM_NAME");
        /**
         * STATUS is an INTEGER column kept as Integer, so a missing status reads back as null.
         */
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
    };


    public LetterBoxDao(DaoConfig config) {
        super(config);
    }
    
    public LetterBoxDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Every column except ID is nullable, so a row can be saved with any of them missing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LETTER_BOX\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"BID\" TEXT," + // 2: bid
                "\"RID\" TEXT," + // 3: rid
                "\"MACHINE_NO\" TEXT," + // 4: machineNo
                "\"UNIT_NAME\" TEXT," + // 5: unit_name
                "\"BUILDING_NAME\" TEXT," + // 6: building_name
                "\"ROOM_NAME\" TEXT," + // 7: room_name
                "\"STATUS\" INTEGER);"); // 8: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LETTER_BOX\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LetterBox entity) {
        // Resets every parameter to NULL, so fields skipped below as null do not keep a previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind indexes are one-based and one more than the Property position: id at 0 goes to
        // index 1, status at 8 to index 9.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(3, bid);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(4, rid);
        }
 
        String machineNo = entity.getMachineNo();
        if (machineNo != null) {
            stmt.bindString(5, machineNo);
        }
 
        String unit_name = entity.getUnit_name();
        if (unit_name != null) {
            stmt.bindString(6, unit_name);
        }
 
        String building_name = entity.getBuilding_name();
        if (building_name != null) {
            stmt.bindString(7, building_name);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(8, room_name);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer is unboxed and widened to long for binding; reading it back uses getInt.
            stmt.bindLong(9, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in the cursor; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LetterBox readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and each NULL column becomes null; a row with
        // no room name gives a box whose getRoom_name() returns null.
        LetterBox entity = new LetterBox( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // machineNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // unit_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // building_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // room_name
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LetterBox entity, int offset) {
        // Overwrites every persisted field of an existing object, with null where a column is
        // NULL, but leaves viewType as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMachineNo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnit_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBuilding_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoom_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LetterBox entity, long rowId) {
        // Copies SQLite's new row id into the box so getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LetterBox entity) {
        // A null entity gives a null key rather than an exception.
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
