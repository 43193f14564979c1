/*
 * Ties the gbs_health_warning layout to a message text and a button. It is used alone through
 * inflate or, as an included section, through bind called from FragmentGbsResultBinding.
 */
package com.evsario.gbs.databinding;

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

/**
 * View binding of layout/gbs_health_warning.xml.
 */
public final class GbsHealthWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button button;

  private GbsHealthWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull Button button) {
    this.rootView = rootView;
    this.message = message;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbsHealthWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the inflated root is then added to
   * it.
   */
  @NonNull
  public static GbsHealthWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gbs_health_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up message, then button; the first missing one leaves its id in id, so the exception
   * names it. rootView must be a LinearLayout for the cast. When called on an include, rootView is
   * that include's root, not the whole screen.
   */
  @NonNull
  public static GbsHealthWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new GbsHealthWarningBinding((LinearLayout) rootView, message, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
