/*
 * Gives typed access to the user_compact_item row, a ConstraintLayout root with an account image,
 * a status icon, text views and a divider. The two inflate overloads both end in bind, and bind
 * also accepts an existing tree. bind looks up each child by id and returns a holder only when all
 * are present; otherwise it throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of a compact user row; it uses statusIcon where the full row uses statusIcon.
 */
public final class UserCompactItemBinding implements ViewBinding {
  /**
   * Returned through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgAccount;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  private UserCompactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgAccount, @NonNull ImageView statusIcon,
      @NonNull TextView title, @NonNull TextView nameText, @NonNull View divider) {
    this.rootView = rootView;
    this.imgAccount = imgAccount;
    this.statusIcon = statusIcon;
    this.title = title;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCompactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout params are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the explicit addView attaches the row, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_compact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCompactItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.imgAccount;
      CircleImageView imgAccount = ViewBindings.findChildViewById(rootView, id);
      if (imgAccount == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This step reuses R.id.title, so nameText and title end up referring to the same TextView.
      id = R.id.title;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new UserCompactItemBinding((ConstraintLayout) rootView, imgAccount, statusIcon,
          title, nameText, divider);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
