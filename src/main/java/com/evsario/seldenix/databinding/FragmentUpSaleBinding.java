/*
 * Wraps the fragment_up_sale layout in one object that holds fourteen typed child views plus its
 * FrameLayout root, including the nested payment panel binding. Callers either inflate the layout
 * through an inflate overload or pass an existing root to bind, and both paths end in bind. bind
 * looks up every id in a fixed order and constructs the instance only when all are found. The
 * first missing id stops the lookup and is reported by resource name in a NullPointerException, so
 * a partly bound object is never returned.
 */
package com.evsario.seldenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.seldenix.databinding.UpSalePaymentPanelBinding;
import ge.beeline.odp.R;

/** Views of the fragment_up_sale layout. */
public final class FragmentUpSaleBinding implements ViewBinding {
  /**
   * Kept private, so outside code reaches the root only through getRoot, which exposes it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout pricePlanContainer;

  @NonNull
  public final TextView firstPricePlan;

  @NonNull
  public final View firstPricePlanIndicator;

  @NonNull
  public final LinearLayout secondPpContainer;

  @NonNull
  public final TextView secondPricePlan;

  @NonNull
  public final View secondPricePlanIndicator;

  @NonNull
  public final Button alternativesButton;

  @NonNull
  public final SwitchCompat alternativesSwitch;

  @NonNull
  public final Button payWithCardBtn;

  /**
   * Held as its own binding rather than a raw view, so its radio group, card picker and buttons
   * are reached as paymentPanel fields.
   */
  @NonNull
  public final UpSalePaymentPanelBinding paymentPanel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout seldenixGroups;

  @NonNull
  public final Button activate;

  private FragmentUpSaleBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull LinearLayout pricePlanContainer, @NonNull TextView firstPricePlan, @NonNull View firstPricePlanIndicator, @NonNull LinearLayout secondPpContainer, @NonNull TextView secondPricePlan, @NonNull View secondPricePlanIndicator, @NonNull Button alternativesButton, @NonNull SwitchCompat alternativesSwitch, @NonNull Button payWithCardBtn, @NonNull UpSalePaymentPanelBinding paymentPanel, @NonNull TextView priceText, @NonNull LinearLayout seldenixGroups, @NonNull Button activate) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.pricePlanContainer = pricePlanContainer;
    this.firstPricePlan = firstPricePlan;
    this.firstPricePlanIndicator = firstPricePlanIndicator;
    this.secondPpContainer = secondPpContainer;
    this.secondPricePlan = secondPricePlan;
    this.secondPricePlanIndicator = secondPricePlanIndicator;
    this.alternativesButton = alternativesButton;
    this.alternativesSwitch = alternativesSwitch;
    this.payWithCardBtn = payWithCardBtn;
    this.paymentPanel = paymentPanel;
    this.priceText = priceText;
    this.seldenixGroups = seldenixGroups;
    this.activate = activate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below, so the call returns the
    // layout's own root rather than the parent. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_up_sale, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent or addView
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpSaleBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so the lines after the labelled block know which view
    // was missing.
    int id;
    // A break out of this block skips the return and falls through to the error lines. Reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.price_plan_container;
      LinearLayout pricePlanContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricePlanContainer == null) {
        break missingId;
      }

      id = R.id.first_price_plan;
      TextView firstPricePlan = ViewBindings.findChildViewById(rootView, id);
      if (firstPricePlan == null) {
        break missingId;
      }

      id = R.id.first_price_plan_indicator;
      View firstPricePlanIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstPricePlanIndicator == null) {
        break missingId;
      }

      id = R.id.second_pp_container;
      LinearLayout secondPpContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondPpContainer == null) {
        break missingId;
      }

      id = R.id.second_price_plan;
      TextView secondPricePlan = ViewBindings.findChildViewById(rootView, id);
      if (secondPricePlan == null) {
        break missingId;
      }

      id = R.id.second_price_plan_indicator;
      View secondPricePlanIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondPricePlanIndicator == null) {
        break missingId;
      }

      id = R.id.alternatives_button;
      Button alternativesButton = ViewBindings.findChildViewById(rootView, id);
      if (alternativesButton == null) {
        break missingId;
      }

      id = R.id.alternatives_switch;
      SwitchCompat alternativesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alternativesSwitch == null) {
        break missingId;
      }

      id = R.id.pay_with_card_btn;
      Button payWithCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (payWithCardBtn == null) {
        break missingId;
      }

      id = R.id.payment_panel;
      // The panel is first found as a plain View and then bound as its own layout. Its children
      // must also be present, or that bind throws before price_text is checked.
      View paymentPanelView = ViewBindings.findChildViewById(rootView, id);
      if (paymentPanelView == null) {
        break missingId;
      }
      UpSalePaymentPanelBinding paymentPanel = UpSalePaymentPanelBinding.bind(paymentPanelView);

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.seldenix_groups;
      LinearLayout seldenixGroups = ViewBindings.findChildViewById(rootView, id);
      if (seldenixGroups == null) {
        break missingId;
      }

      id = R.id.activate;
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentUpSaleBinding((FrameLayout) rootView, scrollView, pricePlanContainer, firstPricePlan, firstPricePlanIndicator, secondPpContainer, secondPricePlan, secondPricePlanIndicator, alternativesButton, alternativesSwitch, payWithCardBtn, paymentPanel, priceText, seldenixGroups, activate);
    }
    // Example: if every view up to payment_panel exists but price_text does not, id still holds
    // R.id.price_text when the break fires, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
