/*
 * Wraps the services_accumulators layout, a FrameLayout root holding one AccumulatorsLayout, so
 * that FragmentServicesBinding can expose it as a nested binding. bind makes the single lookup and
 * throws a NullPointerException naming the accumulators id if that view is absent.
 */
package com.evsario.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.accumulators.AccumulatorsLayout;
import ge.beeline.odp.R;

/** Views of the services_accumulators layout. */
public final class ServicesAccumulatorsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccumulatorsLayout accumulators;

  private ServicesAccumulatorsBinding(@NonNull FrameLayout rootView, @NonNull AccumulatorsLayout accumulators) {
    this.rootView = rootView;
    this.accumulators = accumulators;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesAccumulatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesAccumulatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.services_accumulators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesAccumulatorsBinding bind(@NonNull View rootView) {
    // With only one lookup, id can hold nothing but R.id.accumulators when the error lines run.
    int id;
    missingId: {
      id = R.id.accumulators;
      AccumulatorsLayout accumulators = ViewBindings.findChildViewById(rootView, id);
      if (accumulators == null) {
        break missingId;
      }

      // The cast means any view passed in, including the accumulators_container view found by
      // FragmentServicesBinding, must be a FrameLayout.
      return new ServicesAccumulatorsBinding((FrameLayout) rootView, accumulators);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
