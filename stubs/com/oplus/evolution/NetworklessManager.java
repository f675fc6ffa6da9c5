// Stand-in for the network-less radio service (the device's radio, reached through its manager).
// No radio is present here: the service's state (switch, operating mode, nickname, per-SIM
// discoverability, scan) is kept in memory, shared by every manager as it is one service per
// device, and each change is reported to the registered callbacks on the manager's looper. The
// phones in range are those of the setting start.devices (system property, "name:id,name:id"),
// each of this service's version (ability 2); a scan finds them. A send is answered through the
// caller's consumer: state 11 (reached the peer, extras "message_id" and "device_id") while the
// switch is on and the peer is in range, else state 6 (failed). A call finds no peer in range and
// is answered with reason 6.
package com.oplus.evolution;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class NetworklessManager {
    public static final int SEND_STATE_REACHED = 11;
    public static final int SEND_STATE_FAILED = 6;
    public static final int CALL_RESULT_OTHER_FAILURE = 6;

    private static final Object LOCK = new Object();
    private static boolean enabled;
    private static int operatingMode;
    private static String nickName = "";
    private static boolean scanning;
    private static final List<NetworklessDevice> devices = inRange(System.getProperty("start.devices", ""));
    private static final Map<Integer, Boolean> communicationForSub = new HashMap<>();
    private static final List<NetworklessManager> managers = new CopyOnWriteArrayList<>();

    private final Handler handler;
    private final List<NetworklessCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<Runnable> deathListeners = new CopyOnWriteArrayList<>();

    public NetworklessManager(Context context) {
        this(context, Looper.getMainLooper());
    }

    public NetworklessManager(Context context, Looper looper) {
        handler = new Handler(looper);
        managers.add(this);
    }

    public interface IObnonixConsumer<T> {
        void accept(T state, Bundle extras);
    }

    public boolean isObnonixSupported() {
        return true;
    }

    public boolean isObnonixSmsSupported() {
        return true;
    }

    public boolean isCurrentRegionSupport() {
        return true;
    }

    public void registerObnonixCallback(NetworklessCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterObnonixCallback(NetworklessCallback callback) {
        callbacks.remove(callback);
    }

    public void listenForServiceDeath(Runnable listener) {
        deathListeners.add(listener);
    }

    public void removeListenForServiceDeath(Runnable listener) {
        deathListeners.remove(listener);
    }

    public boolean isObnonixEnable() {
        synchronized (LOCK) {
            return enabled;
        }
    }

    public boolean setObnonixEnable(boolean enable) {
        synchronized (LOCK) {
            enabled = enable;
            if (!enable) {
                scanning = false;
            }
        }
        notifyAll(callback -> {
            if (callback instanceof NetworklessCallback.SwitchStateChangedListener) {
                ((NetworklessCallback.SwitchStateChangedListener) callback).onSwitchStateChanged(enable);
            }
        });
        return true;
    }

    public String getNickName() {
        synchronized (LOCK) {
            return nickName;
        }
    }

    public boolean setNickName(String name) {
        synchronized (LOCK) {
            nickName = name;
        }
        return true;
    }

    public int getOperatingMode() {
        synchronized (LOCK) {
            return operatingMode;
        }
    }

    public boolean setOperatingMode(int mode) {
        synchronized (LOCK) {
            operatingMode = mode;
        }
        notifyAll(callback -> {
            if (callback instanceof NetworklessCallback.OperatingModeChangedListener) {
                ((NetworklessCallback.OperatingModeChangedListener) callback).onOperatingModeChanged(mode);
            }
        });
        return true;
    }

    public boolean getCommunictionForSub(int subId) {
        synchronized (LOCK) {
            return Boolean.TRUE.equals(communicationForSub.get(subId));
        }
    }

    public boolean setCommunictionForSub(int subId, boolean enable) {
        synchronized (LOCK) {
            communicationForSub.put(subId, enable);
        }
        return true;
    }

    private static List<NetworklessDevice> inRange(String setting) {
        List<NetworklessDevice> found = new ArrayList<>();
        for (String entry : setting.split(",")) {
            int colon = entry.lastIndexOf(':');
            if (colon > 0) {
                NetworklessDevice device = new NetworklessDevice();
                device.nickName = entry.substring(0, colon).trim();
                device.devicetflag = entry.substring(colon + 1).trim();
                device.ability = 2;
                found.add(device);
            }
        }
        return found;
    }

    /** Scans while the switch is on; the devices in range are reported. */
    public boolean startScanDevices() {
        List<NetworklessDevice> found;
        synchronized (LOCK) {
            if (!enabled) {
                return false;
            }
            scanning = true;
            found = new ArrayList<>(devices);
        }
        notifyAll(callback -> {
            if (callback instanceof NetworklessCallback.NearDeviceChangedListener) {
                ((NetworklessCallback.NearDeviceChangedListener) callback).onNearDeviceChanged(0, found);
            }
        });
        notifyAll(callback -> {
            if (callback instanceof NetworklessCallback.DeviceDiscoveryFinishedListener) {
                ((NetworklessCallback.DeviceDiscoveryFinishedListener) callback).onDeviceDiscoveryFinished(found);
            }
        });
        return true;
    }

    public boolean stopScanDevices() {
        synchronized (LOCK) {
            scanning = false;
        }
        return true;
    }

    public List<NetworklessDevice> getCurrentScanDevice() {
        synchronized (LOCK) {
            return new ArrayList<>(devices);
        }
    }

    public void sendTextMessage(long messageId, String targetDeviceId, String text,
            IObnonixConsumer<Integer> consumer) {
        answerSend(messageId, targetDeviceId, consumer);
    }

    public void sendTextMessage(long messageId, String targetDeviceId, int timeoutMs, String text,
            IObnonixConsumer<Integer> consumer) {
        answerSend(messageId, targetDeviceId, consumer);
    }

    public void sendRawMessage(long messageId, String targetDeviceId, int type, Bundle extras, Uri file,
            IObnonixConsumer<Integer> consumer) {
        answerSend(messageId, targetDeviceId, consumer);
    }

    private void answerSend(long messageId, String targetDeviceId, IObnonixConsumer<Integer> consumer) {
        if (consumer == null) {
            return;
        }
        boolean reached;
        synchronized (LOCK) {
            reached = enabled && devices.stream().anyMatch(device -> targetDeviceId != null && targetDeviceId.equals(device.devicetflag));
        }
        int state = reached ? SEND_STATE_REACHED : SEND_STATE_FAILED;
        Bundle extras = new Bundle();
        extras.putLong("message_id", messageId);
        extras.putString("device_id", targetDeviceId);
        handler.post(() -> consumer.accept(state, extras));
    }

    public void placeObnonixCall(String deviceFlag, String ibiDeviceFlag, String hash, String account,
            Consumer<Integer> result) {
        handler.post(() -> result.accept(CALL_RESULT_OTHER_FAILURE));
    }

    /** The service's call state; 1 is idle, and no call is ever connected here. */
    public int getObnonixCallState() {
        return 1;
    }

    public void stimulateBlr() {
    }

    private interface Dispatch {
        void to(NetworklessCallback callback);
    }

    private static void notifyAll(Dispatch dispatch) {
        for (NetworklessManager manager : managers) {
            for (NetworklessCallback callback : manager.callbacks) {
                manager.handler.post(() -> dispatch.to(callback));
            }
        }
    }
}
