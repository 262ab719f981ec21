/*
 * Immutable Serializable data class describing an app update: download location, version,
 * introduction lines and upgrade flags.
 */
package com.xz.sakupedia.mvp.model.bean

import java.io.Serializable

data class UpdateApkInfoBean (
val app_type: String,
val load_type: String,
val download_url: String,
val domain: String,
val introduction: ArrayList<String>,
val force_upgrade: Boolean,
val app_version: String,
val is_force_upgrade: Boolean
):Serializable
