/*
 * Declares a factory that builds a LoadMoreStub for a given BaseQuickAdapter.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterFooterFactory {
    fun create(adapter: BaseQuickAdapter<*, *>): LoadMoreStub
}
