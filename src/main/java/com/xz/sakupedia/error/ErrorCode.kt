/*
 * Integer codes for the three failure kinds: unknown, bad data and network.
 */
package com.xz.sakupedia.error

class ErrorCode {
    companion object {
        const val ERROR_UNKNOWN = 1002
        const val ERROR_DATA = 1003
        const val ERROR_NETWORK = 1004
    }
}
