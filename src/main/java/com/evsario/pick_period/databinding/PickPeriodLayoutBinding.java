/*
 * Binds pick_period_layout, a LinearLayout holding a period label and six choices: today, week,
 * two weeks, month, two months and custom period. Both inflate overloads end in bind. bind fetches
 * the seven TextViews by id in field order and either returns them with the root or throws naming
 * the first one absent.
 */
package com.evsario.pick_period.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/pick_period_layout.xml.
 */
public final class PickPeriodLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView today;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView twoWeeks;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView twoMonth;

  @NonNull
  public final TextView customPeriod;

  private PickPeriodLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView period, @NonNull TextView today, @NonNull TextView week, @NonNull TextView twoWeeks, @NonNull TextView month, @NonNull TextView twoMonth, @NonNull TextView customPeriod) {
    this.rootView = rootView;
    this.period = period;
    this.today = today;
    this.week = week;
    this.twoWeeks = twoWeeks;
    this.month = month;
    this.twoMonth = twoMonth;
    this.customPeriod = customPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickPeriodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root comes back unattached and takes no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickPeriodLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, and the explicit addView below does the attaching. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pick_period_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickPeriodLayoutBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // The seven lookups stop at the first null. If today and week are both absent, id ends at
    // R.id.today, week is never searched, and only today appears in the message.
    missingId: {
      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.twoWeeks;
      TextView twoWeeks = ViewBindings.findChildViewById(rootView, id);
      if (twoWeeks == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.twoMonth;
      TextView twoMonth = ViewBindings.findChildViewById(rootView, id);
      if (twoMonth == null) {
        break missingId;
      }

      id = R.id.customPeriod;
      TextView customPeriod = ViewBindings.findChildViewById(rootView, id);
      if (customPeriod == null) {
        break missingId;
      }

      // This is reached only when all seven TextViews were found, and it requires the layout's top
      // view to be a LinearLayout.
      return new PickPeriodLayoutBinding((LinearLayout) rootView, period, today, week, twoWeeks, month, twoMonth, customPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as an unchecked NullPointerException, so inflate and bind declare no
    // exception even though either can fail this way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
