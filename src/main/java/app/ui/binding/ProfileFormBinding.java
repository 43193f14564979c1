/*
 * Gives typed access to the views of the profile_form layout: a NestedScrollView root with a card
 * and a form layout holding name and phone inputs, each with a TextInputLayout, plus labels,
 * images, an action button, a toolbar and a title. inflate builds the tree and hands it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up all fourteen children in
 * field order and returns a holder only when every one exists; otherwise it throws with the first
 * missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import app.R;
import com.vicmikhailau.maskededittext.MaskedEditText;

public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final AppCompatImageView photoImage;

  @NonNull
  public final AppCompatEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Typed as the masked-input library's MaskedEditText, so the layout must use that class under
   * this id.
   */
  @NonNull
  public final MaskedEditText phoneInput;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private ProfileFormBinding(@NonNull NestedScrollView rootView, @NonNull TextView emailLabel,
      @NonNull AppCompatImageView iconImage, @NonNull CardView cardView,
      @NonNull Button actionButton, @NonNull LinearLayout formLayout,
      @NonNull AppCompatImageView photoImage, @NonNull AppCompatEditText name,
      @NonNull TextInputLayout nameLayout, @NonNull MaskedEditText phoneInput,
      @NonNull TextView phoneLabel, @NonNull TextInputLayout phoneLayout,
      @NonNull TextView footerText, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emailLabel = emailLabel;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.actionButton = actionButton;
    this.formLayout = formLayout;
    this.photoImage = photoImage;
    this.name = name;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLabel = phoneLabel;
    this.phoneLayout = phoneLayout;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false; attaching is done by the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A tree that lacks a required id still gets added to the parent before this call throws.
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Fourteen sequential lookups; any null breaks out with id set to that lookup, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.photoImage;
      AppCompatImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      // findChildViewById is generic and its result is cast at this assignment, so a view of
      // another class under this id throws ClassCastException here rather than returning null.
      MaskedEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a NestedScrollView; a different root type throws
      // ClassCastException here.
      return new ProfileFormBinding((NestedScrollView) rootView, emailLabel, iconImage, cardView,
          actionButton, formLayout, photoImage, name, nameLayout, phoneInput, phoneLabel,
          phoneLayout, footerText, toolbar, titleText);
    }
    // Maps the numeric id to its package:type/name string so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
