package androidx.window.area

import wb.a_2
import xb.k_2

/**
 * The class is final with a protected constructor, so only its own code can create instances.
 */
internal class IsWindowAreaProviderValidLambda protected constructor() : k_2<Any?>(0), a_2<Any?> {
    // Always fails with a NullPointerException.
    override fun invoke(): Any? = throw NullPointerException()
}
