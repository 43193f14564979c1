/*
 * Binds the views of one history item: a LinearLayout root with one ImageView and four TextViews,
 * exposed as public final fields. inflate builds the layout and hands the root to bind, and bind
 * can also be called on an existing tree. bind looks the children up by id in a fixed order and
 * throws on the first one missing, so a built instance never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/item_gbs_history.xml.
 */
public final class HistoryItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the public fields all come from under this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView volumeText;

  private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView stepsText, @NonNull TextView targetText, @NonNull TextView dateText, @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.icon = icon;
    this.stepsText = stepsText;
    this.targetText = targetText;
    this.dateText = dateText;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached here, so parent only lends layout params. The view is added
    // afterwards only when asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_gbs_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id of the view
      // that was not found.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.stepsText;
      TextView stepsText = ViewBindings.findChildViewById(rootView, id);
      if (stepsText == null) {
        break missingId;
      }

      id = R.id.targetText;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.volumeText;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      return new HistoryItemBinding((LinearLayout) rootView, icon, stepsText, targetText, dateText, volumeText);
    }
    // For example, if targetText is absent, id still equals R.id.targetText and the message ends
    // with that resource's name, id/targetText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
