package unnamed

/**
 * A function of two arguments.
 */
public fun interface TwoArgFunction<in P1, in P2, out R> : Function<R> {
    /**
     * This is a single abstract method, so a two-parameter lambda can implement it.
     */
    operator fun invoke(p1: P1, p2: P2): R
}
