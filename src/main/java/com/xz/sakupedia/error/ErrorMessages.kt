/*
 * Turns a caught Throwable into a localized user message and a failure code, both kept in shared
 * companion fields. toMessage picks a branch by the throwable's runtime type, overwrites both
 * fields and returns the message. So code must be read after the call, and it reflects only the
 * latest throwable. The network and unknown codes it sets are the ones ErrorPrompt.handle branches
 * on.
 */
package com.xz.sakupedia.error

import com.google.gson.JsonParseException
import com.xz.sakupedia.MyApplication
import com.xz.sakupedia.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException

// 功能：异常捕获转接
class ErrorMessages {

    companion object {
        /**
         * Initialized from the application resources when the companion is first loaded, so
         * MyApplication.context must already be set by then.
         */
        var message: String = MyApplication.context.resources.getString(R.string.unknown_error_text)
        var code = ErrorCode.ERROR_UNKNOWN

        /**
         * The first matching type wins. For example, an UnknownHostException yields the
         * connect_exception text and ERROR_NETWORK, while any type not listed falls to the unknown
         * text and ERROR_UNKNOWN.
         */
        fun toMessage(e: Throwable): String {
            // Logs the stack trace for every input, whether it is mapped or not.
            e.printStackTrace()
            when (e) {
                is SocketTimeoutException -> {
                    message = MyApplication.context.resources.getString(R.string.connect_exception)
                    code = ErrorCode.ERROR_NETWORK
                }
                is ConnectException -> {
                    message = MyApplication.context.resources.getString(R.string.connect_exception)
                    code = ErrorCode.ERROR_NETWORK
                }
                is JsonParseException -> {
                    message = MyApplication.context.resources.getString(R.string.json_exception)
                    code = ErrorCode.ERROR_DATA
                }
                is JSONException -> {
                    message = MyApplication.context.resources.getString(R.string.json_exception)
                    code = ErrorCode.ERROR_DATA
                }
                is ParseException -> {
                    message = MyApplication.context.resources.getString(R.string.json_exception)
                    code = ErrorCode.ERROR_DATA
                }
                is UnknownHostException -> {
                    message = MyApplication.context.resources.getString(R.string.connect_exception)
                    code = ErrorCode.ERROR_NETWORK
                }
                is IllegalArgumentException -> {
                    message = MyApplication.context.resources.getString(R.string.illegal_argument_exception)
                    code = ErrorCode.ERROR_DATA
                }
                else -> {
                    message = MyApplication.context.resources.getString(R.string.unknown_error_text)
                    code = ErrorCode.ERROR_UNKNOWN
                }
            }

            return message
        }
    }
}
