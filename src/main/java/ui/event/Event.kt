/*
 * Both load steps carry an optional drawable for the target to show.
 */
package ui.event

import android.graphics.drawable.Drawable

/**
 * A step of an image load, handed to the target by app.dispatch.EventRouter.
 */
sealed class Event

class LoadStarted(val drawable: Drawable?) : Event()

class LoadFailed(val drawable: Drawable?) : Event()
