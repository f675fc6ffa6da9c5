/*
 * Shows footer views after an adapter's rows by wrapping the adapter. Positions below the inner
 * count belong to the inner adapter unchanged. Each position past that maps to one footer, with
 * its own view type and id counted up from the lowest Int and Long values. The wrapper listens to
 * the inner adapter and forwards each change at the same positions, which stay valid because
 * footers always come after the rows.
 */
package com.oplus.fenlevia.conversation.ui.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that shows footer views after the rows of its adapter. The adapter it is given is
 * wrapped in [wrapHeaderAdapter], which adds one row per footer and passes every change of the
 * rows on.
 */
class HeaderFooterRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    COUIRecyclerView(context, attrs) {

    /**
     * List order is display order; footers are only ever added, at the end.
     */
    private val footers = ArrayList<View>()

    /**
     * Until setAdapter runs, this wraps no adapter, so footers added earlier are counted but not
     * yet shown.
     */
    var wrapHeaderAdapter: WrapAdapter = WrapAdapter(null)
        private set

    @Suppress("UNCHECKED_CAST")
    override fun setAdapter(adapter: Adapter<*>?) {
        // Every adapter is treated as an adapter of plain ViewHolder, so the wrapper can pass its
        // holders straight back to it.
        wrapHeaderAdapter = WrapAdapter(adapter as Adapter<ViewHolder>?)
        super.setAdapter(wrapHeaderAdapter)
    }

    fun addFooterView(view: View) {
        footers.add(view)
        // After the add, the new footer is the last row.
        wrapHeaderAdapter.notifyItemInserted(wrapHeaderAdapter.itemCount - 1)
    }

    private class FooterHolder(view: View) : ViewHolder(view)

    inner class WrapAdapter(private val inner: Adapter<ViewHolder>?) : Adapter<ViewHolder>() {

        /**
         * Stable ids are copied here, before the wrapper is attached, because RecyclerView refuses
         * that change once an adapter has observers.
         */
        init {
            if (inner != null) {
                setHasStableIds(inner.hasStableIds())
                inner.registerAdapterDataObserver(object : AdapterDataObserver() {
                    override fun onChanged() = notifyDataSetChanged()
                    override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)
                    override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) =
                        notifyItemRangeChanged(start, count, payload)
                    override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)
                    override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
                    override fun onItemRangeMoved(from: Int, to: Int, count: Int) {
                        // Traced: moving one item from 2 to 5 forwards notifyItemMoved(2, 5).
                        for (i in 0 until count) notifyItemMoved(from + i, to + i)
                    }
                })
            }
        }

        /**
         * Zero when there is no inner adapter, so the list then holds only footers.
         */
        private val innerCount: Int get() = inner?.itemCount ?: 0

        override fun getItemCount(): Int = innerCount + footers.size

        /**
         * Traced: with 3 rows and 2 footers, position 4 gets Int.MIN_VALUE + 1, which
         * onCreateViewHolder maps back to footers[1]. Inner view types must stay out of that
         * range.
         */
        override fun getItemViewType(position: Int): Int =
            if (position < innerCount) inner!!.getItemViewType(position) else FOOTER_TYPE + position - innerCount

        /**
         * Footer ids count up from Long.MIN_VALUE in the same way; inner ids must avoid that range
         * for stable ids to stay distinct.
         */
        override fun getItemId(position: Int): Long =
            if (position < innerCount) inner!!.getItemId(position) else Long.MIN_VALUE + position - innerCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size) {
                val footer = footers[viewType - FOOTER_TYPE]
                (footer.parent as? ViewGroup)?.removeView(footer)
                return FooterHolder(footer)
            }
            // Any other type came from the inner adapter, which must exist if it produced rows.
            return inner!!.onCreateViewHolder(parent, viewType)
        }

        /**
         * Footers need no binding. Inner rows keep their own positions, so the position is passed
         * on unchanged.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (holder !is FooterHolder) inner?.onBindViewHolder(holder, position)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (holder !is FooterHolder) inner?.onBindViewHolder(holder, position, payloads)
        }

        override fun onViewRecycled(holder: ViewHolder) {
            if (holder !is FooterHolder) inner?.onViewRecycled(holder)
        }
    }

    companion object {
        /**
         * The smallest Int, so footer types count up from the bottom of the range.
         */
        private const val FOOTER_TYPE = Int.MIN_VALUE
    }
}
