/*
 * Tracks a foldable's hinge angle, classifies the device posture, and calls back when that
 * classification changes. The constructor looks up the hinge angle sensor on API 30 and up.
 * onSensorChanged stores the latest angle and reruns detectPosture, which combines that angle with
 * the display rotation and screen size. The callback fires only when the result differs from the
 * stored posture.
 */
package unnamed;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;

public final class PostureListener implements SensorEventListener {
    public final Activity activity;
    public final Task callback;
    public final Sensor sensor;
    public final SensorManager sensorManager;
    /**
     * Holds the latest hinge angle. It is null before the first event or after an event with no
     * values, and detectPosture then returns FLAT.
     */
    public Float lastReading;
    /**
     * Starts as FLAT, so readings that still classify as FLAT never trigger the callback.
     */
    public FoldPosture posture;

    public PostureListener(Activity activity, Task callback) {
        SensorManager sensorManager;
        this.activity = activity;
        this.callback = callback;
        sensorManager = activity.getSystemService(SensorManager.class);
        this.sensorManager = sensorManager;
        Sensor sensor = null;
        if (Build.VERSION.SDK_INT >= 30) {
            if (sensorManager != null) {
                // hinge angle sensor
                sensor = sensorManager.getDefaultSensor(36);
            } else {
                sensor = null;
            }
        }
        this.sensor = sensor;
        this.posture = FoldPosture.FLAT;
    }


    public final FoldPosture detectPosture() {
        int i = Build.VERSION.SDK_INT;

        FoldPosture flat = FoldPosture.FLAT;

        // Below API 30 there is no hinge sensor lookup and Activity.getDisplay is unavailable, so
        // the posture stays FLAT.
        if (i < 30) {
            return flat;
        }
        Activity activity = this.activity;
        Display display = activity.getDisplay();
        Integer valueOf;

        if (display != null) {
            valueOf = Integer.valueOf(display.getRotation());

        } else {

            valueOf = null;
        }
        Float lastReading = this.lastReading;
        // Rotation values 1 and 3 are the two landscape rotations. A smallest width of 600dp or
        // more counts as a tablet.
        boolean z = valueOf != null && valueOf.intValue() == 1;
        boolean z2 = valueOf != null && valueOf.intValue() == 3;
        boolean isTablet = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;

        if (lastReading != null) {
            float floatValue = lastReading.floatValue();

            // Angles from 60 to 140 inclusive count as partly folded. A phone in landscape or a
            // tablet in portrait gives BOOK, and a phone in portrait or a tablet in landscape
            // gives TABLETOP. For example, an upright phone at 90 degrees is TABLETOP.
            if (60.0f <= floatValue && floatValue <= 140.0f) {

                if (isTablet != (z || z2)) {

                    return FoldPosture.BOOK;
                } else {

                    return FoldPosture.TABLETOP;
                }
            }
        }
        return flat;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int n) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] array;
        sensorEvent.getClass();
        array = sensorEvent.values;
        array.getClass();

        if (array.length == 0) {
            this.lastReading = null;
        } else {

            this.lastReading = Float.valueOf(array[0]);
        }
        FoldPosture posture = this.detectPosture();
        if (posture == this.posture) {
            return;
        }
        this.posture = posture;
        this.callback.execute();
    }
}
