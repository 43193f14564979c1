/*
 * Gives typed access to the views of the login_form layout: a NestedScrollView root holding a code
 * input and its TextInputLayout, icons, a submit button, a progress bar, texts, a toolbar and a
 * button row. Callers either inflate the layout through inflate or pass an existing tree to bind,
 * and both paths end in bind. bind resolves every child id and builds the holder, whose final
 * fields are set once in the private constructor. No field is null, because bind throws instead of
 * constructing when any view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import app.R;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatEditText code;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView sendAgain;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout buttonRow;

  private LoginFormBinding(@NonNull NestedScrollView rootView, @NonNull ImageView iconImage,
      @NonNull AppCompatEditText code, @NonNull TextInputLayout inputLayout,
      @NonNull ImageView clearIcon, @NonNull Button submitButton,
      @NonNull ProgressBar progressBar, @NonNull TextView sendAgain,
      @NonNull TextView headerText, @NonNull Toolbar toolbar, @NonNull LinearLayout buttonRow) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.code = code;
    this.inputLayout = inputLayout;
    this.clearIcon = clearIcon;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.sendAgain = sendAgain;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.buttonRow = buttonRow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the inflater build layout params from the
    // parent without adding the view. The addView below does the attaching, so attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required id is missing the exception is thrown while
    // the view is already in the parent.
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The first null stops the block with id still holding that lookup's id, so the exception
    // names only the first missing view even when several are absent.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.code;
      AppCompatEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendAgain;
      TextView sendAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendAgain == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException even after every child was found.
      return new LoginFormBinding((NestedScrollView) rootView, iconImage, code, inputLayout,
          clearIcon, submitButton, progressBar, sendAgain, headerText, toolbar, buttonRow);
    }
    // Converts the failed id into its resource name for the message; callers see a
    // NullPointerException for a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
