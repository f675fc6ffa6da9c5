/*
 * Answers whether a Bluetooth address belongs to a wearable by asking the default adapter for the
 * device and reading its major class. Every failure path, whether no adapter, a bad address, no
 * class or a permission error, gives false rather than throwing. One instance is built eagerly and
 * shared through getInstance.
 */
package com.android.incallui.oplus.share;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.android.incallui.Log;

/**
 * Facts about the devices a call's audio may go to.
 */
public class OplusInCallAdapterExtProxy {
    private static final String TAG = "OplusInCallAdapterExtProxy";
    private static final OplusInCallAdapterExtProxy sInstance = new OplusInCallAdapterExtProxy();

    public static OplusInCallAdapterExtProxy getInstance() {
        return sInstance;
    }

    /** Whether the Bluetooth device at this address is a watch (a wearable). */
    public boolean isWatch(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The address is checked before getRemoteDevice because that call throws
        // IllegalArgumentException on a malformed address. A null adapter means the device has no
        // Bluetooth.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return false;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            return bluetoothClass != null
                    && bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.WEARABLE;
        } catch (SecurityException e) {
            Log.w(TAG, "isWatch: " + e.getMessage());
            return false;
        }
    }
}
