/*
 * Value type around a single logName: equality, hash code and text form all derive from that one
 * field.
 */
package ge.beeline.odp.mvvm.main.gbs.model;

import kotlin.jvm.internal.Intrinsics;

public final class LogModel {
    private String logName;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogModel)) {
            return false;
        }
        LogModel model = (LogModel) o;
        // Intrinsics.areEqual is null-safe, so two models whose names are both null compare equal,
        // and hashCode gives both 0.
        if (!Intrinsics.areEqual(logName, model.logName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return logName == null ? 0 : logName.hashCode();
    }

    @Override
    public String toString() {
        return "LogModel(logName=" + logName + ")";
    }
}
