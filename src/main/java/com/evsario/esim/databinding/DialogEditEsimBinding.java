/*
 * Binds the e-SIM edit dialog's layout to typed fields. inflate expands the layout and passes its
 * root to bind, which looks up the input field and the save and cancel buttons. A layout change
 * that drops or renames one of these views makes bind throw a NullPointerException at once, rather
 * than returning a binding with a missing view.
 */
package com.evsario.esim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.esim.R;

/**
 * Views of the send-QR-by-e-mail dialog.
 */
public final class DialogEditEsimBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatEditText inputText;

  public final Button saveButton;

  public final Button cancelButton;

  private DialogEditEsimBinding(LinearLayout rootView, AppCompatEditText inputText, Button saveButton, Button cancelButton) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEditEsimBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is not attached, and the layout params it declares are not applied.
    return inflate(inflater, null, false);
  }

  public static DialogEditEsimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added by hand, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_edit_esim, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditEsimBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id of the view that was
      // missing.
      id = R.id.inputText;
      AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogEditEsimBinding((LinearLayout) rootView, inputText, saveButton, cancelButton);
    }
    // getResourceName turns the missing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
