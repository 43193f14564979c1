/*
 * Gives typed access to the views of an already inflated form whose root is a NestedScrollView:
 * thirteen children, among them a button, text inputs, a masked input, a switch and several text
 * views. bind looks up each child by resource id in a fixed order and hands them all to the
 * private constructor, so an instance exists only when every lookup succeeded. The first lookup
 * that comes back null ends the search, and bind throws a NullPointerException carrying that id's
 * resource name instead of returning. Callers own inflation and pass the resulting root in, and
 * getRoot returns that same view.
 */
package app.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import app.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthorizationFormBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView. A root of any other type makes bind throw
   * ClassCastException, but only after all thirteen lookups have passed.
   */
  private final NestedScrollView rootView;

  public final Button confirmButton;

  public final TextView titleText;

  public final ImageView imageView;

  public final AppCompatEditText editText;

  public final TextInputLayout inputLayout;

  public final MaskedEditText maskedInput;

  public final TextView helperText;

  public final TextInputLayout phoneLayout;

  public final SwitchCompat switchControl;

  public final TextView captionOne;

  public final TextView captionTwo;

  public final TextView captionThree;

  public final TextView captionFour;

  private AuthorizationFormBinding(NestedScrollView rootView,
      Button confirmButton, TextView titleText, ImageView imageView,
      AppCompatEditText editText, TextInputLayout inputLayout,
      MaskedEditText maskedInput, TextView helperText,
      TextInputLayout phoneLayout, SwitchCompat switchControl,
      TextView captionOne, TextView captionTwo, TextView captionThree,
      TextView captionFour) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.imageView = imageView;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.maskedInput = maskedInput;
    this.helperText = helperText;
    this.phoneLayout = phoneLayout;
    this.switchControl = switchControl;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static AuthorizationFormBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id that failed,
    // which is what the message after the block reports. Control cannot fall off the end of the
    // block because it ends in a return.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.masked_input;
      MaskedEditText maskedInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedInput == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.switch_control;
      SwitchCompat switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.caption_one;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.caption_two;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      id = R.id.caption_three;
      TextView captionThree = ViewBindings.findChildViewById(rootView, id);
      if (captionThree == null) {
        break missingId;
      }

      // captionFour is read from the footer_text id, so renaming either side in the layout needs
      // this line kept in step.
      id = R.id.footer_text;
      TextView captionFour = ViewBindings.findChildViewById(rootView, id);
      if (captionFour == null) {
        break missingId;
      }

      return new AuthorizationFormBinding((NestedScrollView) rootView, confirmButton, titleText,
          imageView, editText, inputLayout, maskedInput, helperText, phoneLayout, switchControl,
          captionOne, captionTwo, captionThree, captionFour);
    }
    // getResourceName turns the int id into a package:type/entry string for the message, for
    // example one ending in id/helper_text when helper_text was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
