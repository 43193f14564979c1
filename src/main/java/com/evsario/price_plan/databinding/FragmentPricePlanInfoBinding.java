/*
 * Wraps an inflated fragment_price_plan_info view tree and holds direct references to its four
 * required child views plus the NestedScrollView root. Both inflate overloads lead into bind,
 * which looks each view up by id once. It either returns a fully populated binding or throws, so
 * every public field is non-null after construction.
 */
package com.evsario.price_plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the fragment_price_plan_info layout. */
public final class FragmentPricePlanInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView pricePlanName;

  @NonNull
  public final LinearLayout balancesContainer;

  @NonNull
  public final Button details;

  @NonNull
  public final Button improvePp;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private FragmentPricePlanInfoBinding(@NonNull NestedScrollView rootView, @NonNull TextView pricePlanName, @NonNull LinearLayout balancesContainer, @NonNull Button details, @NonNull Button improvePp) {
    this.rootView = rootView;
    this.pricePlanName = pricePlanName;
    this.balancesContainer = balancesContainer;
    this.details = details;
    this.improvePp = improvePp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPricePlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPricePlanInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater, so the root gets the parent's layout params
    // without being added. The add is done by hand below, which means attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_price_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPricePlanInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view in lookup
    // order.
    int id;
    missingId: {
      id = R.id.price_plan_name;
      TextView pricePlanName = ViewBindings.findChildViewById(rootView, id);
      if (pricePlanName == null) {
        break missingId;
      }

      id = R.id.balances_container;
      LinearLayout balancesContainer = ViewBindings.findChildViewById(rootView, id);
      if (balancesContainer == null) {
        break missingId;
      }

      id = R.id.details;
      Button details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.improve_pp;
      Button improvePp = ViewBindings.findChildViewById(rootView, id);
      if (improvePp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentPricePlanInfoBinding((NestedScrollView) rootView, pricePlanName, balancesContainer, details, improvePp);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
