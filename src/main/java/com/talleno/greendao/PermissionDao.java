/*
 * Maps Permission objects to the PERMISSION table for greenDAO's AbstractDao, keyed by the text
 * uid rather than a row id. Besides the schema SQL, binding and cursor reading, it keeps the
 * DaoSession passed to its constructor and hands it to each entity in attachEntity. That session
 * is what lets Permission.getDoorValid load its DoorValid list later. Only uid, showName and
 * showTelephone are stored; doorValid and dcPower are not columns, so entities read here have
 * neither set.
 */
package com.talleno.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PERMISSION".
*/
public class PermissionDao extends AbstractDao<Permission, String> {

    public static final String TABLENAME = "PERMISSION";

    /**
     * Properties of entity Permission.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property ShowName = new Property(1, String.class, "showName", false, "SHOW_NAME");
        public final static Property ShowTelephone = new Property(2, String.class, "showTelephone", false, "SHOW_TELEPHONE");
    };

    /**
     * Stays null when the one-argument constructor is used; attached entities then get no session,
     * and getDoorValid throws DaoException.
     */
    private DaoSession daoSession;


    public PermissionDao(DaoConfig config) {
        super(config);
    }
    
    public PermissionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is declared NOT NULL, so inserting a Permission whose uid is null fails in SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"PERMISSION\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL," + // 0: uid
                "\"SHOW_NAME\" TEXT," + // 1: showName
                "\"SHOW_TELEPHONE\" TEXT);"); // 2: showTelephone
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERMISSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Permission entity) {
        // Resetting to NULL first means a null showName or showTelephone is stored as NULL, not as
        // the previous entity's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(2, showName);
        }
 
        String showTelephone = entity.getShowTelephone();
        if (showTelephone != null) {
            stmt.bindString(3, showTelephone);
        }
    }

    @Override
    protected void attachEntity(Permission entity) {
        // Runs the base class's attach step, then gives the entity the session its lazy DoorValid
        // lookup needs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as text because the key is uid; a NULL column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Permission readEntity(Cursor cursor, int offset) {
        Permission entity = new Permission( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // showName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // showTelephone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Permission entity, int offset) {
        // Only the three columns are refreshed; a DoorValid list already loaded on the object is
        // kept as it is.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShowName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShowTelephone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Permission entity, long rowId) {
        // rowId is ignored because the key is the uid the caller already set, and the object is
        // left unchanged.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Permission entity) {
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
    
}
