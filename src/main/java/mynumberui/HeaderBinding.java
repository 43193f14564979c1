/*
 * Binds the number and balance text views under a ConstraintLayout root, looking each up once and
 * keeping it in a final field for the caller.
 */
package mynumberui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of the "my number" header: the number and the balance, children of MyNumberLayout.
 */
public final class HeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView numberText;

  public final TextView balanceText;

  private HeaderBinding(ConstraintLayout rootView, TextView numberText, TextView balanceText) {
    this.rootView = rootView;
    this.numberText = numberText;
    this.balanceText = balanceText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // A child that is not found breaks out of this block with id still set to its id, so the code
    // after the block runs only in that case.
    missingId: {
      id = R.id.numberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException.
      return new HeaderBinding((ConstraintLayout) rootView, numberText, balanceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
