/*
 * Exposes the back button, company picker area, card image, company name, barcode input and save
 * button of the build_loyalty_card layout as typed fields. bind resolves the seven views in
 * declaration order under a LinearLayout root and throws for the first absent one, so an instance
 * exists only when all seven are present. inflate builds the view tree and then hands it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evsario.ui_kit.AsyncImageView;
import ge.beeline.odp.R;

/**
 * View binding of layout/build_loyalty_card.xml.
 */
public final class BuildLoyaltyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout companyContainer;

  /**
   * companyPicker and companyContainer are both LinearLayouts, so only their ids tell them apart;
   * bind cannot distinguish them by type.
   */
  @NonNull
  public final LinearLayout companyPicker;

  @NonNull
  public final AsyncImageView cardImage;

  @NonNull
  public final TextView companyName;

  /**
   * Typed as AppCompatEditText, so the view with id editBarCode must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText editBarCode;

  @NonNull
  public final Button saveButton;

  private BuildLoyaltyCardBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull LinearLayout companyContainer, @NonNull LinearLayout companyPicker, @NonNull AsyncImageView cardImage, @NonNull TextView companyName, @NonNull AppCompatEditText editBarCode, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.companyContainer = companyContainer;
    this.companyPicker = companyPicker;
    this.cardImage = cardImage;
    this.companyName = companyName;
    this.editBarCode = editBarCode;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the returned root is unattached, and the layout_
   * attributes in its XML get no parent to apply to.
   */
  @NonNull
  public static BuildLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.build_loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildLoyaltyCardBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // Seven lookups share one id variable and one failure path. For example, if cardImage is
    // missing, the first three lookups succeed, id holds R.id.cardImage when the break fires,
    // companyName onward are never searched, and the thrown NullPointerException names cardImage.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.companyContainer;
      LinearLayout companyContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyContainer == null) {
        break missingId;
      }

      id = R.id.companyPicker;
      LinearLayout companyPicker = ViewBindings.findChildViewById(rootView, id);
      if (companyPicker == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AsyncImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.editBarCode;
      AppCompatEditText editBarCode = ViewBindings.findChildViewById(rootView, id);
      if (editBarCode == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new BuildLoyaltyCardBinding((LinearLayout) rootView, backButton, companyContainer, companyPicker, cardImage, companyName, editBarCode, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
