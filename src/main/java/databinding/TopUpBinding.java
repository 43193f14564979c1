/*
 * Binds the top-up screen: a LinearLayout root with a NestedScrollView, a CardView, a receiver
 * LinearLayout and five included sections, each exposed as its own binding. inflate creates the
 * tree and passes it to bind. bind resolves the three plain views, then finds each include's root
 * by id and hands it to that section's own bind, so one call yields the whole nested set. A
 * missing view at either level throws a NullPointerException, and a returned binding holds no
 * nulls.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/top_up.xml.
 */
public final class TopUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout receiverLayout;

  /**
   * Nested bindings give callers typed access to the included sections' children through one
   * object, such as amountLayout.topupAmount.
   */
  @NonNull
  public final TopUpContactOptionBinding contactOptionLayout;

  @NonNull
  public final TopUpOtherOptionBinding otherOptionLayout;

  @NonNull
  public final TopUpReceiverBinding receiverContent;

  @NonNull
  public final TopUpAmountBinding amountLayout;

  @NonNull
  public final TopUpPaymentBinding paymentLayout;

  private TopUpBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull CardView cardView, @NonNull LinearLayout receiverLayout, @NonNull TopUpContactOptionBinding contactOptionLayout, @NonNull TopUpOtherOptionBinding otherOptionLayout, @NonNull TopUpReceiverBinding receiverContent, @NonNull TopUpAmountBinding amountLayout, @NonNull TopUpPaymentBinding paymentLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.cardView = cardView;
    this.receiverLayout = receiverLayout;
    this.contactOptionLayout = contactOptionLayout;
    this.otherOptionLayout = otherOptionLayout;
    this.receiverContent = receiverContent;
    this.amountLayout = amountLayout;
    this.paymentLayout = paymentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached. addView below attaches the view only on request, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.top_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.receiverLayout;
      LinearLayout receiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverLayout == null) {
        break missingId;
      }

      id = R.id.contactOptionLayout;
      // Looked up as a plain View because only its id is checked here; its children are resolved
      // by the nested bind.
      View contactOptionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (contactOptionLayoutView == null) {
        break missingId;
      }
      // The nested bind may throw its own NullPointerException for a missing inner view; that
      // message names the inner id, not one from this layout.
      TopUpContactOptionBinding contactOptionLayout = TopUpContactOptionBinding.bind(contactOptionLayoutView);

      id = R.id.otherOptionLayout;
      View otherOptionLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionLayoutView == null) {
        break missingId;
      }
      TopUpOtherOptionBinding otherOptionLayout = TopUpOtherOptionBinding.bind(otherOptionLayoutView);

      id = R.id.receiverContent;
      View receiverContentView = ViewBindings.findChildViewById(rootView, id);
      if (receiverContentView == null) {
        break missingId;
      }
      TopUpReceiverBinding receiverContent = TopUpReceiverBinding.bind(receiverContentView);

      id = R.id.amountLayout;
      View amountLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (amountLayoutView == null) {
        break missingId;
      }
      // For example, if the amount section lacks topupAmount, amountLayout is found here but this
      // call throws naming topupAmount, and paymentLayout is never looked up.
      TopUpAmountBinding amountLayout = TopUpAmountBinding.bind(amountLayoutView);

      id = R.id.paymentLayout;
      View paymentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayoutView == null) {
        break missingId;
      }
      TopUpPaymentBinding paymentLayout = TopUpPaymentBinding.bind(paymentLayoutView);

      // Reached only once all eight lookups and five nested binds succeeded; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new TopUpBinding((LinearLayout) rootView, scrollView, cardView, receiverLayout, contactOptionLayout, otherOptionLayout, receiverContent, amountLayout, paymentLayout);
    }
    // Only failures at this level reach here, so id names one of this layout's eight ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
