/*
 * Binds button_image: a LinearLayout root with an ImageView, a TextView and a Button. Both inflate
 * overloads end in bind, which looks up image, text and button by id in that order. It returns the
 * binding only when all three are found, and it also works alone on a tree that is already
 * inflated.
 */
package app.viewbinding.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/button_image.xml.
 */
public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final Button button;

  private ButtonImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView text, @NonNull Button button) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching picks up the parent's layout params. Attaching is
    // done manually, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.button_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonImageBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // The first missing id is the one reported. For example, if text and button are both absent,
    // the loop breaks at text and the message names text.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a LinearLayout.
      return new ButtonImageBinding((LinearLayout) rootView, image, text, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
