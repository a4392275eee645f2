package unnamed

/** A callback that takes one value and answers with another. */
fun interface ValueCallback<P, R> {
    fun invoke(value: P): R
}
