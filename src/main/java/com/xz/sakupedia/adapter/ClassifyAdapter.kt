package com.xz.sakupedia.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import cn.forward.androids.views.DragListView
import com.xz.sakupedia.R
import com.xz.sakupedia.mvp.model.bean.ClassifyBean.PayCategory.OnselfMore
import com.xz.sakupedia.mvp.model.bean.SortListBean
import com.xz.sakupedia.utils.DrawableIdMap

/**
 * ClassifyActivity's drag list: the user's own categories first (remove button, drag handle),
 * then the other ones (add button). A button carries its row's category as its tag.
 */
class ClassifyAdapter(
    private val activity: Activity,
    private var onself: ArrayList<OnselfMore>,
    private var more: ArrayList<OnselfMore>,
    private val clickListener: View.OnClickListener
) : BaseAdapter(), DragListView.DragAdapter {

    override fun getCount() = onself.size + more.size

    override fun getItem(position: Int) = if (position < onself.size) onself[position] else more[position - onself.size]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.item_classify_drag, parent, false)
        val category = getItem(position)
        val own = position < onself.size
        DrawableIdMap.getPrimaryId(category.image_id)?.let {
            view.findViewById<ImageView>(R.id.dl_plugin_icon).setImageResource(it)
        }
        view.findViewById<TextView>(R.id.dl_plugin_name).text = category.category_name
        view.findViewById<View>(R.id.dl_plugin_move).visibility = if (own) View.VISIBLE else View.INVISIBLE
        view.findViewById<ImageView>(R.id.dl_plugin_state).apply {
            setImageResource(if (own) android.R.drawable.ic_delete else android.R.drawable.ic_input_add)
            tag = category
            setOnClickListener(clickListener)
        }
        return view
    }

    /**
     * Only the own categories can be reordered.
     */
    fun canMove(from: Int, to: Int) = from < onself.size && to < onself.size

    // The drag list moves the dragged row here, one neighbour at a time, where canMove allowed it.
    override fun exchange(srcPosition: Int, position: Int) {
        onself.add(position, onself.removeAt(srcPosition))
        notifyDataSetChanged()
    }

    /**
     * The own categories in their current order.
     */
    fun sortListData() = onself.mapIndexedTo(ArrayList()) { i, category -> SortListBean(category.category_id, i) }

    fun isOnselfCategory(category: OnselfMore) = onself.contains(category)

    fun setCategories(onself: ArrayList<OnselfMore>, more: ArrayList<OnselfMore>) {
        this.onself = onself
        this.more = more
        notifyDataSetChanged()
    }

    // After the server took a tap on a row, the row changes sides until the next load: an own
    // category (the activity's addCategory case) leaves the own list, another one (removeCategory)
    // joins it at the end.
    fun addCategory(category: OnselfMore?) = move(category)

    fun removeCategory(category: OnselfMore?) = move(category)

    private fun move(category: OnselfMore?) {
        if (category == null) return
        if (onself.remove(category)) more.add(0, category) else if (more.remove(category)) onself.add(category)
        notifyDataSetChanged()
    }
}
