/*
 * Gives typed access to the up_sale_payment_panel layout: a radio group, a card picker and three
 * buttons under a LinearLayout root. It is used on its own through inflate. It is also used
 * nested, when FragmentUpSaleBinding.bind passes it the payment_panel view it found. bind checks
 * the five ids in order and constructs the object only if all exist; otherwise the first missing
 * id is reported by resource name.
 */
package com.evsario.seldenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.pick_card_presentation.PickCardLayout;
import ge.beeline.odp.R;

/** Views of the up_sale_payment_panel layout. */
public final class UpSalePaymentPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup paymentMethodGroup;

  /**
   * The lookup's generic result is assigned to this custom view type, so a view of another class
   * under that id fails with ClassCastException.
   */
  @NonNull
  public final PickCardLayout pickCardLayout;

  @NonNull
  public final Button activateServiceButton;

  @NonNull
  public final Button payServiceButton;

  @NonNull
  public final Button planActivateButton;

  private UpSalePaymentPanelBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup paymentMethodGroup, @NonNull PickCardLayout pickCardLayout, @NonNull Button activateServiceButton, @NonNull Button payServiceButton, @NonNull Button planActivateButton) {
    this.rootView = rootView;
    this.paymentMethodGroup = paymentMethodGroup;
    this.pickCardLayout = pickCardLayout;
    this.activateServiceButton = activateServiceButton;
    this.payServiceButton = payServiceButton;
    this.planActivateButton = planActivateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpSalePaymentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpSalePaymentPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.up_sale_payment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpSalePaymentPanelBinding bind(@NonNull View rootView) {
    int id;
    // Any break here lands on the lines after the block, where id names the view that was not
    // found.
    missingId: {
      id = R.id.payment_method_group;
      RadioGroup paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.pick_card_layout;
      PickCardLayout pickCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickCardLayout == null) {
        break missingId;
      }

      id = R.id.activate_service_button;
      Button activateServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (activateServiceButton == null) {
        break missingId;
      }

      id = R.id.pay_service_button;
      Button payServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (payServiceButton == null) {
        break missingId;
      }

      id = R.id.plan_activate_button;
      Button planActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (planActivateButton == null) {
        break missingId;
      }

      // When nested, rootView is the payment_panel view from the up-sale layout, so that view must
      // itself be a LinearLayout.
      return new UpSalePaymentPanelBinding((LinearLayout) rootView, paymentMethodGroup, pickCardLayout, activateServiceButton, payServiceButton, planActivateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
