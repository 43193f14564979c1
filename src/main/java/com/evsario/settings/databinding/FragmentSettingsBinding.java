/*
 * Gives typed access to the views of the fragment_settings layout: labels, a RadioGroup, two
 * SwitchCompat toggles and a container row. inflate creates the view tree from that layout and
 * passes its root to bind. bind checks eight required children one by one and returns the binding
 * only when all are present. A missing child makes bind throw before any binding object exists, so
 * no field is ever null.
 */
package com.evsario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.settings.R;

/**
 * Views of the settings screen: languages, push switch, theme switch and the rows that open other screens.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot(); the cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView sizeLabel;

  public final RadioGroup radioGroup;

  public final TextView notificationsLabel;

  public final SwitchCompat notificationsSwitch;

  public final TextView themeLabel;

  public final SwitchCompat darkModeSwitch;

  public final LinearLayout privacyContainer;

  public final TextView versionLabel;

  private FragmentSettingsBinding(LinearLayout rootView, TextView sizeLabel, RadioGroup radioGroup, TextView notificationsLabel, SwitchCompat notificationsSwitch, TextView themeLabel, SwitchCompat darkModeSwitch, LinearLayout privacyContainer, TextView versionLabel) {
    this.rootView = rootView;
    this.sizeLabel = sizeLabel;
    this.radioGroup = radioGroup;
    this.notificationsLabel = notificationsLabel;
    this.notificationsSwitch = notificationsSwitch;
    this.themeLabel = themeLabel;
    this.darkModeSwitch = darkModeSwitch;
    this.privacyContainer = privacyContainer;
    this.versionLabel = versionLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while inflate still
    // returns the new root for bind.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.sizeLabel;
      // The lookups run in declaration order, and the first null one decides which id the
      // exception names; with sizeLabel and versionLabel both absent, only sizeLabel is reported.
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.notificationsLabel;
      TextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLabel == null) {
        break missingId;
      }

      id = R.id.notificationsSwitch;
      SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.themeLabel;
      TextView themeLabel = ViewBindings.findChildViewById(rootView, id);
      if (themeLabel == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      SwitchCompat darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.privacyContainer;
      LinearLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, sizeLabel, radioGroup, notificationsLabel, notificationsSwitch, themeLabel, darkModeSwitch, privacyContainer, versionLabel);
    }
    // getResourceName gives the full package:type/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
