/*
 * Binds the card layout's view tree to typed fields, so callers reach each child without their own
 * id lookups. inflate builds the tree from the layout resource and hands its root to bind. bind
 * looks up all eleven child views in a fixed order, then either builds an instance holding them or
 * throws an exception naming the first id it could not find. An instance holds only final
 * references to views in that one tree, whose root getRoot returns.
 */
package app.ui.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ge.beeline.odp.R;

public final class CardItemBinding implements ViewBinding {
  private final CardView rootCard;

  public final ImageView image;

  public final AppCompatEditText editName;

  public final LinearLayout container;

  public final RecyclerView list;

  public final Space spacerTop;

  public final Space spacerMiddle;

  public final Space spacerBottom;

  public final SwipeRefreshLayout refresh;

  public final SwitchCompat toggle;

  public final TextView title;

  public final TextView subtitle;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned a view; no argument is checked here.
   */
  private CardItemBinding(CardView rootCard, ImageView image, AppCompatEditText editName,
      LinearLayout container, RecyclerView list, Space spacerTop, Space spacerMiddle,
      Space spacerBottom, SwipeRefreshLayout refresh, SwitchCompat toggle, TextView title,
      TextView subtitle) {
    this.rootCard = rootCard;
    this.image = image;
    this.editName = editName;
    this.container = container;
    this.list = list;
    this.spacerTop = spacerTop;
    this.spacerMiddle = spacerMiddle;
    this.spacerBottom = spacerBottom;
    this.refresh = refresh;
    this.toggle = toggle;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Returns the view that bind cast to CardView, so a layout whose root has another type fails
   * inside bind with ClassCastException, never here.
   */
  @Override
  public CardView getRoot() {
    return rootCard;
  }

  public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand afterwards keeps the returned view
    // the layout's own root, which bind needs; inflating with true would return the parent
    // instead. parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.loyalty_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for beneath rootView's children; the first null breaks out of the
   * labelled block, so later ids are never searched and the exception names only that first
   * missing view.
   */
  public static CardItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.editName;
      AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.spacerTop;
      Space spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.spacerMiddle;
      Space spacerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (spacerMiddle == null) {
        break missingId;
      }

      id = R.id.spacerBottom;
      Space spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a missing child is reported
      // before a wrong root type is noticed.
      return new CardItemBinding((CardView) rootView, image, editName, container, list,
          spacerTop, spacerMiddle, spacerBottom, refresh, toggle, title, subtitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // title view gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
