/*
 * Returns 0 for a string that starts with 08 and is 9 to 13 characters long, otherwise 1.
 */
package com.xz.sakupedia.utils

object PhoneValidator {
    fun validatePhone(phone:String): Int {
        // Checked first so the two-character subSequence below never runs on a shorter string.
        if (phone.length < 9) {
            return 1
        }
        if (!phone.subSequence(0, 2).equals("08")) {
            return 1
        }
        if (phone.length > 13) {
            return 1
        }
        return 0
    }
}
