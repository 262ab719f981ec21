/*
 * Holds one row of the category table as public mutable fields. The DAO fills them through the
 * eight-argument constructor in column order and writes them back on update, while the getters
 * expose four of them to other code.
 */
package com.xz.sakupedia.data.local.entity;

/**
 * A bookkeeping category in the local database (table G_ALL_CATEGORY_BEAN); type is 1 for
 * expense and 2 for income.
 */
public class Category {
    /**
     * Null until the row is inserted; the DAO then sets it from the SQLite row id.
     */
    public Long id;
    public int category_id;
    public String category_name;
    public int type;
    public int source;
    public int image_id;
    public Long create_time;
    public int status;

    public Category(Long id, int category_id, String category_name, int type, int source, int image_id,
                    Long create_time, int status) {
        this.id = id;
        this.category_id = category_id;
        this.category_name = category_name;
        this.type = type;
        this.source = source;
        this.image_id = image_id;
        this.create_time = create_time;
        this.status = status;
    }

    public int getCategoryId() { return category_id; }
    public int getImageId() { return image_id; }
    public int getType() { return type; }
    public String getCategoryName() { return category_name; }
}
