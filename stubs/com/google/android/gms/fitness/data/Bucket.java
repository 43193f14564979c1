/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: answers as a device
 * with no Fit data would: every read succeeds and holds no data points.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

/** The data sets of one time bucket of an aggregated read. */
public final class Bucket {

    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
