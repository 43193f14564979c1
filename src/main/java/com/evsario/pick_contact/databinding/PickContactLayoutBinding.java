/*
 * Wraps a PickContactLayout whose title text, phone input and contact-picker image are already in
 * the view tree. There is no inflate here, so callers hand an existing root to bind. bind looks up
 * the three children in that order and stores them with the root in final fields.
 */
package com.evsario.pick_contact.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.pick_contact.PickContactLayout;
import ge.beeline.odp.R;

/**
 * View binding of the children a PickContactLayout holds in the screens' layouts.
 */
public final class PickContactLayoutBinding implements ViewBinding {
  @NonNull
  private final PickContactLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView pickContact;

  private PickContactLayoutBinding(@NonNull PickContactLayout rootView, @NonNull TextView titleText, @NonNull EditText phoneInput, @NonNull ImageView pickContact) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.pickContact = pickContact;
  }

  @Override
  @NonNull
  public PickContactLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickContactLayoutBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // A break leaves the block with id set to the lookup that failed, and the code after the block
    // turns that id into a resource name for the exception text.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.pickContact;
      ImageView pickContact = ViewBindings.findChildViewById(rootView, id);
      if (pickContact == null) {
        break missingId;
      }

      // rootView must itself be a PickContactLayout, because any other view passes the three
      // lookups and then fails this cast.
      return new PickContactLayoutBinding((PickContactLayout) rootView, titleText, phoneInput, pickContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing even though a missing child ends it
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
