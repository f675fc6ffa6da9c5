package com.android.incallui.mvvm.command_model

/**
 * Marks a user-triggered action; [async] tells whether it runs asynchronously.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class UserAction(
    val async: Boolean = false,
    val explain: String = ""
)
