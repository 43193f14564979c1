/*
 * Base worker that keeps progress and a status message in static fields, so every job instance and
 * subclass writes to the same state. Companion exposes that state to readers outside the jobs.
 */
package ge.beeline.odp.jobs;

import android.content.Context;

import androidx.lifecycle.g0_2;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public abstract class GetUpdateBaseJob extends Worker {

    public static final Companion Companion = new Companion();

    private static final g0_2<Integer> progressLiveData = new g0_2<>();

    /**
     * Null until a job first sets a message; as a static field it keeps the last value across
     * runs.
     */
    private static Integer messageResId;

    public GetUpdateBaseJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public final void setProgress(int progress) {
        progressLiveData.m(progress);
    }

    public final void setMessageResId(int resId) {
        messageResId = resId;
    }

    public static final class Companion {

        private Companion() {
        }

        public final g0_2<Integer> getProgressLiveData() {
            return progressLiveData;
        }

        public final Integer getMessageResId() {
            return messageResId;
        }
    }
}
