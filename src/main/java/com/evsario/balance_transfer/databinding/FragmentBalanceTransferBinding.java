/*
 * Binds the balance transfer layout's root LinearLayout and seven child views into public final
 * fields, so callers reach each view without doing their own lookups. Both inflate overloads end
 * in bind. bind finds every required view by id, then either builds the binding through the
 * private constructor or throws, naming the first id it could not find. The fields are set once in
 * the constructor and never change afterwards.
 */
package com.evsario.balance_transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment_balance_transfer.xml.
 */
public final class FragmentBalanceTransferBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the inflated root to that type
   * before passing it in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout balanceContainer;

  @NonNull
  public final CardView balanceCard;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final Button doTransfer;

  @NonNull
  public final ProgressBar progress;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * keeps the NonNull annotations on the fields true.
   */
  private FragmentBalanceTransferBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull NestedScrollView scrollView, @NonNull FrameLayout balanceContainer, @NonNull CardView balanceCard, @NonNull TextView infoButton, @NonNull Button doTransfer, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.title = title;
    this.scrollView = scrollView;
    this.balanceContainer = balanceContainer;
    this.balanceCard = balanceCard;
    this.infoButton = infoButton;
    this.doTransfer = doTransfer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater build layout
    // params suited to parent without adding the view; the explicit addView below does the
    // attaching. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_balance_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceTransferBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block reports exactly that view; e.g. if title is found but
    // scrollView is not, the message names scrollView and the remaining five views are never
    // searched.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.balanceContainer;
      FrameLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.balanceCard;
      CardView balanceCard = ViewBindings.findChildViewById(rootView, id);
      if (balanceCard == null) {
        break missingId;
      }

      id = R.id.infoButton;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.doTransfer;
      Button doTransfer = ViewBindings.findChildViewById(rootView, id);
      if (doTransfer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new FragmentBalanceTransferBinding((LinearLayout) rootView, title, scrollView, balanceContainer, balanceCard, infoButton, doTransfer, progress);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
