/*
 * Holds the root LinearLayout of the loyalty_card layout and its four required child views, each
 * looked up once so callers can reach them as fields. Both inflate overloads inflate the layout
 * and hand the tree to bind, which finds each child by id and fails on the first one that is
 * absent. bind can also wrap a tree that was inflated elsewhere.
 */
package app.ui.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/loyalty_card.xml.
 */
public final class LoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView btnAddToFav;

  private LoyaltyCardBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull TextView name, @NonNull ImageView barcode, @NonNull TextView btnAddToFav) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.name = name;
    this.barcode = barcode;
    this.btnAddToFav = btnAddToFav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoyaltyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets parent supply the layout params without attaching the view, and attaching
    // is then done by hand below. So attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyCardBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // id always holds the last id looked up, so a break leaves it naming the first missing view in
    // this order: btnClose, name, barcode, btnAddToFav.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.btnAddToFav;
      TextView btnAddToFav = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFav == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new LoyaltyCardBinding((LinearLayout) rootView, btnClose, name, barcode, btnAddToFav);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
