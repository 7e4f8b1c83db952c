/*
 * Acts as a game script would: fakes a proximity sensor with a 5 cm range, sets up the PAProximity
 * singleton, sends each reading and prints the polled result, then unregisters.
 */
package com.telrirel.paproximity;

import android.content.Context;
import android.hardware.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Does what a Unity game's script does. */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        // Routes Log output, including the stub's Unity messages, to the console.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager device = Shadows.shadowOf(context.getSystemService(SensorManager.class));
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        Shadows.shadowOf(sensor).setMaximumRange(5);
        device.addSensor(sensor);
        PAProximity plugin = PAProximity.instance();
        plugin.setContext(context);
        plugin.init();
        // Readings are comma-separated centimetres from the readings property, 0 and 5 by default.
        // A non-numeric value makes parseFloat throw.
        for (String cm : System.getProperty("readings", "0,5").split(",")) {
            device.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {Float.parseFloat(cm)}).build());
            System.out.println(cm + " cm: " + plugin.getProximity());
        }
        plugin.unregisterListener();
    }
}
