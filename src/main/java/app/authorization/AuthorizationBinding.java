/*
 * Binds an inflated authorization screen, whose root is a NestedScrollView, to typed references
 * for its three text fields and their TextInputLayout wrappers, an ok field and layout, an icon, a
 * button, a progress bar and several text views. bind looks up each child by resource id in a
 * fixed order. It stops at the first child that is absent and throws a NullPointerException naming
 * that id's resource. If every lookup succeeds, it builds one holder whose public final fields
 * expose the views, and getRoot returns the scroll view.
 */
package app.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import app.R;

public final class AuthorizationBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same object as rootScroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText firstEditText;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final ImageView heroIcon;

  @NonNull
  public final AppCompatEditText okEditText;

  @NonNull
  public final TextInputLayout okLayout;

  @NonNull
  public final Button okbutton;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it refers to the same
   * NestedScrollView as rootView.
   */
  @NonNull
  public final NestedScrollView rootScroll;

  @NonNull
  public final AppCompatEditText thirdEditText;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a built
   * binding is null.
   */
  private AuthorizationBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText firstEditText, @NonNull TextInputLayout firstLayout,
      @NonNull ImageView heroIcon, @NonNull AppCompatEditText okEditText,
      @NonNull TextInputLayout okLayout, @NonNull Button okbutton,
      @NonNull AppCompatEditText secondEditText, @NonNull TextInputLayout secondLayout,
      @NonNull ProgressBar progress, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull NestedScrollView rootScroll, @NonNull AppCompatEditText thirdEditText,
      @NonNull TextInputLayout thirdLayout, @NonNull TextView textView9,
      @NonNull TextView textView6, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.firstLayout = firstLayout;
    this.heroIcon = heroIcon;
    this.okEditText = okEditText;
    this.okLayout = okLayout;
    this.okbutton = okbutton;
    this.secondEditText = secondEditText;
    this.secondLayout = secondLayout;
    this.progress = progress;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.rootScroll = rootScroll;
    this.thirdEditText = thirdEditText;
    this.thirdLayout = thirdLayout;
    this.textView9 = textView9;
    this.textView6 = textView6;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a lookup fails the labeled block is
    // left with id still set to the failing id, which the error message then names.
    int id;
    // Labeled block: any break jumps past the return to the throw below, so the method either
    // returns a complete binding or throws.
    missingId: {
      // Set id before each lookup; for example, a missing secondLayout leaves id at
      // R.id.secondLayout, and the message reports that name rather than an earlier one.
      id = R.id.firstEditText;
      AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.heroIcon;
      ImageView heroIcon = ViewBindings.findChildViewById(rootView, id);
      if (heroIcon == null) {
        break missingId;
      }

      id = R.id.okEditText;
      AppCompatEditText okEditText = ViewBindings.findChildViewById(rootView, id);
      if (okEditText == null) {
        break missingId;
      }

      id = R.id.okLayout;
      TextInputLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.okbutton;
      Button okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // The root itself serves as rootScroll; if the root is another view type, this cast throws
      // ClassCastException instead of the missing-view error.
      NestedScrollView rootScroll = (NestedScrollView) rootView;

      id = R.id.thirdEditText;
      AppCompatEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and rootScroll end up as the same object.
      return new AuthorizationBinding((NestedScrollView) rootView, firstEditText, firstLayout,
          heroIcon, okEditText, okLayout, okbutton, secondEditText, secondLayout, progress,
          textView10, textView11, textView12, textView13, rootScroll, thirdEditText, thirdLayout,
          textView9, textView6, textView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
