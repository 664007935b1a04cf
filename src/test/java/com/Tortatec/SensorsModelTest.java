/*
 * Checks SensorsModel event by event on Robolectric's simulated sensors. setUp adds seven sensors,
 * registers an EventRecorder on the shared static bus and loads the model. Each test then
 * publishes control events or sends readings and waits on the recorder. It uses next for an event
 * that must arrive within five seconds, and gets for one that must not arrive within half a
 * second. start supplies the init-then-start order that readings need, and tearDown removes both
 * handlers.
 */
package com.Tortatec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;

import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.EnumModelState;
import cn.edu.whu.lmars.loccore.event.AbstractEvent.Response.ModelResponseEvent;
import cn.edu.whu.lmars.loccore.event.LocEventFactory;
import cn.edu.whu.lmars.loccore.model.ILocModel;

import com.Tortatec.Control.SensorsDestroyEvent;
import com.Tortatec.Control.SensorsInitEvent;
import com.Tortatec.Control.SensorsStartEvent;
import com.Tortatec.Control.SensorsStopEvent;
import com.Tortatec.Response.SensorsDestroyResponseEvent;
import com.Tortatec.Response.SensorsInitResponseEvent;
import com.Tortatec.Response.SensorsStartResponseEvent;
import com.Tortatec.Response.SensorsStopResponseEvent;
import com.Tortatec.Result.SensorsResultEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;

/**
 * Drives SensorsModel as the framework does: modelLoad, then its own control events published
 * through LocEventFactory, with readings sent through Robolectric's sensor manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorsModelTest {
    /**
     * The seven sensor types the model is expected to listen to. setUp adds one simulated sensor
     * of each type so that getDefaultSensor finds it.
     */
    private static final int[] TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_LIGHT,
            Sensor.TYPE_PROXIMITY, Sensor.TYPE_PRESSURE, Sensor.TYPE_MAGNETIC_FIELD,
            Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED};

    /** Stands for timeMillis in an expected record. */
    private static final double T = -1;

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty queue of
     * recorded events.
     */
    private final EventRecorder recorder = new EventRecorder();
    private SensorManager manager;
    private ShadowSensorManager sensors;
    private ILocModel model;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        for (int type : TYPES) {
            sensors.addSensor(ShadowSensor.newInstance(type));
        }
        LocEventFactory.registerEventHandle(recorder);
        model = new SensorsModel();
        // modelLoad must return true. It receives the application through a lambda, since
        // ILocContext has one method.
        assertTrue(model.modelLoad(() -> app));
    }

    @After
    public void tearDown() {
        LocEventFactory.unregisterEventHandle(recorder);
        // The bus is static and shared across tests, so the model, which no test registers itself,
        // is removed here to keep it from answering a later test's events.
        if (model != null) {
            LocEventFactory.unregisterEventHandle(model);
        }
    }

    /**
     * Waits up to five seconds for a response of this type, then requires the name SensorsData,
     * state OK and message OK.
     */
    private void assertOk(Class<? extends ModelResponseEvent> type) throws InterruptedException {
        ModelResponseEvent response = recorder.next(type);
        assertEquals("SensorsData", response.getModelName());
        assertEquals(EnumModelState.OK, response.getState());
        assertEquals("OK", response.getMsg());
    }

    /**
     * Init must come first: startBeforeInitIsDropped shows that a start alone gets no answer and
     * adds no listener.
     */
    private void start() throws InterruptedException {
        LocEventFactory.publishEvent(model.getModelInitEvent());
        assertOk(SensorsInitResponseEvent.class);
        LocEventFactory.publishEvent(model.getModelStartEvent());
        assertOk(SensorsStartResponseEvent.class);
    }

    /**
     * ageNanos is subtracted from the simulated elapsed-realtime clock, so 20_000_000 makes a
     * reading that is 20 ms old when sent.
     */
    private void send(int type, long ageNanos, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(manager.getDefaultSensor(type))
                .setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos() - ageNanos).build());
    }

    @Test
    public void loadMakesTheDataFolderAndNamesTheModel() {
        // The folder is made by modelLoad during setUp, under the external storage root.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ADataSensors").isDirectory());
        assertEquals("SensorsData", model.getModelName());
        assertEquals("0.1", model.getVersion());
        assertTrue(model.getModelInitEvent() instanceof SensorsInitEvent);
        assertTrue(model.getModelStartEvent() instanceof SensorsStartEvent);
        assertTrue(model.getModelStopEvent() instanceof SensorsStopEvent);
        assertTrue(model.getModelDestroyEvent() instanceof SensorsDestroyEvent);
        assertEquals("SensorsData", model.getModelInitEvent().getModelName());
    }

    @Test
    public void initAnswersOk() throws InterruptedException {
        LocEventFactory.publishEvent(model.getModelInitEvent());
        assertOk(SensorsInitResponseEvent.class);
    }

    @Test
    public void startListensOnceToEverySensor() throws InterruptedException {
        start();
        // A second start after the first still answers OK, and must leave only one listener,
        // registered for all seven types.
        LocEventFactory.publishEvent(model.getModelStartEvent());
        assertOk(SensorsStartResponseEvent.class);
        assertEquals(1, sensors.getListeners().size());
        for (int type : TYPES) {
            assertTrue(sensors.hasListener(sensors.getListeners().get(0), manager.getDefaultSensor(type)));
        }
    }

    @Test
    public void startBeforeInitIsDropped() throws InterruptedException {
        LocEventFactory.publishEvent(model.getModelStartEvent());
        // gets waits half a second, so no answer and no listener means the start event was
        // ignored.
        assertFalse(recorder.gets(SensorsStartResponseEvent.class));
        assertTrue(sensors.getListeners().isEmpty());
    }

    /** Covers each record layout, the uncalibrated field's bias and timeMillis for a 20 ms old reading. */
    @Test
    public void everyReadingBecomesARecord() throws InterruptedException {
        start();
        // Each row holds the sensor type, the values sent, the expected data type and the expected
        // record. Light is padded to three values with zeros, while proximity and pressure keep
        // one value. For the uncalibrated field each bias is subtracted (50 - 3 = 47, 60 - 4 = 56,
        // 70 - 5 = 65), and the bias follows the time.
        Object[][] cases = {
                {Sensor.TYPE_ACCELEROMETER, new float[] {1, 2, 3}, SensorDataRecordEventName.AccRecord, new double[] {1, 2, 3, T}},
                {Sensor.TYPE_GYROSCOPE, new float[] {4, 5, 6}, SensorDataRecordEventName.GyroRecord, new double[] {4, 5, 6, T}},
                {Sensor.TYPE_LIGHT, new float[] {7}, SensorDataRecordEventName.LightRecord, new double[] {7, 0, 0, T}},
                {Sensor.TYPE_MAGNETIC_FIELD, new float[] {10, 11, 12}, SensorDataRecordEventName.MagRecord_TYPE2,
                        new double[] {10, 11, 12, T}},
                {Sensor.TYPE_PROXIMITY, new float[] {13}, SensorDataRecordEventName.ProximityRecord, new double[] {13, T}},
                {Sensor.TYPE_PRESSURE, new float[] {14}, SensorDataRecordEventName.PressureRecord, new double[] {14, T}},
                {Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, new float[] {50, 60, 70, 3, 4, 5},
                        SensorDataRecordEventName.MagRecord, new double[] {47, 56, 65, T, 3, 4, 5}},
        };
        for (Object[] c : cases) {
            // before and after bracket the send, so a record time taken as wall clock minus the 20
            // ms age must fall between before - 20 and after - 20. For example, a reading sent at
            // 1000 ms must carry the time 980.
            long before = System.currentTimeMillis();
            send((int) c[0], 20_000_000L, (float[]) c[1]);
            long after = System.currentTimeMillis();
            SensorDataRecordEvent record = recorder.next(SensorDataRecordEvent.class);
            assertEquals(c[2], record.getDataType());
            double[] expected = (double[]) c[3];
            double[] data = record.getData();
            assertEquals(expected.length, data.length);
            for (int i = 0; i < data.length; i++) {
                // T is -1 and marks the time slot, which is why no expected value may be -1
                // itself.
                if (expected[i] == T) {
                    assertTrue(data[i] >= before - 20 && data[i] <= after - 20);
                } else {
                    assertEquals(expected[i], data[i], 0);
                }
            }
        }
    }

    @Test
    public void stopListensToNoSensor() throws InterruptedException {
        start();
        LocEventFactory.publishEvent(model.getModelStopEvent());
        assertOk(SensorsStopResponseEvent.class);
        assertTrue(sensors.getListeners().isEmpty());
        // After stop, a reading with age 0 must produce no record within half a second.
        send(Sensor.TYPE_ACCELEROMETER, 0, 1, 2, 3);
        assertFalse(recorder.gets(SensorDataRecordEvent.class));
    }

    @Test
    public void destroyEndsControl() throws InterruptedException {
        // Destroy is answered OK even without a prior init or start.
        LocEventFactory.publishEvent(model.getModelDestroyEvent());
        assertOk(SensorsDestroyResponseEvent.class);
        LocEventFactory.publishEvent(model.getModelInitEvent());
        assertFalse(recorder.gets(SensorsInitResponseEvent.class));
        // Cleared so that tearDown skips unregistering the destroyed model.
        model = null;
    }

    @Test
    public void resultOutPublishesACopy() throws InterruptedException {
        double[] rslt = {1.5, 2.5};
        SensorsModel.RsltOut(rslt, SensorDataRecordEventName.GyroRecord);
        // The array is changed after RsltOut returns, yet the event must still hold 1.5 and 2.5.
        // So RsltOut keeps a copy taken at the call, even though the recorder reads the event
        // later on a background thread.
        rslt[0] = 9;
        SensorsResultEvent result = recorder.next(SensorsResultEvent.class);
        assertArrayEquals(new double[] {1.5, 2.5}, result.getRslt(), 0);
        assertArrayEquals(new double[] {1.5, 2.5}, result.getResult(), 0);
        assertEquals(SensorDataRecordEventName.GyroRecord, result.getSensorEventType());
    }
}
