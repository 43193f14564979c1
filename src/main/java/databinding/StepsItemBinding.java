/*
 * Binds the steps item layout: a LinearLayout root containing a card LinearLayout and two
 * TextViews for a title and a value. inflate creates the tree and delegates to bind, which finds
 * the three children by id and throws if one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/item_steps.xml.
 */
public final class StepsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final TextView stepsTitle;

  @NonNull
  public final TextView stepsValue;

  private StepsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout card, @NonNull TextView stepsTitle, @NonNull TextView stepsValue) {
    this.rootView = rootView;
    this.card = card;
    this.stepsTitle = stepsTitle;
    this.stepsValue = stepsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so a break reports the right view. A missing stepsValue, say,
      // leaves id at R.id.stepsValue.
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.stepsTitle;
      TextView stepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepsTitle == null) {
        break missingId;
      }

      id = R.id.stepsValue;
      TextView stepsValue = ViewBindings.findChildViewById(rootView, id);
      if (stepsValue == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new StepsItemBinding((LinearLayout) rootView, card, stepsTitle, stepsValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
