/*
 * Binds the linked-accounts screen: a LinearLayout root with left and right toolbar icons, a
 * title, a TabLayout and a ViewPager. inflate inflates detached, adds the root to the parent only
 * when asked, and passes it to bind. bind resolves the five children by id, toolbar first and then
 * tabs and pager. It builds the binding only when all five are present.
 */
package com.evsario.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.evsario.account.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the linked-accounts screen: toolbar icons and title, tabs and their pager.
 */
public final class FragmentAccountListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView leftIcon;

  public final TextView titleText;

  public final ImageView rightIcon;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * The constructor is private, so a binding only comes from bind, after every child has been
   * found.
   */
  private FragmentAccountListBinding(LinearLayout rootView, ImageView leftIcon, TextView titleText, ImageView rightIcon, TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.rightIcon = rightIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  public static FragmentAccountListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccountListBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    // id always holds the last id tried, so after a break it names the view not found. For
    // example, if tabLayout is absent, the three toolbar views were found and the message names
    // tabLayout.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // A view under this id but of another class throws ClassCastException at this assignment; it
      // does not take the missing-view path.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentAccountListBinding((LinearLayout) rootView, leftIcon, titleText, rightIcon, tabLayout, viewPager);
    }
    // getResourceName turns the int id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
