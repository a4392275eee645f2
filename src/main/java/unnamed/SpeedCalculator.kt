/*
 * Both results scale linearly with steps: 1000 steps give distance 0.6 and calories 37.296.
 */
package unnamed

object SpeedCalculator {

    fun calcDistance(walkCount: Int): Float      = walkCount * 0.6f / 1000

    fun calcCalories(walkCount: Int): Float = walkCount * 0.6f * 60 * 1.036f / 1000
}
