/*
 * Password field that inflates a layout holding an EditText and an eye icon, applies an
 * android:hint attribute, and lets the icon toggle whether the text is shown. On the first click
 * the toggle saves the current input type and switches to a visible-password numeric type. The
 * next click restores the saved type, and each click swaps the icon. A typeface passed to
 * setTypeFace is kept so it can be reapplied after the type changes, and the other methods forward
 * to the EditText.
 */
package com.evsario.parus.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.res.R;

public class PasswordBox extends FrameLayout {
    private FrameLayout root;
    private ImageView eyeIcon;
    private EditText editText;

    private boolean passwordVisible = false;
    private int savedInputType;
    private Typeface typeface;


    public PasswordBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = (FrameLayout) inflater.inflate(R.layout.password_box_layout, this, true);
        // readAttributes must run first because it assigns editText and eyeIcon, which the click
        // listener set up next dereferences.
        readAttributes(attrs);
        setupEyeToggle();
    }

    private void applyInputType(int type, boolean show) {
        editText.setInputType(type);
    }

    private void readAttributes(AttributeSet attrs) {
        editText = (EditText) root.findViewById(R.id.edit_text_view);
        eyeIcon = (ImageView) root.findViewById(R.id.edit_text_eye);
        if (attrs != null) {
            // The hint is read before recycle, since a TypedArray can't be used after it is
            // recycled.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PasswordBox);
            CharSequence hint = array.getText(R.styleable.PasswordBox_android_hint);
            array.recycle();

            if (hint != null && hint.length() > 0) {
                editText.setHint(hint);
            }
        }

    }

    private void setupEyeToggle() {
        eyeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                passwordVisible = !passwordVisible;

                if (passwordVisible) {
                    // If setInputType is called while the text is shown, the next hide still
                    // restores this saved type and discards that call.
                    savedInputType = editText.getInputType();
                    applyInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_NUMBER, true);
                    // Reapplied only when setTypeFace was given a non-null typeface.
                    if (typeface != null) {
                        editText.setTypeface(typeface);
                    }
                    eyeIcon.setImageDrawable(getResources()
                            .getDrawable(R.drawable.ic_hide_psw));

                } else {
                    applyInputType(savedInputType, true);
                    savedInputType = -1;
                    eyeIcon.setImageDrawable(getResources()
                            .getDrawable(R.drawable.ic_show_psw));
                }
            }
        });

    }

    public EditText getEditText() {
        // Looks the view up again only if it is still unset.
        if (editText == null) {
            editText = (EditText) root.findViewById(R.id.edit_text_view);
        }

        return editText;
    }

    public String getPasssword() {
        if (editText != null) {
            String password = editText.getText().toString();
            // Returns null rather than an empty string when nothing is typed, unlike getText.
            if (password != null && password.length() > 0) {
                return password;
            }
        }
        return null;
    }

    /**
     * Has no null check and relies on the constructor having found editText.
     */
    public int getInputType() {
        return editText.getInputType();
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    public String getText() {
        return editText != null ? editText.getText().toString() : null;
    }

    public void setText(String text) {
        if (editText != null)
            editText.setText(text);
    }

    public void setHint(CharSequence hint) {
        if (editText != null)
            editText.setHint(hint);
    }

    public void setTypeFace(Typeface typeface) {
        if (editText != null && typeface != null) {
            editText.setTypeface(typeface);
            this.typeface = typeface;
        }
    }

    public CharSequence getHint() {
        return editText != null ? editText.getHint() : null;
    }

}
