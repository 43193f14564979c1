package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.account.AccountLayouts;
import com.evsario.account.AccountViews;
import com.evsario.components.view.SwipeRevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The root is a SwipeRevealLayout, and swipeRevealItem is that same object, so getRoot() and
 * swipeRevealItem always refer to one view.
 */
public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final SwipeRevealLayout swipeRevealItem;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View divider;

  private SwipeItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout deleteContainer, @NonNull TextView actionText,
      @NonNull CircleImageView avatarImage, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView nameText,
      @NonNull SwipeRevealLayout swipeRevealItem, @NonNull TextView detailText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.deleteContainer = deleteContainer;
    this.actionText = actionText;
    this.avatarImage = avatarImage;
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.swipeRevealItem = swipeRevealItem;
    this.detailText = detailText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. A true attachToParent then needs
    // a non-null parent.
    View root = inflater.inflate(AccountLayouts.swipeItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and stop at the first view not found. The error names that
    // earliest missing id.
    missingId: {
      id = AccountViews.deleteContainer;
      FrameLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = AccountViews.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = AccountViews.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = AccountViews.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = AccountViews.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AccountViews.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The swipe item is the root itself, so there is no lookup and id is not updated. A root of
      // another type throws ClassCastException here, after six lookups have already succeeded.
      SwipeRevealLayout swipeRevealItem = (SwipeRevealLayout) rootView;

      id = AccountViews.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = AccountViews.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // swipeRevealItem is passed twice: once as the root and once as the public field.
      return new SwipeItemBinding(swipeRevealItem, deleteContainer, actionText, avatarImage,
          statusIcon, contentLayout, nameText, swipeRevealItem, detailText, divider);
    }
    // The message names the first missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
