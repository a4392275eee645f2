/*
 * Builds one instance lazily, using double-checked locking on value. Only the first argument is
 * used; later ones are ignored. The creator is then dropped so it is no longer referenced.
 */
package com.garrilix.common.utils

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var value: T? = null

    fun getInstance(arg: A): T {
        val cached = value
        if (cached != null) {
            return cached
        }

        return synchronized(this) {
            val cachedInLock = value
            if (cachedInLock != null) {
                cachedInLock
            } else {
                val created = creator!!(arg)
                value = created
                creator = null
                created
            }
        }
    }

}
