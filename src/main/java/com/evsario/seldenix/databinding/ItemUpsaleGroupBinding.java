/*
 * Gives typed access to one item_upsale_group row: its LinearLayout root, three text views and a
 * progress bar. Both inflate overloads end in bind, which checks group_title, current_value,
 * seldenix_value and group_progress in that order. It builds the binding only when all four are
 * found; otherwise the first missing id is named in a NullPointerException.
 */
package com.evsario.seldenix.databinding;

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

/** Views of the item_upsale_group layout. */
public final class ItemUpsaleGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView seldenixValue;

  @NonNull
  public final ProgressBar progress;

  private ItemUpsaleGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView currentValue, @NonNull TextView seldenixValue, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.title = title;
    this.currentValue = currentValue;
    this.seldenixValue = seldenixValue;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpsaleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpsaleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately, so the view
    // handed to bind is always the row root.
    View root = inflater.inflate(R.layout.item_upsale_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpsaleGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title field is bound from the group_title id and progress from group_progress, so
      // these field names differ from their ids.
      id = R.id.group_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.current_value;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.seldenix_value;
      TextView seldenixValue = ViewBindings.findChildViewById(rootView, id);
      if (seldenixValue == null) {
        break missingId;
      }

      id = R.id.group_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemUpsaleGroupBinding((LinearLayout) rootView, title, currentValue, seldenixValue, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
