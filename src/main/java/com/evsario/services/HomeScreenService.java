/*
 * Opens the record whose id arrives in the DATA extra; a missing extra falls back to -1, and ids
 * of zero or below are skipped.
 */
package com.evsario.services;

import android.app.IntentService;
import android.content.Intent;

import com.evsario.db.tables.RecordTable;

public class HomeScreenService extends IntentService {

    public HomeScreenService() {
        super(HomeScreenService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        long rid = intent.getLongExtra("DATA", -1);
        if (rid > 0L) {
            RecordTable.open(rid);
        }

    }

}
