/*
 * Binds the balance_group_item layout. inflate builds the item, and bind collects its icon,
 * marker, amount and title views below the LinearLayout root into one immutable holder. Lookups
 * run in the order icon, marker, amount, title, and an instance is created only when all four are
 * found. Otherwise bind throws and names the first id that was missing. The no-parent inflate
 * overload drops the root's own layout_ attributes, as LayoutInflater does with a null parent.
 */
package com.evsario.accumulators.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the balance_group_item layout. */
public final class BalanceGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView title;

  private BalanceGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull View marker, @NonNull TextView amount, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.marker = marker;
    this.amount = amount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balance_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. An icon id set on the root element would therefore not be found.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException when bind is given a view of another
      // type.
      return new BalanceGroupItemBinding((LinearLayout) rootView, icon, marker, amount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
