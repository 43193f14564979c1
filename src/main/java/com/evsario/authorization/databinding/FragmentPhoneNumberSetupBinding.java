/*
 * Binds the fragment_phone_number_setup layout. inflate produces the view tree, and bind collects
 * the hint text, masked phone input, content-loading progress bar, floating next button and footer
 * below a LinearLayout root. The views are resolved one by one in that order and stored only when
 * all five exist.
 */
package com.evsario.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.authorization.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vicmikhailau.maskededittext.MaskedEditText;

/**
 * Views of the phone number step: hint, masked phone field, progress, next button and footer.
 */
public final class FragmentPhoneNumberSetupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView hintText;

  public final MaskedEditText maskedInput;

  public final ContentLoadingProgressBar progress;

  public final FloatingActionButton next;

  public final TextView footerText;

  private FragmentPhoneNumberSetupBinding(LinearLayout rootView, TextView hintText, MaskedEditText maskedInput, ContentLoadingProgressBar progress, FloatingActionButton next, TextView footerText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.maskedInput = maskedInput;
    this.progress = progress;
    this.next = next;
    this.footerText = footerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPhoneNumberSetupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. With true, LayoutInflater would return parent instead of
    // the inflated view, and bind would then search the wrong tree. Attachment is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_phone_number_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPhoneNumberSetupBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.maskedInput;
      MaskedEditText maskedInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedInput == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup result is cast to ContentLoadingProgressBar when assigned. Another progress bar
      // type with this id ends in a ClassCastException, not the missing-view error.
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.next;
      FloatingActionButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new FragmentPhoneNumberSetupBinding((LinearLayout) rootView, hintText, maskedInput, progress, next, footerText);
    }
    // If only footerText is missing, all four earlier lookups succeed and id still holds
    // R.id.footerText when this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
