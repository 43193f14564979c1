/*
 * Stand-in for Google Fit (play-services-fitness), which no registry serves here: the device's Fit
 * history is the data points inserted into it (HistoryClient.insertData); reads aggregate them.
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
