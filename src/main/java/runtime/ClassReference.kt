/*
 * Wraps a Java Class. Equality and hash depend only on that Class, and the string form notes that
 * Kotlin reflection is unavailable.
 */
package runtime

class ClassReference(
    override val jClass: Class<*>
) : ClassBasedContainer {

    override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
