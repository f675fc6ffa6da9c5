/*
 * Supplies no-op defaults for every callback of the three GestureDetector listener interfaces, so
 * one object can serve as the gesture, double-tap and context-click listener while overriding only
 * what it needs. Each Boolean default returns false, reporting the event as not consumed.
 */
package com.android.incallui.oplus.incomingfloatingwindow.protocol

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.RequiresApi

/** Gesture listener with no-op defaults, so implementers only override the callbacks they need */
interface GestureListenerAdapter :
  GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, GestureDetector.OnContextClickListener {
  /**
   * OnContextClickListener exists only from API 23, so this default carries the same level
   * requirement.
   */
  @RequiresApi(23)
  override fun onContextClick(e: MotionEvent): Boolean = false

  override fun onDown(e: MotionEvent): Boolean = false

  override fun onShowPress(e: MotionEvent) {}

  override fun onSingleTapUp(e: MotionEvent): Boolean = false

  override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

  override fun onLongPress(e: MotionEvent) {}

  override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = false

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean = false

  override fun onDoubleTap(e: MotionEvent): Boolean = false

  override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
}
