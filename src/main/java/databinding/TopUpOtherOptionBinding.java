/*
 * Binds the other option row: a LinearLayout root with an ImageView and a TextView. The root also
 * fills the otherOption field, so the binding exposes it both there and through getRoot. inflate
 * creates the tree and delegates to bind, and TopUpBinding calls bind on its included other option
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/top_up_other_option.xml.
 */
public final class TopUpOtherOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned by the cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout otherOption;

  @NonNull
  public final ImageView otherOptionIcon;

  @NonNull
  public final TextView otherOptionText;

  private TopUpOtherOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout otherOption, @NonNull ImageView otherOptionIcon, @NonNull TextView otherOptionText) {
    this.rootView = rootView;
    this.otherOption = otherOption;
    this.otherOptionIcon = otherOptionIcon;
    this.otherOptionText = otherOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpOtherOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpOtherOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. addView below attaches the view only on request and then needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.top_up_other_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpOtherOptionBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here. otherOption never triggers the missing-view error.
      LinearLayout otherOption = (LinearLayout) rootView;
      id = R.id.otherOptionIcon;
      ImageView otherOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionIcon == null) {
        break missingId;
      }

      id = R.id.otherOptionText;
      TextView otherOptionText = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionText == null) {
        break missingId;
      }

      return new TopUpOtherOptionBinding((LinearLayout) rootView, otherOption, otherOptionIcon, otherOptionText);
    }
    // For example, a missing otherOptionText leaves id at R.id.otherOptionText, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
