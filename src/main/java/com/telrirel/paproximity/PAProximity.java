/*
 * Bridges the Android proximity sensor to Unity through one shared instance. setContext must come
 * before init, which reads the context, finds the default proximity sensor and registers this
 * object as its listener. Each reading becomes a near/far flag that is cached and sent to Unity as
 * "true" or "false".
 */
package com.telrirel.paproximity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.unity3d.player.UnityPlayer;

/** Class for handling proximity sensor */
public class PAProximity implements SensorEventListener {

        /**
         * Holds the most recently constructed object, so calling the constructor directly replaces
         * what instance() returns.
         */
        private static PAProximity instance;
        
        private Context  context;
        private SensorManager mSensorManager;
        private Sensor mSensor;
        /**
         * Stays false until the first sensor event arrives.
         */
        private boolean nearProximity = false;

    	public PAProximity ()
        {
                instance = this;
        }
        
        public static PAProximity instance()
        {
                if( instance == null ) {
                		instance = new PAProximity ();
                }
                return instance;
        }

        public void setContext( Context ctx )
        {
                this.context = ctx;
        }
        
        public void init() {
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // This is null on devices without a proximity sensor, in which case registering and
            // unregistering do nothing.
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            registerListener();
        }
        
        void SendProximity( boolean proximity )
        {
                // Unity delivers this only if a GameObject named "PAProximity" has an
                // OnSensorChanged method.
                UnityPlayer.UnitySendMessage( "PAProximity", "OnSensorChanged", proximity ? "true" : "false" );
        }
        
        public void registerListener() {
            // Register permanent listeners.
            if (mSensorManager != null && mSensor != null) {
                mSensorManager.registerListener(this, mSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        public void unregisterListener() {
            // Unregister listeners.
            if (mSensorManager != null && mSensor != null) {
                mSensorManager.unregisterListener(this);
            }
        }
        
        /**
         * Returns the last cached reading rather than querying the sensor.
         */
        public boolean getProximity() {
        	return nearProximity;
        }
        
        /**
         * For example, with a maximum range of 5.0, a reading of 0.0 is near and 5.0 is far; the
         * flag is sent on every event, even when unchanged.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Near is any reading below the sensor's maximum range.
            nearProximity = event.values[0] < mSensor.getMaximumRange();
            SendProximity(nearProximity);
        }

        /**
         * Accuracy changes are ignored.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }


}
