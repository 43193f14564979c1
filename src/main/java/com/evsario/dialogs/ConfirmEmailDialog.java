/*
 * Shows a dialog that asks the user for a confirmation code sent to an email address, and lets
 * them either submit that code or ask for a new one. Both actions first check the network, then
 * build a request from the application's stored login, password, language and region. They pass it
 * to executeRequest with request code 101 for approval or 100 for resend. The matching listener
 * hides the progress indicator, shows the server's message and, on response code 0, notifies the
 * registered callback. The email is saved to and restored from the state bundle under "DATA", and
 * the same request codes are used to reattach listeners to requests still pending.
 */
package com.evsario.dialogs;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.TextInputEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.evsario.ODPApplication;
import com.evsario.api.ApiRequest;
import com.evsario.api.RequestListener;
import com.evsario.endpoints.ApiEndpoints;
import com.evsario.net.RequestBuilder;
import com.evsario.util.AppUtils;
import com.evsario.util.LoadingIndicator;
import com.evsario.ussdmenu.data.PushResponse;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

public class ConfirmEmailDialog extends AppDialog {

  /**
   * Receives results from the dialog: onResent after a resend response with code 0, onApproved
   * after an approval response with code 0; both listeners skip the call when no callback is set.
   */
  public interface ConfirmEmailCallback {
    void onResent();
    void onApproved();
  }

  @BindView(R.id.code) TextInputEditText code;
  @BindView(R.id.message) TextView message;
  private ConfirmEmailCallback callback;
  /**
   * Shown inside the message text and sent as NPvalue on resend; it is the only field written to
   * the saved state.
   */
  private String email;

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Sets the callback and email as plain fields on a fresh instance; only the email is put into
   * the state bundle in e(Bundle), so the callback is not carried through saved state.
   */
  public static ConfirmEmailDialog newInstance(String email, ConfirmEmailCallback callback) {
    ConfirmEmailDialog dialog = new ConfirmEmailDialog();
    dialog.a(1, 0);
    dialog.e(true);
    dialog.setCallback(callback);
    dialog.setEmail(email);
    return dialog;
  }

  @Override
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.confirm_email_dialog, container, false);
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    // Binding must happen before any view field is touched, since message is filled right after.
    Spork.bind(this);

    // The email message is shown only when account data exists; otherwise the message view keeps
    // the text from the layout.
    if(ODPApplication.getAccountData() != null) {
      showEmailMessage();
    }
  }

  private void verifyCode() {
    if(!AppUtils.isNetworkAvailable()) {
      LoadingIndicator.showMessage(message, R.string.network_is_not_available);
    } else {
      String code = this.code.getText().toString();
      // Empty input is rejected without a request; the text is not trimmed, so whitespace-only
      // input still goes to the server.
      if(code.isEmpty()) {
        LoadingIndicator.showMessage(message, R.string.enter_approve_code);
      } else {
        LoadingIndicator.showProgress();
        ApiRequest request = new ApiRequest(new RequestBuilder(ApiEndpoints.getConfirmCodeUrl())
            .addParam("lang", ODPApplication.getSelectedLanguage())
            .addParam("reg", ODPApplication.getSelectedRegion())
            .addParam("u", ODPApplication.getLogin())
            .addParam("p", ODPApplication.getPassword())
            .addParam("code", code)
            .addParam("NPtype", "EMAIL")
            .build()
        );
        // Request code 101 pairs this request with approveListener; i() uses the same number to
        // reattach that listener.
        executeRequest(request, 101, approveListener);
      }
    }

  }

  private void resendCode() {
    if(!AppUtils.isNetworkAvailable()) {
      LoadingIndicator.showMessage(message, R.string.network_is_not_available);
    } else {
      // Unlike verifyCode, resending requires account data and shows please_authorize without it.
      if (ODPApplication.getAccountData() == null) {
        LoadingIndicator.showMessage(message, R.string.please_authorize);
      } else {
        LoadingIndicator.showProgress();
        ApiRequest request;
        // Sends to the notification settings endpoint with the email as NPvalue and both NAenabled
        // and NPenabled set to true; the response goes to resendListener under request code 100.
        request = new ApiRequest(new RequestBuilder(ApiEndpoints.getNotificationSettingsUrl())
            .addParam("u", ODPApplication.getLogin())
            .addParam("p", ODPApplication.getPassword())
            .addParam("lang", ODPApplication.getSelectedLanguage())
            .addParam("reg", ODPApplication.getSelectedRegion())
            .addParam("NPtype", "EMAIL")
            .addParam("NPvalue", email)
            .addParam("NAenabled", "true")
            .addParam("NPenabled", "true")
            .build()
        );

        executeRequest(request, 100, resendListener);
      }
    }
  }

  public void setCallback(ConfirmEmailCallback callback) {
    this.callback = callback;
  }

  @Keep
  @BindClick(R.id.close)
  void closeClick() {
    a();
  }

  @Keep
  @BindClick(R.id.resend)
  void resendClick() {
    resendCode();
  }

  @Keep
  @BindClick(R.id.approve)
  void approveClick() {
    verifyCode();
  }

  /**
   * The server message is shown whatever its code; only code 0 counts as approval, which calls
   * onApproved and then a(). Any exception while reading the response, such as a null
   * pushResponse, shows service_unavailable instead.
   */
  private final RequestListener<PushResponse> approveListener = new RequestListener<PushResponse>()
      {
        @Override
        public void onRequestComplete(SpiceException spiceException, PushResponse pushResponse) {
          LoadingIndicator.hideProgress();
          // The body runs only when checkResponse returns true; the lambda given to it repeats
          // verifyCode, which rereads the current input.
          if (ConfirmEmailDialog.this.checkResponse(spiceException, () -> retry())) {
            try {
              LoadingIndicator.showMessage(message, pushResponse.getMessage());
              if (pushResponse.getCode() == 0) {
                if(callback != null) {
                  callback.onApproved();
                }
                ConfirmEmailDialog.this.a();
              }
            } catch(Exception e) {
              e.printStackTrace();
              LoadingIndicator.showMessage(message, R.string.service_unavailable);
            }
          }
        }

        void retry() {
          verifyCode();
        }
      };

  /**
   * Same flow as approveListener, except that code 0 only calls onResent and a() is not called.
   */
  private final RequestListener<PushResponse> resendListener = new RequestListener<PushResponse>()
      {
        @Override
        public void onRequestComplete(SpiceException spiceException, PushResponse pushResponse) {
          LoadingIndicator.hideProgress();
          if (ConfirmEmailDialog.this.checkResponse(spiceException, () -> retry())) {
            try {
              LoadingIndicator.showMessage(message, pushResponse.getMessage());
              if (pushResponse.getCode() == 0) {
                if (callback != null) {
                  callback.onResent();
                }
              }
            } catch(Exception e) {
              e.printStackTrace();
              LoadingIndicator.showMessage(message, R.string.service_unavailable);
            }
          }
        }

        void retry() {
          resendCode();
        }
      };

  @Override
  public void e(Bundle outState) {
    super.e(outState);

    // Only the email is stored; the callback and the typed code are not written here.
    outState.putString("DATA", email);
  }

  @Override
  public void i(Bundle savedInstanceState) {
    super.i(savedInstanceState);

    // The saved email is used only when the field is still null, so a value already set through
    // setEmail is not overwritten.
    if(savedInstanceState != null && email == null) {
      email = savedInstanceState.getString("DATA");
      showEmailMessage();
    }

    // Reattaches the listeners for request codes 100 and 101 if those requests are pending, so a
    // response that arrives after recreation is still handled.
    addListenerIfPending(PushResponse.class, 100, resendListener);
    addListenerIfPending(PushResponse.class, 101, approveListener);
  }

  private void showEmailMessage() {
    this.message.setText(k().getString(R.string.confirm_email_message, email));
  }
}
