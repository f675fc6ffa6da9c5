/*
 * Wraps the device's proximity sensor: ProximitySensorManager lazily creates a ProximityListener
 * for the default proximity sensor, and the listener turns distance readings into near or far
 * states, posting handler message 7 on near and 8 on far to the AudioPlayManager held by the
 * callback. A reading is reported only when its state differs from the last one. On a change to
 * far, a listener marked registered unregisters itself. getListener returns null when the device
 * has no proximity sensor.
 */
package app.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;


public final class ProximitySensorManager {

	public interface ProximityCallback {
	}

	public static final class ProximityListener implements SensorEventListener {
		public final SensorManager sensorManager;
		public final Sensor sensor;
		public final float maxRange;
		public final ProximityCallback callback;
		public int state;
		/**
		 * Cleared here when the state turns far; the code that registers the listener is expected
		 * to set it.
		 */
		public boolean registered = false;

		public ProximityListener(SensorManager sensorManager, Sensor sensor,
				ProximityCallback callback) {
			this.sensorManager = sensorManager;
			this.sensor = sensor;
			this.maxRange = sensor.getMaximumRange();
			this.callback = callback;
			// Start in the far state (1 = near, 2 = far).
			this.state = 2;
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.values == null) {
				return;
			}
			if (event.values.length == 0) {
				return;
			}
			float distance = event.values[0];
			// Far when the reading exceeds 5 or equals the sensor's maximum range, else near; e.g.
			// with maxRange 5.0 a reading of 5.0 is far, while 3.0 is near.
			int newState = (distance > 5 || distance == maxRange) ? 2 : 1;
			// The compare-and-set is synchronized so two concurrent readings cannot both report
			// the same transition.
			synchronized (this) {
				if (newState == state) {
					return;
				}
				state = newState;
				if (registered && newState == 2) {
					sensorManager.unregisterListener(this);
					registered = false;
				}
			}
			// newState - 1 maps near (1) to case 0 and far (2) to case 1.
			switch (newState - 1) {
				case 0: {
					// This cast requires the callback to be an app.voice.ProximityCallback. Case 0
					// posts message 7 and case 1 posts message 8.
					AudioPlayManager manager = ((app.voice.ProximityCallback) callback).manager;
					Log.i("AudioPlayManager", "onProximityNear: posting to handler thread");
					Handler handler = manager.handler;
					// Without a handler the event is dropped, not queued for later.
					if (handler != null) {
						handler.sendEmptyMessage(7);
					} else {
						Log.w("AudioPlayManager", "onProximityNear: handler is null, ignoring event");
					}
					break;
				}
				case 1: {
					AudioPlayManager manager = ((app.voice.ProximityCallback) callback).manager;
					Log.i("AudioPlayManager", "onProximityFar: posting to handler thread");
					Handler handler = manager.handler;
					if (handler != null) {
						handler.sendEmptyMessage(8);
					} else {
						Log.w("AudioPlayManager", "onProximityFar: handler is null, ignoring event");
					}
					break;
				}
				default:
					Log.d("ProximitySensorManager", "onSensorChanged unknown state");
					break;
			}
		}
	}

	public final Context context;
	public final ProximityCallback callback;
	public boolean enabled;
	public ProximityListener listener = null;

	public ProximitySensorManager(Context context, ProximityCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public final ProximityListener getListener() {
		// Created once and cached; when no proximity sensor exists listener stays null, so the
		// lookup repeats on every call.
		if (listener == null) {
			SensorManager sensorManager =
					(SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			if (sensor != null) {
				listener = new ProximityListener(sensorManager, sensor, callback);
			}
		}
		return listener;
	}
}
