/*
 * Wraps a server reply as a status code, a message and a typed payload; isSuccess is true only for
 * code 200.
 */
package com.xz.sakupedia.mvp.model.bean.base

class BaseResponse<out T> {
    val code: Int
    val msg: String
    val data: T

    constructor(code: Int, msg: String, data: T) {
        this.code = code
        this.msg = msg
        this.data = data
    }

    val isSuccess: Boolean
        get() {
            return if (code == 200)
                true  //ResponseCode
            else false
        }
}
