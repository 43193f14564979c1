/*
 * Returns a new IconLoader made from the given context on each call.
 */
package devicemodule

import android.content.Context
import app.prefs.Preferences
import icons.IconLoader

class DeviceModule {

    fun provideDeviceManager(context: Context, prefs: Preferences): IconLoader = IconLoader(context)
}
