/*
 * Lists the account's available, current and tariff service codes, with a search field whose
 * matches are highlighted in green. Without account data it shows only a red prompt to authorize
 * and attaches no listeners, so updateLists runs only when account data exists. Each text change
 * rebuilds all three lists through setupList, which renders each list as HTML and drops results
 * built for a filter that is no longer current.
 */
package com.evsario.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsario.ODPApplication;
import com.evsario.model.Account2;
import com.evsario.model.Soc;
import com.evsario.util.UiUtils;

import ge.beeline.odp.R;

import io.github.sporklibrary.Spork;
import io.github.sporklibrary.annotations.BindLayout;
import io.github.sporklibrary.annotations.BindView;

import java.util.ArrayList;
import java.util.List;

import lib.core.utils.Strings;

@BindLayout(R.layout.soc_list_layout)
public class SocListActivity extends BaseActivity3 implements TextWatcher, View.OnTouchListener {
    @BindView(R.id.available_socs) TextView availableSocs;
    @BindView(R.id.current_socs) TextView currentSocs;
    @BindView EditText search;
    @BindView TextView tariff;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spork.bind(this);

        if(ODPApplication.getAccountData()==null) {
            availableSocs.setTextColor(Color.RED);
            availableSocs.setText(R.string.please_authorize);
        } else {
            search.setOnTouchListener(this);
            search.addTextChangedListener(this);
            updateLists();
        }
    }

    private void updateLists() {
        Account2 accountData = ODPApplication.getAccountData();

        // Each list is passed as a copy, so setupList works on a snapshot of the account's
        // collections.
        setupList(availableSocs, new ArrayList<>(accountData.availableSocs));
        setupList(currentSocs, new ArrayList<>(accountData.currentSocs));
        setupList(tariff, new ArrayList<>(accountData.tariffSocs));
    }

    private void setupList(TextView view, List<Soc> list) {
        // The filter is read once here and applied to every entry of this list.
        final String filter = search.getText().toString();

        // Skips entries without a code, highlights the filter and shows the codes as a comma-separated list
        rx.d_2.a(list)
                .a(rx.f.a_2.b())
                .a(soc -> soc != null && !TextUtils.isEmpty(soc.soc))
                .c(soc -> highlightMatch(soc.soc, filter))
                .e()
                .c(codes -> codes.toString().replaceAll("\\[", "").replaceAll("]", ""))
                .a(rx.a.b.a_2.a())
                .a(text -> {
                    // If the search text changed while this list was being built, the result is
                    // dropped; the call made for the newer text fills the view instead.
                    if(!filter.equals(search.getText().toString())) return;
                    // Html.fromHtml is needed because highlightMatch wraps matches in font tags.
                    view.setText(Html.fromHtml(text));
                });
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    /**
     * Every keystroke rebuilds all three lists with the new filter.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateLists();
    }
    @Override public void afterTextChanged(Editable s) {}

    /**
     * Wraps each occurrence of match in a green font tag, e.g. text "ABC12" with match "C1" gives
     * "AB<font color='green'>C1</font>2". An empty match is skipped because contains("") is always
     * true and replace("") would insert the tag at every position; empty text goes back through
     * Strings.orEmpty.
     */
    private static String highlightMatch(String text, String match) {
        if(TextUtils.isEmpty(text)) return Strings.orEmpty(text);
        else {
            if(text.contains(match) && !TextUtils.isEmpty(match)) {
                text = text.replace(match, "<font color='green'>"+match+"</font>");
            }
            return text;
        }
    }

    /**
     * On the first touch the field is made focusable and the keyboard opens, then this listener
     * removes itself so later touches reach the field normally; returning true consumes that first
     * touch.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        UiUtils.showKeyboard(v);
        v.setOnTouchListener(null);
        return true;
    }
}
