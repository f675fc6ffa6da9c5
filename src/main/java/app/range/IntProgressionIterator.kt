/*
 * Counts from first by step and stops after returning a value equal to last. When the step points
 * away from last, it starts out empty. Example: 1, last 5, step 2 yields 1, 3, 5, so last must be
 * reachable in whole steps.
 */
package app.range

import kotlin.collections.IntIterator

class IntProgressionIterator(first: Int, val last: Int, val step: Int) : IntIterator() {
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last

    private var next: Int = if (hasNextValue) first else last

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = next
        if (value == last) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            next += step
        }
        return value
    }
}
