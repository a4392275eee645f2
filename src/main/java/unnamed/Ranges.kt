/*
 * Top-level Int and Long helpers for clamping, building progressions and picking the smaller or
 * larger value. until returns an empty range for an upper bound of Int.MIN_VALUE, where to - 1
 * would overflow.
 */
package unnamed

public fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    // Example: coerceIn(15, 0, 10) returns 10, coerceIn(-3, 0, 10) returns 0, and coerceIn(5, 10,
    // 0) throws.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

public infix fun Int.downTo(to: Int): IntProgression {
    // Step -1, so 5 downTo 2 yields 5, 4, 3, 2.
    return IntProgression.fromClosedRange(this, to, -1)
}

public infix fun Int.until(to: Int): IntRange {
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1).toInt()
}

public fun Int.coerceAtLeast(minimumValue: Int): Int {
    return if (this < minimumValue) minimumValue else this
}

public fun minOf(a: Long, b: Long): Long {
    return if (a < b) a else b
}

public fun minOf(a: Int, b: Int): Int {
    return if (a < b) a else b
}

public fun maxOf(a: Long, b: Long): Long {
    return if (a > b) a else b
}
