/*
 * Binds the six child views of the switch_account layout, under a LinearLayout root, to public
 * final fields. Both inflate overloads end in bind. bind looks up each id under the root in a
 * fixed order, then either builds the binding through the private constructor or throws
 * NullPointerException naming the first id it cannot find. Callers that already hold an inflated
 * view call bind directly.
 */
package app.binding.beeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.hdodenhof.circleimageview.CircleImageView;
import ge.beeline.odp.R;

/** Views of the switch_account layout. */
public final class SwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView accountImage;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView retryButton;

  @NonNull
  public final ImageView reloadButton;

  @NonNull
  public final RecyclerView accountList;

  private SwitchAccountBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView accountImage, @NonNull TextView nickNameText, @NonNull TextView phoneText, @NonNull ImageView retryButton, @NonNull ImageView reloadButton, @NonNull RecyclerView accountList) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.nickNameText = nickNameText;
    this.phoneText = phoneText;
    this.retryButton = retryButton;
    this.reloadButton = reloadButton;
    this.accountList = accountList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's own root rather than parent.
    // A non-null parent still supplies the root's layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.switch_account, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so passing attachToParent true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so it still holds the id of the failed lookup after break
    // missingId jumps out.
    int id;
    missingId: {
      id = R.id.account_image;
      CircleImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      id = R.id.nick_name_text;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.reload_button;
      ImageView reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new SwitchAccountBinding((LinearLayout) rootView, accountImage, nickNameText, phoneText, retryButton, reloadButton, accountList);
    }
    // The id left by the failed step becomes its resource name. For example, a missing
    // reload_button is reported by a name ending in id/reload_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
