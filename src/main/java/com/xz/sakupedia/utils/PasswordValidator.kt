/*
 * Accepts a password only if the whole string is 6 to 24 characters, each from the pattern's set
 * of letters, digits and symbols; spaces and non-ASCII characters are rejected.
 */
package com.xz.sakupedia.utils

import java.util.regex.Pattern

object PasswordValidator {


    fun isValidPassword(pwd: String): Boolean {
        val p = Pattern.compile("^[0-9A-Za-z!@#\$%\\^&*(){}\\[\\]+-=|;:'<,>.?/]{6,24}\$")
        val m = p.matcher(pwd)
        return m.matches()
    }
}
