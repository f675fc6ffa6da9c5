package app.video

/**
 * VideoShowListener 接口定义了视频显示相关的事件监听方法。
 * 该接口用于处理视频显示开始、失败、销毁以及振铃相关的回调。
 */
interface VideoShowListener {

    /**
     * 视频显示开始时调用。
     */
    fun onVideoShowStart()

    /**
     * 视频显示失败时调用。
     *
     * @param code 失败的错误码。
     */
    fun onVideoShowFailed(code: Int)

    /**
     * 视频显示销毁时调用。
     */
    fun onVideoShowDestroyed()

    /**
     * 开始振铃。
     */
    fun startRing(status: Int)


}
