/*
 * Pairs a category id with the report rows collected for it. Both fields are fixed at
 * construction, but the getter returns the same list instance, so callers can still change its
 * contents.
 */
package com.xz.sakupedia.data.local.entity;

import com.xz.sakupedia.mvp.model.bean.CategoryBean;

import java.util.ArrayList;

/**
 * The report rows of one category id.
 */
public class CategoryGroup {
    private final int categoryId;
    private final ArrayList<CategoryBean> categoryList;

    public CategoryGroup(int categoryId, ArrayList<CategoryBean> categoryList) {
        this.categoryId = categoryId;
        this.categoryList = categoryList;
    }

    public int getCategoryId() { return categoryId; }
    public ArrayList<CategoryBean> getCategoryList() { return categoryList; }
}
