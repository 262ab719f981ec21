/*
 * Holds the pay and income category sets, each split into onself and more lists, mirroring the
 * sample response below; every nested type is serializable.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

//"payCategory": {
//"onself": [
//{"category_id":1,"image_id":3,"type":1,"category_name":"餐饮","source":"own"},
//{"category_id":2,"image_id":4,"type":1,"category_name":"衣服","source":"own"}],
//"more": [
//{"category_id":30,"image_id":35,"type":1,"category_name":"其他","source":"public"},
//  {"category_id":33,"image_id":38,"type":1,"category_name":"旅行","source":"public"}
//]
//},
//"incomeCategory": {
//"onself": [],
//"more": [
//{"category_id":34,"image_id":39,"type":2,"category_name":"工资","source":"public"},
//  {"category_id":35,"image_id":40,"type":2,"category_name":"利息","source":"public"}
//]
//}
data class ClassifyBean(
    val payCategory: PayCategory,
    val incomeCategory: PayCategory
) : Serializable {
    /**
     * Despite its name, it also types incomeCategory, so pay and income sets share one structure.
     */
    data class PayCategory(
        val onself: ArrayList<OnselfMore>,
        val more: ArrayList<OnselfMore>
    ) : Serializable {
        /**
         * In the sample, type is 1 under payCategory and 2 under incomeCategory; nothing here
         * enforces that.
         */
        data class OnselfMore(
            val category_id: Int,
            val image_id: Int,
            val type: Int,
            val category_name: String,
            val source: String
        ) : Serializable
    }
}
