/*
 * Gives typed access to the web view, progress bar and error text of the activity_happy_web
 * layout. Both inflate overloads inflate the layout and end in bind, and a caller holding an
 * already inflated root can call bind directly. bind resolves each child by id and builds the
 * instance, so every public field is set once an object exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/activity_happy_web.xml.
 */
public final class ActivityHappyWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorView;

  /**
   * Private, so bind is the only way to get an instance, and every view reaching here has already
   * passed a null check.
   */
  private ActivityHappyWebBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull ProgressBar progressBar, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHappyWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, so the parent only supplies layout params, then adds
   * the root itself; passing true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityHappyWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_happy_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHappyWebBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of any other type throws
      // ClassCastException here.
      return new ActivityHappyWebBinding((FrameLayout) rootView, webView, progressBar, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
