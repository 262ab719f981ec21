/*
 * Plain holder for a chart's category list, amount list, total and average, each set through a
 * setter named differently from its field.
 */
package com.xz.sakupedia.data.local.entity;

import com.xz.sakupedia.mvp.model.bean.CategoryBean;

import java.util.ArrayList;

/**
 * A local chart report, in the field names of the server's ReportTableBean week/month/year.
 */
public class BillChartBean {
    public ArrayList<CategoryBean> category_ratio;
    /**
     * Holds untyped entries, so readers must cast each one.
     */
    public ArrayList<Object> total_proportion;
    /**
     * The total is a float, while the average is a string.
     */
    public float total_amount;
    public String average_value;

    public void setCategoryList(ArrayList<CategoryBean> category_ratio) { this.category_ratio = category_ratio; }
    public void setAmountList(ArrayList<Object> total_proportion) { this.total_proportion = total_proportion; }
    public void setTotal(float total_amount) { this.total_amount = total_amount; }
    public void setAverage(String average_value) { this.average_value = average_value; }
}
