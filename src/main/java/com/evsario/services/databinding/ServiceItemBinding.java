/*
 * Gives typed access to one service_item row: an image, a name text and a switch under a
 * LinearLayout root. inflate builds the row, and bind resolves image, name and switchh in that
 * order. It returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.evsario.services.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the service_item layout. */
public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Typed as SwitchCompat, so bind must find that class under the switchh id or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchh;

  private ServiceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView name, @NonNull SwitchCompat switchh) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.switchh = switchh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.switchh;
      SwitchCompat switchh = ViewBindings.findChildViewById(rootView, id);
      if (switchh == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new ServiceItemBinding((LinearLayout) rootView, image, name, switchh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
