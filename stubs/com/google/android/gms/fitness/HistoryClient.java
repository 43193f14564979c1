/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's Fit
 * history is the data points inserted into it (HistoryClient.insertData); reads aggregate them.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    /** The step counts this device has recorded. */
    private static final List<DataPoint> history = Collections.synchronizedList(new ArrayList<>());

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        history.addAll(dataSet.getDataPoints());
        return Tasks.forResult(null);
    }

    /** Today's total, from local midnight to now: one point, none when nothing was recorded. */
    public Task<DataSet> readDailyTotal(DataType dataType) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return Tasks.forResult(total(dataType, midnight.getTimeInMillis(), System.currentTimeMillis()));
    }

    /** The range cut into buckets of the request's duration, each with the total of its points. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Bucket> buckets = new ArrayList<>();
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        long step = request.getBucketDuration(TimeUnit.MILLISECONDS);
        for (long start = request.getStartTime(TimeUnit.MILLISECONDS); start < end; start += step) {
            DataSet bucket = total(DataType.AGGREGATE_STEP_COUNT_DELTA, start, Math.min(start + step, end));
            buckets.add(new Bucket(Collections.singletonList(bucket)));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }

    private static DataSet total(DataType dataType, long startMillis, long endMillis) {
        int steps = 0;
        boolean any = false;
        synchronized (history) {
            for (DataPoint point : history) {
                long at = point.getStartTime(TimeUnit.MILLISECONDS);
                if (at >= startMillis && at < endMillis) {
                    steps += point.getValue(Field.FIELD_STEPS).asInt();
                    any = true;
                }
            }
        }
        DataSource source = new DataSource.Builder().setDataType(dataType).build();
        DataSet.Builder set = DataSet.builder(source);
        if (any) {
            set.add(DataPoint.builder(source).setField(Field.FIELD_STEPS, steps)
                    .setTimeInterval(startMillis, endMillis, TimeUnit.MILLISECONDS).build());
        }
        return set.build();
    }
}
