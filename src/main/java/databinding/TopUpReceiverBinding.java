/*
 * Holds typed references to the views of the top_up_receiver layout: a LinearLayout, an EditText
 * and a TextView under a LinearLayout root. inflate creates the layout and hands its root to bind.
 * bind looks up the three children by id in order and throws NullPointerException naming the first
 * one it cannot find. Callers that already have the inflated view call bind directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/top_up_receiver.xml.
 */
public final class TopUpReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pickContactLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView error;

  private TopUpReceiverBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pickContactLayout, @NonNull EditText phoneInput, @NonNull TextView error) {
    this.rootView = rootView;
    this.pickContactLayout = pickContactLayout;
    this.phoneInput = phoneInput;
    this.error = error;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpReceiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // by hand, so the parent must not be null then.
    View root = inflater.inflate(R.layout.top_up_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpReceiverBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // A break leaves id set to the view that was not found, and the lines after the block turn it
    // into a resource name for the exception.
    missingId: {
      id = R.id.pickContactLayout;
      LinearLayout pickContactLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickContactLayout == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      return new TopUpReceiverBinding((LinearLayout) rootView, pickContactLayout, phoneInput, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
