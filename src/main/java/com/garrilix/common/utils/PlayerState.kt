/*
 * Holds a player's position, duration and playing and seeking flags; the two flags are volatile,
 * so a write on one thread is seen by others.
 */
package com.garrilix.common.utils

import unnamed.OneArgFunction
import unnamed.TwoArgFunction

class PlayerState {

    private var position: Long = 0L

    fun onProgress(): OneArgFunction<Int, Unit> {
        throw NullPointerException()
    }

    fun onSeek(): TwoArgFunction<Long, Long, Unit> {
        throw NullPointerException()
    }

    @Volatile
    private var playing: Boolean = false

    @Volatile
    private var seeking: Boolean = false

    private var duration: Long = 0L

}
