package com.xz.sakupedia.data.local.entity;

import java.util.List;

/**
 * Bills of a period grouped by day, with the period's income and expense totals.
 */
public class BillsByDay {
    public String t_income;
    public String t_outcome;
    public List<Item> items;

    public void setIncome(String income) { t_income = income; }
    public void setExpense(String expense) { t_outcome = expense; }
    public void setItems(List<Item> items) { this.items = items; }
    public String totalIncome() { return t_income; }
    public String totalOutcome() { return t_outcome; }
    public List<Item> groups() { return items; }

    /**
     * One day's bills and totals; date is yyyy-MM-dd.
     */
    public static class Item {
        public List<BillBean> bills;
        public String income;
        public String expense;
        public String date;

        public void setBills(List<BillBean> bills) { this.bills = bills; }
        public void setIncome(String income) { this.income = income; }
        public void setExpense(String expense) { this.expense = expense; }
        public void setDate(String date) { this.date = date; }
        public List<BillBean> bills() { return bills; }
    }
}
