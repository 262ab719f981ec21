package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

//{

// year_income：年收入   string
// year_outlay：年支出    string
// year_balance：年结余   string
// month_data：[
//        {
//          income：月收入   string
//          outlay：月支出   string
//          balance: 月结余  string
//          month：1    number
//         },
//        {
//          income：月收入   string
//          outlay：月支出   string
//          balance: 月结余  string
//          month：2     number
//          },
//        {
//          income：月收入   string
//          outlay：月支出   string
//          balance: 月结余  string
//          month：3     number

//          },
//       ]

// }
class BillingCountBean(
    val year_income: String,
    val year_outlay: String,
    val year_balance: String,
    val month_data: ArrayList<MonthDataBean>
) : Serializable {
    /**
     * Must stay Serializable, because the outer bean serializes its month_data list and a
     * non-serializable element would throw NotSerializableException. Amounts arrive as strings,
     * and month is a plain number starting at 1.
     */
    class MonthDataBean(
        val income: String,
        val outlay: String,
        val balance: String,
        val month: Int
    ) : Serializable
}
