/*
 * AppCompatSpinner subclass used as the prefix picker in PhoneNumberPicker. getWidgetSpinner
 * returns this same view typed as the platform android.widget.Spinner.
 */
package com.evsario.parus.customcontrols;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

public class Spinner extends AppCompatSpinner {

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public android.widget.Spinner getWidgetSpinner() {
        return this;
    }

    public void prepareState() {

    }

    public void releaseState() {

    }
}
