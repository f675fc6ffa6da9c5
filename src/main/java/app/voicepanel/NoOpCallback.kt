/*
 * Internal function object whose invoke does nothing and returns Unit.
 */
package app.voicepanel

internal object NoOpCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
