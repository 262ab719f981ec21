package com.xz.sakupedia.callback

/**
 * A song's name, time and ID each arrive through a separate callback.
 */
interface DataCallback {
    fun onNameReceived(songName: String)
    fun onTimeReceived(songTime: Long)
    fun onIdReceived(songId: Long)
}
