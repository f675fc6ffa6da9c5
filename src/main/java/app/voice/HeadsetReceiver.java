/*
 * Keeps two flags, one for wired and one for Bluetooth output, and counts a headset as present
 * when either is set. onReceive updates the flag for the broadcast's kind and reports only a
 * change of the combined state to the player's handler. updateState sets both flags from the
 * current output devices and posts nothing.
 */
package app.voice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Follows wired headset plugs and Bluetooth connections; a change of the combined state posts
 * EVENT_HEADSET_CONNECTED or EVENT_HEADSET_DISCONNECTED to the player's handler.
 */
public final class HeadsetReceiver extends BroadcastReceiver {
    /** Marks the listener that gets the headset events. */
    public interface HeadsetListener {
    }

    public final HeadsetListener listener;
    /**
     * Volatile because these flags are written from broadcasts and updateState and may be read on
     * other threads.
     */
    public volatile boolean wiredHeadsetConnected = false;
    public volatile boolean bluetoothHeadsetConnected = false;

    public HeadsetReceiver(HeadsetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Taken before the update so only a flip of the combined state is reported: plugging a
        // wired headset while Bluetooth is connected leaves it true and posts nothing.
        boolean before = wiredHeadsetConnected || bluetoothHeadsetConnected;
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // The plug broadcast carries state 1 when plugged; a missing extra counts as
            // unplugged.
            wiredHeadsetConnected = intent.getIntExtra("state", 0) == 1;
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // Only STATE_CONNECTED counts; connecting, disconnecting and a missing extra all read
            // as disconnected.
            bluetoothHeadsetConnected = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,
                    BluetoothProfile.STATE_DISCONNECTED) == BluetoothProfile.STATE_CONNECTED;
        }
        boolean after = wiredHeadsetConnected || bluetoothHeadsetConnected;
        // The event needs a HeadsetCallback listener, whose manager supplies the handler; any
        // other listener type gets nothing.
        if (before != after && listener instanceof HeadsetCallback) {
            AudioPlayManager manager = ((HeadsetCallback) listener).manager;
            // With no handler the change is not posted, though the flags already hold the new
            // state.
            if (manager.handler != null) {
                manager.handler.sendEmptyMessage(after
                        ? AudioPlayManager.EVENT_HEADSET_CONNECTED : AudioPlayManager.EVENT_HEADSET_DISCONNECTED);
            }
        }
    }

    /** Reads the current outputs once, without posting an event. */
    public void updateState(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        if (audioManager == null) {
            return;
        }
        boolean wired = false;
        boolean bluetooth = false;
        // Scans outputs only: wired headset and headphones set the wired flag, A2DP and SCO set
        // the Bluetooth flag, and other types set neither.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                wired = true;
            } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                bluetooth = true;
            }
        }
        // Both flags are overwritten, so a device that has gone since the last broadcast is
        // cleared too.
        wiredHeadsetConnected = wired;
        bluetoothHeadsetConnected = bluetooth;
    }
}
