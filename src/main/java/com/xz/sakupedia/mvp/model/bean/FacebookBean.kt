package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * Facebook登录实体类
 */
data class FacebookBean(
    val customer_id : Int,
    val token : String
) : Serializable
