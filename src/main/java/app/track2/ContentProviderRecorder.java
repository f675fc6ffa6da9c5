/*
 * Routes each event to a delegate chosen on the first record call. A probe insert to a content
 * provider picks AnimatorUpdateDispatcher if the insert succeeds and AsyncClient if it fails. The
 * choice is cached, so later calls go straight to the delegate.
 */
package app.track2;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import app.track.Event;
import app.trackconfig.TrackConfig;

public final class ContentProviderRecorder implements Recorder {
    /**
     * Null until the first record call and never reset afterwards, so the probe runs once per
     * instance.
     */
    public Recorder delegate;

    /**
     * Holder idiom: INSTANCE is created when this nested class is first accessed.
     */
    public static final class InstanceHolder {
        public static final ContentProviderRecorder INSTANCE = new ContentProviderRecorder();
    }

    @Override // app.track2.Recorder
    public final void record(Context context, Event event) {
        if (this.delegate == null) {
            int level = TrackConfig.level;
            ContentValues contentValues = new ContentValues();
            contentValues.put("", "");
            // Only the boolean outcome of this probe insert is used; the values themselves serve
            // no other purpose.
            boolean insert = AnimatorUpdateDispatcher.insert(context, "content://com.oplus.statistics.provider/support", contentValues);
            if (!insert) {
                Log.w("OplusTrack-ContentProviderRecorder", "not support content provider");
            }
            if (insert) {
                this.delegate = new AnimatorUpdateDispatcher();
            } else {
                this.delegate = new AsyncClient();
            }
        }
        this.delegate.record(context, event);
    }
}
