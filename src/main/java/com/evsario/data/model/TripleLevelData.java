/*
 * One row of a three-level list: a type constant, a Treenodes entry pairing a node with its child
 * nodes, a tag and an isTP flag. equals and hashCode use only type, data and isTP, so rows
 * differing only in tag compare equal and hash alike.
 */
package com.evsario.data.model;

import com.evsario.data.db.tables.Treenodes;

import java.util.List;
import java.util.Map;

public class TripleLevelData {

    /**
     * Row kinds stored in type, numbered 0 to 3.
     */
    public static final int TYPE_TP = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GROUP_WITH_CHILDREN = 2;
    public static final int TYPE_GROUP_WITHOUT_CHILDREN = 3;
    private int type;
    private Map.Entry<Treenodes, List<Treenodes>> data;
    private Object tag;
    private boolean isTP;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripleLevelData)) return false;

        TripleLevelData that = (TripleLevelData) o;

        if (type != that.type) return false;
        if (isTP != that.isTP) return false;
        // Null-safe comparison of data: two rows whose data are both null count as equal.
        return !(data != null ? !data.equals(that.data) : that.data != null);

    }

    @Override
    public int hashCode() {
        int result = type;
        // Combines fields with the usual multiplier 31, using 0 for null data and 1 or 0 for isTP,
        // in step with the fields equals checks.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (isTP ? 1 : 0);
        return result;
    }
}
