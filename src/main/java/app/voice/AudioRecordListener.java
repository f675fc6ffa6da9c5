/*
 * Callback contract with no defaults; AudioRecordManager calls only onStartRecord, onRecordReady,
 * onError, onCancel and onRecordFinished of these.
 */
package app.voice;

import android.net.Uri;

/**
 * Told about the steps of one voice recording; onRecordFinished gets the file of a recording
 * that was not cancelled.
 */
public interface AudioRecordListener {
    void onStartRecord();

    void onRecordReady();

    void onProgress();

    void onRecordFinished(Uri audioUri);

    void onReset();

    void onError();

    void onInterrupted();

    void onPause();

    void onCancel();
}
