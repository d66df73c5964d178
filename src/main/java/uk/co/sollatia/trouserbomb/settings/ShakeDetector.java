package uk.co.sollatia.trouserbomb.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import uk.co.sollatia.trouserbomb.bomb.SettingsCallbacks;

/**
 * Detects device shakes and notifies the listener.
 */
public class ShakeDetector implements SensorEventListener, SettingsCallbacks {

    // Listeners
    private final ShakeListener listener;
    private final Context context;

    // Shake threshold
    private float threshold = 11f;

    // Sensor data
    private boolean listening;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    /**
     * Initialises a shake listener on the provided context.
     * @param context is the context we wish to listen on.
     */
    public ShakeDetector(Context context) {
        this.context = context;
        // Throws ClassCastException at construction if the context does not implement
        // ShakeListener.
        listener = (ShakeListener) context;
        initSensors();
    }

    /**
     * Performs a check on whether the provided value exceeds the threshold
     * @param value is the value of the accelerometer reading
     * @return true if the value exceeds the threshold
     */
    private boolean exceedsThreshold(float value) {
        // The comparison is strict, so a reading exactly equal to the threshold does not count as
        // a shake.
        return value > threshold;
    }

    /**
     * Initialises the shake listener and creates a listener for the accelerometer
     * sensor.
     */
    private void initSensors() {
        sensorManager = (SensorManager) context.getSystemService(
                Context.SENSOR_SERVICE);
        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Set the threshold sensitivity for app
     * @param sensitivity the value in decimal (i.e. 0.1, 10.0)
     */
    public void setThreshold(float sensitivity) {
        // Stored as given, with no range check. TrouserBombActivity passes 8.2 plus the user's
        // sensitivity.
        this.threshold = sensitivity;
    }

    /**
     * Returns true if the provided context has an accelerometer
     * @return Returns true if the provided context has an accelerometer
     */
    public boolean hasAccelerometer() {
        // Checks the platform feature flag, not the Sensor returned by getDefaultSensor.
        return context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }

    /**
     * Returns true whether threshold detection is on or not.
     * @return true if threshold detection is on, or false if not
     */
    public boolean isListening() {
        return listening;
    }

    /**
     * Start listening for shakes
     */
    public void startListening() {
            // Registering is not guarded here, so callers check isListening first.
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_UI);
            listening = true;
    }

    /**
     * Stop listening for shakes
     */
    public void stopListening() {
        sensorManager.unregisterListener(this);
        listening = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // We only need to handle the accelerometer values in this case
        // Handle acceleration
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            // Only the x and y axes are summed and z is ignored. Opposite values cancel: x=6, y=-6
            // gives 0. x=7, y=5 gives 12, which exceeds the default 11.
            float reading = Math.abs(event.values[0] + event.values[1]);
            if (exceedsThreshold(reading)){
                // Unregisters before notifying, so one shake produces a single onShake. Listening
                // resumes only when startListening is called again, for example from
                // onLoadFinished.
                stopListening();
                listener.onShake();
            }
        }
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {
        // Re-arms detection after a load completes, which follows the stop in onSensorChanged.
        startListening();
    }

    @Override
    public void onReset() {

    }
}
