/*
 * Binds tree_item_detail: a LinearLayout root with an AsyncImageView and four TextViews. Inflation
 * goes through inflate to bind, which looks up the five children by id in a fixed order. It either
 * returns all of them or throws for the first one that is absent.
 */
package app.viewbinding.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.ui_kit.AsyncImageView;
import ge.beeline.odp.R;

/** Views of the tree_item_detail layout. */
public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AsyncImageView image;

  /**
   * The field names are camelCase while the layout ids are snake_case: titleView, detailView and
   * footerView come from title_view, detail_view and footer_view.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  private ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull AsyncImageView image, @NonNull TextView titleView, @NonNull TextView subtitle, @NonNull TextView detailView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.image = image;
    this.titleView = titleView;
    this.subtitle = subtitle;
    this.detailView = detailView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at this point. Attaching is done by addView
    // afterwards, which throws NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.tree_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // id follows the current lookup, in the order image, title_view, subtitle, detail_view,
    // footer_view. So if both subtitle and footer_view are absent, the message names subtitle.
    missingId: {
      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // If the root view is not a LinearLayout, this cast throws ClassCastException.
      return new ItemDetailBinding((LinearLayout) rootView, image, titleView, subtitle, detailView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
