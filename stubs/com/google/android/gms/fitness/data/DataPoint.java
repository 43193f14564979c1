/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's Fit
 * history is the data points inserted into it (HistoryClient.insertData); reads aggregate them.
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** One reading of a data type over a time span, in nanoseconds. */
public final class DataPoint {

    private final DataType dataType;
    private final List<Value> values;
    private final long startNanos;
    private final long endNanos;

    DataPoint(DataType dataType, List<Value> values, long startNanos, long endNanos) {
        this.dataType = dataType;
        this.values = values;
        this.startNanos = startNanos;
        this.endNanos = endNanos;
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource.getDataType());
    }

    public DataType getDataType() {
        return dataType;
    }

    public Value getValue(Field field) {
        return values.get(dataType.getFields().indexOf(field));
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    /** One value (the type's only field) over a time interval. */
    public static final class Builder {
        private final DataType dataType;
        private int value;
        private long startNanos;
        private long endNanos;

        Builder(DataType dataType) {
            this.dataType = dataType;
        }

        public Builder setField(Field field, int value) {
            this.value = value;
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(dataType, Collections.singletonList(new Value(value)), startNanos, endNanos);
        }
    }
}
