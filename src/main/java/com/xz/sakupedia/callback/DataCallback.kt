package com.xz.sakupedia.callback

/**
 * A download's error, total length and bytes read so far each arrive through a separate callback.
 */
interface DataCallback {
    fun onDownloadError(error: String)
    fun onContentLength(contentLength: Long)
    fun onBytesRead(bytesRead: Long)
}
