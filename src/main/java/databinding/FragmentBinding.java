/*
 * Binds the seventeen child views of the fragment layout under a LinearLayout root. They are a
 * title and description, threshold and amount rows each made of a description text, a Spinner and
 * a currency text, a public-offer row with a checkbox and a tC text, a continue button, a details
 * section with footer, and connect, add and update buttons. bind finds them in that order and
 * builds the instance only if all exist, and both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ge.beeline.odp.R;

/**
 * View binding of layout/fragment.xml.
 */
public final class FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView thresholdDescription;

  /**
   * The threshold and amount rows are parallel (description, Spinner, currency) and are bound in
   * the same order.
   */
  @NonNull
  public final Spinner thresholdSpinner;

  @NonNull
  public final TextView thresholdCurrency;

  @NonNull
  public final TextView amountDescription;

  @NonNull
  public final Spinner amountSpinner;

  @NonNull
  public final TextView amountCurrency;

  /**
   * publicOfferCheckbox is a LinearLayout, not a CheckBox; the actual CheckBox is licenseCheck,
   * found by a separate lookup.
   */
  @NonNull
  public final LinearLayout publicOfferCheckbox;

  @NonNull
  public final CheckBox licenseCheck;

  @NonNull
  public final TextView tC;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout detailsSection;

  @NonNull
  public final TextView detailsFooter;

  /**
   * Four Buttons are bound (continueButton, connectButton, addAutoPayment, updateAutoPayment); the
   * binding sets neither their visibility nor their listeners.
   */
  @NonNull
  public final Button connectButton;

  @NonNull
  public final Button addAutoPayment;

  @NonNull
  public final Button updateAutoPayment;

  /**
   * Takes the root and then the seventeen views in lookup order. bind passes them by position, and
   * with several TextViews and Buttons sharing a type, a swapped argument would still compile.
   */
  private FragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextView thresholdDescription, @NonNull Spinner thresholdSpinner, @NonNull TextView thresholdCurrency, @NonNull TextView amountDescription, @NonNull Spinner amountSpinner, @NonNull TextView amountCurrency, @NonNull LinearLayout publicOfferCheckbox, @NonNull CheckBox licenseCheck, @NonNull TextView tC, @NonNull Button continueButton, @NonNull LinearLayout detailsSection, @NonNull TextView detailsFooter, @NonNull Button connectButton, @NonNull Button addAutoPayment, @NonNull Button updateAutoPayment) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.thresholdDescription = thresholdDescription;
    this.thresholdSpinner = thresholdSpinner;
    this.thresholdCurrency = thresholdCurrency;
    this.amountDescription = amountDescription;
    this.amountSpinner = amountSpinner;
    this.amountCurrency = amountCurrency;
    this.publicOfferCheckbox = publicOfferCheckbox;
    this.licenseCheck = licenseCheck;
    this.tC = tC;
    this.continueButton = continueButton;
    this.detailsSection = detailsSection;
    this.detailsFooter = detailsFooter;
    this.connectButton = connectButton;
    this.addAutoPayment = addAutoPayment;
    this.updateAutoPayment = updateAutoPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent for layout params, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand when requested, so the returned view is
   * always the layout root that bind expects.
   */
  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // The failure path reports the first missing view in lookup order. For example, if
    // licenseCheck is absent, title through publicOfferCheckbox (nine views) are found, id stays
    // at R.id.licenseCheck, tC and the rest are never searched, and the message names
    // licenseCheck.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.thresholdDescription;
      TextView thresholdDescription = ViewBindings.findChildViewById(rootView, id);
      if (thresholdDescription == null) {
        break missingId;
      }

      id = R.id.thresholdSpinner;
      Spinner thresholdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSpinner == null) {
        break missingId;
      }

      id = R.id.thresholdCurrency;
      TextView thresholdCurrency = ViewBindings.findChildViewById(rootView, id);
      if (thresholdCurrency == null) {
        break missingId;
      }

      id = R.id.amountDescription;
      TextView amountDescription = ViewBindings.findChildViewById(rootView, id);
      if (amountDescription == null) {
        break missingId;
      }

      id = R.id.amountSpinner;
      Spinner amountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (amountSpinner == null) {
        break missingId;
      }

      id = R.id.amountCurrency;
      TextView amountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrency == null) {
        break missingId;
      }

      id = R.id.publicOfferCheckbox;
      LinearLayout publicOfferCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (publicOfferCheckbox == null) {
        break missingId;
      }

      id = R.id.licenseCheck;
      CheckBox licenseCheck = ViewBindings.findChildViewById(rootView, id);
      if (licenseCheck == null) {
        break missingId;
      }

      // As in each step, the id is written before the lookup, so a break here leaves R.id.tC for
      // the error message.
      id = R.id.tC;
      TextView tC = ViewBindings.findChildViewById(rootView, id);
      if (tC == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.detailsSection;
      LinearLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = R.id.detailsFooter;
      TextView detailsFooter = ViewBindings.findChildViewById(rootView, id);
      if (detailsFooter == null) {
        break missingId;
      }

      id = R.id.connectButton;
      Button connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.addAutoPayment;
      Button addAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (addAutoPayment == null) {
        break missingId;
      }

      id = R.id.updateAutoPayment;
      Button updateAutoPayment = ViewBindings.findChildViewById(rootView, id);
      if (updateAutoPayment == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentBinding((LinearLayout) rootView, title, description, thresholdDescription, thresholdSpinner, thresholdCurrency, amountDescription, amountSpinner, amountCurrency, publicOfferCheckbox, licenseCheck, tC, continueButton, detailsSection, detailsFooter, connectButton, addAutoPayment, updateAutoPayment);
    }
    // Resolves the last assigned id to its resource name; the NullPointerException is thrown
    // directly rather than returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
