/*
 * Gives typed access to the views of the fragment_special_offer layout, whose root is a
 * NestedScrollView. inflate creates the tree and passes its root to bind. bind looks up seven
 * required children and, for the included card-picking section, builds a nested
 * LayoutPickCardBinding from that subtree. The nested binding is created before this one, so a
 * missing view inside the included layout also aborts binding this screen.
 */
package com.evsario.special_offers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.special_offers.databinding.LayoutPickCardBinding;
import com.evsario.ui_kit.AsyncImageView;
import ge.beeline.odp.R;

/** Views of the fragment_special_offer layout. */
public final class FragmentSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AsyncImageView banner;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button button;

  @NonNull
  public final Button payWithCardBtn;

  /**
   * Nested binding over the included section; its own fields hold that section's views.
   */
  @NonNull
  public final LayoutPickCardBinding pickCardLayout;

  private FragmentSpecialOfferBinding(@NonNull NestedScrollView rootView, @NonNull AsyncImageView banner, @NonNull TextView title, @NonNull TextView description, @NonNull LinearLayout container, @NonNull Button button, @NonNull Button payWithCardBtn, @NonNull LayoutPickCardBinding pickCardLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.title = title;
    this.description = description;
    this.container = container;
    this.button = button;
    this.payWithCardBtn = payWithCardBtn;
    this.pickCardLayout = pickCardLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the root's layout_ attributes from XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root for bind; attaching happens below, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_special_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      AsyncImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.pay_with_card_btn;
      Button payWithCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (payWithCardBtn == null) {
        break missingId;
      }

      id = R.id.pick_card_layout;
      // Looked up as a plain View because only its presence is checked here;
      // LayoutPickCardBinding.bind does the typing.
      View pickCardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (pickCardLayoutView == null) {
        break missingId;
      }
      // LayoutPickCardBinding also looks up R.id.pick_card_layout, but only below the view passed
      // here, so it reaches its inner PickCardLayout rather than this view again. A missing child
      // there throws from that bind with its own id.
      LayoutPickCardBinding pickCardLayout = LayoutPickCardBinding.bind(pickCardLayoutView);

      return new FragmentSpecialOfferBinding((NestedScrollView) rootView, banner, title, description, container, button, payWithCardBtn, pickCardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
