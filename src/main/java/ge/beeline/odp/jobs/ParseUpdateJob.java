/*
 * Parses a downloaded update file into the local stores and appends a timestamped line to the sync
 * log. The file's path comes from the "DATA" input, the same key that UploadGbsRepeatingJob puts
 * in its output. The outcome depends on the failure type: SQLite errors and database upgrades ask
 * WorkManager to retry, and any other exception fails the job. The local retry flag is set before
 * each retry return, and the finally block reads it to decide whether the file survives. That
 * block also closes the stream and runs first-load initialization on every path that reached the
 * try.
 */
package ge.beeline.odp.jobs;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import bg.k_2;

import dc.InitialDataRepository;
import dc.LocStringsRepository;
import dc.LocalDatabase;

import ff.SyncLogStorage;

import ge.beeline.odp.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import lg.g_2;

import mh.CloseUtils;

import ph.AppPrefs;

import td.SyncErrorReporter;

import ud.DatabaseUpgradeException;

/**
 * Parses the update file whose path arrives under input key "DATA". The file is deleted in the
 * finally block on success and failure, and kept when the job asks for a retry.
 */
public final class ParseUpdateJob extends GetUpdateBaseJob {

    static {
        new Companion(null);
    }

    public ParseUpdateJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {

        String path = getInputData().getString("DATA");
        // An empty or missing path fails at once, before the try, so neither the first-load
        // initialization nor the file cleanup in the finally block runs.
        if(TextUtils.isEmpty(path)) {
            return ListenableWorker.Result.failure();
        }

        SyncErrorReporter errorFile = new SyncErrorReporter();
        File f = new File(path);
        BufferedInputStream is = null;
        boolean retry = false;

        try {

            is = new BufferedInputStream(new FileInputStream(f));
            // The returned string is checked for "LOC_STRINGS", and when it appears the localized
            // strings repository is refreshed.
            String v = UpdateParser.INSTANCE.parse(is, false);
            if(v.contains("LOC_STRINGS")) {
                LocStringsRepository.INSTANCE.refresh();
            }

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String formattedDate = df.format(c.getTime());

            // Integer division truncates, so a 5000-byte file logs as 4 Kb and anything under 1024
            // bytes logs as 0 Kb.
            int kb = Integer.parseInt(String.valueOf(f.length() / 1024));
            ArrayList<String> list = new SyncLogStorage(getApplicationContext()).read();
            list.addAll(k_2.b(formattedDate + ": ParseUpdateJob " + kb + " Kb"));
            new SyncLogStorage(getApplicationContext()).write(list);

            return ListenableWorker.Result.success();

        } catch (SQLiteException e1) {
            // This catch must stay ahead of the general Exception catch, because SQLiteException
            // is a runtime exception and would otherwise end as a failure instead of a retry.
            e1.printStackTrace();
            errorFile.setError(e1);
            errorFile.report();
            setMessageResId(R.string.sync_error_repeat);
            // Setting retry before returning keeps the update file for the next attempt; the
            // finally block runs after this return value is chosen and sees the flag.
            retry = true;
            return ListenableWorker.Result.retry();
        } catch (DatabaseUpgradeException ex) {
            ex.printStackTrace();

            // Force a full update after the database has been upgraded
            LocalDatabase.INSTANCE.deleteValue("SYNC_DATE");
            getApplicationContext().sendBroadcast(new Intent("ge.beeline.odp.DB_UPGRADE"));

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String formattedDate = df.format(c.getTime());

            ArrayList<String> list = new SyncLogStorage(getApplicationContext()).read();
            list.addAll(k_2.b(formattedDate + ": ParseUpdateJob ge.beeline.odp.DB_UPGRADE"));
            new SyncLogStorage(getApplicationContext()).write(list);

            retry = true;
            return ListenableWorker.Result.retry();
        } catch (Exception e) {
            // Any other error is reported and logged with the exception text, and the job fails
            // without a retry.
            e.printStackTrace();
            errorFile.setError(e);
            errorFile.report();
            setMessageResId(R.string.sync_error_repeat);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String formattedDate = df.format(c.getTime());
            ArrayList<String> list = new SyncLogStorage(getApplicationContext()).read();
            list.addAll(k_2.b(formattedDate + ": ParseUpdateJob error: " + (e)));
            new SyncLogStorage(getApplicationContext()).write(list);
            return ListenableWorker.Result.failure();

        } finally {
            CloseUtils.closeQuietly(is);

            // Initialization runs whenever the stored KEY_FIRST_LOAD value is 0, whatever the
            // outcome, including retries.
            int job = AppPrefs.getInt("KEY_FIRST_LOAD");
            if (job == 0) {
                InitialDataRepository.INSTANCE.initialize();
            }

            try {
                if (!retry && f.exists()) {
                    f.delete();
                }
            } catch (Exception e) {
                // A failed delete only sets the error message and does not change the Result
                // already returned.
                e.printStackTrace();
                setMessageResId(R.string.sync_error_repeat);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
