/*
 * Binds the treenode_carousel layout, a LinearLayout root holding a ViewPager2, previous and next
 * image buttons, and a dots indicator. bind fetches the four children by id in a fixed order, and
 * a binding exists only if all four are found. The fields are final, so they point at the views
 * from that one lookup.
 */
package ge.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import ge.beeline.odp.R;

/** Views of the treenode_carousel layout. */
public final class TreenodeCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView nextButton;

  private TreenodeCarouselBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull ImageView previousButton, @NonNull DotsIndicator dotsIndicator, @NonNull ImageView nextButton) {
    this.rootView = rootView;
    this.pager = pager;
    this.previousButton = previousButton;
    this.dotsIndicator = dotsIndicator;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreenodeCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent, so no addView happens and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreenodeCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.treenode_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreenodeCarouselBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; whatever it holds at a break names the missing view.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // Searched third. With pager and previous_button present but dots_indicator absent, id is
      // R.id.dots_indicator at the break, and next_button is not looked up.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // All four children are non-null here; only the LinearLayout cast of the root can still
      // throw.
      return new TreenodeCarouselBinding((LinearLayout) rootView, pager, previousButton, dotsIndicator, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
