/*
 * Gives typed access to the layout_special_offer_pick_card views: a title, a RadioGroup, a
 * PickCardLayout and three buttons under a LinearLayout root. It can be inflated on its own. bind
 * can also be called on an already inflated subtree, as FragmentSpecialOfferBinding does for its
 * included section. bind looks up six required children and throws naming the first missing one.
 */
package com.evsario.special_offers.databinding;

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

/** Views of the layout_special_offer_pick_card layout. */
public final class LayoutPickCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickCardTitle;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Typed as the custom PickCardLayout view; the found view is cast to it in bind, so another view
   * type under this id fails there with ClassCastException.
   */
  @NonNull
  public final PickCardLayout pickCardLayout;

  @NonNull
  public final Button pickCardBtn;

  @NonNull
  public final Button pickCardBtn2;

  @NonNull
  public final Button payBtn;

  private LayoutPickCardBinding(@NonNull LinearLayout rootView, @NonNull TextView pickCardTitle, @NonNull RadioGroup radioGroup, @NonNull PickCardLayout pickCardLayout, @NonNull Button pickCardBtn, @NonNull Button pickCardBtn2, @NonNull Button payBtn) {
    this.rootView = rootView;
    this.pickCardTitle = pickCardTitle;
    this.radioGroup = radioGroup;
    this.pickCardLayout = pickCardLayout;
    this.pickCardBtn = pickCardBtn;
    this.pickCardBtn2 = pickCardBtn2;
    this.payBtn = payBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than parent because attachToRoot is false; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_special_offer_pick_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pick_card_title;
      TextView pickCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickCardTitle == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.pick_card_layout;
      // findChildViewById checks only rootView's descendants, so when rootView itself carries this
      // id, as in FragmentSpecialOfferBinding, it is not returned here.
      PickCardLayout pickCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickCardLayout == null) {
        break missingId;
      }

      id = R.id.pick_card_btn;
      Button pickCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickCardBtn == null) {
        break missingId;
      }

      id = R.id.pick_card_btn2;
      Button pickCardBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (pickCardBtn2 == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a LinearLayout.
      return new LayoutPickCardBinding((LinearLayout) rootView, pickCardTitle, radioGroup, pickCardLayout, pickCardBtn, pickCardBtn2, payBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
