/*
 * Turns Android sensor callbacks into published record events. onStart registers this listener for
 * seven sensor types. Each reading then arrives in onSensorChanged, where it is copied with a
 * wall-clock millisecond timestamp into a per-type array. That array is cloned into a new
 * SensorDataRecordEvent tagged with its kind and published through the event factory. onStop
 * unregisters the listener, and the isStarted flag lets start and stop be called more than once
 * without repeating their work.
 */
package com.Tortatec;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import cn.edu.whu.lmars.loccore.event.LocEventFactory;

public class SensorInfoCollect implements SensorEventListener {
    /**
     * Reused buffers, one per sensor kind, each holding the readings with the timestamp in the
     * slot after them. Each is cloned before publishing, so an event already sent keeps its values
     * when the next reading overwrites the buffer.
     */
    private double[] accValues = new double[4];
    private double[] gyroValues = new double[4];
    /**
     * Seven slots for the uncalibrated magnetometer: corrected x, y, z, then the timestamp, then
     * the three bias values.
     */
    private double[] magValues = new double[7];
    private double[] magValues_Type2 = new double[4];
    private double[] lightValues = new double[4];
    /**
     * Single-value sensors use two slots: the value, then its timestamp.
     */
    private double[] proximityValues = new double[2];
    private double[] pressureValues = new double[2];
    private SensorManager sensorManager;
    private SensorDataRecordEvent dataEvent;
    private boolean isStarted;
    private long timeInMillis;
    private String testStr = "sensor";

    public SensorInfoCollect(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        this.dataEvent = new SensorDataRecordEvent();
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                // Converts the reading's nanosecond timestamp to wall-clock milliseconds. The
                // difference to elapsedRealtimeNanos is how far in the past the reading was taken;
                // dividing by 1,000,000 turns it into milliseconds, which are added to
                // currentTimeMillis. Example: a reading 5,000,000 ns old with currentTimeMillis at
                // 1000 gives 1000 + (-5) = 995. Every case below uses the same formula.
                this.timeInMillis = System.currentTimeMillis()+(event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                this.accValues[0] = event.values[0];
                this.accValues[1] = event.values[1];
                this.accValues[2] = event.values[2];
                // The time is stored as a double in the last slot, so consumers read [x, y, z,
                // time]; gyroscope and calibrated magnetometer use the same layout.
                this.accValues[3] = this.timeInMillis;
                this.dataEvent.setData(this.accValues.clone());
                this.dataEvent.setDataType(SensorDataRecordEventName.AccRecord);

                break;
            }

            case Sensor.TYPE_GYROSCOPE: {
                this.timeInMillis = System.currentTimeMillis()+(event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                this.gyroValues[0] = event.values[0];
                this.gyroValues[1] = event.values[1];
                this.gyroValues[2] = event.values[2];
                this.gyroValues[3] = this.timeInMillis;
                this.dataEvent.setData(this.gyroValues.clone());
                this.dataEvent.setDataType(SensorDataRecordEventName.GyroRecord);
                break;
            }

            case Sensor.TYPE_LIGHT: {
                this.timeInMillis = System.currentTimeMillis()+(event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                // Light gives a single value, so y and z of its layout stay 0.
                this.lightValues[0] = event.values[0];
                // Slot 3 carries the timestamp, matching the four-slot layout of the three-axis
                // sensors.
                this.lightValues[3] = this.timeInMillis;
                this.dataEvent.setData(this.lightValues.clone());
                this.dataEvent.setDataType(SensorDataRecordEventName.LightRecord);
                break;
            }

            case Sensor.TYPE_PROXIMITY: {
                this.timeInMillis = System.currentTimeMillis()+(event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                this.proximityValues[0] = event.values[0];
                this.proximityValues[1] = this.timeInMillis;
                this.dataEvent.setData(this.proximityValues.clone());
                this.dataEvent.setDataType(SensorDataRecordEventName.ProximityRecord);
                break;
            }

            case Sensor.TYPE_PRESSURE: {
                this.timeInMillis = System.currentTimeMillis()+(event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                this.pressureValues[0] = event.values[0];
                this.pressureValues[1] = this.timeInMillis;
                this.dataEvent.setData(this.pressureValues.clone());
                this.dataEvent.setDataType(SensorDataRecordEventName.PressureRecord);
                break;
            }

            // This is the uncalibrated sensor
            case Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED: {
                this.timeInMillis = System.currentTimeMillis()+(event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                // Android delivers raw x, y, z in values[0..2] and the estimated hard-iron bias in
                // values[3..5]; subtracting gives bias-corrected axes. Example: raw 40 with bias 5
                // stores 35.
                this.magValues[0] = event.values[0]-event.values[3];
                this.magValues[1] = event.values[1]-event.values[4];
                this.magValues[2] = event.values[2]-event.values[5];
                this.magValues[3] = this.timeInMillis;
                // The bias is kept after the timestamp, so consumers can recover the raw value: 35
                // + 5 = 40.
                this.magValues[4] = event.values[3];
                this.magValues[5] = event.values[4];
                this.magValues[6] = event.values[5];
                this.dataEvent.setData(this.magValues.clone());
                this.dataEvent.setDataType(SensorDataRecordEventName.MagRecord);

                break;
            }

            // This is the calibrated sensor
            case Sensor.TYPE_MAGNETIC_FIELD: {
                this.timeInMillis = System.currentTimeMillis()+(event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                this.magValues_Type2[0] = event.values[0];
                this.magValues_Type2[1] = event.values[1];
                this.magValues_Type2[2] = event.values[2];
                this.magValues_Type2[3] = this.timeInMillis;
                this.dataEvent.setData(this.magValues_Type2.clone());
                this.dataEvent.setDataType(SensorDataRecordEventName.MagRecord_TYPE2);
                break;
            }

            // Any other sensor type leaves the new event untyped, holding its initial four-slot
            // array, and it is still published below.
            default:
                break;
        }

        // Called once per reading, whatever its type.
        LocEventFactory.publishEvent(this.dataEvent);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onStart() {
        // The flag stops a second onStart from registering the listener again.
        if (false == this.isStarted) {
            // All seven sensors share this listener at SENSOR_DELAY_GAME; onSensorChanged tells
            // them apart by sensor type.
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED), SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
            this.isStarted = true;
        }
    }

    public void onStop() {
        if (true == this.isStarted) {
            // Unregistering without a sensor argument detaches this listener from all seven
            // sensors in one call.
            this.sensorManager.unregisterListener(this);
            this.isStarted = false;
        }
    }
}
