/*
 * Binds an onboarding page with a ConstraintLayout root to its header, dots indicator, background
 * and page images, action button and title. It has no content container, actions container or
 * subtitle. bind checks the six children in order using OnboardingViewIds. It throws a
 * NullPointerException for the first one missing, otherwise it builds the binding.
 */
package app.onboarding.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.onboarding.OnboardingViewIds;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingPage2Binding implements ViewBinding {
  /**
   * The view given to bind; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView pageImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  /**
   * Called only by bind once all six children are found, so each field is non-null.
   */
  private OnboardingPage2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull DotsIndicator dotsIndicator, @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatImageView pageImage, @NonNull Button actionButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.dotsIndicator = dotsIndicator;
    this.backgroundImage = backgroundImage;
    this.pageImage = pageImage;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPage2Binding bind(@NonNull View rootView) {
    // Updated before every lookup; after a break it still names the child that failed, for example
    // OnboardingViewIds.backgroundImage if that one was absent.
    int id;
    // Leaving this block by break means a view is missing; finishing it means success.
    missingId: {
      id = OnboardingViewIds.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = OnboardingViewIds.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = OnboardingViewIds.backgroundImage;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = OnboardingViewIds.pageImage;
      AppCompatImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = OnboardingViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = OnboardingViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes ClassCastException here.
      return new OnboardingPage2Binding((ConstraintLayout) rootView, headerText, dotsIndicator,
          backgroundImage, pageImage, actionButton, titleText);
    }
    // The numeric id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
