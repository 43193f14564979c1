/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's step
 * history is what was inserted (HistoryClient.insertData, as a step counter app does); reads
 * aggregate it into buckets of the requested time range.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {

    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(context);
    }
}
