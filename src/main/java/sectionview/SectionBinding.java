package sectionview;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * The phone-number entry of the card screen, shown when another number is chosen.
 */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickContactLayout;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final EditText phoneInput;

  private SectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pickContactLayout, @NonNull TextView phoneHint, @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.pickContactLayout = pickContactLayout;
    this.phoneHint = phoneHint;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.pickContactLayout;
      LinearLayout pickContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickContactLayout == null) {
        break missingId;
      }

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

      return new SectionBinding((LinearLayout) rootView, pickContactLayout, phoneHint, phoneInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
