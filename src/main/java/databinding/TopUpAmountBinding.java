/*
 * Binds the top-up amount layout: a LinearLayout root holding a TeldeViaLayout and an EditText.
 * inflate creates the tree and delegates to bind, which finds both views by id and throws if
 * either is absent. TopUpBinding also calls bind on the included amount view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.pick_amount.TeldeViaLayout;
import ge.beeline.odp.R;

/**
 * View binding of layout/top_up_amount.xml.
 */
public final class TopUpAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TeldeViaLayout amountInput;

  @NonNull
  public final EditText topupAmount;

  private TopUpAmountBinding(@NonNull LinearLayout rootView, @NonNull TeldeViaLayout amountInput, @NonNull EditText topupAmount) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.topupAmount = topupAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to addView below, which runs only when attachToParent is true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.top_up_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpAmountBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    missingId: {
      // amountInput is checked first, so when both views are missing the error names amountInput,
      // not topupAmount.
      id = R.id.amountInput;
      TeldeViaLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.topupAmount;
      EditText topupAmount = ViewBindings.findChildViewById(rootView, id);
      if (topupAmount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after both lookups
      // succeeded.
      return new TopUpAmountBinding((LinearLayout) rootView, amountInput, topupAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
