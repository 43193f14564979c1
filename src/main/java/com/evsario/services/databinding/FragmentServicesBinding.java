/*
 * Gives typed access to the fragment_services screen, whose root is a NestedScrollView. It holds a
 * plan card with three texts, a debt card and container, a services card and container, a net_flix
 * row with a button, and a nested ServicesAccumulatorsBinding. Both inflate overloads hand the new
 * tree to bind, which resolves the eleven fields in declaration order and returns a binding only
 * when all are present. The first missing id, including one missing inside the accumulators
 * layout, ends binding with a NullPointerException that names it.
 */
package com.evsario.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.services.databinding.ServicesAccumulatorsBinding;
import ge.beeline.odp.R;

/** Views of the fragment_services layout. */
public final class FragmentServicesBinding implements ViewBinding {
  /**
   * The root is a scroll view, so getRoot returns NestedScrollView rather than a plain layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a binding, not a view; the custom accumulators view is reached through
   * accumulatorsContainer.accumulators.
   */
  @NonNull
  public final ServicesAccumulatorsBinding accumulatorsContainer;

  @NonNull
  public final CardView planCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dueDateText;

  @NonNull
  public final CardView debtCardView;

  @NonNull
  public final LinearLayout debtContainer;

  @NonNull
  public final CardView servicesCard;

  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final LinearLayout netFlixLayout;

  @NonNull
  public final Button netFlixButton;

  private FragmentServicesBinding(@NonNull NestedScrollView rootView, @NonNull ServicesAccumulatorsBinding accumulatorsContainer, @NonNull CardView planCard, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView dueDateText, @NonNull CardView debtCardView, @NonNull LinearLayout debtContainer, @NonNull CardView servicesCard, @NonNull LinearLayout servicesContainer, @NonNull LinearLayout netFlixLayout, @NonNull Button netFlixButton) {
    this.rootView = rootView;
    this.accumulatorsContainer = accumulatorsContainer;
    this.planCard = planCard;
    this.titleText = titleText;
    this.priceText = priceText;
    this.dueDateText = dueDateText;
    this.debtCardView = debtCardView;
    this.debtContainer = debtContainer;
    this.servicesCard = servicesCard;
    this.servicesContainer = servicesContainer;
    this.netFlixLayout = netFlixLayout;
    this.netFlixButton = netFlixButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the scroll view root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The accumulators view is checked first and its own bind runs right away. A layout missing
      // the inner accumulators id therefore fails here, before plan_card is looked up.
      id = R.id.accumulators_container;
      View accumulatorsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (accumulatorsContainerView == null) {
        break missingId;
      }
      // ServicesAccumulatorsBinding.bind casts this view to FrameLayout, so the
      // accumulators_container view must be one.
      ServicesAccumulatorsBinding accumulatorsContainer = ServicesAccumulatorsBinding.bind(accumulatorsContainerView);

      id = R.id.plan_card;
      CardView planCard = ViewBindings.findChildViewById(rootView, id);
      if (planCard == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The up-sale layout also uses price_text. Each binding searches only under its own root, so
      // the two do not interfere.
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.due_date_text;
      TextView dueDateText = ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = R.id.debt_card_view;
      CardView debtCardView = ViewBindings.findChildViewById(rootView, id);
      if (debtCardView == null) {
        break missingId;
      }

      id = R.id.debt_container;
      LinearLayout debtContainer = ViewBindings.findChildViewById(rootView, id);
      if (debtContainer == null) {
        break missingId;
      }

      id = R.id.services_card;
      CardView servicesCard = ViewBindings.findChildViewById(rootView, id);
      if (servicesCard == null) {
        break missingId;
      }

      id = R.id.services_container;
      LinearLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.net_flix_layout;
      LinearLayout netFlixLayout = ViewBindings.findChildViewById(rootView, id);
      if (netFlixLayout == null) {
        break missingId;
      }

      id = R.id.net_flix_button;
      Button netFlixButton = ViewBindings.findChildViewById(rootView, id);
      if (netFlixButton == null) {
        break missingId;
      }

      // The root passed to bind must be a NestedScrollView, or this cast throws
      // ClassCastException.
      return new FragmentServicesBinding((NestedScrollView) rootView, accumulatorsContainer, planCard, titleText, priceText, dueDateText, debtCardView, debtContainer, servicesCard, servicesContainer, netFlixLayout, netFlixButton);
    }
    // Example: if every view is present except net_flix_button, id was last set to
    // R.id.net_flix_button, so that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
