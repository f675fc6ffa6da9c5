/*
 * Provides a zero-argument function object whose invocation throws rather than returning a value.
 */
package androidx.window.area

import kotlin.jvm.internal.Lambda

/**
 * Passing 0 to Lambda records the arity, matching the () -> Any? type.
 */
internal class IsWindowAreaProviderValidLambda protected constructor() : Lambda<Any?>(0), () -> Any? {
    // Always fails with a NullPointerException.
    override fun invoke(): Any? = throw NullPointerException()
}
