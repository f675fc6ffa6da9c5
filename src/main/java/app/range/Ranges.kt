/*
 * A step keeps the range's direction with a positive step. rangeUntil excludes its end, and
 * Int.MIN_VALUE returns EMPTY so that to - 1 cannot underflow.
 */
package app.range

import kotlin.ranges.IntRange

infix fun IntRange.step(step: Int): IntProgression {
    require(step > 0) { "Step must be positive, was: $step." }
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

public operator fun Int.rangeUntil(to: Int): IntRange {
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}
