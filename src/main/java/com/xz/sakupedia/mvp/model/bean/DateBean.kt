package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/*日期实体类*/
class DateBean(
    var yearStr: String,//年字符串 2022
    var monthStr: String,//月字符串 7
    var month: String,//月字符串 07
    var dayStr: Int,//日字符串 11
    var weekStr: Int,//星期 7
    var week: String//星期 星期日
) : Serializable
