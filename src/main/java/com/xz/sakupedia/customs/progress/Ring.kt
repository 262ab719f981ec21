package com.xz.sakupedia.customs.progress

/**
 * One arc of a RingView: progress is its share of the circle in percent, drawn from startColor to
 * endColor; value and name are the text shown in the middle for the ring the view points at.
 */
data class Ring(
    var progress: Int = 0,
    var value: String = "",
    var name: String = "",
    var startColor: Int = 0,
    var endColor: Int = 0
)
