/*
 * Ties the fragment_gbs_result layout to a refresh container, title, arc progress bar, image,
 * status text, recheck button, item list and a nested warning section. bind resolves the warning
 * include first and wraps it in its own GbsHealthWarningBinding. It then finds the other views in
 * field order and builds the object only when all of them are present.
 */
package com.evsario.gbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;
import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

/**
 * View binding of layout/fragment_gbs_result.xml.
 */
public final class FragmentGbsResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * warning is a nested binding, not a view. Its message and button are reached through it, and
   * its root is the included view found by R.id.warning.
   */
  @NonNull
  public final GbsHealthWarningBinding warning;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final SemiCircleArcProgressBar progress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView status;

  @NonNull
  public final Button recheck;

  @NonNull
  public final RecyclerView items;

  private FragmentGbsResultBinding(@NonNull LinearLayout rootView, @NonNull GbsHealthWarningBinding warning, @NonNull SwipeRefreshLayout refresh, @NonNull TextView title, @NonNull SemiCircleArcProgressBar progress, @NonNull ImageView image, @NonNull TextView status, @NonNull Button recheck, @NonNull RecyclerView items) {
    this.rootView = rootView;
    this.warning = warning;
    this.refresh = refresh;
    this.title = title;
    this.progress = progress;
    this.image = image;
    this.status = status;
    this.recheck = recheck;
    this.items = items;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, returning a root without parent layout parameters.
   */
  @NonNull
  public static FragmentGbsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent receives the root via addView and so must be non-null.
   */
  @NonNull
  public static FragmentGbsResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gbs_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGbsResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the include itself is missing, id stays R.id.warning and the exception below names it.
      id = R.id.warning;
      View warningView = ViewBindings.findChildViewById(rootView, id);
      if (warningView == null) {
        break missingId;
      }
      // The include is bound at once, before refresh and the rest are looked up. A missing message
      // or button inside it therefore throws from GbsHealthWarningBinding.bind, naming that inner
      // id.
      GbsHealthWarningBinding warning = GbsHealthWarningBinding.bind(warningView);

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      SemiCircleArcProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.recheck;
      Button recheck = ViewBindings.findChildViewById(rootView, id);
      if (recheck == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentGbsResultBinding((LinearLayout) rootView, warning, refresh, title, progress, image, status, recheck, items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
