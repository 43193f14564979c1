/*
 * Binds the contact option row: a LinearLayout root with an ImageView, a title TextView and a
 * description TextView. The root itself also fills the contactOption field, so the binding exposes
 * it twice, through getRoot and as contactOption. inflate creates the tree and delegates to bind,
 * and TopUpBinding calls bind on its included contact option view. bind finds the three children
 * by id and throws on the first one absent.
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
 * View binding of layout/top_up_contact_option.xml.
 */
public final class TopUpContactOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, set by the cast in bind.
   */
  @NonNull
  public final LinearLayout contactOption;

  @NonNull
  public final ImageView contactOptionIcon;

  @NonNull
  public final TextView contactOptionText;

  @NonNull
  public final TextView contactOptionDesc;

  private TopUpContactOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactOption, @NonNull ImageView contactOptionIcon, @NonNull TextView contactOptionText, @NonNull TextView contactOptionDesc) {
    this.rootView = rootView;
    this.contactOption = contactOption;
    this.contactOptionIcon = contactOptionIcon;
    this.contactOptionText = contactOptionText;
    this.contactOptionDesc = contactOptionDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpContactOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpContactOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; attachment happens only through addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.top_up_contact_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpContactOptionBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    missingId: {
      // No id lookup is made for contactOption; the root is used as is. It can never cause the
      // missing-view error, but a non-LinearLayout root throws ClassCastException here before any
      // lookup.
      LinearLayout contactOption = (LinearLayout) rootView;
      id = R.id.contactOptionIcon;
      ImageView contactOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactOptionIcon == null) {
        break missingId;
      }

      id = R.id.contactOptionText;
      TextView contactOptionText = ViewBindings.findChildViewById(rootView, id);
      if (contactOptionText == null) {
        break missingId;
      }

      id = R.id.contactOptionDesc;
      TextView contactOptionDesc = ViewBindings.findChildViewById(rootView, id);
      if (contactOptionDesc == null) {
        break missingId;
      }

      return new TopUpContactOptionBinding((LinearLayout) rootView, contactOption, contactOptionIcon, contactOptionText, contactOptionDesc);
    }
    // For instance, with the icon and text present but no description, id holds
    // R.id.contactOptionDesc and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
