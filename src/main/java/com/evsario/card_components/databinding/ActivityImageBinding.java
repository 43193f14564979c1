/*
 * Binds the image viewer layout: a ConstraintLayout root with back, previous and next image views,
 * a title, a PhotoViewPager and a DotsIndicator, each kept as a public final field. Callers either
 * inflate the layout here or pass an already inflated view to bind. bind searches the six ids in
 * order, then either returns a filled binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.evsario.card_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.views.PhotoViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import ge.beeline.odp.R;

/** Views of the activity_image layout. */
public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final PhotoViewPager pager;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ImageView next;

  /**
   * Private, so a binding can only come from bind, where every argument has already been checked
   * for null.
   */
  private ActivityImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView title, @NonNull PhotoViewPager pager, @NonNull DotsIndicator indicator, @NonNull ImageView prev, @NonNull ImageView next) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.pager = pager;
    this.indicator = indicator;
    this.prev = prev;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done explicitly below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set to the view just searched for; e.g. if back,
    // title and pager are present but indicator is not, the error names indicator, and prev and
    // next are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.pager;
      PhotoViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // six lookups have succeeded.
      return new ActivityImageBinding((ConstraintLayout) rootView, back, title, pager, indicator, prev, next);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
