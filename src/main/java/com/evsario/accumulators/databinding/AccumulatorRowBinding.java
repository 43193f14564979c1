/*
 * Binds the accumulator_row layout. An inflate overload builds the row and passes its root to
 * bind, which finds the title, progress bar, rest text and expiration text by id and wraps them
 * with the LinearLayout root. The one-argument inflate passes no parent, so the row gets no layout
 * params from a container and is never attached. The binding holds no state beyond these final
 * view references.
 */
package com.evsario.accumulators.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the accumulator_row layout. */
public final class AccumulatorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView restText;

  @NonNull
  public final TextView expirationText;

  private AccumulatorRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ProgressBar progress, @NonNull TextView restText, @NonNull TextView expirationText) {
    this.rootView = rootView;
    this.title = title;
    this.progress = progress;
    this.restText = restText;
    this.expirationText = expirationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccumulatorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccumulatorRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params generated by parent.
    // Adding it to parent happens only on request, and a null parent with true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.accumulator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccumulatorRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Resource ids are snake case while the fields are camel case: R.id.rest_text fills restText
      // and R.id.expiration_text fills expirationText.
      id = R.id.rest_text;
      TextView restText = ViewBindings.findChildViewById(rootView, id);
      if (restText == null) {
        break missingId;
      }

      id = R.id.expiration_text;
      TextView expirationText = ViewBindings.findChildViewById(rootView, id);
      if (expirationText == null) {
        break missingId;
      }

      return new AccumulatorRowBinding((LinearLayout) rootView, title, progress, restText, expirationText);
    }
    // id still holds the lookup that failed. If both progress and rest_text are missing, the
    // message names only progress, the first in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
