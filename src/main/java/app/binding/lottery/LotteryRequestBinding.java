/*
 * Binds the lottery screen layout, LotteryLayouts.fragmentLottery, to a LinearLayout list and a
 * LotteryRequestLayout footer under a NestedScrollView root. Both inflate overloads end in bind,
 * which finds the two views by ID. If one is missing, bind throws an exception naming that ID.
 */
package app.binding.lottery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.evsario.lottery.LotteryLayouts;
import com.evsario.lottery.LotteryRequestLayout;
import com.evsario.lottery.LotteryViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LotteryRequestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final LotteryRequestLayout footer;

  private LotteryRequestBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout list,
      @NonNull LotteryRequestLayout footer) {
    this.rootView = rootView;
    this.list = list;
    this.footer = footer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the scroll view itself; with a non-null
    // parent, the root still gets that parent's layout params.
    View root = inflater.inflate(LotteryLayouts.fragmentLottery, parent, false);
    // parent may be null only while attachToParent is false, since otherwise addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LotteryViewIds.listId;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = LotteryViewIds.footerId;
      LotteryRequestLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a NestedScrollView passes both lookups and
      // then fails with ClassCastException.
      return new LotteryRequestBinding((NestedScrollView) rootView, list, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
