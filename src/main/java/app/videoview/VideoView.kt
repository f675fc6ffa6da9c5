package app.videoview

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The view a video ringtone is shown in (app.video.VideoShowController.videoView).
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs)
