/*
 * Declares a factory that builds an AdapterHeaderView for a given BaseQuickAdapter.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterHeaderFactory {
    fun create(adapter: BaseQuickAdapter<*, *>): AdapterHeaderView
}
