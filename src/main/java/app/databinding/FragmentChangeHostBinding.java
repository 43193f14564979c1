/*
 * Binds the fragment_change_host layout's two AppCompatEditText inputs and five Buttons, under a
 * LinearLayout root, to public final fields. inflate creates the layout and passes its root to
 * bind. bind looks up each id in a fixed order, then either builds the binding through the private
 * constructor or throws NullPointerException. Only the three-argument inflate is offered, and the
 * fields and parameters carry no nullness annotations.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Views of the hidden host screen: host and path fields and its buttons.
 */
public final class FragmentChangeHostBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot.
   */
  private final LinearLayout rootView;

  public final AppCompatEditText hostInput;

  public final AppCompatEditText pathInput;

  public final Button applyButton;

  public final Button toggleButton;

  public final Button enableButton;

  public final Button disableButton;

  public final Button deeplinkButton;

  private FragmentChangeHostBinding(LinearLayout rootView, AppCompatEditText hostInput, AppCompatEditText pathInput, Button applyButton, Button toggleButton, Button enableButton, Button disableButton, Button deeplinkButton) {
    this.rootView = rootView;
    this.hostInput = hostInput;
    this.pathInput = pathInput;
    this.applyButton = applyButton;
    this.toggleButton = toggleButton;
    this.enableButton = enableButton;
    this.disableButton = disableButton;
    this.deeplinkButton = deeplinkButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentChangeHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_change_host, parent, false);
    if (attachToParent) {
      // parent is not null-checked, so passing attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChangeHostBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // The id variable is declared outside this block, so after a break it still holds the id of
    // the failed lookup.
    missingId: {
      id = R.id.hostInput;
      AppCompatEditText hostInput = ViewBindings.findChildViewById(rootView, id);
      if (hostInput == null) {
        break missingId;
      }

      id = R.id.pathInput;
      AppCompatEditText pathInput = ViewBindings.findChildViewById(rootView, id);
      if (pathInput == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      Button toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.enableButton;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.disableButton;
      Button disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      id = R.id.deeplinkButton;
      Button deeplinkButton = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkButton == null) {
        break missingId;
      }

      // Runs only when all seven views were found. The cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new FragmentChangeHostBinding((LinearLayout) rootView, hostInput, pathInput, applyButton, toggleButton, enableButton, disableButton, deeplinkButton);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
