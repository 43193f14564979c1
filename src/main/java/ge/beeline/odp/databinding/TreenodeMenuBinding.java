/*
 * Binds the treenode_menu layout, whose LinearLayout root holds an AsyncImageView, a title, a
 * description and a promo text. bind looks the four up by id, image first and promo last, and
 * returns a binding only when all are present.
 */
package ge.beeline.odp.databinding;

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

/** Views of the treenode_menu layout. */
public final class TreenodeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView promo;

  private TreenodeMenuBinding(@NonNull LinearLayout rootView, @NonNull AsyncImageView image, @NonNull TextView title, @NonNull TextView description, @NonNull TextView promo) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.description = description;
    this.promo = promo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreenodeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreenodeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout attributes are resolved against parent when one is passed, even though
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.treenode_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreenodeMenuBinding bind(@NonNull View rootView) {
    // Written before every lookup, so at a break it holds the id that came back null.
    int id;
    missingId: {
      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.promo;
      // promo is checked last. If only promo is missing, the three earlier views are found and
      // then discarded when the exception is thrown.
      TextView promo = ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      return new TreenodeMenuBinding((LinearLayout) rootView, image, title, description, promo);
    }
    // The name comes from the root's resources, for example ge.beeline.odp:id/promo when promo is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
