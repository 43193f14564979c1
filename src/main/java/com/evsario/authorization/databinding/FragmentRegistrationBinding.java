/*
 * Binds the fragment_registration layout. inflate builds the form, and bind resolves eight child
 * views in order: label, phone, code, hint, new password, repeated password, error text and submit
 * button. It then wraps them with the LinearLayout root. The phone field here is a plain
 * AppCompatEditText, unlike the masked field of the login binding. No instance exists unless all
 * eight lookups succeed, so callers never see a partly bound form.
 */
package com.evsario.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.authorization.R;

/**
 * Views of the registration step: phone, SMS code with its resend hint, the new password twice, error and submit.
 */
public final class FragmentRegistrationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView labelText;

  public final AppCompatEditText phoneNumber;

  public final AppCompatEditText code;

  public final TextView hintText;

  public final AppCompatEditText newPassword;

  public final AppCompatEditText repeatPassword;

  public final TextView errorText;

  public final Button submitButton;

  private FragmentRegistrationBinding(LinearLayout rootView, TextView labelText, AppCompatEditText phoneNumber, AppCompatEditText code, TextView hintText, AppCompatEditText newPassword, AppCompatEditText repeatPassword, TextView errorText, Button submitButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.phoneNumber = phoneNumber;
    this.code = code;
    this.hintText = hintText;
    this.newPassword = newPassword;
    this.repeatPassword = repeatPassword;
    this.errorText = errorText;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the return value as the inflated root,
    // which bind needs. addView below attaches it only when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRegistrationBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      AppCompatEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.code;
      // code and phoneNumber share the AppCompatEditText type. Swapping their ids in the layout
      // would still bind without error and only send input to the other field.
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.newPassword;
      AppCompatEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.repeatPassword;
      AppCompatEditText repeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatPassword == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The two password fields sit next to each other and share a type. Swapping them in this
      // argument list would still compile and bind.
      return new FragmentRegistrationBinding((LinearLayout) rootView, labelText, phoneNumber, code, hintText, newPassword, repeatPassword, errorText, submitButton);
    }
    // Eight lookups still produce only one message. A layout lacking both errorText and
    // submitButton reports errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
