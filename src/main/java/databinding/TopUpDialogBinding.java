/*
 * Binds the top-up dialog layout: a LinearLayout root with a message TextView and confirm and
 * dismiss buttons. inflate creates the tree and delegates to bind. bind looks up the three views
 * by id in that order and throws on the first one absent, so every field of a returned binding is
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/top_up_dialog.xml.
 */
public final class TopUpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button dismissButton;

  private TopUpDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull Button confirmButton, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.message = message;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching. addView below attaches the view only when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.top_up_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpDialogBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Breaking out of this block skips the constructor; id at that point is the id whose lookup
    // returned null.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // Only reached when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new TopUpDialogBinding((LinearLayout) rootView, message, confirmButton, dismissButton);
    }
    // If both buttons are missing, only confirmButton is reported, since the lookup stops at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
