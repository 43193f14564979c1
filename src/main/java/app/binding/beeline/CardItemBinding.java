/*
 * Binds an inflated card layout to typed fields: the CardView root, a RecyclerView and a
 * SwipeRefreshLayout found by ID. There is no inflate method, so the caller must inflate the
 * layout and pass its root to bind.
 */
package app.binding.beeline;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ge.beeline.odp.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private CardItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.card = card;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still holds
    // the missing view's ID for the message below.
    missingId: {
      // The root serves as both rootView and card, so it must be a CardView; otherwise this cast
      // throws ClassCastException before any lookup.
      CardView card = (CardView) rootView;

      id = ViewIds.recyclerId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.dialContainer;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new CardItemBinding(card, card, recyclerView, swipeRefresh);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
