/*
 * Timer task whose run hands a new CaptureTask for the stored captureTimer to TaskDispatcher, with
 * no error handler and no options.
 */
package com.microsoft.clarity.callback;

import com.microsoft.clarity.config.TaskDispatcher;

import java.util.TimerTask;

import functions.Function0;
import functions.Function1;

public final class CaptureTimerTask extends TimerTask {
    public final CaptureTimer captureTimer;

    public CaptureTimerTask(CaptureTimer captureTimer) {
        this.captureTimer = captureTimer;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // A fresh CaptureTask is built on every timer tick.
        TaskDispatcher.dispatch((Function0) new CaptureTask(this.captureTimer), (Function1) null, (TaskOptions) null, 14);
    }
}
