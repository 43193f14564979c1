/*
 * Ties the dialog_udid layout to a title, a description and three buttons. Either inflate overload
 * builds the view tree and calls bind, which finds every child by id before constructing the
 * object. A missing child aborts with an exception instead of returning a partial binding.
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
 * View binding of layout/dialog_udid.xml.
 */
public final class DialogUdidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button positive;

  @NonNull
  public final Button neutral;

  @NonNull
  public final Button negative;

  private DialogUdidBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull Button positive, @NonNull Button neutral, @NonNull Button negative) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.positive = positive;
    this.neutral = neutral;
    this.negative = negative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogUdidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable, yet it must be non-null when attachToParent is true, since it then
   * receives addView. Passing false inflates the tree and leaves adding the root to the caller.
   */
  @NonNull
  public static DialogUdidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_udid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order title, description, positive, neutral, negative. The first one
   * missing exits the labeled block with id still set to it, so getResourceName reports exactly
   * that view. The root must be a LinearLayout for the cast.
   */
  @NonNull
  public static DialogUdidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.neutral;
      Button neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      return new DialogUdidBinding((LinearLayout) rootView, title, description, positive, neutral, negative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
