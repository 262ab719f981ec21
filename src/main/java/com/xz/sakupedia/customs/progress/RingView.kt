package com.xz.sakupedia.customs.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * Draws its rings one after another around one circle, each over progress percent of it, so a
 * single ring is a progress arc and several make a share chart. The arcs start at the rotate
 * angle (0 is three o'clock, clockwise); the inner edge sits at ringWidthScale of the radius.
 */
class RingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
    }
    private val oval = RectF()
    private var rings: List<Ring> = ArrayList()
    private var textIndex = 0
    private var drawBg = false
    private var bgColor = 0
    private var rotateAngle = -90
    private var ringWidthScale = 0.5f

    /**
     * textIndex picks the ring whose value and name are written in the middle.
     */
    fun setData(rings: List<Ring>, textIndex: Int) {
        this.rings = ArrayList(rings)
        this.textIndex = textIndex
        invalidate()
    }

    /**
     * The background is the whole circle in a faint tint of bgColor, under the arcs.
     */
    fun setDrawBg(drawBg: Boolean, bgColor: Int) {
        this.drawBg = drawBg
        this.bgColor = bgColor
        invalidate()
    }

    fun setRotateAngle(rotateAngle: Int) {
        this.rotateAngle = rotateAngle
        invalidate()
    }

    fun setRingWidthScale(ringWidthScale: Float) {
        this.ringWidthScale = ringWidthScale
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = Math.min(cx, cy)
        val ringWidth = radius * (1 - ringWidthScale)
        val r = radius - ringWidth / 2
        oval.set(cx - r, cy - r, cx + r, cy + r)
        ringPaint.strokeWidth = ringWidth
        if (drawBg) {
            ringPaint.shader = null
            ringPaint.color = bgColor
            ringPaint.alpha = 0x33
            canvas.drawCircle(cx, cy, r, ringPaint)
        }
        ringPaint.alpha = 0xFF
        var start = rotateAngle.toFloat()
        for (ring in rings) {
            val sweep = ring.progress * 3.6f
            // The gradient runs along this arc only, so it is turned to the arc's start.
            ringPaint.shader = SweepGradient(cx, cy, intArrayOf(ring.startColor, ring.endColor), floatArrayOf(0f, sweep / 360f)).apply {
                setLocalMatrix(Matrix().apply { setRotate(start, cx, cy) })
            }
            canvas.drawArc(oval, start, sweep, false, ringPaint)
            start += sweep
        }
        val ring = rings.getOrNull(textIndex) ?: return
        textPaint.textSize = radius / 4
        canvas.drawText(ring.value, cx, cy, textPaint)
        textPaint.textSize = radius / 6
        canvas.drawText(ring.name, cx, cy + textPaint.textSize * 1.5f, textPaint)
    }
}
