/*
 * Stand-in for Accelerometer of the matrixcv face tracker (com.matrixcv.androidapi.face), the
 * vendor's native computer-vision library, which no package registry serves. Plain Java: it turns
 * the device's gravity reading into the direction (0..3) the tracker takes.
 */
package com.matrixcv.androidapi.face;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class Accelerometer {
	/**
	 * Quarter turns by which an upright face stands in the (landscape) camera frame: 1 while the
	 * device is held upright in portrait, the value until a reading arrives.
	 */
	private static volatile int direction = 1;

	private final SensorManager sensorManager;
	private final SensorEventListener listener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			// Lying flat: keep the last direction.
			if (Math.abs(x) < 3 && Math.abs(y) < 3) {
				return;
			}
			if (Math.abs(x) > Math.abs(y)) {
				direction = x > 0 ? 0 : 2;
			} else {
				direction = y > 0 ? 1 : 3;
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public Accelerometer(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void start() {
		if (sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public static int getDirection() {
		return direction;
	}
}
