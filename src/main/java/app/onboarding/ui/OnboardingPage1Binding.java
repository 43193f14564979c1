/*
 * Binds an inflated onboarding page, whose root is a ConstraintLayout, to typed references for its
 * content container, header, dots indicator, image, actions container, button, subtitle and title.
 * bind resolves each child by an id from OnboardingViewIds in a fixed order. It either returns a
 * complete binding or, at the first absent view, throws a NullPointerException naming that view's
 * resource. getRoot returns the root passed to bind.
 */
package app.onboarding.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsario.onboarding.OnboardingViewIds;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingPage1Binding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout and returned by getRoot.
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
  public final AppCompatImageView pageImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private OnboardingPage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView headerText,
      @NonNull DotsIndicator dotsIndicator, @NonNull AppCompatImageView pageImage,
      @NonNull LinearLayout actionsLayout, @NonNull Button actionButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.dotsIndicator = dotsIndicator;
    this.pageImage = pageImage;
    this.actionsLayout = actionsLayout;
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
  public static OnboardingPage1Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a failure can name exactly that view; for example, if
    // pageImage is missing, id holds OnboardingViewIds.pageImage when the block is left.
    int id;
    // Any break skips the return and falls through to the throw.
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

      id = OnboardingViewIds.pageImage;
      AppCompatImageView pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = OnboardingViewIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new OnboardingPage1Binding((ConstraintLayout) rootView, contentLayout, headerText,
          dotsIndicator, pageImage, actionsLayout, actionButton, subtitleText, titleText);
    }
    // Converts the failing numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
