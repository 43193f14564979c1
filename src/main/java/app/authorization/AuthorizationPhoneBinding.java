/*
 * Binds the phone-entry screen: a ConstraintLayout root with an image, a title, an action button,
 * a masked input inside a TextInputLayout, a progress bar and three text views. bind looks up the
 * children in a fixed order and stops with a NullPointerException naming the first absent id.
 * Unlike the other bindings, it exposes the root twice, through getRoot and through the public
 * container field.
 */
package app.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import app.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthorizationPhoneBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final TextView titleText;

  public final Button actionButton;

  public final MaskedEditText maskedInput;

  /**
   * Same object as rootView. bind casts the root once and passes that result for both arguments.
   */
  public final ConstraintLayout container;

  /**
   * Filled from the phone_layout id, not from an input_layout id.
   */
  public final TextInputLayout inputLayout;

  public final ProgressBar progressBar;

  public final TextView hintText;

  public final TextView errorText;

  public final TextView footerText;

  private AuthorizationPhoneBinding(ConstraintLayout rootView,
      ImageView imageView, TextView titleText, Button actionButton,
      MaskedEditText maskedInput, ConstraintLayout container,
      TextInputLayout inputLayout, ProgressBar progressBar,
      TextView hintText, TextView errorText, TextView footerText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.maskedInput = maskedInput;
    this.container = container;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AuthorizationPhoneBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.masked_input;
      MaskedEditText maskedInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedInput == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a ConstraintLayout
      // throws ClassCastException even if later children are also missing, while a missing
      // image_view, phone_title, action_button or masked_input is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.phone_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new AuthorizationPhoneBinding(container, imageView, titleText,
          actionButton, maskedInput, container, inputLayout, progressBar, hintText, errorText,
          footerText);
    }
    // Only reached through a break, so id names the missing child. getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
