/*
 * Builds one validated input field from a spec. bindSpec parses the label, hint, kind, bounds and
 * default text, then inflates the field layout into this frame, and setupEditText wires the
 * EditText for that kind. The kind decides the keyboard input type, whether a length filter
 * applies, whether a contact-picker icon and touch handler are added, and which check isValid
 * runs. minValue and maxValue feed every check: they bound the character count for text and phone
 * kinds and the numeric value for integer and decimal kinds. A contact pick starts an activity for
 * result with request code 110 and tags this view.
 */
package com.evsario.command_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * One input field built from a pipe-separated spec. bindSpec must run before isValid, getEditText
 * or setErrorEnabled, because textInputLayout is only set in setupEditText.
 */
class CommandFieldView extends FrameLayout {

    /**
     * Input to bindSpec: specText is the pipe-separated spec, specType becomes fieldType and
     * specOrder becomes position.
     */
    static class FieldSpec {
        String specText;
        int specType;
        int specOrder;

        FieldSpec(String text, int mode, int order) {
            specText = text;
            specType = mode;
            specOrder = order;
        }
    }

    /**
     * Set to the value View.inflate returns with this frame as parent, which is this frame itself.
     */
    private View rootView;

    private TextInputLayout textInputLayout;

    private String label;
    private String defaultText;
    private String hint;
    // Input kind: 1 = phone number, 2 = decimal, 3 = integer, 4 = free text
    private int inputKind = 4;
    private int fieldType;
    /**
     * The defaults leave values unbounded. A min of Integer.MIN_VALUE also lets an empty text or
     * phone field pass, because those checks accept empty input only when minValue is negative.
     */
    protected int minValue = Integer.MIN_VALUE;
    protected int maxValue = Integer.MAX_VALUE;
    protected int position;

    public CommandFieldView(Context context) {
        super(context);
    }

    public CommandFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommandFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isTextLengthValid() {
        final CharSequence text = getEditText().getText();

        // An example with min 3 and max 8: "hello" (length 5) passes and "hi" fails. bindSpec
        // never parses a negative min, so empty text passes only when no min was given. A spec min
        // of 0 makes an empty field invalid.
        if (!TextUtils.isEmpty(text)) {
            return (text.length() >= minValue) && (text.length() <= maxValue);
        }
        else {
            return (minValue < 0);
        }
    }

    private boolean isDecimalValid() {
        // Empty input is always invalid for the numeric kinds, whatever the bounds are.
        if (TextUtils.isEmpty(getEditText().getText())) return false;

        try {
            // parseDouble accepts exponents and "NaN". "1e3" becomes 1000.0 and is checked like
            // any other value. "NaN" fails both comparisons and is invalid.
            final double number = Double.parseDouble(getEditText().getText().toString());
            // The int bounds are compared as doubles. With min 1 and max 10, 9.99 passes, while
            // 0.5 and 10.5 fail.
            return (number >= minValue) && (number <= maxValue);
        }
        catch (final NumberFormatException e) {
        }

        return false;
    }

    private boolean isIntegerValid() {
        if (TextUtils.isEmpty(getEditText().getText())) return false;

        try {
            // Text beyond the int range, such as "3000000000", throws here and falls through to
            // return false.
            final int number = Integer.parseInt(getEditText().getText().toString());
            return (number >= minValue) && (number <= maxValue);
        }
        catch (final NumberFormatException e) {
        }

        return false;
    }

    private boolean isPhoneNumberValid() {
        final CharSequence text = getEditText().getText();
        if (!TextUtils.isEmpty(text)) {
            for (int index = 0; index < text.length(); index++) {
                // Each character must pass PhoneNumberUtils.isDialable, so "555-1234" fails on the
                // dash before any length check.
                if (!PhoneNumberUtils.isDialable(text.charAt(index))) return false;
            }
            return (text.length() >= minValue) && (text.length() <= maxValue);
        }
        else {
            return (minValue < 0);
        }
    }

    private void setupEditText() {
        // The inflated layout must hold a TextInputLayout under commandGroupViewSixthId, and its
        // EditText becomes the field used by every check.
        textInputLayout = rootView.findViewById(CommandGroupViewIds.commandGroupViewSixthId);
        final EditText textField = textInputLayout.getEditText();
        if (getInputKind() == 1) {
            textField.setCompoundDrawablesWithIntrinsicBounds(0, 0, CommandGroupDrawableIds.commandGroupDrawableFourthId, 0);
            // DrawableClickListener receives pickContact as its callback. The touch handler below
            // forwards each touch to it.
            final View.OnTouchListener listener = new DrawableClickListener(view -> CommandFieldView.this.pickContact(view));
            // The EditText handles each touch itself first, then the listener gets it. Returning
            // true consumes every touch, and focusability is switched on after each one.
            textField.setOnTouchListener((view, event) -> {
                view.onTouchEvent(event);
                listener.onTouch(view, event);
                textField.setFocusable(true);
                textField.setFocusableInTouchMode(true);
                return true;
            });
        }
        else {
            textField.setOnTouchListener((view, event) -> {
                view.onTouchEvent(event);
                textField.setFocusable(true);
                textField.setFocusableInTouchMode(true);
                return true;
            });
        }
        // With no sixth spec part, defaultText is null. TextView.setText treats null as empty
        // text.
        textField.setText(getDefaultText());
        textInputLayout.setHint(getHint());

        // maxValue caps character count only for text and phone kinds, where it bounds the length.
        // With kind I, min 1 and max 10, values 1 to 10 are valid and input length is not capped.
        if ((getInputKind() == 1) || (getInputKind() == 4)) {
            // With no max in the spec, the cap is Integer.MAX_VALUE, so length is in effect
            // unlimited.
            textField.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxValue)});
        }

        // inputKind only ever holds 1 to 4, since bindSpec maps unknown letters to 4, so no
        // default branch is reached.
        switch (getInputKind()) {
            case 3:
                textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 1:
                textField.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 2:
                textField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 4:
                textField.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    private void pickContact(View view) {
        launchContactPicker();
    }

    private void launchContactPicker() {
        // A picker starts only when the view's context is an Activity.
        if (getContext() instanceof Activity) {
            final Intent pickContactIntent =
                    new Intent(Intent.ACTION_PICK);
            // Picks a contact with phone content. The result returns to that activity's
            // onActivityResult with request code 110.
            pickContactIntent.setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            ((Activity) getContext()).startActivityForResult(pickContactIntent, 110);
        }
        // The tag keyed by commandGroupViewFifthId is set to TRUE after every attempt, whether or
        // not a picker started.
        setTag(CommandGroupViewIds.commandGroupViewFifthId, Boolean.TRUE);
    }

    public String getDefaultText() {
        return defaultText;
    }

    public EditText getEditText() {
        return textInputLayout.getEditText();
    }

    public View getFieldRootView() {
        return rootView;
    }

    public String getHint() {
        return hint;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getInputKind() {
        return inputKind;
    }

    public boolean isValid() {
        switch (getInputKind()) {
            case 3:
                return isIntegerValid();
            case 1:
                return isPhoneNumberValid();
            case 2:
                return isDecimalValid();
            case 4:
                return isTextLengthValid();
            default:
                // The default branch cannot be reached with the values bindSpec sets, and it
                // treats any other kind as valid.
                return true;
        }
    }

    /**
     * Each call reruns setupEditText, which looks up the layout again and replaces the touch
     * listener, filters, text and hint.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
        setupEditText();
    }

    // Spec text format: label|hint|kind(N/D/I/A)|min|max|default text
    void bindSpec(FieldSpec spec) {
        fieldType = spec.specType;
        position = spec.specOrder;
        // String.split drops trailing empty parts. "Name|Hint|A|||" yields three parts, so min,
        // max and default stay unset, while inner empty parts are kept.
        final String[] attributeStrings = spec.specText.split("\\|");
        if (attributeStrings.length > 0) label = attributeStrings[0];
        if (attributeStrings.length > 1) hint = attributeStrings[1];
        if (attributeStrings.length > 2) {
            // Kind letters are case-sensitive. "n", an unknown letter or a missing third part all
            // leave kind 4, free text.
            if ("N".equals(attributeStrings[2]))
                inputKind = 1;
            else if ("D".equals(attributeStrings[2]))
                inputKind = 2;
            else if ("I".equals(attributeStrings[2]))
                inputKind = 3;
            else if ("A".equals(attributeStrings[2]))
                inputKind = 4;
            else inputKind = 4;
        }

        // isDigitsOnly rejects a sign, so "-1" leaves minValue at Integer.MIN_VALUE. An empty part
        // passes isDigitsOnly but fails parseInt, as do digits too large for an int, and the
        // default is kept.
        if ((attributeStrings.length > 3) && TextUtils.isDigitsOnly(attributeStrings[3])) {
            try {
                minValue = Integer.parseInt(attributeStrings[3]);
            }
            catch (final NumberFormatException nfe) {
            }
        }

        // "12" sets maxValue to 12. For kinds N and A, this also becomes the LengthFilter cap in
        // setupEditText.
        if ((attributeStrings.length > 4) && TextUtils.isDigitsOnly(attributeStrings[4])) {
            try {
                maxValue = Integer.parseInt(attributeStrings[4]);
            }
            catch (final NumberFormatException nfe) {
            }
        }

        if (attributeStrings.length > 5) defaultText = attributeStrings[5];

        // The layout is attached to this frame, and the frame is returned. setRootView then finds
        // the TextInputLayout inside it.
        final View inflated =
                View.inflate(getContext(), CommandFieldLayoutIds.commandFieldLayoutFirstId, this);
        setRootView(inflated);
    }

    public void setErrorEnabled(boolean enabled) {
        textInputLayout.setErrorEnabled(enabled);
    }
}
