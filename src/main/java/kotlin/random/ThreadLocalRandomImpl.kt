/*
 * Gives RandomBase the java.util.Random returned by a RandomThreadLocal's get().
 */
package kotlin.random

import java.util.Random

internal class ThreadLocalRandomImpl : RandomBase() {
    private val random = RandomThreadLocal()
    override fun nextRandom(): Random {
        return random.get()
    }
}
