/*
 * Inflates or binds the fragment_promotional_sms layout and exposes its progress bar, content
 * container, description, link, consent switch and error view as typed fields. Every path ends in
 * bind. bind searches for the six children in a fixed order and builds the object only if all are
 * present. The first absent child causes a NullPointerException naming it.
 */
package com.evsario.promotionsms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the fragment_promotional_sms layout. */
public final class FragmentPromotionalSmsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; this is the view that hosts every other field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView link;

  @NonNull
  public final SwitchCompat consentSwitch;

  @NonNull
  public final TextView errorView;

  /**
   * Private, so the only way to get an instance is bind, which guarantees all six fields are
   * non-null.
   */
  private FragmentPromotionalSmsBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress, @NonNull LinearLayout contentContainer, @NonNull TextView description, @NonNull TextView link, @NonNull SwitchCompat consentSwitch, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.progress = progress;
    this.contentContainer = contentContainer;
    this.description = description;
    this.link = link;
    this.consentSwitch = consentSwitch;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionalSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is not attached and receives no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionalSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so inflation never adds the view itself. The explicit addView
    // below does it only on request and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_promotional_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionalSmsBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which id is reported when several are missing: progress is
    // checked first and error_view last.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.consent_switch;
      SwitchCompat consentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consentSwitch == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      return new FragmentPromotionalSmsBinding((FrameLayout) rootView, progress, contentContainer, description, link, consentSwitch, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
