/*
 * Overrides addSuppressed to call Throwable.addSuppressed on the cause directly.
 */
package unnamed

import kotlin.internal.PlatformImplementations

public open class SuppressingHandler : PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable): Unit = cause.addSuppressed(exception)
}
