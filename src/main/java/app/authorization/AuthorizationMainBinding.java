/*
 * Binds the main authorization screen, a ConstraintLayout holding titles, icons, a language
 * container, buttons, a progress bar, spacers and dividers. inflate reads
 * fragment_authorization_main without letting the inflater attach it, adds the root to parent
 * itself when asked, and then calls bind; bind can also be used alone on a root inflated
 * elsewhere. bind resolves each id in a fixed order and the constructor is private, so an instance
 * can only come from a complete, successful lookup. getRoot hands back the root view for the host
 * to display.
 */
package app.authorization;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the main authorization layout's views. bind fills all twenty-seven children or throws, so
 * no field is ever null.
 */
public final class AuthorizationMainBinding implements ViewBinding {
  /**
   * Root passed to bind. bind casts it to ConstraintLayout only after every child was found, so a
   * wrong root type surfaces as ClassCastException rather than as a missing-view error.
   */
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final View overlay;

  public final TextView subtitleText;

  public final Group group;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFour;

  public final LinearLayout langContainer;

  public final Button primaryButton;

  public final View divider;

  public final TextView textLabel;

  public final ProgressBar progress;

  public final AppCompatImageView iconFive;

  public final Button secondaryButton;

  public final View separator;

  public final TextView caption;

  public final TextView hint;

  public final View dividerTwo;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final View spacerOne;

  public final View spacerTwo;

  public final View spacerThree;

  public final View spacerFour;

  public final TextView backToIntro;

  public final Button refresh;

  private AuthorizationMainBinding(ConstraintLayout rootView, TextView titleText,
      View overlay, TextView subtitleText, Group group,
      AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour,
      LinearLayout langContainer, Button primaryButton, View divider,
      TextView textLabel, ProgressBar progress,
      AppCompatImageView iconFive, Button secondaryButton,
      View separator, TextView caption, TextView hint,
      View dividerTwo, TextView labelOne, TextView labelTwo,
      View spacerOne, View spacerTwo, View spacerThree,
      View spacerFour, TextView backToIntro, Button refresh) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.overlay = overlay;
    this.subtitleText = subtitleText;
    this.group = group;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.langContainer = langContainer;
    this.primaryButton = primaryButton;
    this.divider = divider;
    this.textLabel = textLabel;
    this.progress = progress;
    this.iconFive = iconFive;
    this.secondaryButton = secondaryButton;
    this.separator = separator;
    this.caption = caption;
    this.hint = hint;
    this.dividerTwo = dividerTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    this.spacerThree = spacerThree;
    this.spacerFour = spacerFour;
    this.backToIntro = backToIntro;
    this.refresh = refresh;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   * Passing false to the inflater still lets a non-null parent supply layout parameters for the
   * root, which a null parent would not.
   */
  public static AuthorizationMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_authorization_main, parent, false);
    // Attaching happens before bind, so when a child is missing the exception is thrown with the
    // root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding built over the freshly inflated root, so its fields are ready to use as
    // soon as inflate returns.
    return bind(root);
  }

  /**
   * Works on any root, whether it comes from inflate or from other code, as long as its subtree
   * carries all twenty-seven ids and the root itself is a ConstraintLayout.
   */
  public static AuthorizationMainBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was absent. The code
    // after the block only runs through such a break.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper but still a child view with an id, so it is looked up
      // like the visible children.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.lang_container;
      LinearLayout langContainer = ViewBindings.findChildViewById(rootView, id);
      if (langContainer == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.icon_five;
      AppCompatImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // labelTwo is filled from the footer_text id, the same id name that other bindings in this
      // package look up. Each bind searches only its own root, so those lookups do not collide.
      id = R.id.footer_text;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.spacer_one;
      View spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = R.id.spacer_two;
      View spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      id = R.id.spacer_three;
      View spacerThree = ViewBindings.findChildViewById(rootView, id);
      if (spacerThree == null) {
        break missingId;
      }

      id = R.id.spacer_four;
      View spacerFour = ViewBindings.findChildViewById(rootView, id);
      if (spacerFour == null) {
        break missingId;
      }

      id = R.id.back_to_intro;
      TextView backToIntro = ViewBindings.findChildViewById(rootView, id);
      if (backToIntro == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many parameters share a type
      // (View, TextView, AppCompatImageView), so a swapped pair would still compile.
      return new AuthorizationMainBinding((ConstraintLayout) rootView, titleText, overlay,
          subtitleText, group, iconOne, iconTwo, iconThree, iconFour, langContainer, primaryButton,
          divider, textLabel, progress, iconFive, secondaryButton, separator, caption, hint,
          dividerTwo, labelOne, labelTwo, spacerOne, spacerTwo, spacerThree, spacerFour, backToIntro,
          refresh);
    }
    // Converts the failing int id to its resource name for the message, for example one ending in
    // id/spacer_three when that spacer was the first missing child. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
