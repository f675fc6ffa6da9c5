/*
 * Forwards a tracking event to the ContentProviderRecorder singleton, catching every Throwable and
 * logging it so recording never throws into the caller.
 */
package app.track;

import android.content.Context;
import android.util.Log;

import app.track2.ContentProviderRecorder;
import app.trackevent.TrackEvent;

public final class CommonTrack {
  public static void recordCommon(Context context, TrackEvent trackEvent) {
    try {
      ContentProviderRecorder.InstanceHolder.INSTANCE.record(context, trackEvent);
    } catch (Throwable th) {
      Log.e("OplusTrack-CommonAgent", "recordCommon: addTrackEvent exception:" + th);
    }
  }

  /**
   * The class's only method is static.
   */
  protected CommonTrack() {
  }
}
