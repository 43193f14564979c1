/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: answers as a device
 * with no Fit data would: every read succeeds and holds no data points.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.concurrent.TimeUnit;

/** What to read: a data type aggregated into another, over a time range, in buckets of a duration. */
public final class DataReadRequest {

    private DataReadRequest() {
    }

    public static final class Builder {

        public Builder aggregate(DataType inputType, DataType outputType) {
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            return this;
        }

        public DataReadRequest build() {
            return new DataReadRequest();
        }
    }
}
