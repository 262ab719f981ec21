/*
 * Binds income categories to grid rows the same way as the expense list, with the same
 * clickedPosition icon swap and selectedPosition highlight. Each bind first resets the recycled
 * row to blank. A row then gets its name, and it gets an icon and click handling only when
 * category_id is not 0 and image_id maps to both a primary and a secondary drawable. A tap tests
 * image_id for 22 or 29 to choose between opening a page and selecting the row. updateData also
 * hands the adapter's Activity to AppSettings after refreshing.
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

class IncomeCategoryAdapter(
    private val mActivity: Activity,
    data: ArrayList<KeepAccountsBean.IncomeCategory>,
    layoutId: Int
) : CommonAdapter<KeepAccountsBean.IncomeCategory>(mActivity, data, layoutId) {

    /**
     * Int.MAX_VALUE matches no position, so every row starts with its primary icon.
     */
    private var clickedPosition = Int.MAX_VALUE
    private var listener: CategoryClickListener? = null
    /**
     * -1 means no row has item_background until a tap or setSelectedPosition.
     */
    private var selectedPosition = -1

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
     * The stored positions survive the swap and apply to whichever items now sit at those indexes.
     */
    fun updateData(categoryList: ArrayList<KeepAccountsBean.IncomeCategory>) {
        mData = categoryList
        notifyDataSetChanged()
        AppSettings.getInstance().setCurrentActivity(getActivity())
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder, data: KeepAccountsBean.IncomeCategory, position: Int) {
        val tvCategory = holder.getView<RelativeLayout>(R.id.tvCategory)
        val layoutFocus = holder.getView<LinearLayout>(R.id.layoutFocus)
        val tvName: TextView = holder.getView(R.id.tvName)
        // A recycled view first drops the name, icon, highlight and click listener of the row it
        // showed before, so a row with category_id 0 stays blank.
        tvName.text = ""
        holder.setImageResource(R.id.ivIcon, 0)
        tvCategory.setBackgroundResource(R.drawable.background)
        tvCategory.setOnClickListener(null)
        // A category_id of 0 leaves the row blank and not clickable after the reset above.
        if (data.category_id != 0) {
            val itemDrawable = DrawableIdMap.getPrimaryId(data.image_id)
            val selectedDrawable = DrawableIdMap.getSecondaryId(data.image_id)

            tvName.text = data.category_name
            // If either drawable is missing, the row shows only its name, with no icon, plain
            // background and no click listener, because all of these were cleared above.
            if (itemDrawable != null && selectedDrawable != null) {
                holder.setImageResource(R.id.ivIcon, itemDrawable)

                // This overrides the primary icon set just above for the clicked row.
                if (clickedPosition == position) {
                    holder.setImageResource(R.id.ivIcon, selectedDrawable)
                } else {
                    holder.setImageResource(R.id.ivIcon, itemDrawable)
                }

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

                        // The branch keys on image_id, not category_id: 22 or 29 opens the
                        // classify page (logged in) or login page when online, or shows net_error
                        // offline, and never selects the row.
                        if (data.image_id == 22 || data.image_id == 29) {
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
                            // Example: with row 0 selected, tapping row 4 sets both fields to 4
                            // and rebinds every row, so row 0 returns to its primary icon and row
                            // 4 shows its secondary icon and highlight.
                            setClickedPosition(position)
                            setSelectedPosition(getClickedPosition())
                            notifyDataSetChanged()

                            AppSettings.getInstance()
                                .setCurrentActivity(AppSettings.getInstance().currentActivity)

                            // selectedDrawable is non-null here because the check above only
                            // creates the click listener when both drawables exist.
                            if (listener != null) {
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
        }
    }

    fun setListener(onItemClickListener: CategoryClickListener) {
        this.listener = onItemClickListener
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
