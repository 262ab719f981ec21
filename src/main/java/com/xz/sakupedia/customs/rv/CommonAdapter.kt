/*
 * A RecyclerView base adapter that binds each element of a shared list through the subclass's
 * bindData. Rows use either one fixed layout id or, with a MultipleType, a per-item layout id that
 * also serves as the view type: getItemViewType returns it and onCreateViewHolder inflates it.
 * Click and long-click listeners that are already set are attached to each row while it is bound.
 */
package com.xz.sakupedia.customs.rv

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class CommonAdapter<T> : RecyclerView.Adapter<ViewHolder> {
    /**
     * The list reference is kept as given, so after changing it a notify call is needed to keep
     * getItemCount and binding in step.
     */
    var mData: ArrayList<T>
    /**
     * This is the single layout to inflate, and it is overwritten with each view type when a
     * MultipleType is set.
     */
    private var mLayoutId: Int = 0
    var mContext: Context
    protected var mInflater: LayoutInflater? = null
    private var mTypeSupport: MultipleType<in T>? = null

    constructor(context: Context, data: ArrayList<T>, layoutId: Int) {
        mData = data
        mLayoutId = layoutId
        mContext = context
        mInflater = LayoutInflater.from(context)
    }

    /**
     * The -1 is never inflated, because onCreateViewHolder replaces mLayoutId with the view type
     * whenever typeSupport is present.
     */
    constructor(context: Context, data: ArrayList<T>, typeSupport: MultipleType<in T>) : this(context, data, -1) {
        this.mTypeSupport = typeSupport
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * With a MultipleType, the view type is the layout id itself. Without one, every row gets the
     * base adapter's single type 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (mTypeSupport != null) {
            return mTypeSupport!!.getLayoutId(mData[position], position)
        }
        return super.getItemViewType(position)
    }

    protected abstract fun bindData(holder: ViewHolder, item: T, position: Int)

    private var mItemClickListener: OnItemClickListener? = null
    private var mItemLongClickListener: OnItemLongClickListener? = null

    /***
     * 设置监听
     */
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        mItemClickListener = itemClickListener
    }

    fun setOnItemLongClickListener(itemLongClickListener: OnItemLongClickListener) {
        mItemLongClickListener = itemLongClickListener
    }

    /**
     * Listeners are attached only when already set at bind time. Setting one later affects only
     * rows bound after that. A tap reports the item the row was bound to, so a row that an
     * item-level notify did not rebind never reads past the list or another row's item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mData[position]
        bindData(holder, item, position)
        if (null != mItemClickListener) {
            holder.itemView.setOnClickListener {
                mItemClickListener!!.onItemClick(item, position)
            }
        }
        if (null != mItemLongClickListener) {
            holder.itemView.setOnLongClickListener {
                // The listener's Boolean is handed back to the view, so returning true marks the
                // long press as consumed.
                mItemLongClickListener!!.onItemLongClick(item, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Here viewType is the layout id that came from getItemViewType, so it becomes the layout
        // to inflate.
        if (mTypeSupport != null) {
            mLayoutId = viewType
        }
        val itemView = mInflater?.inflate(mLayoutId, parent, false)
        return ViewHolder(itemView!!)
    }
}
