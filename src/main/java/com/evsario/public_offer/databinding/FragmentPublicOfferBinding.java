/*
 * Gives typed access to the public offer layout: a title, the offer text and two buttons. inflate
 * builds the views without attaching them, optionally adds the root to the parent, and passes it
 * to bind. bind resolves the four children in order and constructs the object only when each
 * lookup succeeds.
 */
package com.evsario.public_offer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.public_offer.R;

/**
 * Views of the public offer: title, offer text, accept and cancel buttons.
 */
public final class FragmentPublicOfferBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView contentTextView;

  public final Button acceptButton;

  public final Button cancel;

  /**
   * Private; instances come from bind, so each field refers to a view found in the bound
   * hierarchy.
   */
  private FragmentPublicOfferBinding(LinearLayout rootView, TextView title, TextView contentTextView, Button acceptButton, Button cancel) {
    this.rootView = rootView;
    this.title = title;
    this.contentTextView = contentTextView;
    this.acceptButton = acceptButton;
    this.cancel = cancel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate entry point in this class. Callers must pass the parent and the
   * attach flag, and a true flag with a null parent fails in addView.
   */
  public static FragmentPublicOfferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_public_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPublicOfferBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which getRoot then returns unchanged.
      return new FragmentPublicOfferBinding((LinearLayout) rootView, title, contentTextView, acceptButton, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
