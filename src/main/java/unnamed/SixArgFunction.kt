package unnamed

/**
 * A function of six arguments.
 */
public fun interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R> :
    Function<R> {
    /**
     * This is a single abstract method, so a six-parameter lambda can implement it.
     */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6): R
}
