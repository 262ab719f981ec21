/*
 * Wraps a response body so that its length is reported once on construction and each successful
 * read reports the running byte total. Content type and length pass straight through.
 */
package com.xz.sakupedia.transfer

import com.xz.sakupedia.callback.DataCallback
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source
import okhttp3.MediaType
import okhttp3.ResponseBody

class ProgressResponseBody(private val responseBody: ResponseBody, val listener: DataCallback) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    init {
        // Sent as soon as the interceptor wraps the response, before any byte is read; OkHttp
        // gives -1 when the length is unknown.
        this@ProgressResponseBody.listener.onContentLength(responseBody.contentLength())
    }

    override fun contentLength() = responseBody.contentLength()

    override fun contentType() = responseBody.contentType()

    override fun source(): BufferedSource {

        if (bufferedSource == null) {
            // Cached so that every caller reads through one counting source.
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()))
        }

        return bufferedSource!!
    }

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {

            private var totalBytesRead: Long = 0

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead != -1L) {
                    totalBytesRead += bytesRead
                }

                if (bytesRead != -1L) {
                    // Reports the cumulative total, not the chunk size. Reads of 8192 and then
                    // 4000 bytes report 8192 and 12192, and end of stream (-1) reports nothing.
                    this@ProgressResponseBody.listener.onBytesRead(totalBytesRead)
                }

                return bytesRead
            }

        }
    }

}
