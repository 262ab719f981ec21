package com.xz.sakupedia.utils

object JsonHelper {
    fun list2Json(list: List<*>): String = JsonUtils.toJson(list)
}
