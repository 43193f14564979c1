/*
 * Binds tree_text_item, whose root is the only view: a TextView with no children to look up.
 * inflate inflates the layout and passes it to bind, which just wraps the root.
 */
package app.viewbinding.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the tree_text_item layout. */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tree_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // There are no id lookups here, so this never throws the missing-view exception. A root that
    // is not a TextView throws ClassCastException instead.
    return new TextItemBinding((TextView) rootView);
  }
}
