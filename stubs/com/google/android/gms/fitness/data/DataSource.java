/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's Fit
 * history is the data points inserted into it (HistoryClient.insertData); reads aggregate them.
 */
package com.google.android.gms.fitness.data;

/** Where data points come from: here only their data type. */
public final class DataSource {

    private final DataType dataType;

    private DataSource(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

    public static final class Builder {
        private DataType dataType;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public DataSource build() {
            return new DataSource(dataType);
        }
    }
}
