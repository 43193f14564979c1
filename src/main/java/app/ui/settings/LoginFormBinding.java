/*
 * Binds an inflated sign-in form with a LinearLayout root, exposing its heading, submit button,
 * logo, two text inputs and their two TextInputLayout wrappers. The ids come from SettingsIdRes,
 * so the layout must use those ids for the lookups to succeed. bind resolves seven children in
 * order and builds the instance only if all of them exist. Otherwise it throws, naming the first
 * missing id.
 */
package app.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.evsario.settings.SettingsIdRes;

public final class LoginFormBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView heading;

  public final Button submitButton;

  public final ImageView logo;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText passwordInput;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  private LoginFormBinding(LinearLayout root, TextView heading,
      Button submitButton, ImageView logo,
      AppCompatEditText emailInput, AppCompatEditText passwordInput,
      TextInputLayout emailLayout, TextInputLayout passwordLayout) {
    this.root = root;
    this.heading = heading;
    this.submitButton = submitButton;
    this.logo = logo;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LoginFormBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = SettingsIdRes.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // The field is named submitButton but is found under SettingsIdRes.action, so renaming that
      // id in the layout means changing this line, not the field.
      id = SettingsIdRes.action;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = SettingsIdRes.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Inputs are looked up before their wrapping layouts, so if an input and its wrapper are
      // both missing, the input's id is the one reported.
      id = SettingsIdRes.emailInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = SettingsIdRes.passwordInput;
      AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = SettingsIdRes.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = SettingsIdRes.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The root cast comes last: a root that is not a LinearLayout, with all children present,
      // throws ClassCastException instead of the missing-view error.
      return new LoginFormBinding((LinearLayout) rootView, heading, submitButton, logo,
          emailInput, passwordInput, emailLayout, passwordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
