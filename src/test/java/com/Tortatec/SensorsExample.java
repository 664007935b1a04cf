/*
 * Runs the sensors model end to end on Robolectric's simulated sensor manager and prints what
 * comes back over the shared event bus. Seven simulated sensors are added first. A Printer is then
 * registered, the model is loaded and each control event is published in turn. After every publish
 * or simulated reading, the test blocks in next until the matching event arrives, so the steps
 * stay in order even though handlers run on a background thread. Before the model is stopped and
 * destroyed, a result is pushed through its static output.
 */
package com.Tortatec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import cn.edu.whu.lmars.loccore.event.AbstractLocEvent;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.ModelResponseEvent;
import cn.edu.whu.lmars.loccore.event.LocEventFactory;
import cn.edu.whu.lmars.loccore.model.ILocModel;

import com.Tortatec.Control.SensorsDestroyEvent;
import com.Tortatec.Response.SensorsDestroyResponseEvent;
import com.Tortatec.Response.SensorsInitResponseEvent;
import com.Tortatec.Response.SensorsStartResponseEvent;
import com.Tortatec.Response.SensorsStopResponseEvent;
import com.Tortatec.Result.SensorsResultEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;

/**
 * Does the framework's part on a Robolectric device: loads the model, drives it through init,
 * start, one reading from each sensor, a result, stop and destroy, and prints every event it gets.
 * Run it with: mvn -B test -Dtest=SensorsExample
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsExample {

    /** The framework's side of the bus: prints each event as it arrives. */
    public static class Printer extends EventRecorder {
        /**
         * ModelResponseEvent is tested first, so every init, start, stop and destroy answer prints
         * its model name, state and message. Events of any other type print only their class name.
         */
        @Override
        protected void seen(AbstractLocEvent event) {
            String line = event.getClass().getSimpleName();
            if (event instanceof ModelResponseEvent) {
                ModelResponseEvent response = (ModelResponseEvent) event;
                line += " " + response.getModelName() + " " + response.getState() + " " + response.getMsg();
            } else if (event instanceof SensorDataRecordEvent) {
                SensorDataRecordEvent record = (SensorDataRecordEvent) event;
                line += " " + record.getDataType() + " " + Arrays.toString(record.getData());
            } else if (event instanceof SensorsResultEvent) {
                SensorsResultEvent result = (SensorsResultEvent) event;
                line += " " + result.getSensorEventType() + " " + Arrays.toString(result.getResult());
            }
            System.out.println(line);
        }
    }

    @Test
    public void run() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager device = shadowOf(manager);
        // types and readings are parallel arrays: readings[i] is sent from the sensor of types[i].
        // That is why the uncalibrated field carries six values, three for the field and three for
        // its bias.
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT, Sensor.TYPE_PROXIMITY,
                Sensor.TYPE_PRESSURE, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED};
        float[][] readings = {{0.1f, 0.2f, 9.8f}, {0.01f, 0.02f, 0.03f}, {120}, {5}, {1013.25f},
                {20, -5, 42}, {23, -2, 45, 3, 3, 3}};
        // The sensors are added before the model is loaded and started, so getDefaultSensor finds
        // each of them both here and in the model.
        for (int type : types) {
            device.addSensor(ShadowSensor.newInstance(type));
        }

        Printer framework = new Printer();
        // Registered before the model is loaded, so no response can be published before the
        // Printer listens.
        LocEventFactory.registerEventHandle(framework);
        ILocModel model = new SensorsModel();
        System.out.println("modelLoad: " + model.modelLoad(() -> app) + ", " + model.getModelName() + " "
                + model.getVersion());

        LocEventFactory.publishEvent(model.getModelInitEvent());
        framework.next(SensorsInitResponseEvent.class);
        LocEventFactory.publishEvent(model.getModelStartEvent());
        framework.next(SensorsStartResponseEvent.class);

        for (int i = 0; i < types.length; i++) {
            // The timestamp is set 20 ms (20,000,000 ns) behind the simulated clock, so the
            // reading looks slightly old when it is delivered.
            device.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(manager.getDefaultSensor(types[i])).setValues(readings[i])
                    .setTimestamp(SystemClock.elapsedRealtimeNanos() - 20_000_000L).build());
            framework.next(SensorDataRecordEvent.class);
        }

        // RsltOut is static and is called directly rather than through an event. It tags the two
        // values with AccRecord and publishes them as a SensorsResultEvent.
        SensorsModel.RsltOut(new double[] {30.5, 114.3}, SensorDataRecordEventName.AccRecord);
        framework.next(SensorsResultEvent.class);

        LocEventFactory.publishEvent(model.getModelStopEvent());
        framework.next(SensorsStopResponseEvent.class);
        LocEventFactory.publishEvent(model.getModelDestroyEvent());
        framework.next(SensorsDestroyResponseEvent.class);
        // The model answers before the framework's handler sees the event itself: wait for it too.
        framework.next(SensorsDestroyEvent.class);
        // LocEventFactory's bus is static, so the Printer is removed to keep it from receiving
        // events from other tests in the same run.
        LocEventFactory.unregisterEventHandle(framework);
    }
}
