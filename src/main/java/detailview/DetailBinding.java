/*
 * Binds the card_pick_contact layout: a hint TextView, an EditText and a pickContactLayout kept as
 * a plain View, so any view class with that id is accepted. bind finds the three by id below the
 * root and returns the binding only when all are present. Otherwise it throws NullPointerException
 * naming the first missing id. inflate builds the layout and then calls bind.
 */
package detailview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the card_pick_contact layout (the other number's input). */
public final class DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final View pickContactLayout;

  private DetailBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneHint, @NonNull EditText phoneInput, @NonNull View pickContactLayout) {
    this.rootView = rootView;
    this.phoneHint = phoneHint;
    this.phoneInput = phoneInput;
    this.pickContactLayout = pickContactLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Adding to it happens by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_pick_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it still holds the id that failed, which
    // the message below reports.
    missingId: {
      id = R.id.phoneHint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.pickContactLayout;
      View pickContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickContactLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything but a LinearLayout.
      return new DetailBinding((LinearLayout) rootView, phoneHint, phoneInput, pickContactLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
