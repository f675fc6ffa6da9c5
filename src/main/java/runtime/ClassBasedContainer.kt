/*
 * Exposes the Java Class that an implementing object stands for.
 */
package runtime

interface ClassBasedContainer {
    val jClass: Class<*>
}
