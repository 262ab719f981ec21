/*
 * Holds one bill in public fields filled by a single constructor. The getters only read, and
 * several pairs return the same field under two names. Three setters change the amount, the
 * billing time and the remarks.
 */
package com.xz.sakupedia.data.local.entity;

/**
 * A bill in the local database (table G_BILL_BEAN), shaped like the server's HomeBean.BillBean.
 * type is 1 for expense and 2 for income; add_time is in milliseconds, billing_time in seconds;
 * push marks a bill still to be uploaded.
 */
public class BillBean {
    /**
     * id, add_time, billing_time and interval_id are boxed Longs and may be null, unlike the
     * primitive fields.
     */
    public Long id;
    public int customer_id;
    public String device_id;
    public int category_id;
    public int image_id;
    public String category_name;
    public int type;
    public String billing_amount;
    public String remarks;
    public Long add_time;
    public Long billing_time;
    public int interval_type;
    public Long interval_id;
    public boolean push;

    /**
     * Takes every field, id first; nothing is checked or defaulted.
     */
    public BillBean(Long id, int customer_id, String device_id, int category_id, int image_id, String category_name,
                    int type, String billing_amount, String remarks, Long add_time, Long billing_time,
                    int interval_type, Long interval_id, boolean push) {
        this.id = id;
        this.customer_id = customer_id;
        this.device_id = device_id;
        this.category_id = category_id;
        this.image_id = image_id;
        this.category_name = category_name;
        this.type = type;
        this.billing_amount = billing_amount;
        this.remarks = remarks;
        this.add_time = add_time;
        this.billing_time = billing_time;
        this.interval_type = interval_type;
        this.interval_id = interval_id;
        this.push = push;
    }

    public Long getId() { return id; }
    public int getCategory_id() { return category_id; }
    public int getCategoryId() { return category_id; }
    public int getImage_id() { return image_id; }
    public int getImageId() { return image_id; }
    public String getCategory_name() { return category_name; }
    public String getCategoryName() { return category_name; }
    public int getType() { return type; }
    /**
     * Returns type, so Kotlin code reading bill.billing_type, as the day adapter does when it sums
     * a day's expense, gets the same 1 or 2 code as getType.
     */
    public int getBilling_type() { return type; }
    public String getBilling_amount() { return billing_amount; }
    public String getAmount() { return billing_amount; }
    public String getRemarks() { return remarks; }
    public Long getBilling_time() { return billing_time; }
    /**
     * getCreateTime returns add_time, in milliseconds, not billing_time, which is in seconds.
     */
    public Long getCreateTime() { return add_time; }

    /**
     * setSubCoin writes billing_amount and setNoteSubCategory writes remarks; neither checks its
     * value.
     */
    public void setSubCoin(String billing_amount) { this.billing_amount = billing_amount; }
    public void setBillingTime(Long billing_time) { this.billing_time = billing_time; }
    public void setNoteSubCategory(String remarks) { this.remarks = remarks; }
}
