package app.video

import android.view.Surface

/**
 * VideoSurface 接口定义了视频表面的基本操作，包括设置表面和检查表面可用性。
 */
interface VideoSurface {

    /**
     * 设置视频表面。
     *
     * @param surface 视频渲染的目标表面。
     */
    fun setSurface(surface: Surface?)

    /**
     * 检查视频表面是否可用。
     *
     * @return 如果表面可用返回 true，否则返回 false。
     */
    fun isAvailable(): Boolean
}
