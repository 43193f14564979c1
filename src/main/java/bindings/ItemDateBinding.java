/*
 * Wraps the item_date layout, whose root is itself the single TextView, so there are no children
 * to look up. inflate inflates detached, adds the root to the parent only when asked, and passes
 * it to bind. bind rejects only a null root and casts it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ge.beeline.odp.R;

/** The item_date layout: a single TextView, the day header of the report list. */
public final class ItemDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemDateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this check is what rejects null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    return new ItemDateBinding((TextView) rootView);
  }
}
