package com.android.incallui.mvvm.command_model

/**
 * The in-call screen's commands shared by all its parts, handed to each part's layout.
 */
class GlobalCommandModel
