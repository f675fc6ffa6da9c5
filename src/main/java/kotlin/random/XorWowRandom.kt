/*
 * Produces ints from five words of xorshift state plus a counter that is added to each output.
 */
package kotlin.random

import java.io.Serializable

/** Implements an XOR-WOW pseudo-random number generator. */
internal class XorWowRandom(
        var x: Int,
        var y: Int,
        var z: Int,
        var w: Int,
        var v: Int,
        var addend: Int
) : Random2(), Serializable {
    /**
     * For example, seeds (1, 32) give x=1, y=32, z=0, w=0, v=-2 (the inverse of 1), and addend=(1
     * shl 10) xor (32 ushr 4)=1024 xor 2=1026.
     */
    constructor(seed1: Int, seed2: Int) :
            this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4)) {
        val nonZero = x or y or z or w or v
        if (nonZero == 0) {
            throw IllegalArgumentException("Initial state must have at least one non-zero element.")
        }

        // Warm up the state by discarding the first 64 values
        repeat(64) { nextInt() }
    }

    /**
     * Each call shifts the state down one slot, builds the new v from the old x and the old v, and
     * returns v plus the counter, which wraps on Int overflow.
     */
    fun nextInt(): Int {
        var t = x
        t = t xor t.ushr(2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = t xor (t shl 1) xor (v0 xor (v0 shl 4))
        v = t
        addend += 362437
        return t + addend
    }

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
