/*
 * Binds an inflated settings screen whose root is a NestedScrollView, holding section labels, two
 * switches, a radio group for units and a container for privacy rows. bind resolves twelve
 * children by SettingsIdRes ids one after another, then takes the root itself as scrollContent. It
 * builds the instance only when no view is missing. At the first absent id it stops and throws
 * with that id's resource name. The root is reachable both through getRoot and through the
 * scrollContent field.
 */
package app.ui.settings;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.settings.SettingsIdRes;

public final class SettingsScrollBinding implements ViewBinding {
  private final NestedScrollView root;

  public final TextView notificationsLabel;

  public final SwitchCompat notificationsSwitch;

  public final TextView privacyLabel;

  public final ConstraintLayout privacyContainer;

  public final TextView languageLabel;

  public final TextView themeLabel;

  public final TextView fontLabel;

  public final TextView sizeLabel;

  public final TextView versionLabel;

  public final TextView aboutLabel;

  public final SwitchCompat darkModeSwitch;

  public final RadioGroup unitGroup;

  public final NestedScrollView scrollContent;

  /**
   * Fourteen arguments, eight of them TextView. Their positions must match bind's call exactly,
   * because a swapped pair of labels still compiles and binds the wrong view.
   */
  private SettingsScrollBinding(NestedScrollView root,
      TextView notificationsLabel, SwitchCompat notificationsSwitch,
      TextView privacyLabel, ConstraintLayout privacyContainer,
      TextView languageLabel, TextView themeLabel, TextView fontLabel,
      TextView sizeLabel, TextView versionLabel, TextView aboutLabel,
      SwitchCompat darkModeSwitch, RadioGroup unitGroup,
      NestedScrollView scrollContent) {
    this.root = root;
    this.notificationsLabel = notificationsLabel;
    this.notificationsSwitch = notificationsSwitch;
    this.privacyLabel = privacyLabel;
    this.privacyContainer = privacyContainer;
    this.languageLabel = languageLabel;
    this.themeLabel = themeLabel;
    this.fontLabel = fontLabel;
    this.sizeLabel = sizeLabel;
    this.versionLabel = versionLabel;
    this.aboutLabel = aboutLabel;
    this.darkModeSwitch = darkModeSwitch;
    this.unitGroup = unitGroup;
    this.scrollContent = scrollContent;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static SettingsScrollBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run top to bottom: if notificationsLabel and darkModeSwitch are both absent, the
      // exception names notificationsLabel, and darkModeSwitch is never searched.
      id = SettingsIdRes.notificationsLabel;
      TextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.notificationsSwitch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = SettingsIdRes.privacyLabel;
      TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      // The assignment casts whatever view carries this id to ConstraintLayout, so a view of
      // another type under this id throws ClassCastException instead of the missing-view error.
      id = SettingsIdRes.privacyContainer;
      ConstraintLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = SettingsIdRes.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.themeLabel;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.fontLabel;
      TextView fontLabel = ViewBindings.findChildViewById(rootView, id);
      if (fontLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.sizeLabel;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.aboutLabel;
      TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabel == null) {
        break missingId;
      }

      id = SettingsIdRes.darkModeSwitch;
      SwitchCompat darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = SettingsIdRes.unitGroup;
      RadioGroup unitGroup = ViewBindings.findChildViewById(rootView, id);
      if (unitGroup == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById searches only within the
      // root's children; being last, this cast runs only after all twelve children are found.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      return new SettingsScrollBinding((NestedScrollView) rootView, notificationsLabel,
          notificationsSwitch, privacyLabel, privacyContainer, languageLabel, themeLabel,
          fontLabel, sizeLabel, versionLabel, aboutLabel, darkModeSwitch, unitGroup, scrollContent);
    }
    // Only a break reaches here, so id is the first of the twelve lookups that failed; the root
    // cast above cannot lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
