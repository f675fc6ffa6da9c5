/*
 * Stateless singleton action whose invocation has no effect and returns Unit.
 */
package app.voicepanel

object NoOpUnitAction : () -> Unit {
    override fun invoke(): Unit = Unit
}
