/*
 * Holds typed references to the views of the top_up_payment layout: a card title, a radio group, a
 * card picker and four buttons under a LinearLayout root. Either inflate builds the view tree and
 * passes its root to bind, or a caller with an already inflated root calls bind directly. bind
 * looks up each child by id and builds the binding only when all seven are found. Otherwise it
 * throws NullPointerException naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.pick_card_presentation.PickCardLayout;
import ge.beeline.odp.R;

/**
 * View binding of layout/top_up_payment.xml.
 */
public final class TopUpPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RadioGroup cardSwitcher;

  @NonNull
  public final PickCardLayout cardPicker;

  @NonNull
  public final Button payButton;

  @NonNull
  public final Button payAndSave;

  @NonNull
  public final Button oneTimePayment;

  @NonNull
  public final Button googlePay;

  private TopUpPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView cardTitle, @NonNull RadioGroup cardSwitcher, @NonNull PickCardLayout cardPicker, @NonNull Button payButton, @NonNull Button payAndSave, @NonNull Button oneTimePayment, @NonNull Button googlePay) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardSwitcher = cardSwitcher;
    this.cardPicker = cardPicker;
    this.payButton = payButton;
    this.payAndSave = payAndSave;
    this.oneTimePayment = oneTimePayment;
    this.googlePay = googlePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent-supplied layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.top_up_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpPaymentBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Each step sets id before searching, so a break leaves id holding the id of the view that was
    // not found. The code after the block names that id, and lookups stop at the first missing
    // view.
    missingId: {
      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cardSwitcher;
      RadioGroup cardSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitcher == null) {
        break missingId;
      }

      id = R.id.cardPicker;
      PickCardLayout cardPicker = ViewBindings.findChildViewById(rootView, id);
      if (cardPicker == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payAndSave;
      Button payAndSave = ViewBindings.findChildViewById(rootView, id);
      if (payAndSave == null) {
        break missingId;
      }

      id = R.id.oneTimePayment;
      Button oneTimePayment = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePayment == null) {
        break missingId;
      }

      id = R.id.googlePay;
      Button googlePay = ViewBindings.findChildViewById(rootView, id);
      if (googlePay == null) {
        break missingId;
      }

      return new TopUpPaymentBinding((LinearLayout) rootView, cardTitle, cardSwitcher, cardPicker, payButton, payAndSave, oneTimePayment, googlePay);
    }
    // getResourceName gives the id's full package:type/entry form for the message; for example, a
    // missing googlePay names the googlePay id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
