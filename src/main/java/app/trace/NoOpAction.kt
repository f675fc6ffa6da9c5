package app.trace

/**
 * 空回调，不执行任何操作
 */
val NoOpAction: () -> Unit = {}
