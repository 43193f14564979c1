package appinfo;

import android.os.Build;

/**
 * The app's identity as the graph builds it (package, version name and code, debug flag), and the
 * Android version it runs on.
 */
public final class AppInfoProvider {
    private final String packageName;
    private final String versionName;
    private final int versionCode;
    private final boolean debug;

    public AppInfoProvider(String packageName, String versionName, int versionCode, boolean debug) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.debug = debug;
    }

    public String getVersionName() {
        return versionName;
    }

    /** The version the update requests send as clientversion. */
    public String getAppVersion() {
        return versionName;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
