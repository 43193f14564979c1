/*
 * Wraps an inflated swipe row whose root is a SwipeRevealLayout, exposing views of its back layer
 * and front content as typed fields. bind looks up six children by id in order, takes the root
 * itself as foreground, then looks up caption. The first missing view aborts the build with an
 * exception naming its resource. getRoot and foreground return the same object.
 */
package app.ui.items;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.components.view.SwipeRevealLayout;
import com.evsario.ui_kit.AsyncImageView;

import ge.beeline.odp.R;

public final class SwipeRevealItemBinding implements ViewBinding {
  private final SwipeRevealLayout root;

  public final FrameLayout backLayer;

  public final TextView backTitle;

  public final LinearLayout backContent;

  public final AsyncImageView thumbnail;

  public final ImageView icon;

  public final LinearLayout frontContent;

  public final SwipeRevealLayout foreground;

  public final TextView caption;

  private SwipeRevealItemBinding(SwipeRevealLayout root, FrameLayout backLayer, TextView backTitle,
      LinearLayout backContent, AsyncImageView thumbnail, ImageView icon,
      LinearLayout frontContent, SwipeRevealLayout foreground, TextView caption) {
    this.root = root;
    this.backLayer = backLayer;
    this.backTitle = backTitle;
    this.backContent = backContent;
    this.thumbnail = thumbnail;
    this.icon = icon;
    this.frontContent = frontContent;
    this.foreground = foreground;
    this.caption = caption;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return root;
  }

  public static SwipeRevealItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Search order decides which id is reported when several views are missing: with both
      // backTitle and caption absent, only backTitle is named.
      id = R.id.backLayer;
      FrameLayout backLayer = ViewBindings.findChildViewById(rootView, id);
      if (backLayer == null) {
        break missingId;
      }

      id = R.id.backTitle;
      TextView backTitle = ViewBindings.findChildViewById(rootView, id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.backContent;
      LinearLayout backContent = ViewBindings.findChildViewById(rootView, id);
      if (backContent == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AsyncImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.frontContent;
      LinearLayout frontContent = ViewBindings.findChildViewById(rootView, id);
      if (frontContent == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only inside the root's
      // children, so it is cast directly. A root of another type throws ClassCastException here,
      // before caption is checked.
      SwipeRevealLayout foreground = (SwipeRevealLayout) rootView;

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new SwipeRevealItemBinding((SwipeRevealLayout) rootView, backLayer, backTitle, backContent, thumbnail, icon, frontContent, foreground, caption);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
