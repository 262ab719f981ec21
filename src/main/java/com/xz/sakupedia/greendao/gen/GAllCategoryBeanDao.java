/*
 * Maps Category objects to rows of the category table and back. createTable and dropTable hold the
 * schema, bindValues writes an entity's eight fields into statement parameters 1 to 8, and
 * readEntity reads them from a cursor at offset+0 to offset+7. The Properties ordinals, the column
 * order in createTable, the binding indexes and the cursor offsets all follow one order and must
 * change together. After an insert, the new row id is written back into the entity's id.
 */
package com.xz.sakupedia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xz.sakupedia.data.local.entity.Category;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "G_ALL_CATEGORY_BEAN".
 */
public class GAllCategoryBeanDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "G_ALL_CATEGORY_BEAN";

    /**
     * Properties of entity Category; the ordinal is the column's place in every statement.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Category_id = new Property(1, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Category_name = new Property(2, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Source = new Property(4, int.class, "source", false, "SOURCE");
        public final static Property Image_id = new Property(5, int.class, "image_id", false, "IMAGE_ID");
        public final static Property Create_time = new Property(6, Long.class, "create_time", false, "CREATE_TIME");
        public final static Property Status = new Property(7, int.class, "status", false, "STATUS");
    }

    public GAllCategoryBeanDao(DaoConfig config) {
        super(config);
    }

    public GAllCategoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists.
        // DevOpenHelper.onCreate passes false, so it runs this only when the table is absent.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"G_ALL_CATEGORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: category_id
                "\"CATEGORY_NAME\" TEXT," + // 2: category_name
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"SOURCE\" INTEGER NOT NULL ," + // 4: source
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 5: image_id
                "\"CREATE_TIME\" INTEGER," + // 6: create_time
                "\"STATUS\" INTEGER NOT NULL );"); // 7: status
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"G_ALL_CATEGORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Category entity) {
        // Clearing first matters because the statement is reused: a null id, name or create_time
        // is left unbound, so it reaches SQLite as NULL instead of the previous entity's value.
        stmt.clearBindings();
        // A null id stays NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT column assign the
        // next row id on insert.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.category_id);
        if (entity.category_name != null) stmt.bindString(3, entity.category_name);
        stmt.bindLong(4, entity.type);
        stmt.bindLong(5, entity.source);
        stmt.bindLong(6, entity.image_id);
        if (entity.create_time != null) stmt.bindLong(7, entity.create_time);
        stmt.bindLong(8, entity.status);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Category entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // NOT NULL columns are read with getInt directly. The nullable id, name and create_time
        // check isNull first, so a NULL becomes null instead of a number.
        return new Category(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // category_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category_name
                cursor.getInt(offset + 3), // type
                cursor.getInt(offset + 4), // source
                cursor.getInt(offset + 5), // image_id
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // create_time
                cursor.getInt(offset + 7)); // status
    }

    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Reads a fresh Category and copies each field into the given entity, so callers holding
        // that instance see the row's current values.
        Category read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.category_id = read.category_id;
        entity.category_name = read.category_name;
        entity.type = read.type;
        entity.source = read.source;
        entity.image_id = read.image_id;
        entity.create_time = read.create_time;
        entity.status = read.status;
    }

    @Override
    protected final Long updateKeyAfterInsert(Category entity, long rowId) {
        // Stores the row id SQLite assigned, so the same object can be updated or deleted by key
        // afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(Category entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(Category entity) {
        // Throws on a null entity, unlike getKey, which returns null for it.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
