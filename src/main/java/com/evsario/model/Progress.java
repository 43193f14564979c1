/*
 * A progress value and its maximum, both starting at 0.
 */
package com.evsario.model;

import android.support.annotation.Keep;

import org.parceler.Parcel;

@Parcel
public class Progress {
    public int progress = 0;
    public int max = 0;

    @Keep
    public Progress() {
    }

    public Progress(int progress, int max) {
        this.progress = progress;
        this.max = max;
    }
}
