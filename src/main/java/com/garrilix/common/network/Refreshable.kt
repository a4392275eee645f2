package com.garrilix.common.network

/** A page or popup that reloads its data on request. */
interface Refreshable {
    fun refresh()
}
