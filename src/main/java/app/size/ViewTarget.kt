/*
 * Resolves the size of a given view with a chosen padding rule. Equality and hash both cover the
 * view and that rule.
 */
package app.size

import android.view.View

class ViewTarget<T : View>(
    override val view: T,
    private val _subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override val subtractPadding: Boolean
        get() = _subtractPadding

    override fun equals(other: Any?) = this === other ||
        other is ViewTarget<*> &&
        view == other.view &&
        subtractPadding == other.subtractPadding

    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
