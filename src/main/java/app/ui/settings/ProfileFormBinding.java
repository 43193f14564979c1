/*
 * Binds an inflated profile edit form with a ConstraintLayout root: a save button, name and bio
 * inputs with their TextInputLayout wrappers and labels, and a footer text. bind fetches eight
 * children by SettingsIdRes ids in a fixed order. It either builds the instance from them or
 * throws with the first absent id's resource name. Every field is final and set once, so binding
 * another view tree needs a new bind call.
 */
package app.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evsario.settings.SettingsIdRes;

public final class ProfileFormBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button saveButton;

  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextInputEditText bioInput;

  public final TextView nameLabel;

  public final TextView bioLabel;

  public final TextInputLayout bioLayout;

  public final TextView footerText;

  /**
   * bind must pass the arguments in exactly this order: several neighbours share a type, such as
   * the two TextInputEditText inputs and the two TextView labels, so a swapped pair would still
   * compile and bind the wrong view.
   */
  private ProfileFormBinding(ConstraintLayout root, Button saveButton,
      TextInputEditText nameInput, TextInputLayout nameLayout,
      TextInputEditText bioInput, TextView nameLabel,
      TextView bioLabel, TextInputLayout bioLayout,
      TextView footerText) {
    this.root = root;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.bioInput = bioInput;
    this.nameLabel = nameLabel;
    this.bioLabel = bioLabel;
    this.bioLayout = bioLayout;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProfileFormBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = SettingsIdRes.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The lookup order interleaves the two fields, with nameLayout searched before bioInput, so
      // if both are missing only nameLayout is named.
      id = SettingsIdRes.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = SettingsIdRes.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = SettingsIdRes.bioInput;
      TextInputEditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = SettingsIdRes.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.bioLabel;
      TextView bioLabel = ViewBindings.findChildViewById(rootView, id);
      if (bioLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.bioLayout;
      TextInputLayout bioLayout = ViewBindings.findChildViewById(rootView, id);
      if (bioLayout == null) {
        break missingId;
      }

      id = SettingsIdRes.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ProfileFormBinding((ConstraintLayout) rootView, saveButton, nameInput,
          nameLayout, bioInput, nameLabel, bioLabel, bioLayout, footerText);
    }
    // getResourceName needs id to be a resource known to rootView's Resources; the message then
    // carries the entry name, for example one ending in id/footerText when the footer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
