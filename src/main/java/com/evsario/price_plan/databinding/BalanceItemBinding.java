/*
 * Binds the price_plan_balance_item layout, a LinearLayout holding name, text and size labels plus
 * a progress bar. Both inflate methods end in bind. bind fetches the four children by id in order
 * and returns them with the root, or throws naming the first one absent.
 */
package com.evsario.price_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the price_plan_balance_item layout. */
public final class BalanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceName;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView balanceSize;

  @NonNull
  public final ProgressBar progress;

  private BalanceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceName, @NonNull TextView balanceText, @NonNull TextView balanceSize, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.balanceName = balanceName;
    this.balanceText = balanceText;
    this.balanceSize = balanceSize;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, and attaching is done only by the addView below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.price_plan_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can still read which lookup
    // broke out.
    int id;
    missingId: {
      // The layout's snake_case ids map to camelCase fields here, for example balance_name to
      // balanceName, and only these lines connect the two spellings.
      id = R.id.balance_name;
      TextView balanceName = ViewBindings.findChildViewById(rootView, id);
      if (balanceName == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.balance_size;
      TextView balanceSize = ViewBindings.findChildViewById(rootView, id);
      if (balanceSize == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, and the cast needs the root to be a
      // LinearLayout.
      return new BalanceItemBinding((LinearLayout) rootView, balanceName, balanceText, balanceSize, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
