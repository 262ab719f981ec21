package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * 谷歌登录实体类
 */
data class GoogleBean(
    val customer_id : Int,
    val token : String
) : Serializable
