/*
 * Lets the user pick a start and an end date in two text fields and reports the pair through a
 * callback. Tapping either field opens a platform date picker seeded from the Calendar stored in
 * that field's tag, or from today when none is stored. The picked date is written back into the
 * tag and shown as text. ok passes both tags to onPeriodSelected, while the cancel button and
 * cancelling the dialog itself both report onCancelled. Both tags are saved under DATA and DATA_2
 * and reapplied on restore.
 */
package com.evsario.dialogs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evsario.util.AppUtils;
import com.evsario.util.DateUtils;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePeriodDialogg extends AppDialog
{
  public interface PeriodCallback {
    void onPeriodSelected(Calendar from, Calendar to);
    void onCancelled();
  }

  @BindView(R.id.period_warning) TextView periodWarning;
  @BindView(R.id.from) TextView from;
  @BindView(R.id.to) TextView to;

  /**
   * Shared by every instance; it prints the day, month and year as two digits each, separated by
   * dots, so day 5 of month 3 prints as 05.03 followed by the last two digits of the year.
   */
  static final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.US);
  private PeriodCallback callback = null;

  public void setCallback(PeriodCallback callback) {
    this.callback = callback;
  }

  public static DatePeriodDialogg newInstance(PeriodCallback callback) {
    DatePeriodDialogg dialog = new DatePeriodDialogg();
    dialog.a(1, 0);
    dialog.setCallback(callback);
    return dialog;
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.date_period_dialog, container, false);
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    Spork.bind(this);

    // The period limit from AppUtils only fills the warning text; nothing in this dialog compares
    // the chosen dates against it.
    periodWarning.setText(k().getString(R.string.period_warning, AppUtils.getPeriodLimit()));
  }

  void showDatePicker(View view) {
    // The tag holds the last date picked for this field; null means nothing has been picked yet,
    // so the picker opens on today.
    Calendar calendar = (Calendar) view.getTag();
    if(calendar == null) {
      calendar = Calendar.getInstance();
    }

    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, as is the picker's month argument, so the value passes through
    // unchanged.
    int month = calendar.get(Calendar.MONTH);
    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog.OnDateSetListener handler = createDateSetListener(view);

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      DatePickerDialog dialog = new DatePickerDialog(k(), R.style.DatePickerDialogTheme, handler, year, month, dayOfMonth);
      // Dates later than DateUtils.getMaxDate cannot be picked, and the limit is set in both
      // branches.
      dialog.getDatePicker().setMaxDate(DateUtils.getMaxDate().getTimeInMillis());
      dialog.show();

      // An AlertDialog creates its buttons only when shown, so this lookup follows show(); the
      // null check covers a missing button.
      Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
      if(button != null) {
        button.setTextColor(ContextCompat.getColor(k(), R.color.dark_text_color));
      }
    } else {
      DatePickerDialog dialog = new DatePickerDialog(k(), handler, year, month, dayOfMonth);
      dialog.getDatePicker().setMaxDate(DateUtils.getMaxDate().getTimeInMillis());
      dialog.show();
    }
  }

  // Stores the picked date in the view's tag and shows it as text
  private static DatePickerDialog.OnDateSetListener createDateSetListener(final View dateView) {
    return new DatePickerDialog.OnDateSetListener()
    {
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from the current instant, so the stored Calendar keeps the current time of day;
        // only year, month and day are replaced, and a month argument of 2 prints as 03.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dateView.setTag(calendar);
        ((TextView) dateView).setText(dateFormat.format(calendar.getTime()));
      }
    };
  }

  @Keep
  @BindClick(R.id.from)
  void fromClick(View view) {
    showDatePicker(view);
  }

  @Keep
  @BindClick(R.id.to)
  void toClick(View view) {
    showDatePicker(view);
  }

  @Keep
  @BindClick
  void ok() {
    a();
    if(callback != null) {
      // Either argument is null if that field was never picked, and no check ensures that from is
      // not after to.
      callback.onPeriodSelected((Calendar) from.getTag(), (Calendar) to.getTag());
    }
  }

  @Keep
  @BindClick
  void cancel() {
    a();
    if(callback != null) {
      callback.onCancelled();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // Runs when the dialog is cancelled rather than closed through a button; cancel() reports
    // onCancelled itself, so the callback hears about cancellation on both paths.
    if(callback != null) {
      callback.onCancelled();
    }
  }

  @Override
  public void e(Bundle outState) {
    super.e(outState);
    // The view fields may still be null if state is saved before binding, hence the checks; a null
    // tag is saved as null.
    if(from != null) {
      outState.putSerializable("DATA", (Serializable) from.getTag());
    }

    if(to != null) {
      outState.putSerializable("DATA_2", (Serializable) to.getTag());
    }
  }

  @Override
  public void i(Bundle savedInstanceState) {
    super.i(savedInstanceState);
    if(savedInstanceState != null) {
      Calendar date = (Calendar) savedInstanceState.getSerializable("DATA");
      // Tags are set even when null, so a field with no saved date stays empty; text is set only
      // for non-null dates.
      from.setTag(date);
      if(date != null) {
        from.setText(dateFormat.format(date.getTime()));
      }
      date = (Calendar) savedInstanceState.getSerializable("DATA_2");
      to.setTag(date);
      if(date != null) {
        to.setText(dateFormat.format(date.getTime()));
      }
    }
  }
}
