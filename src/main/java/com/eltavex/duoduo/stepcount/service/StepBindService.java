package com.eltavex.duoduo.stepcount.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import app.common.core.step.listener.StepUpdateListener;

/**
 * Counts the device's steps through SensorManager: the step counter (steps since boot, so the
 * first reading is only the base) or, without one, the step detector (one event per step).
 * Until it is first synced with the server (setTodaySteps) or its first-start flag is cleared,
 * and while no listener is set, counted steps are kept as pending for the screen to report;
 * afterwards each new count goes straight to the listener.
 */
public class StepBindService extends Service implements SensorEventListener {

    public class StepBinder extends Binder {
        public StepBindService getService() {
            return StepBindService.this;
        }
    }

    public StepBinder binder = new StepBinder();
    public SensorManager sensorManager;
    public StepUpdateListener stepUpdateListener;
    public boolean firstStart = true;
    public int todaySteps;
    public int pendingSteps;
    public float lastCounter = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Steps counted while no screen is bound wait as pending.
        stepUpdateListener = null;
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        stepUpdateListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int counted;
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            float value = event.values[0];
            // The first reading (or one after the counter restarted with a reboot) is the base.
            if (lastCounter < 0 || value < lastCounter) {
                lastCounter = value;
                return;
            }
            counted = (int) (value - lastCounter);
            lastCounter = value;
        } else {
            counted = (int) event.values[0];
        }
        if (counted <= 0) {
            return;
        }
        todaySteps += counted;
        if (firstStart || stepUpdateListener == null) {
            pendingSteps += counted;
        } else {
            stepUpdateListener.onStepChanged(counted);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setStepUpdateListener(StepUpdateListener stepUpdateListener) {
        this.stepUpdateListener = stepUpdateListener;
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    /** Takes the server's total for today (plus what is still pending) and ends the first start. */
    public void setTodaySteps(int steps) {
        todaySteps = steps + pendingSteps;
        firstStart = false;
    }

    public int getPendingSteps() {
        return pendingSteps;
    }

    public void clearPendingSteps() {
        pendingSteps = 0;
    }
}
