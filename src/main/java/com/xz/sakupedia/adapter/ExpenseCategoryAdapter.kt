/*
 * Binds each expense category to a grid row that shows its name and an icon looked up from
 * image_id. Two position fields control selection: clickedPosition picks the row that shows the
 * secondary icon, and selectedPosition picks the row with the highlighted background. A tap on
 * category_id 22 or 29 does not select the row. It checks the network and login state and opens
 * the classify page, the login page or an error toast instead. Any other tap sets both fields to
 * that row, rebinds the list and reports the choice to the registered listener.
 */
package com.xz.sakupedia.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.xz.sakupedia.R
import com.xz.sakupedia.customs.rv.CommonAdapter
import com.xz.sakupedia.customs.rv.ViewHolder
import com.xz.sakupedia.mvp.model.bean.KeepAccountsBean
import com.xz.sakupedia.utils.AppSettings
import com.xz.sakupedia.utils.DrawableIdMap
import com.xz.sakupedia.utils.LoginManager
import com.xz.sakupedia.utils.NetworkUtils
import com.xz.sakupedia.utils.PageNavigator
import com.xz.sakupedia.utils.ToastUtils

import java.util.ArrayList

class ExpenseCategoryAdapter(
    private val mActivity: Activity,
    data: ArrayList<KeepAccountsBean.PayCategory>,
    layoutId: Int
) : CommonAdapter<KeepAccountsBean.PayCategory>(mActivity, data, layoutId) {

    /**
     * Int.MAX_VALUE matches no adapter position, so no row shows its secondary icon until a tap or
     * setClickedPosition.
     */
    private var clickedPosition = Int.MAX_VALUE
    private var listener: CategoryClickListener? = null
    /**
     * -1 matches no row, so nothing is highlighted at first; it is set apart from clickedPosition
     * through setSelectedPosition, and a tap sets both to the same value.
     */
    private var selectedPosition = -1

    /**
     * The itemDrawable argument carries the secondary (selected) drawable id, not the primary one.
     */
    interface CategoryClickListener {
        fun onCategorySelected(
            position: Int,
            itemDrawable: Int,
            categoryId: Int,
            imageId: Int,
            categoryName: String,
            view: View
        )
    }

    fun getClickedPosition(): Int {
        return clickedPosition
    }

    fun getActivity(): Activity {
        return mActivity
    }

    fun setClickedPosition(clickedPosition: Int) {
        this.clickedPosition = clickedPosition
    }

    /**
     * clickedPosition and selectedPosition are kept, so after a new list they mark whatever
     * category now sits at that index.
     */
    fun updateData(categoryList: ArrayList<KeepAccountsBean.PayCategory>) {
        mData = categoryList
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder, data: KeepAccountsBean.PayCategory, position: Int) {
        val tvCategory = holder.getView<RelativeLayout>(R.id.tvCategory)
        val layoutFocus = holder.getView<LinearLayout>(R.id.layoutFocus)
        val tvName: TextView = holder.getView(R.id.tvName)
        // Both lookups return a nullable id; the primary one is the normal icon and the secondary
        // one is the selected icon.
        val itemDrawable = DrawableIdMap.getPrimaryId(data.image_id)
        val selectedDrawable = DrawableIdMap.getSecondaryId(data.image_id)

        tvName.text = data.category_name
        // 0 clears the icon a recycled view kept when this category has none.
        holder.setImageResource(R.id.ivIcon, itemDrawable ?: 0)

        // If the clicked row has no secondary drawable, it keeps the primary icon, or none, set
        // just above.
        if (clickedPosition == position) {
            if (selectedDrawable != null) {
                holder.setImageResource(R.id.ivIcon, selectedDrawable)
            }
        } else {
            if (itemDrawable != null) {
                holder.setImageResource(R.id.ivIcon, itemDrawable)
            }
        }

        // The highlight follows selectedPosition alone, so a caller can highlight a row whose icon
        // is not switched.
        if (selectedPosition == position) {
            tvCategory.setBackgroundResource(R.drawable.item_background)
        } else {
            tvCategory.setBackgroundResource(R.drawable.background)
        }

        tvCategory.setOnClickListener(object : View.OnClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(v: View) {
                layoutFocus.clearFocus()
                layoutFocus.requestFocus()
                val appSettings = AppSettings.getInstance()
                appSettings.setCurrentActivity(appSettings.currentActivity)

                // These two ids never become selected: with a network, a logged-in user goes to
                // the classify page with 1 and others go to login; without one, only the net_error
                // toast shows.
                if (data.category_id == 22 || data.category_id == 29) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (LoginManager.isLoggedIn()) {
                            PageNavigator.openClassify(getActivity(), 1)
                        } else {
                            PageNavigator.openLogin(getActivity())
                        }
                    } else {
                        ToastUtils.showToast(getActivity().resources.getString(R.string.net_error))
                    }
                } else {
                    // Example: with row 1 selected, tapping row 3 sets both fields to 3, and
                    // notifyDataSetChanged rebinds row 1 with its primary icon and plain
                    // background and row 3 with its secondary icon and item_background.
                    setClickedPosition(position)
                    setSelectedPosition(getClickedPosition())
                    notifyDataSetChanged()
                    // A category without a secondary drawable is still selected and redrawn, but
                    // the listener is not told, since the callback needs a non-null drawable id.
                    if (listener != null && selectedDrawable != null) {
                        listener?.onCategorySelected(
                            position,
                            selectedDrawable,
                            data.category_id,
                            data.image_id,
                            data.category_name,
                            holder.getView(R.id.ivIcon)
                        )
                    }
                }
            }
        })
    }

    fun setListener(onItemClickListener: CategoryClickListener) {
        this.listener = onItemClickListener
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
