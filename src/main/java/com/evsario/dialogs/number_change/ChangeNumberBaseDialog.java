/*
 * Holds the optional listener that the number-change dialogs notify with the entered value; the
 * bound cancel click only calls a() and tells the listener nothing.
 */
package com.evsario.dialogs.number_change;

import android.support.annotation.Keep;

import com.evsario.dialogs.AppDialog;
import com.evsario.listeners.NumberChangeListener;

import io.github.sporklibrary.annotations.BindClick;

public abstract class ChangeNumberBaseDialog extends AppDialog {

    protected NumberChangeListener listener = null;

    public void setListener(NumberChangeListener listener) {
        this.listener = listener;
    }

    @BindClick @Keep void cancel() {
        a();
    }

}
