/*
 * Maps LastMessage objects to rows of the LAST_MESSAGE table, keyed by the text ACCID column.
 * createTable and dropTable manage the schema. bindValues writes an entity's five fields into
 * statement parameters, and readKey and readEntity read them back from a cursor, both in the
 * column order given by Properties. getKey, hasKey and updateKeyAfterInsert let the base DAO track
 * entities by accid.
 */
package com.soltalia.qyyz.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltalia.qyyz.model.LastMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LAST_MESSAGE".
 */
public class LastMessageDao extends AbstractDao<LastMessage, String> {


    public static final String TABLENAME = "LAST_MESSAGE";


    /**
     * Ordinals 0 to 4 match both the CREATE TABLE column order and the cursor offsets used when
     * reading, so a new column has to take the same position in all three places.
     */
    public static class Properties {

        public final static Property Accid     = new Property(0, String.class, "accid", true, "ACCID");

        public final static Property Message   = new Property(1, String.class, "message", false, "MESSAGE");

        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");

        public final static Property Type      = new Property(3, int.class, "type", false, "TYPE");

        public final static Property Unread    = new Property(4, int.class, "unread", false, "UNREAD");

    }

    public LastMessageDao(DaoConfig config) {
        super(config);
    }

    public LastMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only ACCID and MESSAGE may be NULL; the three numeric columns are NOT NULL and are
        // always bound from primitive getters.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_MESSAGE\" (" +
                "\"ACCID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"MESSAGE\" TEXT," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"UNREAD\" INTEGER NOT NULL );");
    }


    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_MESSAGE\"";
        db.execSQL(sql);
    }


    @Override
    protected final void bindValues(DatabaseStatement stmt, LastMessage entity) {
        // Clearing first means a null accid or message from this entity stays unbound, and so
        // NULL, instead of keeping a value bound for an earlier entity; for accid the NOT NULL key
        // then rejects the row.
        stmt.clearBindings();

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(1, accid);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        // Parameter indices are 1-based, so the column with ordinal n binds at n+1: timestamp
        // (ordinal 2) goes to index 3.
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getUnread());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for the raw Android statement type;
     * the two have to stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LastMessage entity) {
        stmt.clearBindings();

        String accid = entity.getAccid();
        if (accid != null) {
            stmt.bindString(1, accid);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getUnread());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LastMessage readEntity(Cursor cursor, int offset) {
        // With offset 2, accid is read from column 2 and unread from column 6.
        LastMessage entity = new LastMessage( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
                cursor.getLong(offset + 2), // timestamp
                cursor.getInt(offset + 3), // type
                cursor.getInt(offset + 4) // unread
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastMessage entity, int offset) {
        // Fills an existing entity in place instead of constructing a new one, using the same
        // offsets as the constructor form.
        entity.setAccid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setUnread(cursor.getInt(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(LastMessage entity, long rowId) {
        // The key is the caller-supplied accid, so the SQLite rowId from the insert is not used.
        return entity.getAccid();
    }

    @Override
    public String getKey(LastMessage entity) {
        if (entity != null) {
            return entity.getAccid();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastMessage entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null argument.
        return entity.getAccid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
