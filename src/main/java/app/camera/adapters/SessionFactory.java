/*
 * Creates a Session from a Y0_2 value; implementations choose how.
 */
package app.camera.adapters;

import androidx.camera.core.Y0_2;

public interface SessionFactory {
    Session createSession(Y0_2 config);
}
