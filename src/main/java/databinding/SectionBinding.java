/*
 * Binds the section layout, whose root is a PickCardLayout holding a content LinearLayout, a
 * header, a ViewPager2, three buttons and a ProgressBar. inflate creates the tree and passes its
 * root to bind. bind resolves each child by id in declaration order and builds the binding only
 * when all seven are present. Any absent child stops the lookup at once and raises a
 * NullPointerException naming it, so callers can use every field without null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.evsario.pick_card_presentation.PickCardLayout;
import ge.beeline.odp.R;

/**
 * View binding of layout/section.xml.
 */
public final class SectionBinding implements ViewBinding {
  /**
   * Typed as PickCardLayout, so getRoot returns that type and callers can use its own methods
   * without casting.
   */
  @NonNull
  private final PickCardLayout rootView;

  @NonNull
  public final LinearLayout pickCardContent;

  @NonNull
  public final TextView header;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar progress;

  private SectionBinding(@NonNull PickCardLayout rootView, @NonNull LinearLayout pickCardContent, @NonNull TextView header, @NonNull ViewPager2 pager, @NonNull Button previousButton, @NonNull Button nextButton, @NonNull Button confirmButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.pickCardContent = pickCardContent;
    this.header = header;
    this.pager = pager;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.confirmButton = confirmButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public PickCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is created detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate from attaching the view. Attachment, if requested, is done by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Each failed lookup breaks out of this block past the return, so only the throw after it
    // runs; id then names the missing view.
    missingId: {
      id = R.id.pickCardContent;
      LinearLayout pickCardContent = ViewBindings.findChildViewById(rootView, id);
      if (pickCardContent == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a PickCardLayout throws
      // ClassCastException here, after all seven lookups succeeded.
      return new SectionBinding((PickCardLayout) rootView, pickCardContent, header, pager, previousButton, nextButton, confirmButton, progress);
    }
    // For example, with header and pager present but previousButton missing, id holds
    // R.id.previousButton and the error names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
