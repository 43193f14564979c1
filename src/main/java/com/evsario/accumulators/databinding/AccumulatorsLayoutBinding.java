/*
 * Binds the accumulators_layout layout, whose root is the custom AccumulatorsLayout view. inflate
 * creates the tree, and bind checks that the background view and the title exist among its
 * children and stores them. The root field keeps the AccumulatorsLayout type, so callers of
 * getRoot need no cast. bind throws a ClassCastException if the view passed in is of another type.
 */
package com.evsario.accumulators.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.accumulators.AccumulatorsLayout;
import ge.beeline.odp.R;

/** Views of the accumulators_layout layout. */
public final class AccumulatorsLayoutBinding implements ViewBinding {
  @NonNull
  private final AccumulatorsLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView title;

  private AccumulatorsLayoutBinding(@NonNull AccumulatorsLayout rootView, @NonNull View background, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.title = title;
  }

  @Override
  @NonNull
  public AccumulatorsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccumulatorsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccumulatorsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accumulators_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccumulatorsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // background is looked up as a plain View, so a view of any type with this id satisfies the
      // check.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AccumulatorsLayoutBinding((AccumulatorsLayout) rootView, background, title);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // The failure is raised as a NullPointerException instead of a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
