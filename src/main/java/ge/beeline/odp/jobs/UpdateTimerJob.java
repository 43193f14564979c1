/*
 * Runs a three-minute countdown through CountdownTimer and mirrors its progress in remainingMs.
 * Each tick stores the reported milliseconds and logs them formatted, and expiry sets the value to
 * zero.
 */
package ge.beeline.odp.jobs;

import ag.v_2;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import ff.CountdownTimer;

import kg.l_2;

import ki.Logger;

import lg.g_2;

import vd.ViewUtils;

public final class UpdateTimerJob extends CoroutineWorker {
    private final long intervalMs;
    private final CountdownTimer timer = new CountdownTimer();
    private long remainingMs;

    static {
        new Companion(null);
    }

    public UpdateTimerJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // three minutes
        this.intervalMs = 180000L;
        this.remainingMs = 180000L;
    }

    private final void scheduleTick() {
        this.remainingMs = 0L;
        // remainingMs is zeroed before the timer starts, so it reads 0 until the first tick
        // arrives, not the 180000 set in the constructor.
        this.timer.start(this.intervalMs, new TickListener(), new ExpireListener());
    }

    @Override
    public Object doWork(dg.d_2<? super ListenableWorker.Result> continuation) {
        // doWork returns success right after starting the timer and does not wait for ticks or
        // expiry.
        scheduleTick();
        return ListenableWorker.Result.success();
    }

    public final long getRemainingMs() {
        return this.remainingMs;
    }

    public final void setRemainingMs(long j) {
        this.remainingMs = j;
    }

    private final class TickListener implements l_2 {
        @Override
        public Object invoke(Object o) {
            // The tick argument is cast to Number, so the timer must pass a numeric remaining
            // time.
            setRemainingMs(((Number) o).longValue());
            Logger.log("jobTimer " + ViewUtils.formatTime(getRemainingMs()));
            return v_2.a;
        }
    }

    private final class ExpireListener implements kg.a_2 {
        @Override
        public Object c() {
            setRemainingMs(0L);
            return v_2.a;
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
