package app.thread

/**
 * 回调接口，用于处理异步操作的结果。
 *
 * @param T 表示结果值的类型。
 */
interface ResultCallback<T> {
    /**
     * 当异步操作完成并返回结果时调用的回调方法。
     *
     * @param result 异步操作的结果，类型为 [T]。
     */
    fun onResult(result: T)
}
