package com.xz.sakupedia.customs

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/**
 * Keeps its text on one line: text wider than the view is drawn at a smaller size, down from the
 * size set in the layout.
 */
class SingleLineZoomTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private val maxTextSize = textSize

    init {
        maxLines = 1
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitText()
    }

    // Runs from TextView's own constructor too, before maxTextSize is set; the width is 0 then.
    private fun fitText() {
        val available = width - paddingLeft - paddingRight
        if (available <= 0) return
        paint.textSize = maxTextSize
        val textWidth = paint.measureText(text.toString())
        val size = if (textWidth > available) maxTextSize * available / textWidth else maxTextSize
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
