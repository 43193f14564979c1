package headerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * The "my number" row of the card screen: tapping it picks the own number.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myNumberClickArea;

  @NonNull
  public final ImageView myNumberIcon;

  @NonNull
  public final TextView myNumberTitle;

  @NonNull
  public final TextView myNumberPhone;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout myNumberClickArea, @NonNull ImageView myNumberIcon, @NonNull TextView myNumberTitle, @NonNull TextView myNumberPhone) {
    this.rootView = rootView;
    this.myNumberClickArea = myNumberClickArea;
    this.myNumberIcon = myNumberIcon;
    this.myNumberTitle = myNumberTitle;
    this.myNumberPhone = myNumberPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.myNumberClickArea;
      LinearLayout myNumberClickArea = ViewBindings.findChildViewById(rootView, id);
      if (myNumberClickArea == null) {
        break missingId;
      }

      id = R.id.myNumberIcon;
      ImageView myNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (myNumberIcon == null) {
        break missingId;
      }

      id = R.id.myNumberTitle;
      TextView myNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (myNumberTitle == null) {
        break missingId;
      }

      id = R.id.myNumberPhone;
      TextView myNumberPhone = ViewBindings.findChildViewById(rootView, id);
      if (myNumberPhone == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, myNumberClickArea, myNumberIcon, myNumberTitle, myNumberPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
