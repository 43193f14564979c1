/*
 * Gives typed access to the views of the fragment_change_email layout. inflate creates the tree
 * and passes its root to bind. bind looks up five required children in a fixed order and builds
 * the binding only if every lookup succeeds; the first absent id ends it with a
 * NullPointerException. The fields are final, so a binding stays tied to the view tree it was made
 * from.
 */
package com.evsario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.settings.R;

/**
 * Views of the change e-mail screen: address, send-code button, the code area and its save button.
 */
public final class FragmentChangeEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatEditText bioInput;

  public final Button vislatCode;

  public final LinearLayout nameLayout;

  public final AppCompatEditText nameInput;

  public final Button saveButton;

  private FragmentChangeEmailBinding(LinearLayout rootView, AppCompatEditText bioInput, Button vislatCode, LinearLayout nameLayout, AppCompatEditText nameInput, Button saveButton) {
    this.rootView = rootView;
    this.bioInput = bioInput;
    this.vislatCode = vislatCode;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself; attaching it at once
    // would make inflate return parent, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChangeEmailBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.bioInput;
      AppCompatEditText bioInput = ViewBindings.findChildViewById(rootView, id);
      if (bioInput == null) {
        break missingId;
      }

      id = R.id.vislatCode;
      Button vislatCode = ViewBindings.findChildViewById(rootView, id);
      if (vislatCode == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type fails
      // here with ClassCastException.
      return new FragmentChangeEmailBinding((LinearLayout) rootView, bioInput, vislatCode, nameLayout, nameInput, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
