/*
 * Binds the about screen: a LinearLayout root with title, version and footer text views. inflate
 * inflates detached, adds the root to the parent only when asked, and hands it to bind. bind
 * resolves the three children by id in that order and builds the binding only when all are
 * present.
 */
package com.evsario.about.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.about.R;

/**
 * Views of the about screen: title, version and footer.
 */
public final class FragmentAboutAppBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView versionText;

  public final TextView footer;

  private FragmentAboutAppBinding(LinearLayout rootView, TextView titleText, TextView versionText, TextView footer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.versionText = versionText;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  public static FragmentAboutAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAboutAppBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view not found. For
    // example, with versionText absent the message names versionText.
    missingId: {
      id = R.id.titleText;
      // A view under this id but of another class throws ClassCastException at this assignment; it
      // does not take the missing-view path.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAboutAppBinding((LinearLayout) rootView, titleText, versionText, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
