package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.inflateView

/**
 * Base type for a per-view-type item provider: it supplies the layout, binds items, and receives
 * click and lifecycle callbacks.
 */
abstract class BaseItemProvider<T> {

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * LazyThreadSafetyMode.NONE skips locking, so first access from two threads at once can build
     * two separate lists.
     */
    private val clickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    private val longClickViewIds: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    /**
     * Inflates getLayoutId() into parent and wraps the resulting view, so a subclass only needs to
     * supply the layout id.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        parent.inflateView(getLayoutId()).let { BaseViewHolder(it) }

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * override this method if you want to convert item and item's childView
     * @param helper BaseViewHolder
     * @param item T
     */
    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * override this method if you want to convert item and item's childView with payload
     * @param helper BaseViewHolder
     * @param item T
     * @param payloads List<Any>
     */
    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * override this method if you want to know itemView attach in window
     * @param holder BaseViewHolder
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * override this method if you want to know itemView detach from window
     * @param holder BaseViewHolder
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    /**
     * override this method if you want to bind view holder
     * @param viewHolder BaseViewHolder
     * @param position Int
     */
    open fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {}

    /**
     * override this method if you want to handle itemView click event
     * @param helper BaseViewHolder
     * @param view View
     * @param data T
     * @param position Int
     */
    open fun onItemClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * override this method if you want to handle itemChildView click event
     * @param helper BaseViewHolder
     * @param view View
     * @param data T
     * @param position Int
     * @return Boolean true handled item child click false otherwise
     */
    open fun onItemChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    /**
     * override this method if you want to handle itemView long click event
     * @param helper BaseViewHolder
     * @param view View
     * @param data T
     * @param position Int
     */
    open fun onItemLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    /**
     * override this method if you want to handle itemChildView long click event
     * @param helper BaseViewHolder
     * @param view View
     * @param data T
     * @param position Int
     * @return Boolean true handled item long click false otherwise
     */
    open fun onItemChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    /**
     * Returns the live list rather than a copy, so ids a caller adds here change this provider's
     * state.
     */
    fun getClickViewIds(): ArrayList<Int> = clickViewIds


    /**
     * Same as getClickViewIds: the returned list is the stored one.
     */
    fun getLongClickViewIds(): ArrayList<Int> = longClickViewIds
}
