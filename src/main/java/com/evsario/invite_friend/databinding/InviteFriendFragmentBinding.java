/*
 * Holds typed references to the tabs, request and list views of the invite-friend screen, under a
 * LinearLayout root. A caller either calls inflate, which inflates without attaching, adds the
 * root to the parent only when asked, then binds, or calls bind on an existing view. bind fails at
 * once if any of the three views is absent.
 */
package com.evsario.invite_friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.invite_friend.presentation.InviteFriendListLayout;
import com.evsario.invite_friend.presentation.InviteFriendRequestLayout;
import com.evsario.invite_friend.presentation.InviteFriendTabsLayout;
import ge.beeline.odp.R;

/**
 * View binding of layout/invite_friend_fragment.xml.
 */
public final class InviteFriendFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InviteFriendTabsLayout tabsLayout;

  @NonNull
  public final InviteFriendRequestLayout requestLayout;

  @NonNull
  public final InviteFriendListLayout list;

  /**
   * Private, so instances come only from bind, after all three views are found.
   */
  private InviteFriendFragmentBinding(@NonNull LinearLayout rootView, @NonNull InviteFriendTabsLayout tabsLayout, @NonNull InviteFriendRequestLayout requestLayout, @NonNull InviteFriendListLayout list) {
    this.rootView = rootView;
    this.tabsLayout = tabsLayout;
    this.requestLayout = requestLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the parent only supplies layout params.
    // With attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.invite_friend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendFragmentBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Each failed lookup breaks out with id still naming that view, so the exception reports the
    // first one missing, in the order tabsLayout, requestLayout, list.
    missingId: {
      id = R.id.tabsLayout;
      InviteFriendTabsLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.requestLayout;
      InviteFriendRequestLayout requestLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.list;
      InviteFriendListLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InviteFriendFragmentBinding((LinearLayout) rootView, tabsLayout, requestLayout, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
