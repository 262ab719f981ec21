/*
 * Holds a fixed seed list of categories: twenty-one in the expense group and six in the income
 * group, all stamped with the same creation value.
 */
package com.xz.sakupedia.utils;

import com.xz.sakupedia.data.local.entity.Category;

public class DefaultData {
    /**
     * Every default entry shares this single creation value.
     */
    private static Long createdTime = 1547888278L;
    /**
     * In each entry the first, second and sixth arguments carry the same number, and the fourth is
     * 1 for the expense rows and 2 for the income rows, matching the trailing comments. Numbers 21
     * and 28 are skipped, and the name Pengaturan appears twice, once with 1 and once with 2, so
     * the name alone does not identify an entry. The array is public and not final, so callers
     * share it and can replace or alter it.
     */
    public static Category[] defaultCategories = {
            new Category(1L, 1, "Makanan & Minuman", 1, 1, 1, createdTime, 1),//默认支出
            new Category(2L, 2, "Kebutuhan Harian", 1, 1, 2, createdTime, 1),//默认支出
            new Category(3L, 3, "Transportasi", 1, 1, 3, createdTime, 1),//默认支出
            new Category(4L, 4, "Olahraga", 1, 1, 4, createdTime, 1),//默认支出
            new Category(5L, 5, "Hiburan", 1, 1, 5, createdTime, 1),//默认支出
            new Category(6L, 6, "Pakaian", 1, 1, 6, createdTime, 1),//默认支出
            new Category(7L, 7, "Kecantikan", 1, 1, 7, createdTime, 1),//默认支出
            new Category(8L, 8, "Sewa", 1, 1, 8, createdTime, 1),//默认支出
            new Category(9L, 9, "Perabotan", 1, 1, 9, createdTime, 1),//默认支出
            new Category(10L, 10, "Travel", 1, 1, 10, createdTime, 1),//默认支出
            new Category(11L, 11, "Elektronik", 1, 1, 11, createdTime, 1),//默认支出
            new Category(12L, 12, "Kesehatan", 1, 1, 12, createdTime, 1),//默认支出
            new Category(13L, 13, "Pendidikan", 1, 1, 13, createdTime, 1),//默认支出
            new Category(14L, 14, "Hadiah", 1, 1, 14, createdTime, 1),//默认支出
            new Category(15L, 15, "Donasi", 1, 1, 15, createdTime, 1),//默认支出
            new Category(16L, 16, "Asuransi", 1, 1, 16, createdTime, 1),//默认支出
            new Category(17L, 17, "Tagihan", 1, 1, 17, createdTime, 1),//默认支出
            new Category(18L, 18, "Jasa", 1, 1, 18, createdTime, 1),//默认支出
            new Category(19L, 19, "Pajak", 1, 1, 19, createdTime, 1),//默认支出
            new Category(20L, 20, "Biaya", 1, 1, 20, createdTime, 1),//默认支出
            new Category(22L, 22, "Pengaturan", 1, 1, 22, createdTime, 1),//默认支出
            new Category(23L, 23, "Gaji", 2, 1, 23, createdTime, 1),//默认收入
            new Category(24L, 24, "Investasi", 2, 1, 24, createdTime, 1),//默认收入
            new Category(25L, 25, "Bunga", 2, 1, 25, createdTime, 1),//默认收入
            new Category(26L, 26, "Bonus", 2, 1, 26, createdTime, 1),//默认收入
            new Category(27L, 27, "Penjualan", 2, 1, 27, createdTime, 1),//默认收入
            new Category(29L, 29, "Pengaturan", 2, 1, 29, createdTime, 1),//默认收入
    };
}
