/*
 * Tests, under Robolectric, that PAProximity registers with a proximity sensor and turns readings
 * into near or far. Each test first calls start to fake the sensor and initialize the shared
 * singleton. It then feeds readings through send and checks the polled value or the logged
 * messages.
 */
package com.telrirel.paproximity;

import static org.junit.Assert.*;

import android.hardware.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PAProximityTest {
    ShadowSensorManager device = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
    Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
    PAProximity plugin = new PAProximity();

    /**
     * Pass false to keep the sensor out of the manager, so init finds none to register with.
     */
    void start(boolean withSensor) {
        // With a maximum of 5, a reading of 5 is expected to count as far and any lower reading as
        // near.
        Shadows.shadowOf(sensor).setMaximumRange(5);
        if (withSensor) device.addSensor(sensor);
        PAProximity.instance().setContext(RuntimeEnvironment.getApplication());
        PAProximity.instance().init();
    }

    boolean send(float cm) {
        device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {cm}).build());
        return plugin.getProximity();
    }

    @Test
    public void initRegisters() {
        start(true);
        assertTrue(device.hasListener(plugin, sensor));
    }

    @Test
    public void reportsNearBelowRange() {
        start(true);
        send(.5f);
        send(5);
        String log = "";
        // Joins, in order, the messages the UnityPlayer stub logs, so both calls are checked at
        // once.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) log += item.msg;
        assertEquals("PAProximity.OnSensorChanged(true)PAProximity.OnSensorChanged(false)", log);
    }

    @Test
    public void pollsLastReading() {
        start(true);
        assertFalse(plugin.getProximity());
        assertTrue(send(0));
        assertFalse(send(5));
    }

    @Test
    public void pauseAndResume() {
        start(true);
        plugin.unregisterListener();
        // Once unregistered, the plugin should miss this reading and keep reporting false.
        assertFalse(send(0));
        plugin.registerListener();
        assertTrue(send(0));
    }

    @Test
    public void noSensor() {
        start(false);
        assertTrue(device.getListeners().isEmpty());
    }
}
