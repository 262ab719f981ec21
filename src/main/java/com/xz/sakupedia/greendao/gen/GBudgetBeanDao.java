/*
 * Maps BudgetBean objects to rows of the budget table: id, year, month, budget text and the
 * monthly flag. The Properties ordinals, the columns in createTable, the statement indexes 1 to 5
 * and the cursor offsets 0 to 4 share one order. Only id and budget may be NULL; year, month and
 * monthly are NOT NULL columns and are always bound.
 */
package com.xz.sakupedia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.xz.sakupedia.data.local.entity.BudgetBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "G_BUDGET_BEAN".
 */
public class GBudgetBeanDao extends AbstractDao<BudgetBean, Long> {

    public static final String TABLENAME = "G_BUDGET_BEAN";

    /**
     * Properties of entity BudgetBean; the ordinal is the column's place in every statement.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(2, int.class, "month", false, "MONTH");
        /**
         * The budget is TEXT, so it is kept as the string given; a null budget is stored as NULL.
         */
        public final static Property Budget = new Property(3, String.class, "budget", false, "BUDGET");
        /**
         * Stored as INTEGER 0 or 1 because SQLite has no boolean column type.
         */
        public final static Property Monthly = new Property(4, boolean.class, "monthly", false, "MONTHLY");
    }

    public GBudgetBeanDao(DaoConfig config) {
        super(config);
    }

    public GBudgetBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"G_BUDGET_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YEAR\" INTEGER NOT NULL ," + // 1: year
                "\"MONTH\" INTEGER NOT NULL ," + // 2: month
                "\"BUDGET\" TEXT," + // 3: budget
                "\"MONTHLY\" INTEGER NOT NULL );"); // 4: monthly
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"G_BUDGET_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BudgetBean entity) {
        // Clearing keeps a null id or budget from carrying over a previous entity's value in a
        // reused statement.
        stmt.clearBindings();
        // An unbound id lets AUTOINCREMENT pick the next key, which updateKeyAfterInsert then
        // stores in the entity.
        if (entity.id != null) stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.year);
        stmt.bindLong(3, entity.month);
        if (entity.budget != null) stmt.bindString(4, entity.budget);
        stmt.bindLong(5, entity.monthly ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BudgetBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BudgetBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the BudgetBean constructor order. monthly is true for any non-zero
        // stored value, matching the 1 that bindValues writes.
        return new BudgetBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // year
                cursor.getInt(offset + 2), // month
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // budget
                cursor.getShort(offset + 4) != 0); // monthly
    }

    @Override
    public void readEntity(Cursor cursor, BudgetBean entity, int offset) {
        // Copies a freshly read BudgetBean into the given instance field by field.
        BudgetBean read = readEntity(cursor, offset);
        entity.id = read.id;
        entity.year = read.year;
        entity.month = read.month;
        entity.budget = read.budget;
        entity.monthly = read.monthly;
    }

    @Override
    protected final Long updateKeyAfterInsert(BudgetBean entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(BudgetBean entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(BudgetBean entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates by key for this entity.
        return true;
    }
}
