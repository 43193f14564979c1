/*
 * Typed access to the title text and the content container of the letter details screen, under a
 * NestedScrollView root. Inflating adds the root to a parent only on request and then binds. bind
 * looks up both views and throws NullPointerException naming the first absent id.
 */
package com.evsario.letter_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/** Views of the fragment_letter_news_details layout. */
public final class FragmentLetterNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  /**
   * Only bind calls this, after the title and the container are both found.
   */
  private FragmentLetterNewsDetailsBinding(@NonNull NestedScrollView rootView, @NonNull TextView title, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLetterNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLetterNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent lends only layout params. With attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_letter_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLetterNewsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, then container, and the id left in id after a break is the one reported.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Needs a NestedScrollView root, or the cast throws ClassCastException.
      return new FragmentLetterNewsDetailsBinding((NestedScrollView) rootView, title, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
