/*
 * Holds a static configure hook taking a camera controller and config.
 */
package app.camera;

import androidx.camera.core.impl.k0_2;

public abstract class CameraConfigurator {

    public static void configure(final CameraController controller, final k0_2 config) {
    }

}
