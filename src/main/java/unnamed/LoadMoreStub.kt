/*
 * Open base class that groups load-more operations for list screens. Its members are final, so
 * subclasses inherit these bodies unchanged.
 */
package unnamed

import com.chad.library.adapter.base.loadmore.u10d7

open class LoadMoreStub {

    fun getLoadMoreModule(): u10d7 {
        throw NullPointerException()
    }

    fun loadMore() {
        throw NullPointerException()
    }

    fun clearData() {
        throw NullPointerException()
    }

    fun setLoadMoreStatus(status: Int) {
        throw NullPointerException()
    }

    fun isLoadMoreEnabled(): Boolean {
        throw NullPointerException()
    }
}
