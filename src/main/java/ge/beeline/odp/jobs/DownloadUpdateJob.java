/*
 * First worker of the update chain. It downloads the server update into files/get_update and
 * passes that file's path on as output data. The request kind depends on the stored sync date,
 * connectivity and a preference key. Each successful download or error is appended to the log
 * store as a timestamped line, and progress and message state go through the base class's shared
 * static fields. A missing language, any exception or an empty file makes WorkManager retry.
 */
package ge.beeline.odp.jobs;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.evsario.net.ODPService;

import core.Connectivity;
import core.Prefs;

import db.LogDB;

import ge.beeline.odp.App;
import ge.beeline.odp.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import logs.LogEntries;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import prefs.AppPrefs;

import retrofit2.Call;

import storage.LogStore;

import utils.IoUtils;

public final class DownloadUpdateJob extends GetUpdateBaseJob {

    public static final Companion Companion = new Companion();

    @Inject
    public ODPService odpService;

    @Inject
    public LogDB logDB;

    public DownloadUpdateJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        App.Companion.getComponent().inject(this);
    }

    private Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public Result doWork() {
        // Progress is reset to 0 on every run, before the language check, so observers see 0 even
        // when the job retries at once.
        setProgress(0);

        return runSync();
    }

    private Result runSync() {
        BufferedSink bufferedSink = null;
        String lastSyncDate = Prefs.INSTANCE.getString("SYNC_DATE");

        // Without a selected language, the job retries before the update file or logDB is touched.
        if (TextUtils.isEmpty(AppPrefs.getSelectedLanguage())) {
            return Result.retry();
        }

        File updateFile = getUpdateFile();

        // Runs on every attempt that passes the language check, before the download, so it happens
        // even when the download then fails.
        logDB.reset();

        ResponseBody response = null;
        try {
            setMessageResId(R.string.connecting_server);
            response = buildUpdateCall(lastSyncDate).execute().body();

            // Opening the sink truncates any earlier get_update. With a null body the file stays
            // empty, and the length check at the end retries.
            bufferedSink = Okio.buffer(Okio.sink(updateFile));

            if (response != null) {
                BufferedSource inputStream = response.source();
                if (inputStream != null) {
                    bufferedSink.writeAll(inputStream);
                }
            }
            bufferedSink.flush();

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String timestamp = df.format(c.getTime());
            LogStore logBD = new LogStore(getAppContext());
            // Integer division gives whole kilobytes: 2560 bytes is logged as 2 Kb, and anything
            // under 1024 bytes as 0 Kb.
            long fileSize = updateFile.length() / 1024;
            // parseInt throws for sizes beyond the int range, and the catch turns that into a
            // retry.
            int lastSyncLog = Integer.parseInt(String.valueOf(fileSize));

            // The log list is loaded, extended and saved back as a whole, with a fresh LogStore
            // doing the save.
            ArrayList logBdNew = logBD.load();
            logBdNew.addAll(LogEntries.fromText(timestamp + ": DownloadUpdateJob " + lastSyncLog + " Kb"));
            new LogStore(getAppContext()).save(logBdNew);
        } catch (Exception e) {
            e.printStackTrace();
            setMessageResId(R.string.sync_error_repeat);

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String timestamp = df.format(c.getTime());
            LogStore logBD = new LogStore(getAppContext());

            ArrayList logBdNew = logBD.load();
            // Result.failure is only turned into log text here. It is not returned; the job
            // retries instead.
            logBdNew.addAll(
                    LogEntries.fromText(
                            timestamp + ": " + "DownloadUpdateJob error " +
                                    Result.failure(
                                            new Data.Builder().putString("DATA", e.toString()).build()
                                    )
                    )
            );

            new LogStore(getAppContext()).save(logBdNew);
            return Result.retry();
        } finally {
            // Runs on both the normal path and the retry path, closing the file sink and the
            // response body.
            IoUtils.closeQuietly(bufferedSink, response);
        }

        if (updateFile.exists() && updateFile.length() > 0) {
            // The absolute path goes out under the key DATA. WorkManager passes a chained worker's
            // output as input to the next one, here ParseUpdateJob.
            Data data =
                    new Data.Builder().putString("DATA", updateFile.getAbsolutePath()).build();

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String timestamp = df.format(c.getTime());
            LogStore logBD = new LogStore(getAppContext());
            long fileSize = updateFile.length() / 1024;
            int lastSyncLog = Integer.parseInt(String.valueOf(fileSize));

            ArrayList logBdNew = logBD.load();
            logBdNew.addAll(LogEntries.fromText(timestamp + ": DownloadUpdateJob " + lastSyncLog + " Kb"));
            new LogStore(getAppContext()).save(logBdNew);

            setMessageResId(R.string.app_start);
            return Result.success(data);
        } else {
            // A missing or empty file retries.
            return Result.retry();
        }
    }

    private Call<ResponseBody> buildUpdateCall(String lastSyncDate) {
        // A null or blank sync date counts as first launch.
        boolean isFirstLaunch = lastSyncDate == null || StringsKt.isBlank(lastSyncDate);
        // isUndefined is true for any date other than the literal "undefined", ignoring case, so a
        // stored "undefined" forces the full update.
        boolean isUndefined = !"undefined".equalsIgnoreCase(lastSyncDate);
        // Any Connectivity type above 0 counts as connected.
        boolean isConnetcted = Connectivity.INSTANCE.getType() > 0;


        boolean isCMOn = !isFirstLaunch && isUndefined && isConnetcted;

        // All three calls are built every time, but Retrofit sends a request only when a Call is
        // executed, so only the returned one reaches the server.
        Call<ResponseBody> call =
                odpService.getUpdate(
                        AppPrefs.getAppId(),
                        AppPrefs.getSelectedLanguage(),
                        lastSyncDate,
                        "5.1.21",
                        "ODP Android ge.beeline.odp",
                        "A"
                );
        Call<ResponseBody> callCM =
                odpService.getUpdateCM(
                        AppPrefs.getAppId(),
                        AppPrefs.getSelectedLanguage(),
                        lastSyncDate,
                        "5.1.21",
                        "ODP Android ge.beeline.odp",
                        "A"
                );
        Call<ResponseBody> fullCall =
                odpService.getFullUpdate(
                        AppPrefs.getAppId(),
                        AppPrefs.getSelectedLanguage(),
                        "5.1.21",
                        "ODP Android ge.beeline.odp",
                        "A"
                );

        if (isCMOn) {
            // incremental update only with a known sync date and an active connection
            if (AppPrefs.contains("update")) {
                return call;
            } else {
                return callCM;
            }
        } else {
            // For example, an empty date, "undefined" or no connection returns getFullUpdate,
            // which sends no sync date.
            return fullCall;
        }
    }

    private File getUpdateFile() {
        // Fixed file name, so each run overwrites the previous download.
        return new File(getAppContext().getFilesDir(), "get_update");
    }

    public final LogDB getLogDB() {
        return logDB;
    }

    public final ODPService getOdpService() {
        return odpService;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Enqueues a four-step chain as unique work named after this class: the download,
         * ParseUpdateJob, ProcessUpdateJob, then DownloadIconsJob. REPLACE means a new call
         * replaces any chain with that name that is still pending or running. Each step runs only
         * after the one before it succeeds, and the two network steps require a connected network.
         */
        public final void enqueue(Context context) {
            WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
            String workerName = DownloadUpdateJob.class.getName();

            workManager.beginUniqueWork(
                    workerName,
                    ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(DownloadUpdateJob.class).setConstraints(
                            new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    ).build()
            ).then(new OneTimeWorkRequest.Builder(ParseUpdateJob.class).build()).then(
                    new OneTimeWorkRequest.Builder(ProcessUpdateJob.class).build()
            ).then(
                    new OneTimeWorkRequest.Builder(DownloadIconsJob.class).setConstraints(
                            new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).c(true).build()
                    ).build()
            ).enqueue();
        }
    }
}
