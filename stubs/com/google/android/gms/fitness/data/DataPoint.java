/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: answers as a device
 * with no Fit data would: every read succeeds and holds no data points.
 */
package com.google.android.gms.fitness.data;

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
}
