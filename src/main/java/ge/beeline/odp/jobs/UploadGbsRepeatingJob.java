/*
 * Downloads an update from the service into the file "get_update" in the app files directory. It
 * hands the file's absolute path on as the "DATA" output, which ParseUpdateJob reads. The stored
 * SYNC_DATE and the amount of stored data decide whether a full, regular or CM update request is
 * made. The log database is cleared before each download, and every outcome other than a non-empty
 * file ends in retry. The injected LogDatabase and ODPService come from the app component in the
 * constructor.
 */
package ge.beeline.odp.jobs;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import bg.k_2;

import ce.LogDatabase;

import com.evsario.net.ODPService;

import dc.LocalDatabase;
import dc.StoredDataRepository;

import ff.SyncLogStorage;

import ge.beeline.odp.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import kh.f_2;
import kh.o_2;

import lg.m_2;

import mh.CloseUtils;

import ph.AppPrefs;

import retrofit2.Call;

import sg.h_2;

import zg.i0_2;

public final class UploadGbsRepeatingJob extends GetUpdateBaseJob {

    @Inject
    public LogDatabase logDB;

    @Inject
    public ODPService odpService;

    static {
        new Companion(null);
    }

    public UploadGbsRepeatingJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        App.Companion.getAppComponent().inject(this);
    }

    private final Call<i0_2> selectUpdateCall(String str) {
        boolean notBlank = !(str == null || h_2.r(str));
        boolean defined = !h_2.p("undefined", str, true);
        // For example, with no stored rows hasData is false, so the full update is chosen even
        // when a sync date is known.
        boolean hasData = StoredDataRepository.INSTANCE.count() > 0;
        // An incremental update needs a known sync date and already stored data
        boolean incremental = notBlank && defined && hasData;

        ODPService odpService = getOdpService();
        String appId = AppPrefs.getAppId();
        String selectedLanguage = AppPrefs.getSelectedLanguage();
        Call update = odpService.getUpdate(appId, selectedLanguage, str, "5.1.21", "ODP Android ge.beeline.odp", "A");

        ODPService odpService2 = getOdpService();
        String appId2 = AppPrefs.getAppId();
        String selectedLanguage2 = AppPrefs.getSelectedLanguage();
        Call<i0_2> updateCM = odpService2.getUpdateCM(appId2, selectedLanguage2, str, "5.1.21", "ODP Android ge.beeline.odp", "A");

        ODPService odpService3 = getOdpService();
        String appId3 = AppPrefs.getAppId();
        String selectedLanguage3 = AppPrefs.getSelectedLanguage();
        Call<i0_2> fullUpdate = odpService3.getFullUpdate(appId3, selectedLanguage3, "5.1.21", "ODP Android ge.beeline.odp", "A");

        // When incremental, the "update" preference picks the regular call if true and the CM call
        // otherwise; without incremental conditions the full update, which takes no sync date, is
        // used.
        if (incremental) {
            if (!AppPrefs.getBoolean("update")) {
                update = updateCM;
            }
        } else {
            update = fullUpdate;
        }
        return update;
    }

    private final File getUpdateFile() {
        return new File(getAppContext().getFilesDir(), "get_update");
    }

    private final ListenableWorker.Result fetchAndLoadUpdate() {
        String syncDate = LocalDatabase.INSTANCE.getValue("SYNC_DATE");
        // A missing language leads to a retry before the log database is cleared or any request is
        // made.
        if (TextUtils.isEmpty(AppPrefs.getSelectedLanguage())) {
            return ListenableWorker.Result.retry();
        }
        File updateFile = getUpdateFile();
        getLogDB().clear();
        f_2 sink = null;
        i0_2 body = null;
        try {
            // The request and the file write share this try, so an error from either is logged and
            // ends in retry.
            body = (i0_2) selectUpdateCall(syncDate).execute().body();
            sink = o_2.a(o_2.g(updateFile, false, 1, null));
            if (body != null) {
                kh.g_2 source = body.source();
                if (source != null) {
                    sink.f0(source);
                }
            }
            // If the body is null, nothing is copied into the file, and the size check below
            // decides the outcome.
            sink.flush();
        } catch (Exception e1) {
            e1.printStackTrace();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String formattedDate = df.format(c.getTime());
            ArrayList<String> list = new SyncLogStorage(getAppContext()).read();
            list.addAll(k_2.b(formattedDate + ": Parse and load Regions " + e1));
            new SyncLogStorage(getAppContext()).write(list);
            return ListenableWorker.Result.retry();
        } finally {
            // Both closes run on success and on failure, and body may still be null here.
            CloseUtils.closeQuietly(sink, body);
        }

        ListenableWorker.Result result;
        // Only a file that exists and has at least one byte is passed on; a missing or empty file
        // leads to retry.
        if (updateFile.exists() && updateFile.length() > 0L) {
            Data data = new Data.Builder().putString("DATA", updateFile.getAbsolutePath()).build();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a");
            String formattedDate = df.format(c.getTime());
            // As in ParseUpdateJob, the size is truncated, so 3072 bytes log as 3 Kb and 3000
            // bytes as 2 Kb.
            int kb = Integer.parseInt(String.valueOf(updateFile.length() / 1024));
            ArrayList<String> list = new SyncLogStorage(getAppContext()).read();
            list.addAll(k_2.b(formattedDate + ": Parse and load Regions " + kb + " Kb"));
            new SyncLogStorage(getAppContext()).write(list);
            result = ListenableWorker.Result.success(data);
        } else {
            result = ListenableWorker.Result.retry();
        }
        return result;
    }

    private final Context getAppContext() {
        Context applicationContext = getApplicationContext();
        return applicationContext;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Progress is reset to 0 at the start of each run.
        setProgress(0);
        return fetchAndLoadUpdate();
    }

    public final LogDatabase getLogDB() {
        LogDatabase db = this.logDB;
        if (db != null) {
            return db;
        }
        // Like getOdpService, a null injected field leads to m_2.u being called with the field
        // name and a null result.
        m_2.u("logDB");
        return null;
    }

    public final ODPService getOdpService() {
        ODPService service = this.odpService;
        if (service != null) {
            return service;
        }
        m_2.u("odpService");
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(lg.g_2 marker) {
            this();
        }
    }
}
