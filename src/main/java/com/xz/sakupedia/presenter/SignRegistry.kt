/*
 * Holds a singleton list of sign strings that can be reset or have entries removed.
 */
package com.xz.sakupedia.presenter

object SignRegistry {

    private var signs : ArrayList<String> = arrayListOf()

    fun reset() {
        signs = arrayListOf()
    }

    fun removeSign(sign : String): Boolean {
        var result = false
        if (signs.contains(sign)) {
            // ArrayList.remove drops only the first match, so duplicates stay.
            signs.remove(sign)
            result = true
        }
        return result
    }
}
