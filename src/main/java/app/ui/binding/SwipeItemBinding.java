/*
 * Gives typed access to the swipe_item row, whose root is a SwipeRevealLayout holding a delete
 * container with its action text, an account image, a status icon, a content layout with subtitle
 * and time texts, and a divider. inflate builds the tree and passes it to bind, which can also
 * take an existing tree. bind resolves each child by id and reuses the root itself as the
 * swipeRevealItem field. It either builds the holder or throws with the resource name of the first
 * missing id.
 */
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

import app.R;
import com.evsario.components.view.SwipeRevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final FrameLayout deleteContainer;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CircleImageView imgAccount;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwipeRevealLayout swipeRevealItem;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as plain View, so any view class placed under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private SwipeItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull FrameLayout deleteContainer, @NonNull TextView actionText,
      @NonNull CircleImageView imgAccount, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText,
      @NonNull SwipeRevealLayout swipeRevealItem, @NonNull TextView timeText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.deleteContainer = deleteContainer;
    this.actionText = actionText;
    this.imgAccount = imgAccount;
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.swipeRevealItem = swipeRevealItem;
    this.timeText = timeText;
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
    // Layout params come from the parent while attach is false; the addView below then attaches
    // the row, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and each null breaks out with id set to that lookup, so the first
    // missing child is the one reported.
    missingId: {
      id = R.id.deleteContainer;
      FrameLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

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

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // findChildViewById searches only inside the root's children, so the root is taken by
      // casting it directly instead of by lookup. A root of another type throws ClassCastException
      // here, after the first six children were found.
      SwipeRevealLayout swipeRevealItem = (SwipeRevealLayout) rootView;

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast root fills both rootView and swipeRevealItem, so getRoot() and swipeRevealItem
      // return the same view.
      return new SwipeItemBinding(swipeRevealItem, deleteContainer, actionText, imgAccount,
          statusIcon, contentLayout, subtitleText, swipeRevealItem, timeText, divider);
    }
    // Only the break paths reach here; the cast above fails with its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
