/*
 * Binds the lottery request item layout, LotteryLayouts.lotteryRequest, whose LinearLayout root
 * holds a Button, a CheckBox, a ProgressBar and three TextViews. bind looks them up through
 * LotteryViewIds in a fixed order and throws an exception naming the first missing one. Each
 * field's type comes from its assignment in bind, not from its name.
 */
package app.binding.lottery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evsario.lottery.LotteryLayouts;
import com.evsario.lottery.LotteryViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LotteryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Typed as CheckBox and filled from LotteryViewIds.titleId.
   */
  @NonNull
  public final CheckBox title;

  /**
   * A TextView filled from LotteryViewIds.imageId.
   */
  @NonNull
  public final TextView image;

  @NonNull
  public final TextView label;

  /**
   * A ProgressBar filled from LotteryViewIds.containerId.
   */
  @NonNull
  public final ProgressBar container;

  @NonNull
  public final TextView header;

  private LotteryDetailBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull CheckBox title, @NonNull TextView image, @NonNull TextView label,
      @NonNull ProgressBar container, @NonNull TextView header) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.image = image;
    this.label = label;
    this.container = container;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that inflate returns its root for bind; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(LotteryLayouts.lotteryRequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LotteryViewIds.buttonId;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = LotteryViewIds.titleId;
      // findChildViewById returns whatever type the assignment asks for. If this ID marks a view
      // that is not a CheckBox, the result is a ClassCastException here, not the missing-ID
      // exception.
      CheckBox title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = LotteryViewIds.imageId;
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = LotteryViewIds.labelId;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = LotteryViewIds.containerId;
      ProgressBar container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = LotteryViewIds.headerId;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new LotteryDetailBinding((LinearLayout) rootView, button, title, image, label, container, header);
    }
    // Example: a layout lacking only headerId passes five lookups, reaches the last check with id
    // equal to LotteryViewIds.headerId, and reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
