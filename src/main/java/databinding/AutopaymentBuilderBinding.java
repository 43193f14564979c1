/*
 * Holds typed references to three text-and-container pairs, for top-up balance, autoprolong and
 * credit, in the autopayment_builder layout, whose root is a NestedScrollView. bind looks up all
 * six views in order and either returns a complete instance or throws for the first missing one.
 * Both inflate overloads delegate to bind after inflating the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/autopayment_builder.xml.
 */
public final class AutopaymentBuilderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each text view and its container are separate lookups, and bind does not check that one
   * encloses the other.
   */
  @NonNull
  public final TextView topupBalance;

  @NonNull
  public final FrameLayout topupBalanceContainer;

  @NonNull
  public final TextView autoprolong;

  @NonNull
  public final FrameLayout autoprolongContainer;

  @NonNull
  public final TextView credit;

  @NonNull
  public final FrameLayout creditContainer;

  private AutopaymentBuilderBinding(@NonNull NestedScrollView rootView, @NonNull TextView topupBalance, @NonNull FrameLayout topupBalanceContainer, @NonNull TextView autoprolong, @NonNull FrameLayout autoprolongContainer, @NonNull TextView credit, @NonNull FrameLayout creditContainer) {
    this.rootView = rootView;
    this.topupBalance = topupBalance;
    this.topupBalanceContainer = topupBalanceContainer;
    this.autoprolong = autoprolong;
    this.autoprolongContainer = autoprolongContainer;
    this.credit = credit;
    this.creditContainer = creditContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutopaymentBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false even when attachToParent is true, so the root is added once
   * through addView and bind always receives the inflated layout root rather than the parent.
   */
  @NonNull
  public static AutopaymentBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.autopayment_builder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutopaymentBuilderBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Break target for all six null checks; the code after the block runs only when a lookup fails
    // and turns the recorded id into its resource name for the exception. If topupBalanceContainer
    // is missing, topupBalance was found, the later four lookups are skipped, and the error names
    // topupBalanceContainer.
    missingId: {
      id = R.id.topupBalance;
      TextView topupBalance = ViewBindings.findChildViewById(rootView, id);
      if (topupBalance == null) {
        break missingId;
      }

      id = R.id.topupBalanceContainer;
      FrameLayout topupBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (topupBalanceContainer == null) {
        break missingId;
      }

      id = R.id.autoprolong;
      TextView autoprolong = ViewBindings.findChildViewById(rootView, id);
      if (autoprolong == null) {
        break missingId;
      }

      id = R.id.autoprolongContainer;
      FrameLayout autoprolongContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoprolongContainer == null) {
        break missingId;
      }

      id = R.id.credit;
      TextView credit = ViewBindings.findChildViewById(rootView, id);
      if (credit == null) {
        break missingId;
      }

      id = R.id.creditContainer;
      FrameLayout creditContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditContainer == null) {
        break missingId;
      }

      return new AutopaymentBuilderBinding((NestedScrollView) rootView, topupBalance, topupBalanceContainer, autoprolong, autoprolongContainer, credit, creditContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
