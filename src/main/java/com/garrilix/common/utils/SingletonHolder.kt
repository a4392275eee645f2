package com.garrilix.common.utils

/**
 * Double-checked lazy singleton: the first getInstance argument builds it, and later arguments are
 * ignored.
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var value: T? = null

    fun getInstance(arg: A): T {
        val i = value
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = value
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                value = created
                // Released after use, so anything the creator captured can be collected.
                creator = null
                created
            }
        }
    }

}
