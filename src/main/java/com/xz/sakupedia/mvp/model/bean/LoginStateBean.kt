package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * 登录状态Bean
 */
class LoginStateBean(
    val customer_id: String,
    val token: String
) : Serializable
{
}
