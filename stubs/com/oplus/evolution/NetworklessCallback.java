// Stand-in for the network-less radio service's callback: the client extends it and implements
// the listener interfaces whose events it wants.
package com.oplus.evolution;

import android.os.Bundle;

import java.util.List;

public class NetworklessCallback {
    public interface OperatingModeChangedListener {
        void onOperatingModeChanged(int mode);
    }

    public interface NearDeviceChangedListener {
        void onNearDeviceChanged(int status, List<NetworklessDevice> deviceList);
    }

    public interface SwitchStateChangedListener {
        void onSwitchStateChanged(boolean state);
    }

    public interface DeviceDiscoveryFinishedListener {
        void onDeviceDiscoveryFinished(List<NetworklessDevice> deviceList);
    }

    public interface ObnonixInfoListener {
        void onObnonixInfo(Bundle bundle);
    }

    public interface CallStateChangedListener {
        void onCallStateChanged(int status);
    }

    public interface NLRegionSupportChangedListener {
        void onRegionSupportChanged(boolean isSupported);
    }
}
