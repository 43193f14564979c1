package detailview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.pick_card_presentation.PickCardLayout;
import ge.beeline.odp.R;

/**
 * The payment block of the card screen: payment method, saved cards and the pay buttons.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup paymentMethodGroup;

  @NonNull
  public final RadioButton newCardRadio;

  @NonNull
  public final RadioButton otherCardRadio;

  @NonNull
  public final PickCardLayout pickCardLayout;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final Button saveAndPayBtn;

  @NonNull
  public final Button otherPayBtn;

  @NonNull
  public final Button promoPayBtn;

  private FooterBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup paymentMethodGroup, @NonNull RadioButton newCardRadio, @NonNull RadioButton otherCardRadio, @NonNull PickCardLayout pickCardLayout, @NonNull Button payBtn, @NonNull Button saveAndPayBtn, @NonNull Button otherPayBtn, @NonNull Button promoPayBtn) {
    this.rootView = rootView;
    this.paymentMethodGroup = paymentMethodGroup;
    this.newCardRadio = newCardRadio;
    this.otherCardRadio = otherCardRadio;
    this.pickCardLayout = pickCardLayout;
    this.payBtn = payBtn;
    this.saveAndPayBtn = saveAndPayBtn;
    this.otherPayBtn = otherPayBtn;
    this.promoPayBtn = promoPayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Lookups run in field order; the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.paymentMethodGroup;
      RadioGroup paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.newCardOption;
      RadioButton newCardRadio = ViewBindings.findChildViewById(rootView, id);
      if (newCardRadio == null) {
        break missingId;
      }

      id = R.id.otherCardOption;
      RadioButton otherCardRadio = ViewBindings.findChildViewById(rootView, id);
      if (otherCardRadio == null) {
        break missingId;
      }

      id = R.id.pickCardLayout;
      PickCardLayout pickCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickCardLayout == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.saveAndPayBtn;
      Button saveAndPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAndPayBtn == null) {
        break missingId;
      }

      id = R.id.otherPayBtn;
      Button otherPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherPayBtn == null) {
        break missingId;
      }

      id = R.id.promoPayBtn;
      Button promoPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoPayBtn == null) {
        break missingId;
      }

      return new FooterBinding((LinearLayout) rootView, paymentMethodGroup, newCardRadio, otherCardRadio, pickCardLayout, payBtn, saveAndPayBtn, otherPayBtn, promoPayBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
