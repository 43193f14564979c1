/*
 * Binds the link-account form: a LinearLayout root with a title, an icon, a photo, name and phone
 * fields and an action button. inflate inflates detached, adds the root to the parent only when
 * asked, and passes it to bind. bind resolves the six children by id in layout order and builds
 * the binding only when all are present. The first absent id ends in a NullPointerException naming
 * that resource.
 */
package com.evsario.account.databinding;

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
import com.evsario.account.R;

/**
 * Views of the link-account form: title, contact picker icon, photo, name, phone and action button.
 */
public final class FragmentLinkAccountBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final ImageView iconImage;

  public final ImageView photoImage;

  public final AppCompatEditText name;

  public final AppCompatEditText phoneNumber;

  public final Button actionButton;

  /**
   * The constructor is private, so every binding comes through bind with all six views found.
   */
  private FragmentLinkAccountBinding(LinearLayout rootView, TextView titleText, ImageView iconImage, ImageView photoImage, AppCompatEditText name, AppCompatEditText phoneNumber, Button actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.photoImage = photoImage;
    this.name = name;
    this.phoneNumber = phoneNumber;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  public static FragmentLinkAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_link_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLinkAccountBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view not found. For
    // example, if phoneNumber is absent, the four views before it were found and the message names
    // phoneNumber.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.name;
      // The name and phone fields must be AppCompatEditText. A view of another class under this id
      // throws ClassCastException at this assignment; it does not take the missing-view path.
      AppCompatEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      AppCompatEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLinkAccountBinding((LinearLayout) rootView, titleText, iconImage, photoImage, name, phoneNumber, actionButton);
    }
    // getResourceName turns the int id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
