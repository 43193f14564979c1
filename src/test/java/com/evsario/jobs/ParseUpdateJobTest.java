/*
 * Tests the worker that reads a downloaded config update file named by the "DATA" input, stores
 * its rows in the Room database and preferences, and deletes the file. Each test writes an XML
 * reply through parse, which builds the input Data and passes it to run. run builds a
 * ParseUpdateJob over the shared database and prefs and calls doWork on the test thread. The
 * UpdateDb rule prepares the database, cache and LiveData executor before each test and undoes
 * them after it. Two parses in a row with different dbversion values reach the version-change
 * path.
 */
package com.evsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.WorkerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import app.codes.PrefsFeatureGate;
import app.eventbus.NavigationEventBus;
import app.prefs.PreferencesImpl;
import com.evsario.app_logs.FileAppLogger;
import com.evsario.data.db.RoomDB;
import com.evsario.data.db.dao.ClientConfigStore;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParseUpdateJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The job, its parser and the assertions all share this one instance, so the test reads
     * exactly what the job wrote.
     */
    private final PreferencesImpl prefs = new PreferencesImpl(app);
    /**
     * A JUnit rule field must be public; JUnit runs before() and after() around every test method.
     */
    @Rule public final UpdateDb updates = new UpdateDb();

    /** The config database over the test's app, its cache empty and progress posts run at once; closed after the test. */
    public static class UpdateDb extends ExternalResource {
        @Override protected void before() {
            RoomDB.Companion.init(RuntimeEnvironment.getApplication());
            // ConfigCache is a Kotlin object that outlives each test's Robolectric app, so it is
            // emptied here to keep one test's values out of the next.
            ClientConfigStore.ConfigCache.INSTANCE.getCache().clear();
            runPostsAtOnce();
        }

        @Override protected void after() {
            // Restores the default delegate so the inline executor set in before() does not carry
            // into other test classes.
            ArchTaskExecutor.getInstance().setDelegate(null);
            RoomDB.getInstance().close();
        }
    }

    /** Progress is posted from the worker thread; the posts run at once, as the main thread would run them. */
    public static void runPostsAtOnce() {
        // LiveData.postValue hands its work to postToMainThread, so running it inline makes a
        // progress value readable right after doWork returns. isMainThread returning true lets
        // setValue pass LiveData's main-thread check.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
    }

    /** Runs the parse step on a downloaded file holding the given reply (none: no input). */
    static WorkerParameters params(Data input) {
        // A random id, no tags and a direct executor, so anything passed to the background
        // executor runs on the calling thread; the last four collaborators are left null.
        return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, Dispatchers.getUnconfined(),
                null, null, null, null);
    }

    /**
     * The reply overwrites files/get_update and its absolute path goes under "DATA". With null
     * nothing is written and the key is left out, which missingFileFails uses.
     */
    private Result parse(String xml) throws IOException {
        Data.Builder input = new Data.Builder();
        if (xml != null) {
            File file = new File(app.getFilesDir(), "get_update");
            // try-with-resources closes and flushes the writer before the job opens the file.
            try (FileWriter out = new FileWriter(file)) {
                out.write(xml);
            }
            input.putString("DATA", file.getAbsolutePath());
        }
        return run(input.build());
    }

    /**
     * A new job and parser are built for every call, but the database and prefs are shared, so a
     * second call in the same test sees the first call's rows.
     */
    private Result run(Data input) {
        RoomDB db = RoomDB.getInstance();
        return new ParseUpdateJob(app, params(input), db, prefs, new FileAppLogger(app),
                new NavigationEventBus(), new ConfigXmlParser(prefs, db, new PrefsFeatureGate(prefs))).doWork();
    }

    /**
     * A minimal reply: a TABLES header carrying the version date and dbversion, plus one
     * CLIENT_CONFIGURATION row that sets CryptoVersion to 2. Only dbversion varies between calls.
     */
    private static String update(String dbVersion) {
        return "<odp><TABLES versiondate=\"2024-06-01\" dbversion=\"" + dbVersion + "\" CLIENT_CONFIGURATION=\"1\"/>"
                + "<CLIENT_CONFIGURATION><KEY_ID>CryptoVersion</KEY_ID><P_STRING_VALUE_KEY>0</P_STRING_VALUE_KEY><VALUE>2</VALUE></CLIENT_CONFIGURATION></odp>";
    }

    @Test
    public void downloadedUpdateIsParsedIntoTheDatabaseAndDeleted() throws IOException {
        // On success, the versiondate is expected as SYNC_DATE, and the row is expected under its
        // KEY_ID. The row is also expected in prefs as the int KEY_CRYPTO_VERSION, and the file is
        // expected to be deleted.
        assertEquals(Result.success(), parse(update("7")));

        assertEquals("2024-06-01", RoomDB.getInstance().clientConfigStore().getString("SYNC_DATE"));
        assertEquals("2", RoomDB.getInstance().clientConfigStore().getString("CryptoVersion"));
        assertEquals(2, prefs.getInt("KEY_CRYPTO_VERSION", 0));
        assertFalse(new File(app.getFilesDir(), "get_update").exists());
    }

    @Test
    public void newDatabaseVersionDropsTheSyncDateAndRetries() throws IOException {
        parse(update("7"));

        // The first parse stored dbversion 7; a reply with 8 is expected to give retry and to
        // reset SYNC_DATE to "undefined".
        assertEquals(Result.retry(), parse(update("8")));
        assertEquals("undefined", RoomDB.getInstance().clientConfigStore().getString("SYNC_DATE"));
    }

    @Test
    public void retriedParseReadsTheSameFileAgain() throws IOException {
        parse(update("7"));
        parse(update("8"));

        File file = new File(app.getFilesDir(), "get_update");
        // The path is passed again without rewriting the file, and the job succeeds, so the file
        // survived the retry.
        assertEquals(Result.success(), run(new Data.Builder().putString("DATA", file.getAbsolutePath()).build()));
    }

    @Test
    public void missingFileFails() throws IOException {
        // With no "DATA" key at all, the job gives failure.
        assertEquals(Result.failure(), parse(null));
    }
}
