package app.video

/**
 * 铃声状态监听接口，用于监听铃声的状态变化。
 */
interface RingStateListener {

    /**
     * 铃声状态发生变化时调用的回调方法。
     *
     * @param state 表示铃声状态的整数值。
     */
    fun onRingStateChanged(state: Int)
}
