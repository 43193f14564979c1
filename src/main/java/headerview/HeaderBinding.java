/*
 * Binds the card_another_number layout: inflate builds the view tree, and bind looks up its three
 * children by id and returns a binding that exposes them as fields. A missing child throws
 * NullPointerException naming its resource, so a caller gets either every view or an exception.
 */
package headerview;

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

/** Views of the card_another_number layout (the card screen's "another number" choice). */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View anotherNumber;

  @NonNull
  public final ImageView anotherNumberIcon;

  @NonNull
  public final TextView anotherNumberTitle;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull View anotherNumber, @NonNull ImageView anotherNumberIcon, @NonNull TextView anotherNumberTitle) {
    this.rootView = rootView;
    this.anotherNumber = anotherNumber;
    this.anotherNumberIcon = anotherNumberIcon;
    this.anotherNumberTitle = anotherNumberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only if asked, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.card_another_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.anotherNumber;
      View anotherNumber = ViewBindings.findChildViewById(rootView, id);
      if (anotherNumber == null) {
        break missingId;
      }

      id = R.id.anotherNumberIcon;
      ImageView anotherNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (anotherNumberIcon == null) {
        break missingId;
      }

      id = R.id.anotherNumberTitle;
      TextView anotherNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (anotherNumberTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new HeaderBinding((LinearLayout) rootView, anotherNumber, anotherNumberIcon, anotherNumberTitle);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
