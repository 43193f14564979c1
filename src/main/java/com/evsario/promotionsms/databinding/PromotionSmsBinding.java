/*
 * Binds the promotion_sms layout that PromotionalSmsInfoFragment inflates in onCreateView, giving
 * typed access to the description text, the marketing text and the close button. inflate creates
 * the views unattached and hands the root to bind. bind requires all three children and otherwise
 * throws with the missing id's resource name.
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

/** Views of the promotion_sms layout. */
public final class PromotionSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView marketingText;

  @NonNull
  public final Button closeButton;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private PromotionSmsBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull TextView marketingText, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.marketingText = marketingText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // PromotionalSmsInfoFragment passes its container with attachToParent false, so the container
    // only supplies layout params and the fragment manager attaches the view.
    View root = inflater.inflate(R.layout.promotion_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionSmsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order description_text, marketing_text, close_button; the first null
    // stops the search.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.marketing_text;
      TextView marketingText = ViewBindings.findChildViewById(rootView, id);
      if (marketingText == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new PromotionSmsBinding((LinearLayout) rootView, descriptionText, marketingText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
