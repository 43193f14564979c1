/*
 * Binds the third onboarding page. inflate creates fragment_onboarding_third, attaches it through
 * addView only when asked, then calls bind. bind searches for the image, dots indicator, next
 * button and subtitle in that fixed order. It returns a binding holding them and the LinearLayout
 * root, or throws as soon as one lookup gives null.
 */
package com.evsario.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.onboarding.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Views of the third onboarding page.
 */
public final class FragmentOnboardingThirdBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final DotsIndicator dotsIndicator;

  public final Button nextButton;

  public final TextView subtitleText;

  private FragmentOnboardingThirdBinding(LinearLayout rootView, ImageView imageView, DotsIndicator dotsIndicator, Button nextButton, TextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.dotsIndicator = dotsIndicator;
    this.nextButton = nextButton;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentOnboardingThirdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView has already happened, a missing child makes bind throw while the root stays
    // inside parent.
    return bind(root);
  }

  public static FragmentOnboardingThirdBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // On a break, control skips the constructor call and reaches the throw, where id still names
    // the failed lookup. With dotsIndicator absent, id is R.id.dotsIndicator and nextButton and
    // subtitleText are never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FragmentOnboardingThirdBinding((LinearLayout) rootView, imageView, dotsIndicator, nextButton, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is an unchecked NullPointerException, so neither inflate nor bind declares it,
    // yet both can end this way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
