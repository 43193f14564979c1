/*
 * Binds invite_friend_form: a LinearLayout root with title and message TextViews, a MaskedEditText
 * for the phone number, and contacts and send Buttons. inflate inflates the layout and hands it to
 * bind. bind resolves the five children by id and fails on the first one that is absent, leaving
 * every public field non-null on success.
 */
package app.viewbinding.invite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vicmikhailau.maskededittext.MaskedEditText;
import ge.beeline.odp.R;

/**
 * View binding of layout/invite_friend_form.xml.
 */
public final class InviteFriendFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * The view under the phoneNumber id must be a MaskedEditText. The generic lookup casts on
   * assignment, so any other class throws ClassCastException.
   */
  @NonNull
  public final MaskedEditText phoneNumber;

  @NonNull
  public final Button contactsButton;

  @NonNull
  public final Button sendButton;

  private InviteFriendFormBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull MaskedEditText phoneNumber, @NonNull Button contactsButton, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.phoneNumber = phoneNumber;
    this.contactsButton = contactsButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. addView afterwards needs a non-null parent when
    // attachToParent is true, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.invite_friend_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendFormBinding bind(@NonNull View rootView) {
    // The variable name in each lookup matches the field name and the view id.
    int id;
    // The order is title, message, phoneNumber, contactsButton, sendButton. If only sendButton is
    // missing, the first four lookups succeed, id ends on sendButton, and the message names it.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      MaskedEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.contactsButton;
      Button contactsButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsButton == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new InviteFriendFormBinding((LinearLayout) rootView, title, message, phoneNumber, contactsButton, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
