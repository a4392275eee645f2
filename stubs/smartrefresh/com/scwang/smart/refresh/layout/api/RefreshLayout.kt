/* Stand-in for SmartRefreshLayout's RefreshLayout interface (see SmartRefreshLayout.kt). */
package com.scwang.smart.refresh.layout.api

interface RefreshLayout {
    fun finishRefresh(): RefreshLayout
}
