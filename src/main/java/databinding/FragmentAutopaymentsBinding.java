/*
 * Gives typed access to the fragment_autopayments screen. It has a card summary block (logo, name,
 * number and its own progress bar), a general progress bar, an add button, and three parallel
 * sections for top-up, credit and autoprolong, each made of a CardView, a content LinearLayout, a
 * title and a list LinearLayout. bind resolves all nineteen child views in that order under a
 * NestedScrollView root, and a binding exists only when every one is found. inflate only inflates
 * the layout and delegates to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment_autopayments.xml.
 */
public final class FragmentAutopaymentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The card summary views are looked up separately from cardContainer, so bind does not check
   * that the logo, name and number sit inside it.
   */
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNumber;

  /**
   * Two progress bars are bound, cardProgress beside the card views and progress on its own; they
   * are distinct fields with distinct ids.
   */
  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final ProgressBar progress;

  /**
   * The three sections share one shape, a CardView, a content LinearLayout, a title TextView and a
   * list LinearLayout, and they are bound in that order for top-up, then credit, then autoprolong.
   */
  @NonNull
  public final CardView topupCard;

  @NonNull
  public final LinearLayout topupContent;

  @NonNull
  public final TextView topupTitle;

  @NonNull
  public final LinearLayout topupList;

  @NonNull
  public final CardView creditCard;

  @NonNull
  public final LinearLayout creditContent;

  @NonNull
  public final TextView creditTitle;

  @NonNull
  public final LinearLayout creditList;

  @NonNull
  public final CardView autoprolongCard;

  @NonNull
  public final LinearLayout autoprolongContent;

  @NonNull
  public final TextView autoprolongTitle;

  @NonNull
  public final LinearLayout autoprolongList;

  /**
   * The only Button here and the last lookup in bind.
   */
  @NonNull
  public final Button addAutopayment;

  /**
   * Private; its twenty parameters are the root plus the nineteen views in lookup order, so adding
   * a view means adding it here, as a field, and in bind at the same position.
   */
  private FragmentAutopaymentsBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout cardContainer, @NonNull ImageView cardLogo, @NonNull TextView cardName, @NonNull TextView cardNumber, @NonNull ProgressBar cardProgress, @NonNull ProgressBar progress, @NonNull CardView topupCard, @NonNull LinearLayout topupContent, @NonNull TextView topupTitle, @NonNull LinearLayout topupList, @NonNull CardView creditCard, @NonNull LinearLayout creditContent, @NonNull TextView creditTitle, @NonNull LinearLayout creditList, @NonNull CardView autoprolongCard, @NonNull LinearLayout autoprolongContent, @NonNull TextView autoprolongTitle, @NonNull LinearLayout autoprolongList, @NonNull Button addAutopayment) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardLogo = cardLogo;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
    this.cardProgress = cardProgress;
    this.progress = progress;
    this.topupCard = topupCard;
    this.topupContent = topupContent;
    this.topupTitle = topupTitle;
    this.topupList = topupList;
    this.creditCard = creditCard;
    this.creditContent = creditContent;
    this.creditTitle = creditTitle;
    this.creditList = creditList;
    this.autoprolongCard = autoprolongCard;
    this.autoprolongContent = autoprolongContent;
    this.autoprolongTitle = autoprolongTitle;
    this.autoprolongList = autoprolongList;
    this.addAutopayment = addAutopayment;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The false passed to the inflater keeps the returned view as the layout root, which bind needs
   * in order to cast it to NestedScrollView; when attachToParent is true, the root is then added
   * to parent.
   */
  @NonNull
  public static FragmentAutopaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_autopayments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaymentsBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Every lookup first stores its id so the shared failure path knows which one failed. For
    // example, with creditTitle absent, the twelve lookups before it succeed, id is
    // R.id.creditTitle at the break, creditList through addAutopayment are skipped, and the
    // message names creditTitle.
    missingId: {
      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardProgress;
      ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.topupCard;
      CardView topupCard = ViewBindings.findChildViewById(rootView, id);
      if (topupCard == null) {
        break missingId;
      }

      id = R.id.topupContent;
      LinearLayout topupContent = ViewBindings.findChildViewById(rootView, id);
      if (topupContent == null) {
        break missingId;
      }

      id = R.id.topupTitle;
      TextView topupTitle = ViewBindings.findChildViewById(rootView, id);
      if (topupTitle == null) {
        break missingId;
      }

      id = R.id.topupList;
      LinearLayout topupList = ViewBindings.findChildViewById(rootView, id);
      if (topupList == null) {
        break missingId;
      }

      id = R.id.creditCard;
      CardView creditCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCard == null) {
        break missingId;
      }

      id = R.id.creditContent;
      LinearLayout creditContent = ViewBindings.findChildViewById(rootView, id);
      if (creditContent == null) {
        break missingId;
      }

      id = R.id.creditTitle;
      TextView creditTitle = ViewBindings.findChildViewById(rootView, id);
      if (creditTitle == null) {
        break missingId;
      }

      id = R.id.creditList;
      LinearLayout creditList = ViewBindings.findChildViewById(rootView, id);
      if (creditList == null) {
        break missingId;
      }

      id = R.id.autoprolongCard;
      CardView autoprolongCard = ViewBindings.findChildViewById(rootView, id);
      if (autoprolongCard == null) {
        break missingId;
      }

      id = R.id.autoprolongContent;
      LinearLayout autoprolongContent = ViewBindings.findChildViewById(rootView, id);
      if (autoprolongContent == null) {
        break missingId;
      }

      id = R.id.autoprolongTitle;
      TextView autoprolongTitle = ViewBindings.findChildViewById(rootView, id);
      if (autoprolongTitle == null) {
        break missingId;
      }

      id = R.id.autoprolongList;
      LinearLayout autoprolongList = ViewBindings.findChildViewById(rootView, id);
      if (autoprolongList == null) {
        break missingId;
      }

      id = R.id.addAutopayment;
      Button addAutopayment = ViewBindings.findChildViewById(rootView, id);
      if (addAutopayment == null) {
        break missingId;
      }

      // Arguments must follow the parameter order of the constructor; many share a type, so a swap
      // would still compile and bind views to the wrong fields.
      return new FragmentAutopaymentsBinding((NestedScrollView) rootView, cardContainer, cardLogo, cardName, cardNumber, cardProgress, progress, topupCard, topupContent, topupTitle, topupList, creditCard, creditContent, creditTitle, creditList, autoprolongCard, autoprolongContent, autoprolongTitle, autoprolongList, addAutopayment);
    }
    // Reached only by a break; the id is converted to its resource name so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
