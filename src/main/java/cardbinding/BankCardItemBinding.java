/*
 * Binds one bank card row: a LinearLayout root holding the card number text, a main-card label and
 * a settings icon. The one-argument inflate delegates to the three-argument one with no parent.
 * That overload inflates detached, attaches only when asked and calls bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first absent id.
 */
package cardbinding;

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

/**
 * View binding of layout/bank_card_item.xml.
 */
public final class BankCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView mainCard;

  @NonNull
  public final ImageView settings;

  private BankCardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNumber, @NonNull TextView mainCard, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.mainCard = mainCard;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bank_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardItemBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // id always holds the last id tried, so after a break it is the one that was not found. For
    // example, with mainCard absent the message names mainCard.
    missingId: {
      id = R.id.cardNumber;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment; it does not take the missing-view path.
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.mainCard;
      TextView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException.
      return new BankCardItemBinding((LinearLayout) rootView, cardNumber, mainCard, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
