/*
 * Holds the web page layout inflated from Layouts.item_shop_list: a FrameLayout root containing a
 * SwipeRefreshLayout and a NestedScrollWebView. inflate creates the views, and bind finds both by
 * ID, swipe container first. If one is missing, bind throws with that view's resource name.
 */
package app.binding.beeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evsario.ui_kit.nestedscrollwebview.NestedScrollWebView;

import ge.beeline.odp.Layouts;
import ge.beeline.odp.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Found by ID anywhere below the root, so it may sit inside swipeRefresh rather than directly
   * under the FrameLayout.
   */
  @NonNull
  public final NestedScrollWebView webView;

  private WebViewBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull NestedScrollWebView webView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root. The parent only lends layout
    // params, and addView attaches the root when asked.
    View root = inflater.inflate(Layouts.item_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.blockSwipeId;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.webViewId;
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type passes both lookups before
      // throwing ClassCastException.
      return new WebViewBinding((FrameLayout) rootView, swipeRefresh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
