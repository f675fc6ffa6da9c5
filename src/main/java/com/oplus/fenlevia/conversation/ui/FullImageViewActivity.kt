/*
 * Shows one image full screen, lets a tap toggle immersive mode, offers saving the image to the
 * gallery, and on back animates the image down toward the bounds of the view it was opened from.
 * onCreate reads the image URL and optional start bounds from the intent, wires the toolbar, and
 * starts LoadImageTransition on the IO dispatcher with this activity. Back runs runExitAnimation,
 * which hides the background and toolbar, then scales, moves and fades the image using
 * computeOffset. When that animation ends it calls finishAfterTransition, which installs a
 * spring-timed shared-element return transition. The bitmap field is recycled in onDestroy.
 */
package com.oplus.fenlevia.conversation.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.TransitionSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.coui.appcompat.animation.COUISpringInterpolator
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.fenlevia.R
import app.conversation.ui.LoadImageTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.photo.PictureSaver
import app.fenlevia.util.LogUtils
import app.fenlevia.util.ScreenUtils
import app.fenlevia.util.WcgUtils
import kotlin.math.max

class FullImageViewActivity : AppCompatActivity() {

    // Whether the image is shown immersive (toolbar and system bars hidden).
    @JvmField
    var fullscreen = false
    lateinit var imageView: ImageView
    var background: View? = null
    var imageUrl: String? = null
    var toolbar: COUIToolbar? = null

    // Bounds of the source view, used by the scale animation
    var startX = 0
    var startY = 0
    var startWidth = 0
    var startHeight = 0
    /**
     * Released in onDestroy, where a failed recycle is logged rather than thrown.
     */
    var bitmap: Bitmap? = null
    @JvmField
    var isAnimating = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WcgUtils.enableWideColorGamut(this)
        setContentView(R.layout.full_image_viewer_layout)

        imageUrl = intent.getStringExtra("image_url")
        val isAnimation = intent.getBooleanExtra("scale_up_animation", false)
        if (isAnimation) {
            // Without the scale_up_animation flag all four bounds stay 0, so the exit animation
            // scales the image to nothing, centred on the origin.
            startX = intent.getIntExtra("start_x_extra", 0)
            startY = intent.getIntExtra("start_y_extra", 0)
            startWidth = intent.getIntExtra("start_width_extra", 0)
            startHeight = intent.getIntExtra("start_height_extra", 0)
        }

        imageView = findViewById(R.id.photo_activity_temporary_image)!!
        // The toolbar has not been looked up yet, so only the system UI flags apply here; the
        // toolbar's visibility is first set by a later call.
        applyImmersive(fullscreen)
        // Press full screen
        imageView.setOnClickListener {
            fullscreen = !fullscreen
            applyImmersive(fullscreen)
        }

        toolbar = findViewById(R.id.photo_activity_toolbar)
        toolbar?.let {
            // The top padding equals the status bar height because the layout flags let content
            // draw behind the status bar.
            it.setPadding(
                it.paddingStart,
                ScreenUtils.getStatusBarHeight(it.context),
                it.paddingEnd,
                it.paddingBottom
            )
            it.inflateMenu(R.menu.full_image_activity_menu)
            it.setNavigationIcon(R.drawable.ic_full_image_view_back)
            it.setNavigationOnClickListener { finish() }
        }

        toolbar?.setOnMenuItemClickListener {
            // Any menu item starts the save. It runs on the IO dispatcher, and returning true
            // marks the click as handled.
            lifecycleScope.launch(Dispatchers.IO) {
                val uri = Uri.parse(imageUrl)!!
                val success = PictureSaver.savePictureToGallery(this@FullImageViewActivity, uri)
                PictureSaver.showSaveResult(this@FullImageViewActivity, success)
                LogUtils.debug("FullImageViewActivity", "NL2.0 savePicture: success: $success")
            }
            true
        }

        background = findViewById(R.id.photo_activity_background)
        // The image loading receives the whole activity and runs off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadImageTransition(this@FullImageViewActivity).invoke()
        }
        LogUtils.debug("FullImageViewActivity", "NL2.0 imageUrl = $imageUrl")
    }

    override fun onDestroy() {
        super.onDestroy()
        // runCatching keeps a failing recycle from crashing the teardown.
        runCatching {
            bitmap?.recycle()
            bitmap = null
        }.onFailure {
            LogUtils.warn("FullImageViewActivity", "onDestroy: bm recycle failed: $it")
        }
    }

    override fun onBackPressed() {
        // super is not called; the activity closes from the animation's end action instead.
        runExitAnimation()
    }

    /**
     * When yes, the toolbar is hidden and the status and navigation bars are hidden with sticky
     * immersive. Otherwise the bars are shown, but the layout flags are kept, so content stays
     * laid out behind them and does not jump when toggling.
     */
    fun applyImmersive(yes: Boolean) {
        val flag: Int
        if (yes) {
            toolbar?.visibility = View.GONE
            flag = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            toolbar?.visibility = View.VISIBLE
            flag = (View.SYSTEM_UI_FLAG_VISIBLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        window.decorView.systemUiVisibility = flag
    }

    override fun finishAfterTransition() {
        LogUtils.debug("FullImageViewActivity", "finishAfterTransition")
        // The return transition animates the image's bounds and its image matrix together over 250
        // ms.
        val set = TransitionSet()
        val change = ChangeBounds()
        val transform = ChangeImageTransform()

        set.addTransition(change)
        set.addTransition(transform)
        set.duration = 250
        set.interpolator = COUISpringInterpolator(0.4, 0.0)
        window.sharedElementReturnTransition = set
        super.finishAfterTransition()
    }

    private fun runExitAnimation() {
        LogUtils.debug("FullImageViewActivity", "runExitAnimation")

        applyImmersive(false)
        // Override the pending transition to instantly play app exit animation
        setTranslucent(true)
        overridePendingTransition(0, 0)

        background?.visibility = View.GONE
        toolbar?.visibility = View.GONE

        // The image view's current on-screen size; the exit scale is the ratio of the start box to
        // it.
        val imageViewWidth: Int = imageView.getMeasuredWidth()
        val imageViewHeight: Int = imageView.getMeasuredHeight()

        val widthScale: Float = startWidth.toFloat() / imageViewWidth
        val heightScale: Float = startHeight.toFloat() / imageViewHeight

        // One scale for both dimensions, so the aspect ratio is preserved.
        val startScale: Float = max(widthScale, heightScale)
        val startOffsetX = computeOffset(startScale, startX, startWidth, imageViewWidth)
        val startOffsetY = computeOffset(startScale, startY, startHeight, imageViewHeight)

        // The activity is finished first, then its window animations are replaced by the message
        // animations.
        val onAnimationEnd = Runnable {
            finishAfterTransition()
            overridePendingTransition(R.anim.message_start_enter, R.anim.message_start_exit)
            isAnimating = false
        }
        window.isNavigationBarContrastEnforced = false
        // The 250 ms duration matches the return transition set in finishAfterTransition.
        imageView.animate()
            .alpha(0f)
            .scaleX(startScale)
            .scaleY(startScale)
            .translationX(startOffsetX.toFloat())
            .translationY(startOffsetY.toFloat())
            .setDuration(250)
            .alpha(0f)
            .withEndAction(onAnimationEnd)
            .start()
    }

    companion object {
        const val DEFAULT_STATE: Int = 0

        /**
         * Returns the translation that centres the scaled view, which scales about its centre, on
         * the centre of the start box.
         */
        @JvmStatic
        fun computeOffset(
            scale: Float,
            startPos: Int,
            startSize: Int,
            size: Int
        ): Int {
            // Example: scale 0.2, startX 100, startWidth 200, size 1000 gives 100 - 400 - 0 =
            // -300. The scaled view spans 400..600, shifted to 100..300, which is exactly the box.
            // With scale 0.2, startY 50, startHeight 100 and size 2000: 50 - 800 - 150 = -900. The
            // scaled span 800..1200 becomes -100..300, centred on the box's centre at 100.
            return (startPos - Math.round((size - (size * scale)) / 2)
                    - Math.round(((size * scale) - startSize) / 2))
        }
    }
}
