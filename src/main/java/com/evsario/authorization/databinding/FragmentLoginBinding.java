/*
 * Binds the fragment_login layout. inflate creates the login form, and bind resolves seven child
 * views, from the title through the masked phone field, password, switch, captions and confirm
 * button, then wraps them with the LinearLayout root. Every field is final and non-null once bind
 * returns, since any missing view stops construction with an exception. There is only the
 * three-argument inflate, so callers always supply the parent and the attach flag.
 */
package com.evsario.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.authorization.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

/**
 * Views of the login screen: phone, password, remember-me switch, confirm button and the version caption.
 */
public final class FragmentLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final MaskedEditText phoneNumber;

  public final AppCompatEditText password;

  public final SwitchCompat switchControl;

  public final TextView captionOne;

  public final Button confirmButton;

  public final TextView captionFour;

  private FragmentLoginBinding(LinearLayout rootView, TextView titleText, MaskedEditText phoneNumber, AppCompatEditText password, SwitchCompat switchControl, TextView captionOne, Button confirmButton, TextView captionFour) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.phoneNumber = phoneNumber;
    this.password = password;
    this.switchControl = switchControl;
    this.captionOne = captionOne;
    this.confirmButton = confirmButton;
    this.captionFour = captionFour;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated detached with the
    // parent's layout params and then added by hand, so a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      // phoneNumber is typed as MaskedEditText. A plain EditText with this id would pass the
      // lookup and then fail with a ClassCastException at this generic assignment.
      MaskedEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.switchControl;
      SwitchCompat switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.captionOne;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.captionFour;
      TextView captionFour = ViewBindings.findChildViewById(rootView, id);
      if (captionFour == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, titleText, phoneNumber, password, switchControl, captionOne, confirmButton, captionFour);
    }
    // With seven lookups, id ends at the first one that returned null. If captionOne and
    // captionFour are both absent, the message names only captionOne.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
