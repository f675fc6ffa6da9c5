/*
 * Shows the drawables from the load-started, load-failed and resource-ready callbacks in an
 * ImageView, and keeps any Animatable drawable running only while a lifecycle owner is started.
 * onStart and onStop flip the started flag. Each new drawable stops the old one's animation, is
 * set, and is then started or stopped to match the flag. Equality and hash follow the wrapped
 * view, so two targets on one view count as equal.
 */
package ui.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch.Host

class AnimatableImageTarget(imageView: AppCompatImageView) :
    ViewTarget<View>, Host, DefaultLifecycleObserver {
    val imageView: ImageView = imageView
    /**
     * Starts false, so drawables set before onStart stay stopped.
     */
    var started = false
    override fun getView(): View {
        return imageView
    }

    override fun onResourceReady(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onLoadStarted(drawable: Drawable?) {
        setDrawable(drawable)
    }

    fun updateAnimation() {
        // Drawables that are null or not Animatable are left alone.
        val animatable = imageView.drawable as? Animatable ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is AnimatableImageTarget) {
            imageView == other.imageView
        } else false
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }
}
