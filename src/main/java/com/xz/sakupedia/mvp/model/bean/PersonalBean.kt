/*
 * Immutable Serializable data class holding account binding and password flags, plus the mobile
 * and head fields.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

data class PersonalBean(
    val mobile_bind: Boolean,
    val google_bind: Boolean,
    val facebook_bind: Boolean,
    val setpassword: Boolean,
    val updatepassword: Boolean,
    val hend_url: String,
    val mobile: String,
    val head_type: String
) :Serializable
