/*
 * Immutable Serializable pair of a check status flag and a message.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

data class PwdstatusBean(
    val checkstatus: Boolean,
    val msg: String
) : Serializable
