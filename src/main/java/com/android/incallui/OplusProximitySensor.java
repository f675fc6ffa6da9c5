/*
 * Keeps the proximity screen-off wake lock in step with the call list. Each runSensorTask call
 * builds the lock on first use, holds it while a live call exists, and releases it once none is
 * left. The lock lives on the sensor instance, so the same instance must be passed every time for
 * a release to reach the lock that was acquired.
 */
package com.android.incallui;

import android.content.Context;
import android.os.PowerManager;

/**
 * Turns the screen off while the phone is held to the ear during a call, through the proximity
 * wake lock.
 */
public class OplusProximitySensor {
    private PowerManager.WakeLock mProximityWakeLock;

    /** Holds the proximity wake lock while a call is live, and lets it go after. */
    public static void runSensorTask(OplusProximitySensor sensor) {
        if (sensor.mProximityWakeLock == null) {
            Context context = OplusInCallApp.getAppContext();
            PowerManager powerManager = context != null ? context.getSystemService(PowerManager.class) : null;
            if (powerManager == null
                    || !powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                // Without a power manager or proximity support, no lock is created and the field
                // stays null, so the next call tries again from the start.
                return;
            }
            sensor.mProximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "OplusProximitySensor");
        }
        boolean liveCall = CallList.getInstance().hasLiveCall();
        // Acquire happens only when the lock is not held and release only when it is, so repeated
        // calls with an unchanged call state change nothing.
        if (liveCall && !sensor.mProximityWakeLock.isHeld()) {
            sensor.mProximityWakeLock.acquire();
        } else if (!liveCall && sensor.mProximityWakeLock.isHeld()) {
            sensor.mProximityWakeLock.release();
        }
    }
}
