/*
 * Gathers the views of the profile layout, Layouts.item_profile, into one binding rooted at a
 * NestedScrollView. bind looks up each view by ID in a fixed order and hands four subtrees to
 * HeaderBinding, SectionBinding, DetailBinding and FooterBinding. It throws on the first ID that
 * is missing. Field names differ from the IDs they come from, so only the order of statements in
 * bind fixes which view each field holds.
 */
package app.binding.beeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import ge.beeline.odp.Layouts;
import ge.beeline.odp.ViewIds;

import headerview.HeaderBinding;
import sectionview.SectionBinding;
import detailview.DetailBinding;
import detailview.FooterBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button activateServiceBtn;

  @NonNull
  public final TextView activationLabel;

  @NonNull
  public final TextView cost;

  @NonNull
  public final FrameLayout cardContainer;

  /**
   * A nested binding over the view found at ViewIds.present, not a view itself.
   */
  @NonNull
  public final HeaderBinding anotherNumberLayout;

  @NonNull
  public final Button payWithCardBtn;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final SectionBinding pickCard;

  @NonNull
  public final DetailBinding pickContact;

  /**
   * The same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FooterBinding myNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView yourPricePlanHint;

  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull Button activateServiceBtn,
      @NonNull TextView activationLabel, @NonNull TextView cost, @NonNull FrameLayout cardContainer,
      @NonNull HeaderBinding anotherNumberLayout, @NonNull Button payWithCardBtn, @NonNull TextView paymentLabel,
      @NonNull SectionBinding pickCard, @NonNull DetailBinding pickContact,
      @NonNull NestedScrollView scrollView, @NonNull FooterBinding myNumber, @NonNull TextView title,
      @NonNull TextView yourPricePlanHint) {
    this.rootView = rootView;
    this.activateServiceBtn = activateServiceBtn;
    this.activationLabel = activationLabel;
    this.cost = cost;
    this.cardContainer = cardContainer;
    this.anotherNumberLayout = anotherNumberLayout;
    this.payWithCardBtn = payWithCardBtn;
    this.paymentLabel = paymentLabel;
    this.pickCard = pickCard;
    this.pickContact = pickContact;
    this.scrollView = scrollView;
    this.myNumber = myNumber;
    this.title = title;
    this.yourPricePlanHint = yourPricePlanHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.item_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the exception after the block names the ID that was not found.
    int id;
    missingId: {
      id = ViewIds.buttonId;
      Button activateServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateServiceBtn == null) {
        break missingId;
      }

      id = ViewIds.titleId;
      TextView activationLabel = ViewBindings.findChildViewById(rootView, id);
      if (activationLabel == null) {
        break missingId;
      }

      id = ViewIds.subtitleId;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = ViewIds.frameId;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ViewIds.present;
      // Fetched as a plain View; only HeaderBinding.bind decides what it must contain, so a wrong
      // subtree fails inside that call.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind checks the anotherNumberLayout's own children and may throw first, naming an ID from
      // inside that view.
      HeaderBinding anotherNumberLayout = HeaderBinding.bind(headerView);

      id = ViewIds.actionButtonId;
      Button payWithCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (payWithCardBtn == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = ViewIds.sectionId;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // The same holds for pickCard, pickContact and myNumber: each nested bind may fail on its own
      // children.
      SectionBinding pickCard = SectionBinding.bind(sectionView);

      id = ViewIds.detail;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      DetailBinding pickContact = DetailBinding.bind(detailView);

      // This cast runs after nine lookups have succeeded. A root that is not a NestedScrollView
      // therefore fails midway through binding with ClassCastException, not with a missing-ID
      // message.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ViewIds.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      FooterBinding myNumber = FooterBinding.bind(footerView);

      id = ViewIds.labelId;
      // title comes from ViewIds.labelId, while activationLabel came from ViewIds.titleId;
      // renaming a field does not change which view it holds.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.captionId;
      TextView yourPricePlanHint = ViewBindings.findChildViewById(rootView, id);
      if (yourPricePlanHint == null) {
        break missingId;
      }

      // scrollView is passed twice, once as the root and once as the public scrollView field.
      return new ProfileBinding(scrollView, activateServiceBtn, activationLabel, cost, cardContainer, anotherNumberLayout, payWithCardBtn, paymentLabel, pickCard, pickContact, scrollView, myNumber, title, yourPricePlanHint);
    }
    // Example: if only ViewIds.captionId is absent, all earlier views and nested bindings were
    // built, id equals ViewIds.captionId, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
