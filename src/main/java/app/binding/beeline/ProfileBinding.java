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
import ge.beeline.odp.R;

import headerview.HeaderBinding;
import sectionview.SectionBinding;
import detailview.DetailBinding;
import detailview.FooterBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the item_profile layout (the card screen), four of them as nested bindings
 * built from included views.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button activateServiceBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cost;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final HeaderBinding myNumber;

  @NonNull
  public final Button payWithCardBtn;

  @NonNull
  public final TextView activationLabel;

  @NonNull
  public final SectionBinding pickContact;

  @NonNull
  public final DetailBinding anotherNumberLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FooterBinding pickCard;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final TextView yourPricePlanHint;

  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull Button button,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull FrameLayout frame,
      @NonNull HeaderBinding header, @NonNull Button actionButton, @NonNull TextView text,
      @NonNull SectionBinding section, @NonNull DetailBinding detail,
      @NonNull NestedScrollView scrollView, @NonNull FooterBinding footer, @NonNull TextView label,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.activateServiceBtn = button;
    this.title = title;
    this.cost = subtitle;
    this.cardContainer = frame;
    this.myNumber = header;
    this.payWithCardBtn = actionButton;
    this.activationLabel = text;
    this.pickContact = section;
    this.anotherNumberLayout = detail;
    this.scrollView = scrollView;
    this.pickCard = footer;
    this.paymentLabel = label;
    this.yourPricePlanHint = caption;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind works on this root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(Layouts.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first missing view; id then names it in the
    // exception.
    missingId: {
      id = R.id.activateServiceBtn;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.myNumber;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind checks the header's own children and may throw first, naming an ID from
      // inside that view.
      HeaderBinding header = HeaderBinding.bind(headerView);

      id = R.id.payWithCardBtn;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.activationLabel;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.pickContact;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // The same holds for section, detail and footer: each nested bind may fail on its own
      // children.
      SectionBinding section = SectionBinding.bind(sectionView);

      id = R.id.anotherNumberLayout;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      DetailBinding detail = DetailBinding.bind(detailView);

      // No lookup: the scroll view is the root itself, and a root that is not a NestedScrollView
      // throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.pickCard;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      FooterBinding footer = FooterBinding.bind(footerView);

      id = R.id.paymentLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.yourPricePlanHint;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // scrollView fills both the root slot and the scrollView field, so both refer to one view.
      return new ProfileBinding(scrollView, button, title, subtitle, frame, header, actionButton, text, section, detail, scrollView, footer, label, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
