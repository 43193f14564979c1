/*
 * Binds the card_my_number layout: a click area kept as a plain View, an icon and two text views
 * under a LinearLayout root. bind searches below the root for the four ids in declared order and
 * returns the binding only when all are present. Otherwise it throws NullPointerException with the
 * resource name of the first missing one. inflate builds the view tree from the layout and passes
 * its root to bind.
 */
package detailview;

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

/** Views of the card_my_number layout (the card screen's "my number" choice). */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so the lookup accepts any view class with this id, and callers can rely only on
   * View methods such as a click listener.
   */
  @NonNull
  public final View myNumberClickArea;

  @NonNull
  public final ImageView myNumberIcon;

  @NonNull
  public final TextView myNumberPhone;

  @NonNull
  public final TextView myNumberTitle;

  private FooterBinding(@NonNull LinearLayout rootView, @NonNull View myNumberClickArea, @NonNull ImageView myNumberIcon, @NonNull TextView myNumberPhone, @NonNull TextView myNumberTitle) {
    this.rootView = rootView;
    this.myNumberClickArea = myNumberClickArea;
    this.myNumberIcon = myNumberIcon;
    this.myNumberPhone = myNumberPhone;
    this.myNumberTitle = myNumberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for its layout params; when attachToParent is true the root
    // is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_my_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id pointing at the first view that was not found, so the
    // exception names exactly that one.
    missingId: {
      id = R.id.myNumberClickArea;
      View myNumberClickArea = ViewBindings.findChildViewById(rootView, id);
      if (myNumberClickArea == null) {
        break missingId;
      }

      id = R.id.myNumberIcon;
      ImageView myNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (myNumberIcon == null) {
        break missingId;
      }

      id = R.id.myNumberPhone;
      TextView myNumberPhone = ViewBindings.findChildViewById(rootView, id);
      if (myNumberPhone == null) {
        break missingId;
      }

      id = R.id.myNumberTitle;
      TextView myNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (myNumberTitle == null) {
        break missingId;
      }

      return new FooterBinding((LinearLayout) rootView, myNumberClickArea, myNumberIcon, myNumberPhone, myNumberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
