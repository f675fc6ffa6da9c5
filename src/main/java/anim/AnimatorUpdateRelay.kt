package anim

/**
 * Passes animator updates on to a container (app.ui.ContainerCallback.setCallback).
 */
interface AnimatorUpdateRelay<T>
