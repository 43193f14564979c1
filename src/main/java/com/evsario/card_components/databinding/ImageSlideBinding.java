/*
 * Binds the image slide layout, whose root is itself an AsyncImageView with no child views to look
 * up.
 */
package com.evsario.card_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.ui_kit.AsyncImageView;
import ge.beeline.odp.R;

/** Views of the image_slide layout. */
public final class ImageSlideBinding implements ViewBinding {
  @NonNull
  private final AsyncImageView rootView;

  private ImageSlideBinding(@NonNull AsyncImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AsyncImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only shapes the layout params; passing attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.image_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSlideBinding bind(@NonNull View rootView) {
    // No lookups happen here, so bind never throws for a missing id; it throws ClassCastException
    // if rootView is not an AsyncImageView.
    return new ImageSlideBinding((AsyncImageView) rootView);
  }
}
