/*
 * Dialog for entering a group of digits as the value. ok() reports text of at least two characters
 * through the listener and then calls a(). Shorter input keeps the dialog open and shows the
 * enter_digits_collection message on the field, with error mode enabled on its wrapper.
 */
package com.evsario.dialogs.number_change;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsario.binding.annotations.BindKey;
import com.evsario.listeners.NumberChangeListener;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindClick;
import io.github.sporklibrary.annotations.BindView;

public class ChangeNumberDigitsGroupDialog extends ChangeNumberBaseDialog {

    @BindKey("DIGITS_GROUP_NUMBER") @BindView(R.id.numbers) TextInputEditText numbers;
    @BindView(R.id.numbers_wrapper) TextInputLayout numbersWrapper;

    public static ChangeNumberDigitsGroupDialog newInstance(NumberChangeListener listener) {
        ChangeNumberDigitsGroupDialog f = new ChangeNumberDigitsGroupDialog();
        f.a(STYLE_NO_TITLE, 0);
        f.e(true);
        f.setListener(listener);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_number_digits_group_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Spork.bind(this);
    }

    @BindClick @Keep void ok() {
        // Only the length is checked, so any two characters pass and an empty or one-character
        // field fails.
        if (numbers.getText().toString().length() < 2) {
            numbersWrapper.setErrorEnabled(true);
            numbers.setError(k().getString(R.string.enter_digits_collection));
        } else {
            // With no listener the value is dropped, but a() is still called.
            if (listener != null) {
                listener.onValueSelected(numbers.getText().toString());
            }
            a();
        }
    }
}
