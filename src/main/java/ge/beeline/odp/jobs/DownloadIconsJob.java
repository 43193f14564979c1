/*
 * Background worker that fetches a binary icon bundle from the service and writes each icon to a
 * private app file. It sends the stored last-update date with the request and clears that date
 * when no icon files exist. Today's date is stored only after the whole bundle has been read.
 * Network or parse errors make WorkManager retry.
 */
package ge.beeline.odp.jobs;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evsario.net.ODPService;

import features.FeatureFlags;

import ge.beeline.odp.App;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import logging.Logger;

import okhttp3.ResponseBody;

import prefs.AppPrefs;

import utils.IoUtils;

public final class DownloadIconsJob extends Worker {

    private static final String KEY_LAST_ICONS_UPDATE_DATE = "KEY_LAST_ICONS_UPDATE_DATE";

    @Inject
    public ODPService odpService;

    public DownloadIconsJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        App.Companion.getComponent().inject(this);
    }

    private Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public Result doWork() {

        // When feature flag 8 is off, the job reports success without touching files or
        // preferences.
        if (!FeatureFlags.getInstance().isEnabled(8)) {
            return Result.success();
        }

        // no icons stored: forget the last update date
        File appDir = getAppContext().getFilesDir();
        File[] oldIcons =
                appDir.listFiles((dir, name) -> name != null && name.startsWith("icon"));
        // A null array, meaning the listing failed, keeps the date; only an empty listing clears
        // it. This runs before the date is read below, so with no icons on disk the request goes
        // out with a null timestamp.
        if (oldIcons != null && oldIcons.length == 0) {
            AppPrefs.remove(KEY_LAST_ICONS_UPDATE_DATE);
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int count;
        int iconId;
        int iconVersion;
        int iconSize;
        ResponseBody delta = null;
        String timestamp = AppPrefs.getString(KEY_LAST_ICONS_UPDATE_DATE);

        try {
            delta = ODPService.DefaultImpls.downloadIcons$default(
                    odpService,
                    AppPrefs.getAppId(),
                    App.Companion.getAppKey(),
                    AppPrefs.getSelectedLanguage(),
                    timestamp,
                    null,
                    16,
                    null
            ).execute().body();
            InputStream byteStream = delta != null ? delta.byteStream() : null;
            if (byteStream == null) {
                byteStream = new ByteArrayInputStream(new byte[0]);
            }
            DataInputStream dis = new DataInputStream(new BufferedInputStream(byteStream));
            // OkHttp reports an unknown length as -1. With a length of zero or -1 nothing is
            // parsed, yet the date is still saved below.
            long fileLength = delta == null ? 0L : delta.contentLength();
            byte[] buffer;
            if (fileLength > 0) {
                buffer = new byte[4];
                dis.readFully(buffer);
                // The 4-byte buffer is reused for every header field, and IoUtils.toInt turns each
                // group of 4 bytes into its value.
                count = IoUtils.toInt(buffer);
                Logger.log("icons count = " + count);
                // each entry: id, version and size (4 bytes each), then the icon bytes
                for (int i = 0; i < count; i++) {
                    dis.readFully(buffer);
                    iconId = IoUtils.toInt(buffer);
                    dis.readFully(buffer);
                    iconVersion = IoUtils.toInt(buffer);
                    dis.readFully(buffer);
                    iconSize = IoUtils.toInt(buffer);
                    // An icon that claims at least the whole body length makes the job retry, and
                    // the saved date stays unchanged. For example, a body length of 5000 with an
                    // icon size of 5000 retries.
                    if (iconSize >= fileLength) {
                        return Result.retry();
                    }
                    // Negative fields stop parsing and report success. Icons already written stay
                    // on disk, but the date is not updated, since this returns before that step.
                    if (iconSize < 0 || iconId < 0 || iconVersion < 0) {
                        return Result.success();
                    }

                    // File names take the form icon.<id>.<version>, so id 7 and version 3 give
                    // icon.7.3. The "icon" prefix is what the listing above matches. An existing
                    // file with the same name is overwritten.
                    FileOutputStream iconOS = getAppContext().openFileOutput(
                            "icon." + iconId + "." + iconVersion,
                            Context.MODE_PRIVATE
                    );
                    try {
                        byte[] iconBytes = new byte[iconSize];
                        // readFully throws EOFException if the body ends early, and the outer
                        // catch turns that into a retry.
                        dis.readFully(iconBytes);
                        iconOS.write(iconBytes);
                    } finally {
                        IoUtils.closeQuietly(iconOS);
                    }
                }
            }
            // Reached only after all count entries have been written, or when nothing was parsed.
            AppPrefs.putString(KEY_LAST_ICONS_UPDATE_DATE, df.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
            return Result.retry();
        } finally {
            // Also runs after the early returns inside the loop, so the body is closed on every
            // path.
            IoUtils.closeQuietly(delta);
        }

        return Result.success();
    }

    public final ODPService getOdpService() {
        return odpService;
    }
}
