/*
 * Serializable holder of a user's profile fields and account flags, so a whole instance can travel
 * as one Intent or Bundle extra.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

class UserBean(
    val head_type: String,
    val sex: String,
    val birthday: String,
    val mobile: String,
    val mobiles: String,
    val google_bind: Boolean,
    val facebook_bind: Boolean,
    val updatepassword: Boolean
) : Serializable {

}
