/*
 * A dialog fragment that takes a word entry from the user. onCreateView inflates the layout, and
 * onViewCreated binds its views so the bound ok() can check the input. Text shorter than three
 * characters shows an error on the field. Longer text goes to the listener that newInstance set.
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

public class ChangeNumberWordsDialog extends ChangeNumberBaseDialog {

    /**
     * Spork.bind in onViewCreated fills this field. It stays null until then.
     */
    @BindKey("CHANGE_NUMBER_WORD") @BindView(R.id.words) TextInputEditText words;
    @BindView(R.id.words_wrapper) TextInputLayout wordsWrapper;

    public static ChangeNumberWordsDialog newInstance(NumberChangeListener listener) {
        ChangeNumberWordsDialog f = new ChangeNumberWordsDialog();
        f.a(STYLE_NO_TITLE, 0);
        f.e(true);
        f.setListener(listener);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_number_word_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding waits until here because the inflated views only exist once onCreateView has
        // returned.
        Spork.bind(this);
    }

    @BindClick @Keep void ok() {
        // The text is not trimmed, so "ab" fails but "  a" (three characters) passes.
        if (words.getText().toString().length() < 3) {
            wordsWrapper.setErrorEnabled(true);
            words.setError(k().getString(R.string.enter_words_collection));
        } else {
            // With no listener, the text is dropped, but a() still runs.
            if (listener != null) {
                listener.onValueSelected(words.getText().toString());
            }
            a();
        }
    }
}
