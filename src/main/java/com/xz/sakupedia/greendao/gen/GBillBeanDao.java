/*
 * Maps BillBean objects to rows of the bill table, fourteen columns from _id to PUSH. The
 * Properties ordinals, the column order in createTable, the statement indexes 1 to 14 in
 * bindValues and the cursor offsets 0 to 13 in readEntity follow one order, so a new or moved
 * column has to change all four together. Nullable Long and String fields are bound only when set
 * and read back as null from NULL columns, while int and boolean fields map to NOT NULL columns.
 */
package com.xz.sakupedia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xz.sakupedia.data.local.entity.BillBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "G_BILL_BEAN".
 */
public class GBillBeanDao extends AbstractDao<BillBean, Long> {

    public static final String TABLENAME = "G_BILL_BEAN";

    /**
     * Properties of entity BillBean; the ordinal is the column's place in every statement.
     */
    public static class Properties {
        /**
         * This is the only key property; the DAO is typed AbstractDao<BillBean, Long>, so loads
         * and deletes by key take this id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Customer_id = new Property(1, int.class, "customer_id", false, "CUSTOMER_ID");
        public final static Property Device_id = new Property(2, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Category_id = new Property(3, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Image_id = new Property(4, int.class, "image_id", false, "IMAGE_ID");
        public final static Property Category_name = new Property(5, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        /**
         * The amount is kept as TEXT, not as a number, so it is stored and read back as exactly
         * the string given.
         */
        public final static Property Billing_amount = new Property(7, String.class, "billing_amount", false, "BILLING_AMOUNT");
        public final static Property Remarks = new Property(8, String.class, "remarks", false, "REMARKS");
        public final static Property Add_time = new Property(9, Long.class, "add_time", false, "ADD_TIME");
        public final static Property Billing_time = new Property(10, Long.class, "billing_time", false, "BILLING_TIME");
        public final static Property Interval_type = new Property(11, int.class, "interval_type", false, "INTERVAL_TYPE");
        /**
         * Like id and the two times, interval_id is a nullable Long and is stored as NULL when
         * unset.
         */
        public final static Property Interval_id = new Property(12, Long.class, "interval_id", false, "INTERVAL_ID");
        /**
         * SQLite has no boolean column type, so PUSH is kept as an INTEGER 0 or 1.
         */
        public final static Property Push = new Property(13, boolean.class, "push", false, "PUSH");
    }

    public GBillBeanDao(DaoConfig config) {
        super(config);
    }

    public GBillBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The constraint text is either empty or ends in a space, so it fits between CREATE TABLE
        // and the quoted table name.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"G_BILL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CUSTOMER_ID\" INTEGER NOT NULL ," + // 1: customer_id
                "\"DEVICE_ID\" TEXT," + // 2: device_id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: category_id
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 4: image_id
                "\"CATEGORY_NAME\" TEXT," + // 5: category_name
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"BILLING_AMOUNT\" TEXT," + // 7: billing_amount
                "\"REMARKS\" TEXT," + // 8: remarks
                "\"ADD_TIME\" INTEGER," + // 9: add_time
                "\"BILLING_TIME\" INTEGER," + // 10: billing_time
                "\"INTERVAL_TYPE\" INTEGER NOT NULL ," + // 11: interval_type
                "\"INTERVAL_ID\" INTEGER," + // 12: interval_id
                "\"PUSH\" INTEGER NOT NULL );"); // 13: push
    }

    /**
     * With ifExists true a missing table is not an error; DevOpenHelper.onUpgrade passes true.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"G_BILL_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BillBean entity) {
        // Fields left unbound after clearing reach SQLite as NULL. Without the clear, a reused
        // statement would keep the previous bill's device_id, name, amount, remarks, times or
        // interval_id.
        stmt.clearBindings();
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.customer_id);
        if (entity.device_id != null) stmt.bindString(3, entity.device_id);
        stmt.bindLong(4, entity.category_id);
        stmt.bindLong(5, entity.image_id);
        if (entity.category_name != null) stmt.bindString(6, entity.category_name);
        stmt.bindLong(7, entity.type);
        if (entity.billing_amount != null) stmt.bindString(8, entity.billing_amount);
        if (entity.remarks != null) stmt.bindString(9, entity.remarks);
        if (entity.add_time != null) stmt.bindLong(10, entity.add_time);
        if (entity.billing_time != null) stmt.bindLong(11, entity.billing_time);
        stmt.bindLong(12, entity.interval_type);
        if (entity.interval_id != null) stmt.bindLong(13, entity.interval_id);
        // true binds 1 and false binds 0; readEntity maps any non-zero stored value back to true.
        stmt.bindLong(14, entity.push ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BillBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BillBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 to offset+13 so the row can start past other columns in the
        // cursor. The argument order must match the BillBean constructor.
        return new BillBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // customer_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // device_id
                cursor.getInt(offset + 3), // category_id
                cursor.getInt(offset + 4), // image_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // category_name
                cursor.getInt(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // billing_amount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remarks
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // add_time
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // billing_time
                cursor.getInt(offset + 11), // interval_type
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // interval_id
                cursor.getShort(offset + 13) != 0); // push
    }

    @Override
    public void readEntity(Cursor cursor, BillBean entity, int offset) {
        // Builds a full BillBean and copies all fourteen fields, so the given instance ends up
        // holding only the row's values.
        BillBean read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.customer_id = read.customer_id;
        entity.device_id = read.device_id;
        entity.category_id = read.category_id;
        entity.image_id = read.image_id;
        entity.category_name = read.category_name;
        entity.type = read.type;
        entity.billing_amount = read.billing_amount;
        entity.remarks = read.remarks;
        entity.add_time = read.add_time;
        entity.billing_time = read.billing_time;
        entity.interval_type = read.interval_type;
        entity.interval_id = read.interval_id;
        entity.push = read.push;
    }

    @Override
    protected final Long updateKeyAfterInsert(BillBean entity, long rowId) {
        // Called after an insert with SQLite's row id; the entity keeps it so later updates find
        // the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(BillBean entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(BillBean entity) {
        // An entity with a null id has not been inserted yet; a null entity throws here.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write the entity back by its key.
        return true;
    }
}
