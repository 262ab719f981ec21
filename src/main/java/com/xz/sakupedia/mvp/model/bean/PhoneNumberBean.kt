package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

/**
 * 检查手机号返回数据
 */
data class PhoneNumberBean(
    val is_right: Boolean
): Serializable
