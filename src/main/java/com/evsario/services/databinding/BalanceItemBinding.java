/*
 * Gives typed access to the services_balance_item layout: a container, two image views and two
 * text views inside a FrameLayout root. inflate creates the view tree and passes it to bind. bind
 * looks up container, icon, name, amount and debt_add_money in that order. It returns a binding
 * only when each is present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.evsario.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the services_balance_item layout. */
public final class BalanceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView debtAddMoney;

  private BalanceItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView amount, @NonNull ImageView debtAddMoney) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.name = name;
    this.amount = amount;
    this.debtAddMoney = debtAddMoney;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the method gets back the item root and binds it. Inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.services_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are short generic names such as container and name. The lookup searches only
      // under rootView, so views with the same ids in other layouts do not clash.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.debt_add_money;
      ImageView debtAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (debtAddMoney == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other type makes this cast throw.
      return new BalanceItemBinding((FrameLayout) rootView, container, icon, name, amount, debtAddMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
