/*
 * Maps House objects to rows of the HOUSE table for greenDAO. Properties numbers the eleven
 * columns 0 to 10, and createTable and dropTable issue the DDL. The overrides convert in both
 * directions: bindValues fills parameters 1 to 11 of an insert or update statement, the two
 * readEntity methods build or refill a House from cursor columns starting at an offset, and the
 * key methods tie the ID column to House.id. Any change to the columns must keep Properties, the
 * CREATE statement, bindValues and both readEntity methods in the same order.
 */
package com.talleno.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE".
*/
public class HouseDao extends AbstractDao<House, Long> {

    /**
     * createTable and dropTable write the table name out themselves, so changing this constant
     * alone does not rename the table they touch.
     */
    public static final String TABLENAME = "HOUSE";

    /**
     * Properties of entity House.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in cursor and statement order, true marks the
         * primary key, and the last argument is the column name used in generated SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Rid = new Property(2, String.class, "rid", false, "RID");
        public final static Property Bid = new Property(3, String.class, "bid", false, "BID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property Unit_name = new Property(6, String.class, "unit_name", false, "UNIT_NAME");
        public final static Property Building_name = new Property(7, String.class, "building_name", false, "BUILDING_NAME");
        public final static Property Room_name = new Property(8, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(10, Integer.class, "type", false, "TYPE");
    };


    /**
     * Leaves the session null; DaoSession uses the two-argument form.
     */
    public HouseDao(DaoConfig config) {
        super(config);
    }
    
    public HouseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, a second call on an existing table does nothing; with false, SQLite raises an
        // error if HOUSE already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse a deleted row's ID. The other columns have no NOT
        // NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"RID\" TEXT," + // 2: rid
                "\"BID\" TEXT," + // 3: bid
                "\"NAME\" TEXT," + // 4: name
                "\"ADDRESS\" TEXT," + // 5: address
                "\"UNIT_NAME\" TEXT," + // 6: unit_name
                "\"BUILDING_NAME\" TEXT," + // 7: building_name
                "\"ROOM_NAME\" TEXT," + // 8: room_name
                "\"STATUS\" INTEGER," + // 9: status
                "\"TYPE\" INTEGER);"); // 10: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, House entity) {
        // Statements are reused across entities. Clearing first turns every parameter that the
        // code below skips into NULL, rather than a value left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null ID stays NULL, so an insert lets SQLite assign the key.
        if (id != null) {
            // Parameters are 1-based: index 1 is column 0 (ID), and so on up to index 11 for TYPE.
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(3, rid);
        }
 
        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(4, bid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String unit_name = entity.getUnit_name();
        if (unit_name != null) {
            stmt.bindString(7, unit_name);
        }
 
        String building_name = entity.getBuilding_name();
        if (building_name != null) {
            stmt.bindString(8, building_name);
        }
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(9, room_name);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer is widened to long; SQLite stores it as INTEGER either way.
            stmt.bindLong(10, status);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(11, type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; it is nonzero when a query
        // puts other tables' columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public House readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first because getLong, getString's neighbours getInt and
        // getLong cannot return null; isNull keeps a NULL column null rather than a number.
        House entity = new House( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unit_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // building_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // room_name
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, House entity, int offset) {
        // Overwrites every field of an existing object, NULL columns included, so nothing from its
        // previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnit_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBuilding_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoom_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(House entity, long rowId) {
        // Called after an insert with the new row ID. Writing it into the entity lets a later
        // update or delete of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(House entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the DAO run update on House rows, which it does by the ID key.
        return true;
    }
    
}
