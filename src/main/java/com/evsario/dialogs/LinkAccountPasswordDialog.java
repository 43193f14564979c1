/*
 * Asks for a password to link an account, showing a format message built from the login read under
 * the "DATA" key and passing typed characters through PasswordInputFilter. On ok it checks the
 * network first, then AppUtils.isValidPassword, and only a password that passes both reaches the
 * callback before a() is called.
 */
package com.evsario.dialogs;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import c.a.b.j;

import com.evsario.util.AppUtils;
import com.evsario.util.LoadingIndicator;
import com.evsario.util.PasswordInputFilter;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

public class LinkAccountPasswordDialog extends AppDialog {

  public interface PasswordCallback {
    void onPasswordEntered(String password);
  }

  @BindView(R.id.password) TextInputEditText password;
  @BindView(R.id.password_wrapper) TextInputLayout passwordWrapper;
  @BindView(R.id.message) TextView message;
  private PasswordCallback callback = null;

  public void setCallback(PasswordCallback callback) {
    this.callback = callback;
  }

  public static LinkAccountPasswordDialog newInstance(PasswordCallback callback) {
    LinkAccountPasswordDialog dialog = new LinkAccountPasswordDialog();
    dialog.a(1, 0);
    dialog.e(true);
    dialog.setCallback(callback);
    return dialog;
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.link_account_password_dialog_layout, container, false);
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    Spork.bind(this);

    String login = j().getString("DATA");
    message.setText(a(R.string.password_format_message, j.a(login)));
    password.setFilters(new InputFilter[] { new PasswordInputFilter() });
  }

  @Keep
  @BindClick
  void ok() {
    if(!AppUtils.isNetworkAvailable()) {
      // Without network nothing is validated or passed on; the message is attached to the password
      // field.
      LoadingIndicator.showMessage((View) password, R.string.network_is_not_available);
    } else {
      if(!AppUtils.isValidPassword(password.getText().toString())) {
        passwordWrapper.setErrorEnabled(true);
        // The length in the error text is the literal 8 passed here, separate from whatever rule
        // isValidPassword applies.
        password.setError(k().getString(R.string.password_length_message, 8));
      } else {
        // The callback runs before a(), and a() is still called when no callback is set.
        if(callback != null) {
          callback.onPasswordEntered(password.getText().toString());
        }

        a();
      }
    }
  }

  @Keep
  @BindClick
  void cancel() {
    a();
  }
}
