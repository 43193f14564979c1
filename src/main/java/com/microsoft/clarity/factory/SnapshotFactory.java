/*
 * Chooses a Snapshot implementation by version: below 86 gives SnapshotV85, 86 to 90 gives
 * SnapshotV90, 91, 92 and 93 each get their own class, and 94 and up get SnapshotDefault.
 */
package com.microsoft.clarity.factory;

import com.microsoft.clarity.sort.ClarityCallback;

public final class SnapshotFactory {
    public final Snapshot create(long version, ClarityCallback clarityCallback) {
        if (version < 86L) {
            return new SnapshotV85(version, clarityCallback, this);
        }
        // The tests run in ascending order, so version 88 fails the first test and lands here.
        if (version < 91L) {
            return new SnapshotV90(version, clarityCallback, this);
        }
        if (version < 92L) {
            return new SnapshotV91(version, clarityCallback, this);
        }
        if (version < 93L) {
            return new SnapshotV92(version, clarityCallback, this);
        }
        if (version < 94L) {
            return new SnapshotV93(version, clarityCallback, this);
        }
        return new SnapshotDefault(version, clarityCallback, this);
    }
}
