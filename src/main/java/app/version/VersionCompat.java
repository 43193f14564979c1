/*
 * Reads an app's version code as a long on any API level. Android P and later call
 * getLongVersionCode, while earlier versions read the int versionCode field. The newer call sits
 * in a nested class marked for P, keeping it out of the path older versions run.
 */
package app.version;

import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class VersionCompat
{
    private VersionCompat()
    {
    }

    public static long getVersionCode(PackageInfo packageInfo)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            return LongVersionHolder.getLongVersion(packageInfo);
        }
        else
        {
            return packageInfo.versionCode;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private static class LongVersionHolder
    {
        static long getLongVersion(PackageInfo packageInfo)
        {
            return packageInfo.getLongVersionCode();
        }
    }
}
