package detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * The "another number" row of the card screen.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout anotherNumber;

  @NonNull
  public final ImageView anotherNumberIcon;

  @NonNull
  public final TextView anotherNumberTitle;

  private DetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout anotherNumber, @NonNull ImageView anotherNumberIcon, @NonNull TextView anotherNumberTitle) {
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
  public static DetailBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.anotherNumber;
      LinearLayout anotherNumber = ViewBindings.findChildViewById(rootView, id);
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

      return new DetailBinding((LinearLayout) rootView, anotherNumber, anotherNumberIcon, anotherNumberTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
