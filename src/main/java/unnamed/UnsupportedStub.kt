/*
 * fail ignores its argument and always throws NullPointerException, so it never returns.
 */
package unnamed

open class UnsupportedStub {

    fun fail(e: Int): Nothing {
        throw NullPointerException()
    }

}
