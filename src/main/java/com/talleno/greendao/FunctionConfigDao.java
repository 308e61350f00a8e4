/*
 * Maps FunctionConfig objects to the sixteen-column FUNCTION_CONFIG SQLite table through
 * greenDAO's AbstractDao, keyed by the string FUNCTION_ID. createTable and dropTable manage the
 * schema. bindValues copies an entity's fields into a statement, and readKey and both readEntity
 * methods read a cursor row back. Each of these relies on one fixed column order: ordinal n in
 * Properties, column n in the CREATE statement, bind index n + 1 and cursor offset + n all name
 * the same field. Adding or moving a column means changing all of them together.
 */
package com.talleno.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FUNCTION_CONFIG".
*/
public class FunctionConfigDao extends AbstractDao<FunctionConfig, String> {

    public static final String TABLENAME = "FUNCTION_CONFIG";

    /**
     * Properties of entity FunctionConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 15 are the cursor positions used by readEntity, and the property names
         * match the FunctionConfig field names.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property AeaId = new Property(1, String.class, "aeaId", false, "AEA_ID");
        /**
         * The true flag marks FunctionId as the primary key, consistent with the PRIMARY KEY
         * column in createTable and with getKey.
         */
        public final static Property FunctionId = new Property(2, String.class, "functionId", true, "FUNCTION_ID");
        public final static Property FunctionName = new Property(3, String.class, "functionName", false, "FUNCTION_NAME");
        public final static Property NavigationId = new Property(4, String.class, "navigationId", false, "NAVIGATION_ID");
        public final static Property IsTertiary = new Property(5, Integer.class, "isTertiary", false, "IS_TERTIARY");
        public final static Property IsShow = new Property(6, Integer.class, "isShow", false, "IS_SHOW");
        public final static Property IsRecommend = new Property(7, Integer.class, "isRecommend", false, "IS_RECOMMEND");
        public final static Property IsDefaultShow = new Property(8, Integer.class, "isDefaultShow", false, "IS_DEFAULT_SHOW");
        public final static Property IsFixation = new Property(9, Integer.class, "isFixation", false, "IS_FIXATION");
        public final static Property SortNum = new Property(10, Integer.class, "sortNum", false, "SORT_NUM");
        public final static Property DefaultImg = new Property(11, String.class, "defaultImg", false, "DEFAULT_IMG");
        public final static Property ClickImg = new Property(12, String.class, "clickImg", false, "CLICK_IMG");
        public final static Property OtherImg = new Property(13, String.class, "otherImg", false, "OTHER_IMG");
        public final static Property Level = new Property(14, Integer.class, "level", false, "LEVEL");
        public final static Property IsOpen = new Property(15, Integer.class, "isOpen", false, "IS_OPEN");
    };


    public FunctionConfigDao(DaoConfig config) {
        super(config);
    }
    
    public FunctionConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FUNCTION_ID is the only NOT NULL column; every other column accepts NULL, matching the
        // nullable wrapper types in FunctionConfig.
        db.execSQL("CREATE TABLE " + constraint + "\"FUNCTION_CONFIG\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"AEA_ID\" TEXT," + // 1: aeaId
                "\"FUNCTION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: functionId
                "\"FUNCTION_NAME\" TEXT," + // 3: functionName
                "\"NAVIGATION_ID\" TEXT," + // 4: navigationId
                "\"IS_TERTIARY\" INTEGER," + // 5: isTertiary
                "\"IS_SHOW\" INTEGER," + // 6: isShow
                "\"IS_RECOMMEND\" INTEGER," + // 7: isRecommend
                "\"IS_DEFAULT_SHOW\" INTEGER," + // 8: isDefaultShow
                "\"IS_FIXATION\" INTEGER," + // 9: isFixation
                "\"SORT_NUM\" INTEGER," + // 10: sortNum
                "\"DEFAULT_IMG\" TEXT," + // 11: defaultImg
                "\"CLICK_IMG\" TEXT," + // 12: clickImg
                "\"OTHER_IMG\" TEXT," + // 13: otherImg
                "\"LEVEL\" INTEGER," + // 14: level
                "\"IS_OPEN\" INTEGER);"); // 15: isOpen
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FUNCTION_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FunctionConfig entity) {
        // Clearing first makes each skipped null field an SQL NULL rather than a value left over
        // from an earlier binding of the same statement.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            // Bind indices are 1-based, one more than the property ordinal: userId is ordinal 0
            // and index 1.
            stmt.bindString(1, userId);
        }
 
        String aeaId = entity.getAeaId();
        if (aeaId != null) {
            stmt.bindString(2, aeaId);
        }
 
        String functionId = entity.getFunctionId();
        if (functionId != null) {
            // A null functionId leaves index 3 unbound, so an insert then fails on the NOT NULL
            // primary key.
            stmt.bindString(3, functionId);
        }
 
        String functionName = entity.getFunctionName();
        if (functionName != null) {
            stmt.bindString(4, functionName);
        }
 
        String navigationId = entity.getNavigationId();
        if (navigationId != null) {
            stmt.bindString(5, navigationId);
        }
 
        Integer isTertiary = entity.getIsTertiary();
        if (isTertiary != null) {
            // Integer values are widened to long for bindLong; for example, isTertiary 1 is stored
            // as INTEGER 1.
            stmt.bindLong(6, isTertiary);
        }
 
        Integer isShow = entity.getIsShow();
        if (isShow != null) {
            stmt.bindLong(7, isShow);
        }
 
        Integer isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            stmt.bindLong(8, isRecommend);
        }
 
        Integer isDefaultShow = entity.getIsDefaultShow();
        if (isDefaultShow != null) {
            stmt.bindLong(9, isDefaultShow);
        }
 
        Integer isFixation = entity.getIsFixation();
        if (isFixation != null) {
            stmt.bindLong(10, isFixation);
        }
 
        Integer sortNum = entity.getSortNum();
        if (sortNum != null) {
            // For example, sortNum 5 binds 5 to index 11, while a null sortNum leaves that column
            // NULL.
            stmt.bindLong(11, sortNum);
        }
 
        String defaultImg = entity.getDefaultImg();
        if (defaultImg != null) {
            stmt.bindString(12, defaultImg);
        }
 
        String clickImg = entity.getClickImg();
        if (clickImg != null) {
            stmt.bindString(13, clickImg);
        }
 
        String otherImg = entity.getOtherImg();
        if (otherImg != null) {
            stmt.bindString(14, otherImg);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(15, level);
        }
 
        Integer isOpen = entity.getIsOpen();
        if (isOpen != null) {
            // isOpen, ordinal 15, is the last column, so the highest bind index is 16.
            stmt.bindLong(16, isOpen);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // FUNCTION_ID is the third column, so the key sits at offset + 2 from wherever this
        // entity's columns start in the cursor.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public FunctionConfig readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a NULL column as a null field instead of reading it as a number
        // or string, and the argument order follows the FunctionConfig constructor;
        // housCertificationNum is not read, so it starts at 0.
        FunctionConfig entity = new FunctionConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aeaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // functionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // functionName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // navigationId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isTertiary
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isShow
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isRecommend
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isDefaultShow
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // isFixation
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sortNum
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // defaultImg
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // clickImg
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // otherImg
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // level
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15) // isOpen
        );
        // Returns a new object on each call; the other readEntity refills an existing object
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FunctionConfig entity, int offset) {
        // Overwrites every persisted field on an existing object, setting null where the column is
        // NULL; housCertificationNum keeps whatever value it had.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAeaId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunctionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFunctionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNavigationId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsTertiary(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // isShow is read as its raw integer code with no range check, so any stored number comes
        // back unchanged.
        entity.setIsShow(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsRecommend(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsDefaultShow(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsFixation(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSortNum(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDefaultImg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setClickImg(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOtherImg(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLevel(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setIsOpen(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(FunctionConfig entity, long rowId) {
        // The key is the functionId the entity already holds, so the SQLite rowId is not used.
        return entity.getFunctionId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FunctionConfig entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getFunctionId();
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
