/*
 * Binds the balance transfer report layout: a LinearLayout root holding an empty-state text, a
 * swipe-to-refresh container and a RecyclerView, each exposed as a public final field. inflate
 * builds the view tree and hands it to bind. bind checks the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.evsario.balance_transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment_balance_transfer_report.xml.
 */
public final class FragmentBalanceTransferReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, once all three views are found, so none of the fields is ever null.
   */
  private FragmentBalanceTransferReportBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText, @NonNull SwipeRefreshLayout refreshView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.refreshView = refreshView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceTransferReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceTransferReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching happens in the addView
    // below, and only when attachToParent is true; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_balance_transfer_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceTransferReportBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // id is reassigned before each search so that, after a break, it names the view that was
    // missing. Lookups run in the order emptyText, refreshView, recyclerView, so only the first
    // absent one is reported.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, so a wrong root type surfaces as
      // ClassCastException only after every child lookup has succeeded.
      return new FragmentBalanceTransferReportBinding((LinearLayout) rootView, emptyText, refreshView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
