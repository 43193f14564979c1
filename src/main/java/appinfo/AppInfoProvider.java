package appinfo;

import android.os.Build;

/**
 * What the app reports about itself to the server and on debug screens.
 */
public final class AppInfoProvider {
    private final String packageName;
    private final String versionName;
    private final long versionCode;
    private final boolean debug;

    public AppInfoProvider(String packageName, String versionName, long versionCode, boolean debug) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.debug = debug;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    /** The version sent with requests: the version name. */
    public String getAppVersion() {
        return versionName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
