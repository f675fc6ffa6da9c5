package com.android.incallui.oplus.incomingfloatingwindow.protocol

/** Callback notified when contact info loading is complete. */
interface FloatingWindowContactInfoCallback {
  /**
   * Carries no data, so implementers must read the loaded contact info themselves.
   */
  fun onContactInfoComplete()
}
