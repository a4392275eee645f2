/*
 * Overrides getRandom so each call returns a new DefaultRandom.
 */
package unnamed

import kotlin.random.Random

/**
 * 产生 [Random]
 *
 * 自定义的随机数
 */
open class SeededRandomProvider : SuppressingHandler() {
    override fun getRandom(): Random {
        return DefaultRandom()
    }
}
