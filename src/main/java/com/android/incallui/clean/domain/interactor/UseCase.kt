/*
 * Sealed common base for the use-case classes, typed by result R.
 */
package com.android.incallui.clean.domain.interactor

sealed class UseCase<R>
