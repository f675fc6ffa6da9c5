package app.video

import app.videoview.VideoView

/**
 * VideoShowController 接口定义了视频显示控制器的基本操作。
 * 该接口提供对视频视图和视频显示监听器的访问，并提供释放资源的方法。
 */
interface VideoShowController {

    /**
     * 获取视频视图实例。
     *
     * @return VideoView 视频视图实例。
     */
    val videoView: VideoView

    /**
     * 获取视频显示监听器实例。
     *
     * @return VideoShowListener 视频显示监听器实例。
     */
    val videoShowListener: VideoShowListener

    /**
     * 释放视频显示控制器相关的资源。
     */
    fun release()
}
