/*
 * Wraps one autopayment_item row: a status icon, phone number, description and menu button under a
 * LinearLayout root. The binding is created only through bind, reached directly or through
 * inflate, and each field stays fixed for the life of the object.
 */
package databinding;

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
 * View binding of layout/autopayment_item.xml.
 */
public final class AutopaymentItemBinding implements ViewBinding {
  /**
   * Not public, so callers reach the root through getRoot, which exposes it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView menuButton;

  private AutopaymentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusIcon, @NonNull TextView phoneNumber, @NonNull TextView description, @NonNull ImageView menuButton) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.phoneNumber = phoneNumber;
    this.description = description;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutopaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; it is passed to the inflater so the
   * layout params of the root are generated for that parent type.
   */
  @NonNull
  public static AutopaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.autopayment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutopaymentItemBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    missingId: {
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Last lookup; reaching its null check means statusIcon, phoneNumber and description were
      // found, so a failure here reports menuButton alone.
      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      return new AutopaymentItemBinding((LinearLayout) rootView, statusIcon, phoneNumber, description, menuButton);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
