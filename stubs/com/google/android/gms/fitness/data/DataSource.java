/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's step
 * history is what was inserted (HistoryClient.insertData, as a step counter app does); reads
 * aggregate it into buckets of the requested time range.
 */
package com.google.android.gms.fitness.data;

import android.content.Context;

/** Where data points come from: an app's raw data of one type. */
public final class DataSource {

    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;

        public Builder setAppPackageName(Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
