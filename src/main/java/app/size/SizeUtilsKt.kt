/*
 * True only when both width and height are Dimension.Undefined.
 */
package app.size

fun Size2.isUndefined(): Boolean = this == Size2.UNDEFINED
