/*
 * Dialog for entering a phone number as the value. The field keeps only what PhoneNumberFilter
 * allows. On first focus it is prefilled with AppUtils' prefix plus the tail of the stored msisdn.
 * A tap on its right-hand compound drawable requests contacts permission and starts the system
 * contact picker. The picked number arrives as a broadcast that contactPickedReceiver handles.
 * contactReceiverRegistered records whether that receiver is still registered, so onDestroyView
 * can unregister it when no contact came back. ok() requires at least the prefix length plus the
 * configured number length.
 */
package com.evsario.dialogs.number_change;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Keep;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evsario.ODPApplication;
import com.evsario.binding.annotations.BindKey;
import com.evsario.listeners.NumberChangeListener;
import com.evsario.utils.AppUtils;
import com.evsario.utils.PhoneNumberFilter;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

public class ChangeNumberLookAlikeDialog extends ChangeNumberBaseDialog implements View.OnFocusChangeListener {

    @BindKey("LOOK_ALIKE_NUMBER") @BindView(R.id.number) TextInputEditText number;
    @BindView(R.id.number_wrapper) TextInputLayout numberWrapper;

    /**
     * True from startContactPicker registering the receiver until either a contact broadcast
     * arrives or onDestroyView unregisters it.
     */
    private boolean contactReceiverRegistered;

    public static ChangeNumberLookAlikeDialog newInstance(NumberChangeListener listener) {
        ChangeNumberLookAlikeDialog f = new ChangeNumberLookAlikeDialog();
        f.a(STYLE_NO_TITLE, 0);
        f.e(true);
        f.setListener(listener);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_number_lookalike_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spork.bind(this);

        number.setOnFocusChangeListener(this);

        // setFilters replaces the whole filter array, so PhoneNumberFilter becomes the only input
        // filter on the field.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new PhoneNumberFilter();
        number.setFilters(filters);

        // The touch listener returns false, so the field still handles the touch normally and can
        // take focus and place the cursor.
        number.setOnTouchListener(touchListener);
    }

    @Override
    public void onDestroyView() {
        // Unregistering a receiver that is not registered throws, so the flag guards this call;
        // the receiver also unregisters itself once a contact arrives.
        if (contactReceiverRegistered) {
            l().unregisterReceiver(contactPickedReceiver);
            contactReceiverRegistered = false;
        }
        super.onDestroyView();
    }

    @BindClick @Keep void ok() {
        // Rejects anything shorter than prefix plus number length, so the prefix alone never
        // passes; with a 4-character prefix and a number length of 9, 12 characters fail and 13
        // pass.
        if (number.getText().toString().length() < (AppUtils.getNumberLength() + AppUtils.getNumberPrefix().length())) {
            numberWrapper.setErrorEnabled(true);
            // A single space is set as the error text, so the field enters error state without a
            // readable message.
            number.setError(" ");
        } else {
            if (listener != null) {
                listener.onValueSelected(number.getText().toString());
            }
            a();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Prefill only when the field gains focus holding fewer characters than the prefix, such
        // as when empty, so text the user already typed is kept.
        if (v == number && hasFocus && number.getText().length() < AppUtils.getNumberPrefix().length()) {
            final String savedNumber = ODPApplication.getMsisdn();
            if (!TextUtils.isEmpty(savedNumber)) {
                final String msisdn = AppUtils.normalizeNumber(savedNumber);
                // Keeps only the last getNumberLength() characters of the normalized number; with
                // length 9, a 12-character number loses its first 3, and shorter numbers are used
                // whole.
                final String firstPart = msisdn.length() > AppUtils.getNumberLength()
                        ? msisdn.substring(msisdn.length() - AppUtils.getNumberLength())
                        : msisdn;
                number.setText(AppUtils.getNumberPrefix() + firstPart);
            } else {
                number.setText(AppUtils.getNumberPrefix());
            }

            // Moves the cursor to the end so typing continues after the prefilled text.
            int pos = number.length();
            number.setSelection(pos);
        }
    }

    final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final EditText et = (EditText) v;
            final int action = event.getAction();

            if (action == MotionEvent.ACTION_UP) {
                // touch on the right compound drawable opens the contact picker
                if (event.getX() >= (v.getWidth() - et.getCompoundDrawables()[2].getBounds().width())) {
                    // startContactPicker is passed as the callback to AppUtils.requestPermission
                    // for READ_CONTACTS.
                    AppUtils.requestPermission(l(), () -> startContactPicker(), Manifest.permission.READ_CONTACTS);
                }
            }

            return false;
        }

        void startContactPicker() {
            // The receiver is registered through l() before the picker starts, so the later
            // contact broadcast can reach this dialog; the flag lets onDestroyView clean up if it
            // never comes.
            l().registerReceiver(contactPickedReceiver, new IntentFilter("ge.beeline.odp.ACTION_CONTACT_PICKED"));
            contactReceiverRegistered = true;

            // The picker is limited to phone entries, and the chosen number comes back to this
            // dialog only through the broadcast's DATA extra.
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            l().startActivityForResult(i, 1003);
        }
    };

    final BroadcastReceiver contactPickedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ge.beeline.odp.ACTION_CONTACT_PICKED".equals(intent.getAction())) {
                final String rawContact = intent.getStringExtra("DATA");
                final String tmp = AppUtils.normalizeNumber(rawContact);
                final int l = AppUtils.getNumberLength();
                // Trims the number the same way as onFocusChange, then replaces the whole field
                // text with the prefix plus that tail.
                final String newMsisdn = tmp.length() > l ? tmp.substring(tmp.length() - l) : tmp;
                number.setText(AppUtils.getNumberPrefix() + newMsisdn);
                // The receiver removes itself after one contact, so each picker launch handles a
                // single result and registers again next time.
                l().unregisterReceiver(this);
                contactReceiverRegistered = false;
            }
        }
    };
}
