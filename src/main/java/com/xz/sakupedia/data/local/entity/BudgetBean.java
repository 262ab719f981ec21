package com.xz.sakupedia.data.local.entity;

/**
 * A month's budget in the local database (table G_BUDGET_BEAN); budget is the amount.
 */
public class BudgetBean {
    public Long id;
    public int year;
    public int month;
    public String budget;
    public boolean monthly;

    public BudgetBean(Long id, int year, int month, String budget, boolean monthly) {
        this.id = id;
        this.year = year;
        this.month = month;
        this.budget = budget;
        this.monthly = monthly;
    }

    public String getName() { return budget; }
    public int getYear() { return year; }
    public int getMonth() { return month; }
}
