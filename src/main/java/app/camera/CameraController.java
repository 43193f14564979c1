package app.camera;

import androidx.camera.core.impl.W0_2;
import androidx.camera.core.impl.k0_2;

public interface CameraController extends W0_2 {

    interface StateListener {

        /**
         * Receives both the previous and the new state value on each call.
         */
        void onStateChanged(int oldState, int newState);

    }

    /**
     * Adds a state listener.
     */
    void addListener(final StateListener listener);

    /**
     * Applies the given config.
     */
    void applyConfig(final k0_2 config);

    void setLevel(final int level);

    String getProperty(final String propertyName);

    /**
     * Shuts down the camera.
     */
    void shutdown();

    int getId();

}
