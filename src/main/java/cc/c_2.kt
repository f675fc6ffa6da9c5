/*
 * Joins Kotlin's reflective callable type and the function type into one interface that declares
 * nothing more of its own.
 */
package cc

interface c_2<R> : kotlin.reflect.KCallable<R>, Function<R> {

}
