/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's step
 * history is what was inserted (HistoryClient.insertData, as a step counter app does); reads
 * aggregate it into buckets of the requested time range.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Field;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    /** The device's step records, one "start,end,steps" (ms) each, in the app's storage. */
    private final SharedPreferences history;

    HistoryClient(Context context) {
        history = context.getSharedPreferences("fitness-history", Context.MODE_PRIVATE);
    }

    public Task<Void> insertData(DataSet dataSet) {
        Set<String> records = new HashSet<>(history.getStringSet("steps", Collections.emptySet()));
        for (DataPoint point : dataSet.getDataPoints()) {
            records.add(point.getStartTime(TimeUnit.MILLISECONDS) + "," + point.getEndTime(TimeUnit.MILLISECONDS) + "," + point.getValue(Field.FIELD_STEPS).asInt());
        }
        history.edit().putStringSet("steps", records).commit();
        return Tasks.forResult(null);
    }

    /** Today's total, from local midnight to now; no point on a day without steps. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return Tasks.forResult(new DataSet(sum(dataType, midnight.getTimeInMillis(), System.currentTimeMillis())));
    }

    /** The range in buckets of the request's duration, each with the sum of the records that start in it. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long duration = request.getBucketDuration(TimeUnit.MILLISECONDS);
        for (long from = request.getStartTime(TimeUnit.MILLISECONDS); from < end; from += Math.min(duration, end - from)) {
            buckets.add(new Bucket(Collections.singletonList(new DataSet(sum(DataType.AGGREGATE_STEP_COUNT_DELTA, from, Math.min(end, from + duration))))));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }

    private List<DataPoint> sum(DataType dataType, long from, long to) {
        int steps = 0;
        for (String record : history.getStringSet("steps", Collections.emptySet())) {
            String[] fields = record.split(",");
            long start = Long.parseLong(fields[0]);
            if (start >= from && start < to) steps += Integer.parseInt(fields[2]);
        }
        if (steps == 0) return Collections.emptyList();
        return Collections.singletonList(DataPoint.builder(new DataSource.Builder().setDataType(dataType).build())
                .setField(Field.FIELD_STEPS, steps).setTimeInterval(from, to, TimeUnit.MILLISECONDS).build());
    }
}
