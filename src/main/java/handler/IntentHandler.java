package handler;

import android.content.Intent;

import kotlin.coroutines.Continuation;

/**
 * Handler for intents.
 */
public interface IntentHandler {
    /**
     * Handles intent.
     *
     * @param intent   intent to handle
     * @param callback continuation of the call
     */
    Object handleIntent(Intent intent, Continuation callback);

    /**
     * Resets handler state.
     */
    void reset();
}
