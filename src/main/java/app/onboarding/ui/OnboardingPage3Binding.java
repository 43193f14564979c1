/*
 * Binds an onboarding page, rooted at a ConstraintLayout, to its content container, header, dots
 * indicator, background and page images, action button, subtitle and title. bind walks these eight
 * children in a fixed order using ids from OnboardingViewIds. The first absent child ends the walk
 * with a NullPointerException that carries its resource name. When all are present, a binding
 * holding every reference is returned, and getRoot exposes the root view.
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

public final class OnboardingPage3Binding implements ViewBinding {
  /**
   * Root handed to bind, stored after a cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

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
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Invoked solely from bind once all eight lookups succeed, which is why every field can be
   * non-null.
   */
  private OnboardingPage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView headerText,
      @NonNull DotsIndicator dotsIndicator, @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatImageView pageImage, @NonNull Button actionButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.dotsIndicator = dotsIndicator;
    this.backgroundImage = backgroundImage;
    this.pageImage = pageImage;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPage3Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up; on failure it is left pointing at that view, for example
    // OnboardingViewIds.subtitleText when the subtitle is absent, so the error names it.
    int id;
    // Every failed lookup breaks out of this block to the throw after it.
    missingId: {
      id = OnboardingViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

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

      id = OnboardingViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = OnboardingViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException despite every
      // child being present.
      return new OnboardingPage3Binding((ConstraintLayout) rootView, contentLayout, headerText,
          dotsIndicator, backgroundImage, pageImage, actionButton, subtitleText, titleText);
    }
    // Looks up the resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
