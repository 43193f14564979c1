/*
 * Gives typed access to the children of a ConstraintLayout-rooted tree: two image icons, a
 * RecyclerView, a TabLayout, a toolbar, a title TextView and a ViewPager. Every id comes from
 * AccountViews. Only bind creates instances. It resolves each child in field order and either
 * builds the holder with all fields non-null or throws with the resource name of the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evsario.account.AccountViews;

public final class MainTabsBinding implements ViewBinding {
  /**
   * Returned through getRoot typed as ConstraintLayout; the constructor stores it as given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private MainTabsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull RecyclerView recyclerList,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.recyclerList = recyclerList;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step overwrites id before its lookup, so after a break id names exactly the view that
    // was not found.
    missingId: {
      id = AccountViews.leftIcon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = AccountViews.rightIcon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The recyclerList field is filled from the AccountViews.recyclerView id; the field name and
      // the id name differ.
      id = AccountViews.recyclerView;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = AccountViews.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AccountViews.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AccountViews.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AccountViews.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must actually be a ConstraintLayout, otherwise this cast throws
      // ClassCastException after all seven lookups succeeded.
      return new MainTabsBinding((ConstraintLayout) rootView, leftIcon, rightIcon, recyclerList,
          tabLayout, toolbar, titleText, viewPager);
    }
    // Reached only through a break; the resource name of the failed id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
