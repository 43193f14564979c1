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

/**
 * Holds the views of the item_profile layout, four of them as nested bindings built from included
 * views.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final SectionBinding section;

  @NonNull
  public final DetailBinding detail;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  private ProfileBinding(@NonNull NestedScrollView rootView, @NonNull Button button,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull FrameLayout frame,
      @NonNull HeaderBinding header, @NonNull Button actionButton, @NonNull TextView text,
      @NonNull SectionBinding section, @NonNull DetailBinding detail,
      @NonNull NestedScrollView scrollView, @NonNull FooterBinding footer, @NonNull TextView label,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
    this.frame = frame;
    this.header = header;
    this.actionButton = actionButton;
    this.text = text;
    this.section = section;
    this.detail = detail;
    this.scrollView = scrollView;
    this.footer = footer;
    this.label = label;
    this.caption = caption;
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
      id = ViewIds.buttonId;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.titleId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.subtitleId;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.frameId;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.present;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind checks the header's own children and may throw first, naming an ID from
      // inside that view.
      HeaderBinding header = HeaderBinding.bind(headerView);

      id = ViewIds.actionButtonId;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.sectionId;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // The same holds for section, detail and footer: each nested bind may fail on its own
      // children.
      SectionBinding section = SectionBinding.bind(sectionView);

      id = ViewIds.detail;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }
      DetailBinding detail = DetailBinding.bind(detailView);

      // No lookup: the scroll view is the root itself, and a root that is not a NestedScrollView
      // throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = ViewIds.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      FooterBinding footer = FooterBinding.bind(footerView);

      id = ViewIds.labelId;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.captionId;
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
