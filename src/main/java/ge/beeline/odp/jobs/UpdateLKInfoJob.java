/*
 * Fetches account information for the stored ctn value. When the response holds valid data, it
 * saves the data, stamps KEY_ACCOUNT_UPDATE_TIME and runs the account update task. The service is
 * injected in the constructor, and Companion.enqueue schedules a one-time run that needs a
 * connected network.
 */
package ge.beeline.odp.jobs;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.evsario.data.model.AccountData;
import com.evsario.net.ODPService;

import ge.beeline.odp.App;

import j2.o_2;

import javax.inject.Inject;

import kc.ApiUrls;

import lg.g_2;
import lg.m_2;

import ph.AppPrefs;

import retrofit2.Response;

import td.AccountUpdateTask;

import vd.ViewUtils;

public final class UpdateLKInfoJob extends Worker {

    public static final Companion Companion = new Companion(null);

    @Inject
    public ODPService odpService;

    public UpdateLKInfoJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // Injection must happen here, before doWork reads odpService through getOdpService.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public ListenableWorker.Result doWork() {
        String uCtn = ViewUtils.buildUrl(ApiUrls.INSTANCE.getAccountUrl()).addParam("ctn", AppPrefs.getCtn()).toString();
        try {

            ODPService odpService = getOdpService();
            String appId = AppPrefs.getAppId();
            String selectedLanguage = AppPrefs.getSelectedLanguage();
            Response<AccountData> response = ODPService.DefaultImpls.getAccountInfo(odpService, appId, selectedLanguage, uCtn, null, 8, null).execute();
            // An unsuccessful HTTP status or a null or invalid body still ends in success below;
            // only a thrown exception, such as a network error from execute, leads to retry.
            if (response.isSuccessful()) {

                AccountData data = response.body();
                if ((data != null) && data.isValid()) {

                    data.save();
                    AppPrefs.putLong("KEY_ACCOUNT_UPDATE_TIME", System.currentTimeMillis());
                    new AccountUpdateTask(data).run();

                }

            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return ListenableWorker.Result.retry();
        }
        return ListenableWorker.Result.success();
    }

    public final ODPService getOdpService() {
        ODPService service = this.odpService;
        // When injection left the field null, m_2.u is called with the field name and null is
        // returned.
        if (service != null) {
            return service;
        }
        m_2.u("odpService");
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void enqueue(Context context) {
            // The class name is used as the work name together with ExistingWorkPolicy.KEEP, and
            // the one-time request is constrained to NetworkType.CONNECTED.
            o_2.f(context.getApplicationContext()).a(UpdateLKInfoJob.class.getName(), ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(UpdateLKInfoJob.class).setConstraints(new j2.a_2.a_3().b(NetworkType.CONNECTED).a()).build()).a();
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
