/*
 * Maps CustomNewBean objects to the SQLite table CUSTOM_NEW_BEAN for greenDAO, with a text primary
 * key ID and a required integer STATUS. createTable and dropTable manage the schema. The two
 * bindValues write an entity into a statement, and readKey and the two readEntity read rows back.
 * All of them use the column order that Properties fixes: 0 for id and 1 for status.
 */
package com.pelteza.bba.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelteza.bba.view.chat.bean.CustomNewBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CustomNewBeanDao extends AbstractDao<CustomNewBean, String> {

    public static final String TABLENAME = "CUSTOM_NEW_BEAN";
    public CustomNewBeanDao(DaoConfig config) {
        super(config);
    }
    public CustomNewBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // when the table already exists does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_NEW_BEAN\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"STATUS\" INTEGER NOT NULL );"); // 1: status
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_NEW_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomNewBean entity) {
        stmt.clearBindings();

        String id = entity.getId();
        // Bindings are cleared first, so a null id leaves column 1 as SQL NULL, which the NOT NULL
        // primary key rejects on insert.
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomNewBean entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getStatus());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so it can be read from wider
        // result sets; offset + 0 holds the key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CustomNewBean readEntity(Cursor cursor, int offset) {
        CustomNewBean entity = new CustomNewBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getInt(offset + 1) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CustomNewBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(CustomNewBean entity, long rowId) {
        // The key is the entity's own text id, so the SQLite row id given here is not used.
        return entity.getId();
    }

    @Override
    public String getKey(CustomNewBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomNewBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
    }
}
