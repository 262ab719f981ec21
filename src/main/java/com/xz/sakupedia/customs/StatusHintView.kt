/*
 * A layout that stays hidden until setStatusShow picks an icon for a no-data, no-network or
 * no-bill status and makes it visible. It wraps one inflated child that fills it, and a tap
 * anywhere on that child goes to the registered IOnItemClickListener, if one is set.
 */
package com.xz.sakupedia.customs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.xz.sakupedia.R

class StatusHintView : RelativeLayout {

    private var mOnItemClickListener: IOnItemClickListener? = null
    /**
     * This runs after the super call but before the constructor body, so the three-argument
     * constructor can already add the view and attach its click listener.
     */
    val mView: View = LayoutInflater.from(context).inflate(R.layout.status_hint_view, null, false)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The view starts GONE, so nothing shows until a status is set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        visibility = View.GONE
        mView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(mView)
        mView.setOnClickListener {
            mOnItemClickListener?.onItemClick()
        }
    }

    fun setOnItemClickListener(onItemClickListener: IOnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }


    fun setStatusGone() {
        visibility = View.GONE
    }

    companion object {
        val NO_DATA_STATUS = 1
        val NO_NET_STATUS = 2
        val NO_BILL_STATUS = 3
    }


    /**
     * Only NO_BILL_STATUS shows the extra hint text, and the other two hide it. Any other value,
     * e.g. 0, changes neither the icon nor the text, but the view still becomes visible with its
     * previous contents.
     */
    fun setStatusShow(status: Int) {

        if (status == NO_BILL_STATUS) {
            mView.findViewById<ImageView>(R.id.status_iv).setImageResource(R.mipmap.public_icon_kjc)
            var tishi_bg:TextView = mView.findViewById<TextView>(R.id.tishi_bg_tv)
            tishi_bg.visibility= View.VISIBLE
        } else if (status == NO_DATA_STATUS) {
            mView.findViewById<ImageView>(R.id.status_iv)
                .setImageResource(R.mipmap.public_icon_wusuju)
            var tishi_bg:TextView = mView.findViewById<TextView>(R.id.tishi_bg_tv)
            tishi_bg.visibility= View.GONE
        } else if (status == NO_NET_STATUS) {
            mView.findViewById<ImageView>(R.id.status_iv)
                .setImageResource(R.mipmap.public_wifi_icon_wuwangluo)
            var tishi_bg:TextView = mView.findViewById<TextView>(R.id.tishi_bg_tv)
            tishi_bg.visibility= View.GONE
        }
        visibility = View.VISIBLE
    }


    interface IOnItemClickListener {
        fun onItemClick()
    }
}
