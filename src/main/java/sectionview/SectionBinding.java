/*
 * Binds the eight children of the card_pick_card layout, whose root is a LinearLayout, into final
 * fields. inflate creates the layout and bind then looks each child up by id in a fixed order. The
 * first child that is missing stops the lookup and throws a NullPointerException with that id's
 * resource name, so a caller gets either a full binding or none.
 */
package sectionview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.pick_card_presentation.PickCardLayout;
import ge.beeline.odp.R;

/** Views of the card_pick_card layout (paying for a card's service by bank card). */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id newCardOption, not from an id with the field's own name.
   */
  @NonNull
  public final RadioButton newCardRadio;

  /**
   * Bound from the id otherCardOption.
   */
  @NonNull
  public final RadioButton otherCardRadio;

  @NonNull
  public final Button otherPayBtn;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RadioGroup paymentMethodGroup;

  @NonNull
  public final PickCardLayout pickCardLayout;

  @NonNull
  public final Button promoPayBtn;

  @NonNull
  public final Button saveAndPayBtn;

  /**
   * Private, so instances come only from bind, after every child was found.
   */
  private SectionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton newCardRadio, @NonNull RadioButton otherCardRadio, @NonNull Button otherPayBtn, @NonNull Button payBtn, @NonNull RadioGroup paymentMethodGroup, @NonNull PickCardLayout pickCardLayout, @NonNull Button promoPayBtn, @NonNull Button saveAndPayBtn) {
    this.rootView = rootView;
    this.newCardRadio = newCardRadio;
    this.otherCardRadio = otherCardRadio;
    this.otherPayBtn = otherPayBtn;
    this.payBtn = payBtn;
    this.paymentMethodGroup = paymentMethodGroup;
    this.pickCardLayout = pickCardLayout;
    this.promoPayBtn = promoPayBtn;
    this.saveAndPayBtn = saveAndPayBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes give it no LayoutParams, and the layout
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout gets its LayoutParams, but the view is attached by hand:
    // inflating with attach set to true would return the parent, not the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.card_pick_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a child was missing, and id then holds that child's id.
    missingId: {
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

      id = R.id.otherPayBtn;
      Button otherPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherPayBtn == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.paymentMethodGroup;
      RadioGroup paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.pickCardLayout;
      PickCardLayout pickCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickCardLayout == null) {
        break missingId;
      }

      id = R.id.promoPayBtn;
      Button promoPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoPayBtn == null) {
        break missingId;
      }

      id = R.id.saveAndPayBtn;
      Button saveAndPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAndPayBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new SectionBinding((LinearLayout) rootView, newCardRadio, otherCardRadio, otherPayBtn, payBtn, paymentMethodGroup, pickCardLayout, promoPayBtn, saveAndPayBtn);
    }
    // getResourceName gives the package:id/name form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
