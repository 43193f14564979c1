/*
 * Phone input made of a prefix Spinner, whose items are PhonePrefix objects, and an EditText for
 * the rest of the number. getPropertNumber joins the selected dial code with the typed digits.
 * setPropertNumber does the reverse: it splits a full number, selects the matching prefix and
 * fills the text field.
 */
package com.evsario.parus.customcontrols;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.ui.res.R;

import com.evsario.parus.models.PhonePrefix;

public class PhoneNumberPicker extends LinearLayout {

    private LinearLayout root;
    private Spinner spinner;
    private EditText phoneInput;

    public PhoneNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = (LinearLayout) inflater.inflate(R.layout.phone_number_picker, this, true);
        bindViews();
    }

    private void bindViews() {
        spinner = (Spinner) root.findViewById(R.id.spinner);
        phoneInput = (EditText) root.findViewById(R.id.picker_clear_ctn);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public String getPropertNumber() {
        if (phoneInput != null && spinner != null) {
            String phoneNumber = phoneInput.getText().toString();
            // Emptiness is checked before trimming, so input of only spaces returns the dial code
            // alone.
            if (phoneNumber.isEmpty()) {
                return null;
            }

            PhonePrefix prefix = (PhonePrefix) spinner.getSelectedItem();

            if (prefix != null) {
                return prefix.getDialCode() + phoneNumber.trim();
            }
        }

        return null;
    }

    public void setPropertNumber(String propertNumber) {
        // Numbers of seven characters or fewer are ignored, and the view is left as it is.
        if (!TextUtils.isEmpty(propertNumber) && propertNumber.length() > 7) {
            // the last seven digits are the subscriber number, the rest is the code
            String code = propertNumber.substring(0, propertNumber.length() - 7);
            // Example: "371234567" gives code "37" and number "1234567", and "+3751234567" gives
            // code "+375".
            String phoneNumber = propertNumber.substring(code.length());

            for (int i = 0; i < spinner.getCount(); i++) {
                PhonePrefix prefix = (PhonePrefix) spinner.getItemAtPosition(i);
                // A two-character code is matched against the dial code after its first three
                // characters, and any other length against the whole dial code. The first match
                // wins. If none matches, the selection stays as it was while the number is still
                // written.
                if (code.length() == 2) {
                    if (prefix.getDialCode().substring(3).equalsIgnoreCase(code)) {
                        spinner.setSelection(i);
                        break;
                    }
                } else {
                    if (prefix.getDialCode().equalsIgnoreCase(code)) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            }
            phoneInput.setText(phoneNumber);
        }
    }

    public String getPhoneNumber() {
        return phoneInput.getText().toString();
    }

    public void setPhoneNumber(String phoneNumber) {
        if (phoneInput != null && phoneNumber != null && phoneNumber.length() > 0) {
            phoneInput.setText(phoneNumber);
        }
    }

    public String getSelectedPrefix() {
        if (spinner != null) {
            PhonePrefix prefix = (PhonePrefix) spinner.getSelectedItem();
            if (prefix != null) {
                // Returns getPrefix, not the dial code that getPropertNumber uses.
                return prefix.getPrefix();
            }
        }
        return null;
    }

    public void setFocusOnEditText(Activity activity) {
        // The keyboard is forced visible only when the field actually took focus.
        if (phoneInput != null && phoneInput.requestFocus()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setTypeface(Typeface typeface) {
        if (phoneInput != null && typeface != null) {
            phoneInput.setTypeface(typeface);
        }
    }
}
