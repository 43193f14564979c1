/*
 * Stand-in for the MaskedEditText library, which no registry serves here: an edit text that lays the
 * typed text out on the mask given by the layout's app:mask ('#' takes one digit, any other character
 * is put in as written) and gives the typed digits back without the mask. With no mask it is a plain
 * edit text.
 */
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) {
                    mask = attrs.getAttributeValue(i);
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null || mask.isEmpty()) {
                    return;
                }
                String masked = format(unmask(s));
                if (!masked.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), masked);
                    formatting = false;
                    setSelection(s.length());
                }
            }
        });
    }

    /** The typed digits, without the mask's own characters. */
    public String getUnMaskedText() {
        Editable text = getText();
        return text == null ? "" : (mask == null || mask.isEmpty() ? text.toString() : unmask(text));
    }

    /** Digits of the text, skipping characters that stand where the mask has the same literal. */
    private String unmask(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean literal = i < mask.length() && mask.charAt(i) != '#' && mask.charAt(i) == c;
            if (!literal && Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /** Fills the mask's '#' places with the digits in order; literals are written up to the last digit. */
    private String format(String digits) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == '#' ? digits.charAt(next++) : m);
        }
        return out.toString();
    }
}
