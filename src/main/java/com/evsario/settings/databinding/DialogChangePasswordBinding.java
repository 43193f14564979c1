/*
 * Gives typed access to the views of the dialog_change_password layout. inflate builds the view
 * tree and hands its root to bind. bind looks up seven required children by id and returns a
 * binding only when all are found; otherwise it throws naming the first missing id. Callers reach
 * the inputs and the button through the public fields, and the layout root through getRoot().
 */
package com.evsario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.settings.R;

/**
 * Views of the change-password dialog: the new password twice and submit.
 */
public final class DialogChangePasswordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); bind casts the root to LinearLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView logo;

  public final TextView heading;

  public final LinearLayout emailLayout;

  public final AppCompatEditText password;

  public final LinearLayout passwordLayout;

  public final AppCompatEditText passwordAgain;

  public final Button submitButton;

  private DialogChangePasswordBinding(LinearLayout rootView, ImageView logo, TextView heading, LinearLayout emailLayout, AppCompatEditText password, LinearLayout passwordLayout, AppCompatEditText passwordAgain, Button submitButton) {
    this.rootView = rootView;
    this.logo = logo;
    this.heading = heading;
    this.emailLayout = emailLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.passwordAgain = passwordAgain;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root rather than parent; parent still
    // supplies layout params, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChangePasswordBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.logo;
      // findChildViewById searches only below rootView, never rootView itself, and returns null
      // rather than throwing when the id is absent.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordAgain;
      AppCompatEditText passwordAgain = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgain == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new DialogChangePasswordBinding((LinearLayout) rootView, logo, heading, emailLayout, password, passwordLayout, passwordAgain, submitButton);
    }
    // Reached only through a break; id still holds the failing lookup because each step assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
