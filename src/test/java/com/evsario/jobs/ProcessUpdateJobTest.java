/*
 * Tests the job that runs after an update has been parsed. When the selected region code has no
 * row in REGIONS, the job replaces it with a stored region's code, and it brings the shared
 * progress LiveData to 100. DataApp is the Robolectric application; through Hilt's
 * GeneratedComponentManager it returns a hand-built Graph that implements DataGraph. Other test
 * classes reuse DataApp through @Config.
 */
package com.evsario.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.codes.CodeFilter;
import app.codes.PrefsFeatureGate;
import app.component.DataComponent;
import app.component.DataGraph;
import app.eventbus.NavigationEventBus;
import app.prefs.Preferences;
import app.prefs.PreferencesImpl;
import com.evsario.data.db.RoomDB;
import com.evsario.jobs_interface.GetUpdateBaseJob;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import icons.IconLoader;
import services.ContextService;

@RunWith(RobolectricTestRunner.class)
@Config(application = ProcessUpdateJobTest.DataApp.class)
public class ProcessUpdateJobTest {

    /** An app whose component hands out the data graph that the stored account is read through. */
    public static class DataApp extends Application implements GeneratedComponentManager<Object> {
        /**
         * Every call builds a new Graph, each with its own PreferencesImpl over this app.
         */
        @Override public Object generatedComponent() {
            return new Graph();
        }

        /**
         * An inner, non-static class, so its members can reach DataApp.this.
         */
        class Graph implements DataGraph, GeneratedComponent {
            private final PreferencesImpl prefs = new PreferencesImpl(DataApp.this);
            @Override public Preferences getPrefs() { return prefs; }
            @Override public IconLoader getIconLoader() { return new IconLoader(DataApp.this); }
            @Override public CodeFilter getCache() { return new PrefsFeatureGate(prefs); }
            /**
             * Resolves no number: every lookup returns null.
             */
            @Override public ContextService getContactNameResolver() { return number -> null; }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DataComponent.init(app);
        // Progress posts then run inline, so the LiveData value can be read as soon as doWork
        // returns.
        ParseUpdateJobTest.runPostsAtOnce();
    }

    @After
    public void tearDown() {
        // Undoes runPostsAtOnce and closes the database that the test body opened.
        ArchTaskExecutor.getInstance().setDelegate(null);
        RoomDB.getInstance().close();
    }

    @Test
    public void regionMissingAfterTheUpdateIsReplacedByTheFirstCachedOneAndProgressEnds() {
        PreferencesImpl prefs = new PreferencesImpl(app);
        RoomDB.Companion.init(app);
        RoomDB db = RoomDB.getInstance();
        // Raw SQL through the open helper adds one region, TB. The selected code KT has no row, so
        // TB is the only candidate the job can pick.
        db.getOpenHelper().getWritableDatabase()
                .execSQL("INSERT INTO REGIONS (Id, PK_ID, REGION_CODE, PRIORITY, P_TITLE_KEY) VALUES (1, 4, 'TB', 0, 0)");
        prefs.setSelectedRegionCode("KT");

        // Data.EMPTY: this job reads no input.
        Result result = new ProcessUpdateJob(app, ParseUpdateJobTest.params(Data.EMPTY), db, prefs,
                new NavigationEventBus()).doWork();

        assertEquals(Result.success(), result);
        assertEquals("TB", prefs.getSelectedRegionCode());
        // The progress LiveData is static on GetUpdateBaseJob, so it can be read here without the
        // job instance.
        assertEquals(Integer.valueOf(100), GetUpdateBaseJob.getProgressLiveData().getValue());
    }
}
