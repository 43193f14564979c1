/*
 * Ties the fragment_gbs_offer layout to its offer and rules texts, an agreement checkbox, a
 * continue control and a cancel button. Inflation produces the tree, bind resolves each view by
 * id, and the constructor only stores what bind found. Every public field is final, so it is set
 * once and never changes.
 */
package com.evsario.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment_gbs_offer.xml.
 */
public final class FragmentGbsOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView rulesLinkText;

  @NonNull
  public final CheckBox agreeCheckbox;

  /**
   * continueButton is a FrameLayout rather than a Button, with continueText as a separate view.
   * bind checks both, so the layout must keep both ids.
   */
  @NonNull
  public final FrameLayout continueButton;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final Button cancelButton;

  private FragmentGbsOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView offerText, @NonNull TextView rulesLinkText, @NonNull CheckBox agreeCheckbox, @NonNull FrameLayout continueButton, @NonNull TextView continueText, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.offerText = offerText;
    this.rulesLinkText = rulesLinkText;
    this.agreeCheckbox = agreeCheckbox;
    this.continueButton = continueButton;
    this.continueText = continueText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach.
   */
  @NonNull
  public static FragmentGbsOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must then be
   * non-null. With false, attaching the root is left to the caller.
   */
  @NonNull
  public static FragmentGbsOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gbs_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in field order. If agreeCheckbox is absent, the checks stop there with id
   * equal to R.id.agreeCheckbox, and the thrown NullPointerException carries that resource's full
   * name. A root that is not a LinearLayout fails the cast.
   */
  @NonNull
  public static FragmentGbsOfferBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor call; only the path where all six views
    // exist reaches the return.
    missingId: {
      id = R.id.offerText;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.rulesLinkText;
      TextView rulesLinkText = ViewBindings.findChildViewById(rootView, id);
      if (rulesLinkText == null) {
        break missingId;
      }

      id = R.id.agreeCheckbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.continueButton;
      FrameLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueText;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new FragmentGbsOfferBinding((LinearLayout) rootView, offerText, rulesLinkText, agreeCheckbox, continueButton, continueText, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
