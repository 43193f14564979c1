/*
 * Wraps a view inflated from accumulators_item whose root is an AccumulatorsLayout; this binding
 * looks up no child views.
 */
package ge.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.accumulators.AccumulatorsLayout;
import ge.beeline.odp.R;

/** Views of the accumulators_item layout. */
public final class AccumulatorsItemBinding implements ViewBinding {
  @NonNull
  private final AccumulatorsLayout rootView;

  private AccumulatorsItemBinding(@NonNull AccumulatorsLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AccumulatorsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccumulatorsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccumulatorsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the root's layout attributes are read against parent when one is
    // given. Attaching is left to addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.accumulators_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccumulatorsItemBinding bind(@NonNull View rootView) {
    // There are no id lookups: a root that is not an AccumulatorsLayout throws ClassCastException
    // here.
    return new AccumulatorsItemBinding((AccumulatorsLayout) rootView);
  }
}
