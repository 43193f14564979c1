/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's Fit
 * history is the data points inserted into it (HistoryClient.insertData); reads aggregate them.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/** What to read: a data type aggregated into another, over a time range, in buckets of a duration. */
public final class DataReadRequest {

    private final long startMillis;
    private final long endMillis;
    private final long bucketMillis;

    private DataReadRequest(long startMillis, long endMillis, long bucketMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.bucketMillis = bucketMillis;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public long getBucketDuration(TimeUnit unit) {
        return unit.convert(bucketMillis, TimeUnit.MILLISECONDS);
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private long bucketMillis;

        public Builder aggregate(DataType inputType, DataType outputType) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest(startMillis, endMillis, bucketMillis);
        }
    }
}
