/*
 * Binds a toolbar layout rooted in a LinearLayout that holds an app bar, a toolbar with title and
 * subtitle text, a content layout and a progress bar. inflate reads toolbar_layout, optionally
 * attaches it to parent itself, then calls bind. bind resolves six ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package app.authorization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, and only after all six lookups succeed.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appBar;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final TextView subtitleText;

  private ToolbarLayoutBinding(LinearLayout rootView, AppBarLayout appBar,
      TextView titleText, LinearLayout contentLayout,
      ProgressBar progressBar, Toolbar toolbar, TextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because addView is called on it.
   * The inflater is always told not to attach, so the root is added at most once.
   */
  public static ToolbarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarLayoutBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // Only a break reaches the code after this block, and id then holds the lookup that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((LinearLayout) rootView, appBar, titleText, contentLayout,
          progressBar, toolbar, subtitleText);
    }
    // Builds the message from the resource name of the id that failed, for example one ending in
    // id/toolbar when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
