package app.callbacks;

import kotlin.coroutines.Continuation;

/**
 * Every method takes a trailing Continuation and returns Object, as coroutine suspend functions
 * do.
 */
public interface ResultCallback {
    Object onStarted(Continuation continuation);

    Object onStopped(Continuation continuation);

    Object onUpdate(String title, double progress, Continuation continuation);

    Object onDelay(long duration, Continuation continuation);
}
