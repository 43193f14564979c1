/*
 * Inflates the credit layout and holds typed references to its root NestedScrollView and five
 * child views. Both inflate forms end in bind. bind looks up the children one at a time by id and
 * builds the binding only if all five are found. The first missing view ends the search with a
 * NullPointerException.
 */
package com.evsario.credit.databinding;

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
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment_credit.xml.
 */
public final class FragmentCreditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView beelineCredit;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final Button activateServiceBtn;

  private FragmentCreditBinding(@NonNull NestedScrollView rootView, @NonNull TextView textView, @NonNull TextView cost, @NonNull TextView beelineCredit, @NonNull LinearLayout cardContainer, @NonNull Button activateServiceBtn) {
    this.rootView = rootView;
    this.textView = textView;
    this.cost = cost;
    this.beelineCredit = beelineCredit;
    this.cardContainer = cardContainer;
    this.activateServiceBtn = activateServiceBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it only supplies layout params here, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_credit, parent, false);
    // attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id.
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.beelineCredit;
      TextView beelineCredit = ViewBindings.findChildViewById(rootView, id);
      if (beelineCredit == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.activateServiceBtn;
      Button activateServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateServiceBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView.
      return new FragmentCreditBinding((NestedScrollView) rootView, textView, cost, beelineCredit, cardContainer, activateServiceBtn);
    }
    // The thrown message names the view by its resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
