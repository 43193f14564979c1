/*
 * Binds the bank card transaction details layout: a LinearLayout root with six TextViews for
 * title, amount, card, transaction id, display name and date, each exposed as a public final
 * field. inflate creates the view tree and passes it to bind. bind looks up the six ids in a fixed
 * order, then either constructs the binding or throws a NullPointerException naming the first id
 * it did not find.
 */
package com.evsario.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment_bank_card_transaction_info.xml.
 */
public final class FragmentBankCardTransactionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView bankCardText;

  @NonNull
  public final TextView transactionIdText;

  @NonNull
  public final TextView displayNameText;

  @NonNull
  public final TextView dateText;

  /**
   * Reached only from bind, after each of the six TextViews has been found, so no field is ever
   * null.
   */
  private FragmentBankCardTransactionInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView amountText, @NonNull TextView bankCardText, @NonNull TextView transactionIdText, @NonNull TextView displayNameText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.bankCardText = bankCardText;
    this.transactionIdText = transactionIdText;
    this.displayNameText = displayNameText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankCardTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankCardTransactionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and a parent gives the root layout params suited to
    // parent. addView below attaches it only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bank_card_transaction_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankCardTransactionInfoBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Searches run titleText, amountText, bankCardText, transactionIdText, displayNameText,
    // dateText. The first null breaks out with id set to that view's id; e.g. a layout lacking
    // transactionIdText reports that id, and displayNameText and dateText go unchecked.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.bankCardText;
      TextView bankCardText = ViewBindings.findChildViewById(rootView, id);
      if (bankCardText == null) {
        break missingId;
      }

      id = R.id.transactionIdText;
      TextView transactionIdText = ViewBindings.findChildViewById(rootView, id);
      if (transactionIdText == null) {
        break missingId;
      }

      id = R.id.displayNameText;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a different root type throws ClassCastException
      // only once all children have been found.
      return new FragmentBankCardTransactionInfoBinding((LinearLayout) rootView, titleText, amountText, bankCardText, transactionIdText, displayNameText, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
