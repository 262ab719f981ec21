package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/*验证密保*/
data class BindverifyBean(
    val checkstatus: Boolean,
    val msg: String,
    val bind_status: Boolean
) : Serializable
