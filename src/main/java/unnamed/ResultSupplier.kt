/*
 * Functional interface whose single invoke call produces a value of type R.
 */
package unnamed

fun interface ResultSupplier<R> : Function<R> {
    operator fun invoke(): R
}
