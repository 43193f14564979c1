/*
 * Ties the fragment_who_added_me layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up the refresh layout and the recycler view by id and stores
 * them with the root. An instance is created only when both children are found, so callers can use
 * the public fields without null checks. The root must be a FrameLayout, because bind casts it to
 * one.
 */
package com.evsario.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.account.R;

/**
 * Views of the who-added-me tab: a refreshable list.
 */
public final class FragmentWhoAddedMeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  private FragmentWhoAddedMeBinding(FrameLayout rootView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentWhoAddedMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it,
    // and attaching is done by hand below. Passing true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_who_added_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWhoAddedMeBinding bind(View rootView) {
    // The first missing child view aborts the binding with its resource name.
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentWhoAddedMeBinding((FrameLayout) rootView, refreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
