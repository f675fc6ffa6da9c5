/*
 * Adds a suppressed exception through Throwable's addSuppressed, found by reflection once in a
 * nested holder; when no such method is found, addSuppressed does nothing.
 */
package app.compat.throwable

import java.lang.reflect.Method

open class AddSuppressedHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    // Looks up the reflective Throwable methods once.
    object AddSuppressedHolder {
        /**
         * Matches the first public method named addSuppressed that takes exactly one Throwable, or
         * null if none exists.
         */
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java
            .methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }

        val getSuppressedMethod: Method? = Throwable::class.java
            .methods.firstOrNull {
                it.name == "getSuppressed"
            }
    }
}
