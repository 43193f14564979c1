/*
 * Dialog whose value is a date picked by the user. pickDate, bound to a click, opens a platform
 * DatePickerDialog seeded with the year, month and day from DateUtils.getCalendar(), with this
 * class as its callback. onDateSet writes the chosen day to the date view as dd.MM.yy and stores
 * the Calendar in the view's tag. ok() treats that tag as the sign that a date was chosen.
 */
package com.evsario.dialogs.number_change;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evsario.listeners.NumberChangeListener;
import com.evsario.utils.DateUtils;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import java.util.Calendar;

public class ChangeNumberDateDialog extends ChangeNumberBaseDialog implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.date)
    TextView date;

    /**
     * Passes STYLE_NO_TITLE to a(), calls e(true) and stores the listener; a null listener is
     * allowed because ok() checks it.
     */
    public static ChangeNumberDateDialog newInstance(NumberChangeListener listener) {
        ChangeNumberDateDialog f = new ChangeNumberDateDialog();
        f.a(STYLE_NO_TITLE, 0);
        f.e(true);
        f.setListener(listener);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_number_date_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spork.bind(this);
    }

    @BindClick @Keep void ok() {
        // A null tag means onDateSet has not run, so the field gets a red bottom line and nothing
        // is reported; the displayed text itself is never checked.
        if (date.getTag() == null) {
            date.setBackgroundResource(R.drawable.bottom_red_line);
        } else {
            if (listener != null) {
                listener.onValueSelected(date.getText().toString());
            }
            a();
        }
    }

    @BindClick(2131820697) @Keep void pickDate() {
        Calendar c = DateUtils.getCalendar();
        int year = DateUtils.getYear(c);
        int month = DateUtils.getMonth(c);
        int day = DateUtils.getDayOfMonth(c);

        new DatePickerDialog(k(), this, year, month, day).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar c = DateUtils.getCalendar(year, monthOfYear, dayOfMonth);
        // The listener later receives this two-digit-year text, not the Calendar; the tag marks
        // that a date was set, and the transparent background clears any red line ok() set
        // earlier.
        date.setText(DateUtils.format(c, "dd.MM.yy"));
        date.setTag(c);
        date.setBackgroundColor(Color.TRANSPARENT);
    }
}
