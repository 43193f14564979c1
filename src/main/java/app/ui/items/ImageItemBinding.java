/*
 * Wraps an already inflated row whose root is a LinearLayout, finding its avatar, badge and label
 * children and failing with the missing id's name if one of them is absent.
 */
package app.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.ui_kit.AsyncImageView;

import ge.beeline.odp.R;

public final class ImageItemBinding implements ViewBinding {
  private final LinearLayout root;

  public final AsyncImageView avatar;

  public final ImageView badge;

  public final LinearLayout content;

  public final TextView label;

  private ImageItemBinding(LinearLayout root, AsyncImageView avatar, ImageView badge,
      LinearLayout content, TextView label) {
    this.root = root;
    this.avatar = avatar;
    this.badge = badge;
    this.content = content;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      AsyncImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // content is the root itself, not a child: findChildViewById searches only below the root's
      // children, so the root is cast instead of looked up, and content and getRoot return the
      // same object.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes the cast on content throw ClassCastException after
      // avatar and badge are found but before label is searched.
      return new ImageItemBinding((LinearLayout) rootView, avatar, badge, content, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
