package app.valmebex

/**
 * 折叠屏托管
 *
 */
internal interface ValmeBexHost {
    /**
     * 开始在通话页面显示折叠屏插件
     */
    fun startValmeBexInCallActivity()
    /**
     * 设置折叠屏相关功能
     */
    fun setUp()
}
