/*
 * Binds the book item layout, Layouts.item_book, to an AsyncImageView and a TextView under a
 * LinearLayout root. inflate creates the views and hands the root to bind. bind looks up both
 * children by ID and throws an exception naming the first ID it cannot find.
 */
package app.binding.beeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsario.ui_kit.AsyncImageView;

import ge.beeline.odp.Layouts;
import ge.beeline.odp.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final TextView text;

  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull AsyncImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the text, so if both are absent the error names the image
      // ID.
      id = ViewIds.imageId;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.textId;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type shows up as
      // ClassCastException, not as a missing-ID error.
      return new ListItemBinding((LinearLayout) rootView, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
