/*
 * Compares two nullable comparables, placing null first.
 */
package unnamed

object NullSafeComparator {

    // null sorts before any non-null value
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        return when {
            // The same reference, including two nulls, gives 0; (null, 3) gives -1 and (3, null)
            // gives 1.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> @Suppress("UNCHECKED_CAST") (a as Comparable<Any>).compareTo(b)
        }
    }
}
