package unnamed

/**
 * A function of one argument.
 */
public fun interface OneArgFunction<in P1, out R> : Function<R> {
    /**
     * This is a single abstract method, so a one-parameter lambda can implement it.
     */
    operator fun invoke(p1: P1): R
}
