/*
 * Binds promo_use_layout, whose LinearLayout root carries an entry area (title, body, coupon
 * input, apply button) and a success area (block, title, description, close button). Inflation
 * goes through bind, which resolves the eight children in a fixed order and throws on the first
 * one missing, naming its resource id. The binding only holds references; it does not switch
 * between the two areas or read the coupon text.
 */
package com.evsario.promo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the promo_use_layout layout. */
public final class PromoUseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final EditText coupon;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final LinearLayout successBlock;

  @NonNull
  public final TextView successTitle;

  @NonNull
  public final TextView successDescription;

  @NonNull
  public final Button closeButton;

  /**
   * Takes the views in the same order bind finds them; only bind calls it.
   */
  private PromoUseLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout body, @NonNull EditText coupon, @NonNull Button applyButton, @NonNull LinearLayout successBlock, @NonNull TextView successTitle, @NonNull TextView successDescription, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.body = body;
    this.coupon = coupon;
    this.applyButton = applyButton;
    this.successBlock = successBlock;
    this.successTitle = successTitle;
    this.successDescription = successDescription;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoUseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoUseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, parent must be non-null for the add
    // that follows.
    View root = inflater.inflate(R.layout.promo_use_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoUseLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view being resolved when a break happens.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.coupon;
      // The view under this id must be an EditText; a plain TextView here fails the implicit cast.
      EditText coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The successBlock field comes from the id mUseBtn; the view with that id must be a
      // LinearLayout, or the assignment throws ClassCastException.
      id = R.id.mUseBtn;
      LinearLayout successBlock = ViewBindings.findChildViewById(rootView, id);
      if (successBlock == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.success_description;
      TextView successDescription = ViewBindings.findChildViewById(rootView, id);
      if (successDescription == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new PromoUseLayoutBinding((LinearLayout) rootView, title, body, coupon, applyButton, successBlock, successTitle, successDescription, closeButton);
    }
    // Resolves the failing id to its package:id/name string, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
