/*
 * Runnable that defers a screen capture. Its run method wraps the owner, screen metadata, window
 * and index in a ScreenCaptureRunnable and dispatches it through TaskDispatcher. A
 * ScreenCaptureErrorHandler bound to the same owner receives failures.
 */
package com.microsoft.clarity.callback;

import android.view.Window;

import com.microsoft.clarity.config.TaskDispatcher;
import com.microsoft.clarity.models.observers.ScreenMetadata;
import com.microsoft.clarity.tasks.TaskCallback;

import functions.Function0;
import functions.Function1;

public final class ScreenCaptureTask implements Runnable {
    public final ScreenCaptureOwner screenCaptureOwner;
    public final ScreenMetadata screenMetadata;
    public final Window window;
    public final int index;

    public ScreenCaptureTask(ScreenCaptureOwner screenCaptureOwner, ScreenMetadata screenMetadata, Window window, int i) {
        this.screenCaptureOwner = screenCaptureOwner;
        this.screenMetadata = screenMetadata;
        this.window = window;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The task also passes itself into the runnable, and each run creates new runnable and
        // handler objects.
        TaskDispatcher.dispatch((Function0) new ScreenCaptureRunnable(this.screenCaptureOwner, this.screenMetadata, this.window, this.index, this),
                (Function1) new ScreenCaptureErrorHandler(this.screenCaptureOwner), (TaskCallback) null, 26);
    }
}
