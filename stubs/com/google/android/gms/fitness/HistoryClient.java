/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: answers as a device
 * with no Fit data would: every read succeeds and holds no data points.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class HistoryClient {

    HistoryClient() {
    }

    public Task<DataSet> readDailyTotal(DataType dataType) {
        return Tasks.forResult(new DataSet(Collections.emptyList()));
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        return Tasks.forResult(new DataReadResponse(Collections.emptyList()));
    }
}
