/*
 * Inflates or binds the fragment_promo_sms_dialog layout and holds typed references to its text,
 * its link and its three buttons. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and builds the object only when all five are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.evsario.promotionsms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the fragment_promo_sms_dialog layout. */
public final class FragmentPromoSmsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupText;

  @NonNull
  public final TextView formDetailsLink;

  @NonNull
  public final Button detailsButton;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button declineButton;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentPromoSmsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView popupText, @NonNull TextView formDetailsLink, @NonNull Button detailsButton, @NonNull Button acceptButton, @NonNull Button declineButton) {
    this.rootView = rootView;
    this.popupText = popupText;
    this.formDetailsLink = formDetailsLink;
    this.detailsButton = detailsButton;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoSmsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoSmsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false. When attachToParent is true, the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promo_sms_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoSmsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that was
    // not found.
    missingId: {
      id = R.id.popup_text;
      TextView popupText = ViewBindings.findChildViewById(rootView, id);
      if (popupText == null) {
        break missingId;
      }

      id = R.id.form_details_link;
      TextView formDetailsLink = ViewBindings.findChildViewById(rootView, id);
      if (formDetailsLink == null) {
        break missingId;
      }

      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      Button declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      return new FragmentPromoSmsDialogBinding((LinearLayout) rootView, popupText, formDetailsLink, detailsButton, acceptButton, declineButton);
    }
    // Reached only through a break. For example, if only accept_button is missing, the message
    // ends with the full resource name of that id, such as package:id/accept_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
