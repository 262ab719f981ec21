/*
 * OkHttp interceptor that wraps each response body so the listener gets its length and read
 * progress; a response with a null body throws at the !!.
 */
package com.xz.sakupedia.transfer

import com.xz.sakupedia.callback.DataCallback
import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(private val listener: DataCallback) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        return response.newBuilder()
                .body(ProgressResponseBody(response.body()!!, listener))
                .build()
    }

}
